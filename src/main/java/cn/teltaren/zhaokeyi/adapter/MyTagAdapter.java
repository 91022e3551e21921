/*
 * Shows a list of Tag objects as single TextView rows whose background follows each tag's selected
 * flag. setTags swaps the list and setTagSelected changes one tag's flag in place; both notify the
 * view so rows redraw. Several tags can be selected at once, since nothing clears the others, and
 * isEmpty reports only the public empty flag.
 */
package cn.teltaren.zhaokeyi.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.model.Tag;

import java.util.List;

/**
 * 我的标签列表适配器
 * 
 */
public class MyTagAdapter extends BaseAdapter {
	
	private List<Tag> tags;
	/**上下文*/
	private Context context;
	/**inflater*/
	private LayoutInflater inflater;
	/**资源*/
	private Resources resources;
	
	public boolean empty;
	
	public MyTagAdapter(Context context) {
		
		this.context = context;
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}
	
	@Override
	public boolean isEmpty() {
		
		return empty;
	}
		
	@Override
	public int getCount() {
		
		return tags == null ? 0 : tags.size();
	}

	@Override
	public Object getItem(int position) {
		
		return tags == null ? null : tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Tag tag = tags.get(position);
		
		TagHolder holder;
		// The row layout's root is itself a TextView, so a recycled view is cast directly and the
		// holder just points back at it.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			holder = new TagHolder();
			textView = (TextView)inflater.inflate(R.layout.item_my_tag, null, false);
			holder.tagText = textView;
			textView.setTag(holder);
		} else {
			holder = (TagHolder)textView.getTag();
		}
		holder.tagText.setText(tag.getName());
		//根据标签选中状态显示不同的背景颜色
		if(tag.isSelected()) {
			// A background is set in both branches, so a recycled row never shows another tag's
			// state.
			holder.tagText.setBackgroundDrawable(resources.getDrawable(R.drawable.public_tag_selected_bg));
		} else {
			holder.tagText.setBackgroundDrawable(resources.getDrawable(R.drawable.public_tag_normal_bg));
		}
		return textView;
	}
	
	/**
	 * 设置标签选中状态
	 * @param index 选中项的下标
	 * @param selected 选中标志
	 */
	public void setTagSelected(int index, boolean selected) {
		
		// Changes the Tag object inside the shared list, so whoever holds that list sees the new
		// flag; an index outside the list throws.
		if (tags != null) {
			tags.get(index).setSelected(selected);
			notifyDataSetChanged();
		}
	}

	public List<Tag> getTags() {
		
		return tags;
	}

	public void setTags(List<Tag> tags) {
		
		this.tags = tags;
		notifyDataSetChanged();
	}
	
	/**视图持有者*/
	private final class TagHolder {
		
		private TextView tagText;
	}
}

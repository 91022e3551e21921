/*
 * Shows Category objects as tag rows with the same layout and selected or normal backgrounds as
 * the personal tag list. selectOnly walks the whole list and leaves exactly one category selected,
 * so the adapter acts as a single-choice group. setTags replaces the list, and both methods notify
 * the view. isEmpty is left to BaseAdapter here and so follows getCount.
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
import cn.teltaren.zhaokeyi.model.Category;

import java.util.List;

/**
 *分类标签列表适配器
 * 
 */
public class TagAdapter extends BaseAdapter {
	
	private List<Category> tags;
	/**上下文*/
	private Context context;
	/**inflater*/
	private LayoutInflater inflater;
	/**资源*/
	private Resources resources;
	
	public TagAdapter(Context context) {
		
		this.context = context;
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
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
		
		Category tag = tags.get(position);
		
		TagListHolder holder;
		// The root of item_my_tag is a TextView, so a recycled view is cast directly.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			holder = new TagListHolder();
			textView = (TextView)inflater.inflate(R.layout.item_my_tag, null, false);
			holder.tagText = textView;
			textView.setTag(holder);
		} else {
			holder = (TagListHolder)textView.getTag();
		}
		holder.tagText.setText(tag.getName());
		//根据标签选中状态显示不同的背景颜色
		if(tag.isSelected()) {
			// A background is set in both branches so recycled rows do not keep a stale selection.
			holder.tagText.setBackgroundDrawable(resources.getDrawable(R.drawable.public_tag_selected_bg));
		} else {
			holder.tagText.setBackgroundDrawable(resources.getDrawable(R.drawable.public_tag_normal_bg));
		}
		return textView;
	}
	
	/**
	 * 只选中指定下标的标签，其余取消选中
	 * @param index 选中项的下标
	 */
	public void selectOnly(int index) {
		
		if (tags != null) {
			System.out.println("info"+tags.size());
			// Every entry is visited: for index 2 in a list of four only the third becomes
			// selected, and an index outside 0..size-1 leaves all unselected.
			for(int i = 0 ; i < tags.size() ; i++){
				if(i == index)
					tags.get(i).setSelected(true);
				else
					tags.get(i).setSelected(false);
			}
			notifyDataSetChanged();
		}
	}

	public List<Category> getTags() {
		
		return tags;
	}

	public void setTags(List<Category> tags) {
		
		// The caller's list is kept itself, so selectOnly changes the caller's Category objects.
		this.tags = tags;
		notifyDataSetChanged();
	}
	
	/**视图持有者*/
	private final class TagListHolder {
		
		private TextView tagText;
	}
	

}

/*
 * Supplies Category names to a spinner, one TextView per entry, from a list set through setItems.
 * getDropDownView is not overridden, so BaseAdapter uses getView for the drop-down rows as well
 * and both look alike.
 */
package cn.teltaren.zhaokeyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.model.Category;

import java.util.List;

/**
 * 下拉框适配器
 * 
 */
public class SpinnerAdapter extends BaseAdapter {
	/**选项列表集合*/
	private List<Category> items;
	/**inflater*/
	private LayoutInflater inflater;
	
	public SpinnerAdapter(Context context) {
		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		
		// Zero while no list is set, so getView is not asked for rows before setItems.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView textView = (TextView)convertView;
		if (textView == null) {
			// The spinner_text root is a TextView; the row is that single view, so no holder is
			// needed.
			textView = (TextView)inflater.inflate(R.layout.spinner_text, null);			
		}
		textView.setText(items.get(position).getName());		
		return textView;

	}
	
	/**
	 * 获取Items
	 * @return
	 */
	public List<Category> getItems() {
		
		return items;
	}

	/**
	 * 设置Items
	 * @param items
	 */
	public void setItems(List<Category> items) {
		
		// Stores the caller's list as given; the notify makes the spinner read the names again.
		this.items = items;
		notifyDataSetChanged();
	}
}

/*
 * Sizes a ListView to the total height of all its rows plus dividers, so it shows every row
 * without scrolling itself.
 */
package cn.teltaren.zhaokeyi.util2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
	
	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter==null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View child = listAdapter.getView(i, null,listView);
			// 测量item 的高度
			child.measure(0,0);
			totalHeight += child.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// 计算出ListView 的高度（含分割线）
		params.height = totalHeight+(listView.getDividerHeight()*Math.max(listAdapter.getCount()-1, 0));
		listView.setLayoutParams(params);
	}
}

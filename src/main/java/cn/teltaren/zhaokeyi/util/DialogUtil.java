/*
 * Static helpers that set up the app's widgets. One fills an AlarmDialog with a title, content, a
 * 确定 button carrying the callback and a 取消 button with none. The other builds an OptionsPopup
 * wired with dismiss and item-click listeners and returns it for the caller to fill and show.
 */
package cn.teltaren.zhaokeyi.util;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import cn.teltaren.zhaokeyi.widget.AlarmDialog;
import cn.teltaren.zhaokeyi.widget.OptionsPopup;

public class DialogUtil {

	/**
	 * 确认对话框：确定时执行回调，取消时只关闭
	 */
	public static void showConfirmDialog(Context context, String title,
			String content, AlarmDialog.AlarmOkCallback callback) {
		AlarmDialog dialog = new AlarmDialog(context);
		dialog.setTitle(title);
		dialog.setContent(content);
		dialog.setOkButton("确定", callback);
		dialog.setCancelButton("取消", null);
	}

	/**
	 * 筛选弹出框
	 */
	public static OptionsPopup createFilterPopup(Context context,
			PopupWindow.OnDismissListener dismissListener,
			AdapterView.OnItemClickListener itemClickListener) {
		// FindCoursesTest picks a filter by tapping an item of the options_grid_view in the latest
		// popup window.
		OptionsPopup popup = new OptionsPopup(context);
		popup.setOnDismissListener(dismissListener);
		popup.setOnItemClickListener(itemClickListener);
		return popup;
	}
}

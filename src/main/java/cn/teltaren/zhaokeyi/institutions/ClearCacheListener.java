/*
 * Confirm-button callback for the clear-cache dialog opened from MineFragment's menu: it clears
 * the activity's cache through FileUtils, then shows a short toast.
 */
package cn.teltaren.zhaokeyi.institutions;

import android.widget.Toast;

import cn.teltaren.zhaokeyi.util2.FileUtils;
import cn.teltaren.zhaokeyi.widget.AlarmDialog;

class ClearCacheListener implements AlarmDialog.AlarmOkCallback {
	final MineFragment fragment;

	ClearCacheListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onOk() {
		FileUtils.clearCache(fragment.getActivity());
		Toast.makeText(fragment.getActivity(), "亲,已经清干净了！", Toast.LENGTH_SHORT).show();
	}
}

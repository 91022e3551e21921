package cn.teltaren.zhaokeyi.institutions;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * Handles the result of the manual update check started from the settings menu. Yes shows the
 * update dialog and No shows an "already latest" toast. Every other status is ignored without
 * feedback.
 */
class SettingUpdateListener implements UmengUpdateListener {
	final MineFragment fragment;

	SettingUpdateListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case UpdateStatus.Yes:
			UmengUpdateAgent.showUpdateDialog(fragment.getActivity(), updateInfo);
			break;
		case UpdateStatus.No:
			Toast.makeText(fragment.getActivity(), "亲，已经是最新的了!", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}

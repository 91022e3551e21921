package cn.teltaren.zhaokeyi.institutions;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Handles the result of the manual update check started from the settings menu. Status 0 shows the
 * update dialog and 1 shows an "already latest" toast. Every other status is ignored without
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
		case 0:
			UmengUpdateAgent.showUpdateDialog(fragment.getActivity(), updateInfo);
			break;
		case 1:
			Toast.makeText(fragment.getActivity(), "亲，已经是最新的了!", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}

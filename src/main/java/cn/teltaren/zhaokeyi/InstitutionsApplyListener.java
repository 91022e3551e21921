/*
 * Handles the apply action from the phone popup on an institution's detail screen. With no
 * logged-in user it opens LoginActivity; otherwise it opens ApplyActivity with the institution's
 * ID in the "id" extra.
 */
package cn.teltaren.zhaokeyi;

import android.content.Intent;

import cn.teltaren.zhaokeyi.widget.TakePhonePopup;

class InstitutionsApplyListener implements TakePhonePopup.TakePhoneCallback {
	final InstitutionsDetailActivity activity;

	InstitutionsApplyListener(InstitutionsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		if (GoodTeacherApplication.getInstance().getLoginUser() == null) {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, ApplyActivity.class);
			intent.putExtra("id", activity.institution.getID());
			activity.startActivity(intent);
		}
	}
}

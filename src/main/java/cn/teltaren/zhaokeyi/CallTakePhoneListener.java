/*
 * Opens the phone dialer with the institution's number when the take-phone popup's action fires,
 * reading the number from the detail activity's current detail at that moment.
 */
package cn.teltaren.zhaokeyi;

import android.content.Intent;
import android.net.Uri;

import cn.teltaren.zhaokeyi.widget.TakePhonePopup;

/**
 * 拨打机构电话
 */
class CallTakePhoneListener implements TakePhonePopup.TakePhoneCallback {
	final InstitutionsDetailActivity activity;

	CallTakePhoneListener(InstitutionsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		// ACTION_DIAL only fills in the number and waits for the user to place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ activity.detail.getPhone()));
		activity.startActivity(intent);
	}
}

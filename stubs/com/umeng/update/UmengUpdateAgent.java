// Stand-in for Umeng update's UmengUpdateAgent: compares the app's version code with the newest version set by setNewestVersion.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class UmengUpdateAgent {
	private static int newestCode;
	private static String newestName;
	private static boolean autoPopup = true;
	private static UmengUpdateListener listener;

	/** Test and run hook: the newest version published; until set, no version is newer than the app. */
	public static void setNewestVersion(int versionCode, String versionName) {
		newestCode = versionCode;
		newestName = versionName;
	}

	/**
	 * Ignored here, so checks run on any network, whereas the SDK checks only over Wi-Fi when told
	 * true.
	 */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		int versionCode;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		UpdateResponse response = newestCode > versionCode ? new UpdateResponse(newestName) : null;
		if (response != null && autoPopup)
			showUpdateDialog(context, response);
		if (listener != null)
			listener.onUpdateReturned(response != null ? UpdateStatus.Yes : UpdateStatus.No, response);
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("最新版本：" + response.version)
				.setPositiveButton("确定", null).show();
	}
}

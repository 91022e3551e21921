/*
 * When the splash delay ends, restores the saved login user, starts MainActivity and finishes the
 * splash so that Back does not return to it.
 */
package cn.teltaren.zhaokeyi;

import android.content.Intent;

/**
 * 闪屏结束：恢复登录用户，进入主页
 */
class SplashDelayRunnable implements Runnable {
	final SplashActivity activity;

	SplashDelayRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// SplashImageCallback.onError posts this a second time; only the first run opens main
		if (activity.isFinishing()) {
			return;
		}
		// The user is restored before MainActivity starts, so the main screen opens with it
		// already set.
		activity.restoreUser();
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}

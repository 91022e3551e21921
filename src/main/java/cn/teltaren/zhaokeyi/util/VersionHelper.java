/*
 * Lazily created singleton that reads the app's versionName from PackageManager. init must run
 * first, and it keeps only the application context, so no Activity is held by the static instance.
 */
package cn.teltaren.zhaokeyi.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class VersionHelper {
	private static VersionHelper instance;
	private Context context;

	public static VersionHelper getInstance() {
		if (instance == null) {
			instance = new VersionHelper();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public String getVersionName() {
		try {
			// The package looked up is the app's own. If init has not run yet, context is null and
			// this line throws NullPointerException.
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}

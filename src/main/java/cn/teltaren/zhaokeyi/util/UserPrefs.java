/*
 * Static access to the private SharedPreferences file "user_prefs", which holds three strings: the
 * login username and password, and the splash picture name. Each getter returns "" when its key
 * was never written.
 */
package cn.teltaren.zhaokeyi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在SharedPreferences中的登录账号、密码和闪屏图片名
 */
public class UserPrefs {
	private static final String PREFS_NAME = "user_prefs";
	private static final String KEY_USERNAME = "username";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_LOADING_PICTURE = "loading_picture";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void saveCredentials(Context context, String username,
			String password) {
		// Both keys are written in one editor, so they are stored together. commit writes before
		// it returns, so a read made right after sees both values.
		prefs(context).edit().putString(KEY_USERNAME, username)
				.putString(KEY_PASSWORD, password).commit();
	}

	public static String getUserName(Context context) {
		return prefs(context).getString(KEY_USERNAME, "");
	}

	public static String getUserPassword(Context context) {
		return prefs(context).getString(KEY_PASSWORD, "");
	}

	public static String getLoadingPictureName(Context context) {
		return prefs(context).getString(KEY_LOADING_PICTURE, "");
	}

	public static void saveLoadingPictureName(Context context, String name) {
		// Overwrites any earlier name; commit returns only once the value is stored.
		prefs(context).edit().putString(KEY_LOADING_PICTURE, name).commit();
	}
}

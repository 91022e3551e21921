// Stand-in for the JPush SDK's entry class under its shortened name (debug mode, init, resume, pause): no push service here.
package cn.jpush.android.b;

import android.content.Context;

public class f {
	public static void a(boolean debug) {
	}

	public static void a(Context context) {
	}

	public static void h(Context context) {
	}

	public static void i(Context context) {
	}
}

/*
 * Lazily created singleton list of open activities. Activities add and remove themselves, and
 * exitApp finishes every one of them and then empties the list.
 */
package cn.teltaren.zhaokeyi.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的Activity，退出应用时全部关闭
 */
public class ActivityStack {
	private static ActivityStack instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityStack getInstance() {
		// The lazy creation is unsynchronized, so two threads calling this at once could each
		// create an instance.
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void exitApp() {
		// Iterating over a copy keeps the loop valid even if removeActivity runs while an activity
		// is finishing.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}

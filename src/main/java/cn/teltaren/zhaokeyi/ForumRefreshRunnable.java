/*
 * Starts a first-page topic load: clears the adapter's empty flag, stops the refreshing indicator,
 * then runs the pull-down refresh directly.
 */
package cn.teltaren.zhaokeyi;

class ForumRefreshRunnable implements Runnable {
	final ForumTopicsListActivity activity;

	ForumRefreshRunnable(ForumTopicsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.demo();
		activity.adapter.empty = false;
		activity.listView.setRefreshing(false);
		new ForumRefreshListener(activity).onPullDownToRefresh(activity.listView);
	}
}

/*
 * Drives paging of a forum topic list. Pulling down resets to the first page of 10 and marks the
 * load to replace the items, while pulling up keeps the current offset and appends. Both fetch the
 * category's posts through WordpressApi with the activity's LoadTopicsCallback.
 */
package cn.teltaren.zhaokeyi;

import android.widget.ListView;

import cn.teltaren.zhaokeyi.http.WordpressApi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ForumRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ForumTopicsListActivity activity;

	ForumRefreshListener(ForumTopicsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.replaceOnLoad = true;
		activity.pageSize = 10;
		activity.offset = 0;

		 WordpressApi.fetchPostsByCategory(activity.new LoadTopicsCallback(), activity.category.getID(), activity.pageSize, activity.offset);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.replaceOnLoad = false;

		 WordpressApi.fetchPostsByCategory(activity.new LoadTopicsCallback(), activity.category.getID(), activity.pageSize, activity.offset);
	}
}

/*
 * Pull listener for the recommend list. Pulling down resets paging to offset 0 and size 10 and
 * fetches banners, whose callback then fetches hot topics; pulling up fetches the next page at the
 * current offset, and refreshFromTop tells LoadMoreCallback which update mode to pass the adapter.
 */
package cn.teltaren.zhaokeyi.institutions;

import android.widget.ListView;

import cn.teltaren.zhaokeyi.http.WordpressApi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecommendPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final TopicFragment owner;
	
	RecommendPullRefreshListener(TopicFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.refreshFromTop = true;
		owner.pageSize = 10;
		owner.pageOffset = 0;
		WordpressApi.fetchBanners(owner.new RecommendCallback());
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.refreshFromTop = false;
		WordpressApi.fetchHotTopics(owner.new LoadMoreCallback(),owner.pageSize, owner.pageOffset);
	}

}

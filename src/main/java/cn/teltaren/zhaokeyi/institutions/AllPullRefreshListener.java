/*
 * Pull-down listener for the expandable all-topics list: every refresh asks TermRegistry to load
 * terms, handing it the owning fragment's handler.
 */
package cn.teltaren.zhaokeyi.institutions;

import android.widget.ExpandableListView;

import cn.teltaren.zhaokeyi.http.TermRegistry;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AllPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView>{
	final TopicFragment owner;
	
	AllPullRefreshListener(TopicFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		TermRegistry.loadTerms(owner.handler);
	}
}

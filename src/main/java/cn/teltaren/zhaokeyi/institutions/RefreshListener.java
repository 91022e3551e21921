/*
 * Maps the list's pull gestures to TeacherFragment paging. Pulling down calls reload, which
 * restarts at offset zero; pulling up calls loadMore to fetch the next page.
 */
package cn.teltaren.zhaokeyi.institutions;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

	final TeacherFragment fragment;
	
	RefreshListener(TeacherFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.reload();
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadMore();	
	}
	
}

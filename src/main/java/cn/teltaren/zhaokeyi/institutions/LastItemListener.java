package cn.teltaren.zhaokeyi.institutions;


import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reaching the last row loads the next page and appends it, as a pull-up does.
 */
class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener{

	final TeacherFragment fragment;
	
	LastItemListener(TeacherFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onLastItemVisible() {
		fragment.loadMore();
	}
	
}

package cn.teltaren.zhaokeyi.institutions;

import cn.teltaren.zhaokeyi.http.WordpressApi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Fetches from the fragment's current offset without changing refreshing. Whether the page
 * replaces or appends therefore follows the last reload or loadMore.
 */
class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener{

	final TeacherFragment fragment;
	
	LastItemListener(TeacherFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onLastItemVisible() {
		WordpressApi.fetchPostsByCategoryIds(fragment.new TeacherCallback(), fragment.pageSize,
				fragment.offset, fragment.selectedCity, fragment.selectedDistrict, fragment.selectedSubject, fragment.selectedGrade);
	}
	
}

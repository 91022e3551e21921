/*
 * Topics tab holding two pager pages, a recommend list and an expandable all-topics list, switched
 * by two tabs and a sliding cursor. onCreateView builds everything once and posts two delayed
 * tasks that start the first loads. The recommend page loads banners, then hot topics in pages of
 * 10 through RecommendCallback and LoadMoreCallback, which share pageSize, pageOffset and
 * refreshFromTop with the pull listener; all-topics loading goes through TermRegistry and is
 * finished by TopicsHandler. Banner auto-scroll is started in onResume and stopped in onPause and
 * onStop.
 */
package cn.teltaren.zhaokeyi.institutions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.ForumTopicsListActivity;
import cn.teltaren.zhaokeyi.MoreLabelActivity;
import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.TopicsDetailActivity;
import cn.teltaren.zhaokeyi.adapter.ColumnExpandableAdapter;
import cn.teltaren.zhaokeyi.adapter.TopicAdapter;
import cn.teltaren.zhaokeyi.adapter.ViewPagerAdapter;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Institution;
import cn.teltaren.zhaokeyi.widget.BannerLayout;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends Fragment implements View.OnClickListener,
		ExpandableListView.OnChildClickListener {
	private View rootView;

	private ViewPager pager;
	private ImageView cursor;
	private TextView[] tabs;
	private List<View> pages;

	private View recommendView;
	private View allTopicsView;

	/**
	 * Half the screen width in pixels: both the cursor's width and the distance it slides per tab.
	 */
	private int cursorWidth;
	/**
	 * Tab the cursor currently sits under; moveCursor animates from this tab to the new one and
	 * then updates it.
	 */
	private int tabIndex = 0;

	PullToRefreshExpandableListView allTopicsList;
	ColumnExpandableAdapter allTopicsAdapter;

	private RelativeLayout headerLayout;
	PullToRefreshListView recommendList;
	TopicAdapter recommendAdapter;
	private View recommendEmptyView;
	View allEmptyView;

	private Resources resources;

	private BannerLayout banner;
	/**
	 * Banner items from the last non-empty banner fetch; stays null until one succeeds and is not
	 * cleared by later empty results or errors.
	 */
	private List<Institution> bannerTopics;
	/**
	 * pageSize is the hot-topic page length and pageOffset the start of the next page, which grows
	 * by pageSize after each non-empty page.
	 */
	int pageSize = 10;
	int pageOffset = 0;
	/**
	 * True for a pull-down reload, false for a pull-up; LoadMoreCallback reads it to choose the
	 * adapter update mode.
	 */
	boolean refreshFromTop = true;
	
	/**
	 * Page restored on resume; set by both page swipes and tab clicks.
	 */
	private int pagerIndex = 0;
	
   /**
    * Receives the all-topics load results and also runs the two delayed first-load tasks.
    */
   Handler handler = new TopicsHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_topic, null);
			resetPaging();
			initCursor(rootView);
			initTabs(rootView);
			initPager(rootView, inflater);
			
			// Both first loads start 500 ms later through the handler instead of inside
			// onCreateView.
			handler.postDelayed(new RecommendRefreshTask(this), 500);
			handler.postDelayed(new AllRefreshTask(this), 500);
		}

		// A retained view may still belong to the previous container; it is detached so the new
		// container can add it without an exception.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The banner is looked up among the recommend list's rows on screen and exists only when
		// banner topics were loaded. Auto-scroll runs only while the fragment is resumed.
		if (bannerTopics != null && bannerTopics.size() > 0) {
			banner=(BannerLayout) recommendList.getRefreshableView().findViewById(R.id.banner);
			if (banner != null) {
				System.out.println("not null");
				banner.startAutoScroll();
			}
		}
		
		MobclickAgent.onPageStart("MainScreen");
		
		pager.setCurrentItem(pagerIndex);
		moveCursor(pagerIndex);
	}
	
	private void resetPaging() {
		pageSize = 10;
		pageOffset = 0;
	}

	private void initCursor(View view) {
		cursor = (ImageView) view.findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Two tabs, so each cursor segment is half the display width, for example 540 px on a 1080
		// px wide screen.
		cursorWidth = dm.widthPixels / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorWidth, 0);
		cursor.setImageMatrix(matrix);

		ViewGroup.LayoutParams layout = cursor.getLayoutParams();
		layout.width = cursorWidth;
		layout.height = ViewGroup.LayoutParams.MATCH_PARENT;
		cursor.setLayoutParams(layout);
	}

	private void initPager(View view, LayoutInflater inflater) {
		pages = new ArrayList<View>();

		recommendView = inflater.inflate(R.layout.recommend_topic_view, null);
		pages.add(recommendView);

		allTopicsView = inflater.inflate(R.layout.all_topic_view, null);
		pages.add(allTopicsView);

		// Must run after both page views are inflated, because initLists looks up the lists inside
		// them.
		initLists();

		pager = (ViewPager) view.findViewById(R.id.viewpager);
		// Page order in the adapter matches the tab indexes: recommend is 0, all topics is 1.
		pager.setAdapter(new ViewPagerAdapter(pages));
		pager.setOnPageChangeListener(new PageChangeListener());
	}

	private void initTabs(View view) {
		tabs = new TextView[2];
		tabs[0] = (TextView) view.findViewById(R.id.recommend);
		tabs[1] = (TextView) view.findViewById(R.id.all);
		tabs[0].setOnClickListener(new TabClickListener(0));
		tabs[1].setOnClickListener(new TabClickListener(1));
		view.findViewById(R.id.options_layout).setOnClickListener(this);
	}

	/**
	 * Highlights the tab at index in white and grays every other tab.
	 */
	private void updateTabColors(int index) {
		resources = getResources();
		for (int i = 0; i < tabs.length; i++) {
			if (i == index) {
				tabs[i].setTextColor(resources.getColor(R.color.tab_txt_white));
			} else {
				tabs[i].setTextColor(resources.getColor(R.color.tab_txt_gray));
			}
		}
	}

	private void initLists() {
		final LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each list gets its own inflated blank page to use as its empty view.
		recommendEmptyView = inflater.inflate(R.layout.blank_page, null);
		allEmptyView = inflater.inflate(R.layout.blank_page, null);

		allTopicsList = (PullToRefreshExpandableListView) allTopicsView
				.findViewById(R.id.all_topics_list_view);
		// A null indicator removes the default expand and collapse arrow from group rows.
		allTopicsList.getRefreshableView().setGroupIndicator(null);
		
		allTopicsAdapter = new ColumnExpandableAdapter(getActivity());
		allTopicsList.getRefreshableView().setAdapter(allTopicsAdapter);
		allTopicsList.getRefreshableView().setOnChildClickListener(this);
		allTopicsList.setOnRefreshListener(new AllPullRefreshListener(this));

		recommendList = (PullToRefreshListView) recommendView
				.findViewById(R.id.recommend_topics_list);
		recommendAdapter = new TopicAdapter(getActivity());
		recommendList.setAdapter(recommendAdapter);
		recommendList.getRefreshableView().setOnItemClickListener(new RecommendItemClickListener());
		recommendList.setOnRefreshListener(new RecommendPullRefreshListener(this));
	}

	private void moveCursor(int pos) {
		// Slides from the old tab's offset to the new one, e.g. tab 0 to 1 with cursorWidth 540
		// moves from 0 to 540 px; fill-after keeps the cursor at the end position.
		Animation animation = new TranslateAnimation(cursorWidth * tabIndex,
				cursorWidth * pos, 0, 0);
		// Updated after the start offset is computed so the next call animates from this tab.
		tabIndex = pos;
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursor.startAnimation(animation);

		updateTabColors(pos);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.options_layout:
			final Intent intent = new Intent();
			intent.setClass(getActivity(), MoreLabelActivity.class);
			startActivityForResult(intent, 101);
			break;
		}
	}

  @Override
  public void onPause() {
  	super.onPause();
  	// Mirrors onResume: auto-scroll is stopped only if banners were loaded and the banner row is
  	// currently found in the list.
  	if (bannerTopics != null && bannerTopics.size() > 0) {
	  banner=(BannerLayout) recommendList.getRefreshableView().findViewById(R.id.banner);
	  if (banner != null) {
	  System.out.println("not null");
  	  banner.stopAutoScroll();
	 }
  	}
  	
  	MobclickAgent.onPageEnd("MainScreen");
  }

	@Override
	public void onStop() {
		super.onStop();
		if (bannerTopics != null && bannerTopics.size() > 0) {
			banner=(BannerLayout) recommendList.getRefreshableView().findViewById(R.id.banner);
			if (banner != null) {
	  	      banner.stopAutoScroll();
	       }
  	     }
}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			// Called for swipes, and for tab clicks through setCurrentItem when the page actually
			// changes, so the cursor and tab colors follow either way.
			pagerIndex = index;
			moveCursor(pagerIndex);
		}
	}

	private class TabClickListener implements View.OnClickListener {
		private int index = 0;

		public TabClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(index);
			// Saved here too so onResume restores the clicked page.
			pagerIndex = index;
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		System.out.println("onChildClick");
		final Intent intent = new Intent();
		// The clicked term is looked up by group and then child position in
		// TermRegistry.topicChildren; nothing opens while that list is null.
		if (TermRegistry.topicChildren != null) {
			intent.putExtra("topics", TermRegistry.topicChildren.get(groupPosition).get(childPosition));
			intent.setClass(getActivity(), ForumTopicsListActivity.class);
			startActivity(intent);
		}		
		// Always reports the click as handled.
		return true;
	}
	
	/**
	 * First step of a pull-down refresh: keeps a non-empty banner list, then fetches the first
	 * hot-topic page whether the banner request succeeded or failed.
	 */
	final class RecommendCallback extends ResultCallback<List<Institution>> {
		@Override
		public void onSuccess(List<Institution> result) {
			if (result.size() > 0) {
				bannerTopics = result;
			}

			// Offset 0 because a pull-down has just reset paging; LoadMoreCallback then advances
			// pageOffset.
			WordpressApi.fetchHotTopics(new LoadMoreCallback(), pageSize, 0);
		}

		@Override
		public void onError(String message) {
			WordpressApi.fetchHotTopics(new LoadMoreCallback(), pageSize, 0);
		}
	}
	
	/**
	 * Handles every hot-topic page, both the first page after banners and later pull-up pages.
	 */
	final class LoadMoreCallback extends ResultCallback<List<Institution>> {
		@Override
		public void onSuccess(List<Institution> result) {
			if (result.size() > 0) {
				recommendAdapter.empty = false;

				if (refreshFromTop) {
					recommendAdapter.updateItems(result, bannerTopics, true);
				} else {
					recommendAdapter.updateItems(result, bannerTopics, false);
				}

				// Example: with pageSize 10, the first page moves the offset from 0 to 10, so the
				// next pull-up requests items starting at 10.
				pageOffset += pageSize;
			} else {
				// An empty page shows the blank page only when nothing has been loaded yet; an
				// empty later page just ends the pull-up and keeps the existing rows.
				if (pageOffset == 0) {
					recommendAdapter.empty = true;
					recommendList.setEmptyView(recommendEmptyView);
				}
			}

			// Ends the pull indicator in both branches.
			recommendList.onRefreshComplete();
		}

		@Override
		public void onError(String message) {
			// Any error marks the list empty and sets the blank page, whatever pages were loaded
			// before.
			recommendAdapter.empty = true;
			recommendList.setEmptyView(recommendEmptyView);
			recommendList.onRefreshComplete();
		}
	}
	
	private final class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position,
	    		long id) {
	    	Intent intent;
	    	Institution topicItem;
	    	
	    	// Topic rows are shifted by one position; with banners, position 1 is the banner row
	    	// and topics start at 2, e.g. position 3 opens topic index 1, otherwise topics start
	    	// at 1.
	    	if (bannerTopics != null && bannerTopics.size() > 0) {
		    	if (position == 1) {
		    		banner=(BannerLayout) view.findViewById(R.id.banner);
			    	System.out.println("currentIndex : " + banner.getCurrentScreenIndex());
					// A banner click opens the banner topic on the screen that is currently
					// showing.
					topicItem = bannerTopics.get(banner.getCurrentScreenIndex());
		    	} else {
		    		topicItem = recommendAdapter.getTopics().get(position - 2);
		    	}
			} else {
				topicItem = recommendAdapter.getTopics().get(position - 1);
			}

			if (topicItem != null) {
				intent = new Intent();
		    	intent.putExtra("topics", topicItem);
		    	intent.setClass(getActivity(), TopicsDetailActivity.class);
				startActivity(intent);
			}
	    }
	    
	}
}

/*
 * Serves a fixed list of ready-made views to a ViewPager, adding and removing them in the
 * container by position. Each page's key object is the view itself, so isViewFromObject compares
 * by identity.
 */
package cn.teltaren.zhaokeyi.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器
 * 
 */
public class ViewPagerAdapter extends PagerAdapter {

	/**视图列表*/
	private List<View> views;
	
	public ViewPagerAdapter (List<View> views) {
		
		this.views = views;
	}
	
	@Override
	public int getCount() {
		
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		// Removes the view stored at that position, so the list must not change while the pager
		// shows its pages.
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		container.addView(views.get(position), 0);		
		// The view just added is also returned as the page key that isViewFromObject and
		// destroyItem receive later.
		return views.get(position);
	}

}

/*
 * Horizontal banner carousel. Every child page is measured to the full width and laid out side by
 * side, and the view scrolls to currentIndex times the width, so exactly one page shows.
 * setItemInfoList builds one ImageView dot per item in the root view's point_layout, scrollToPage
 * changes the page and its title, and setPointView marks the matching dot. Auto-scroll goes
 * through BannerHandler, using scrollWhat as the message code.
 */
package cn.teltaren.zhaokeyi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.model.Institution;

/**
 * 位图轮播：子视图（每个位图一页）横向并排，一次显示一页；翻页时标记对应圆点并显示该页标题
 */
public class BannerLayout extends ViewGroup {
	/**是否自动轮播*/
	public boolean autoScroll;
	/**当前轮播消息的what，每次开始轮播加一，旧消息因此作废*/
	int scrollWhat;
	/**当前页下标*/
	int currentIndex;
	BannerHandler handler = new BannerHandler(this);
	/**自动翻页间隔(毫秒)*/
	int autoScrollDelay = 3000;
	/**标题*/
	private TextView titleText;
	/**位图数据项*/
	private List<Institution> itemInfoList;

	public BannerLayout(Context context) {
		super(context);
	}

	public BannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width comes from the spec as given, and every page is forced to it, so the pages
		// line up exactly one width apart.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			// The tallest page sets the height. With pages of 300 and 360 px, the height is 360
			// before resolveSize clamps it to the parent's spec.
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i covers x from i times width to (i + 1) times width. With a width of 720,
			// page 2 spans 1440 to 2160.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// The offset is reapplied on every layout, so a page chosen before the view had its width
		// (for example 2 times 0 = 0) ends at 2 times 720 = 1440 once laid out.
		scrollTo(currentIndex * width, 0);
	}

	/**
	 * 显示第index页及其标题
	 */
	public void scrollToPage(int index) {
		currentIndex = index;
		// Before the first layout getWidth() is 0, so this scrolls to 0; onLayout then moves to
		// the stored currentIndex.
		scrollTo(index * getWidth(), 0);
		// The title changes only when a TextView was given and the index is inside the list;
		// otherwise the old title stays.
		if (titleText != null && itemInfoList != null && index < itemInfoList.size()) {
			titleText.setText(itemInfoList.get(index).getTitle());
		}
	}

	/**
	 * 选中第index个圆点，其余为普通圆点
	 */
	public void setPointView(int index) {
		LinearLayout points = (LinearLayout) getRootView().findViewById(R.id.point_layout);
		// If point_layout is not in the root view, the null check ends the loop at once. Every
		// child there must be an ImageView, or the cast throws.
		for (int i = 0; points != null && i < points.getChildCount(); i++) {
			((ImageView) points.getChildAt(i)).setImageResource(i == index
					? R.drawable.public_point_selected_icon : R.drawable.public_point_normal_icon);
		}
	}

	public void setTitleText(TextView titleText) {
		this.titleText = titleText;
	}

	/**
	 * 设置位图数据，为每个位图在point_layout中建一个圆点
	 */
	public void setItemInfoList(List<Institution> itemInfoList) {
		this.itemInfoList = itemInfoList;
		// itemInfoList must be non-null, since its size() is read below even when point_layout is
		// missing.
		LinearLayout points = (LinearLayout) getRootView().findViewById(R.id.point_layout);
		if (points != null) {
			points.removeAllViews();
			for (int i = 0; i < itemInfoList.size(); i++) {
				ImageView point = new ImageView(getContext());
				// The dots get no image here; setPointView below gives each one its selected or
				// normal icon.
				point.setPadding(4, 0, 4, 0);
				points.addView(point);
			}
		}
		// An index past the new list falls back to 0. With 3 items and currentIndex 5, the banner
		// shows page 0 and currentIndex becomes 0.
		scrollToPage(currentIndex < itemInfoList.size() ? currentIndex : 0);
		// Runs after scrollToPage, so it reads the corrected index.
		setPointView(currentIndex);
	}

	public void startAutoScroll() {
		autoScroll = true;
		// A new code each time means a message queued by an earlier start no longer matches, and
		// stopAutoScroll only removes messages with the current code.
		scrollWhat++;
		handler.sendEmptyMessageDelayed(scrollWhat, autoScrollDelay);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		// Only messages with the current scrollWhat are removed; messages still queued under older
		// codes stay in the handler.
		handler.removeMessages(scrollWhat);
	}

	public int getCurrentScreenIndex() {
		return currentIndex;
	}
}

/*
 * ViewPager that can be locked so that it ignores touch and stops swiping. Its intercept step
 * swallows any IllegalArgumentException thrown by the superclass and treats it as not
 * intercepting.
 */
package cn.teltaren.zhaokeyi.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    private boolean locked;

    public HackyViewPager(Context context) {
        super(context);
        locked = false;
    }

    
    public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		locked = false;
	}


	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                // After logging, control falls through to return false, so the touch is not
                // intercepted and the children still receive the gesture.
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, touches are neither handled nor consumed, so they pass back up to the
        // parent views.
        return !locked ? super.onTouchEvent(ev) : false;
    }

    public void toggleLock() {
        locked = !locked;
    }

    public void setLocked(boolean isLocked) {
        locked = isLocked;
    }

    public boolean isLocked() {
        return locked;
    }
}

/*
 * Dismisses the TakePhonePopup when a touch is released above the top of its pop_layout panel,
 * which is the part of the content view outside the buttons. Every touch is consumed, whether or
 * not the popup is dismissed.
 */
package cn.teltaren.zhaokeyi.widget;

import android.view.MotionEvent;
import android.view.View;

import cn.teltaren.zhaokeyi.R;

class PopupTouchListener implements View.OnTouchListener {
    final TakePhonePopup popup;

    PopupTouchListener(TakePhonePopup takePhonePopup) {
        this.popup = takePhonePopup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int panelTop = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y=(int) event.getY();
        if(event.getAction()==MotionEvent.ACTION_UP){
            if(y<panelTop){
                popup.dismiss();
            }
        }
        return true;
    }
}

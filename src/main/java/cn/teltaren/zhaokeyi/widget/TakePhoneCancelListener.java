/*
 * Click handler for the popup's cancel button: it runs the optional callback and then dismisses
 * the popup, so a null callback only closes it.
 */
package cn.teltaren.zhaokeyi.widget;

import android.view.View;

class TakePhoneCancelListener implements View.OnClickListener {
    final TakePhonePopup popup;
    private final TakePhonePopup.TakePhoneCallback callback;

    TakePhoneCancelListener(TakePhonePopup takePhonePopup, TakePhonePopup.TakePhoneCallback callback) {
        this.popup = takePhonePopup;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(callback != null) callback.onAction();
        popup.dismiss();
    }
}

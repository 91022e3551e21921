/*
 * Click handler for the alarm dialog's cancel button: it runs the optional cancel callback first
 * and then dismisses the wrapped AlertDialog, so a null callback just closes the dialog.
 */
package cn.teltaren.zhaokeyi.widget;

import android.view.View;

class AlarmCancelListener implements View.OnClickListener {
    final AlarmDialog dialog;
    private final AlarmDialog.AlarmCancelCallback callback;

    AlarmCancelListener(AlarmDialog alarmDialog, AlarmDialog.AlarmCancelCallback callback) {
        this.dialog = alarmDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if(callback != null) callback.onCancel();
        dialog.dialog.dismiss();
    }
}

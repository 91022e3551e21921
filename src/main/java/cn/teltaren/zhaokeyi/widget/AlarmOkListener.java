/*
 * Click handler for the alarm dialog's OK button: it calls the callback, which must be non-null,
 * and then dismisses the wrapped AlertDialog.
 */
package cn.teltaren.zhaokeyi.widget;

import android.view.View;

class AlarmOkListener implements View.OnClickListener {
    final AlarmDialog dialog;
    private final AlarmDialog.AlarmOkCallback callback;

    AlarmOkListener(AlarmDialog alarmDialog, AlarmDialog.AlarmOkCallback callback) {
        this.dialog = alarmDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onOk();
        dialog.dialog.dismiss();
    }
}

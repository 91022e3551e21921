/*
 * Wraps an AlertDialog that is shown as soon as it is built and then given the custom alarm_dialog
 * layout, with a title, content text and two buttons. Callers set texts and callbacks after
 * construction. Each button gets its own listener object that runs the callback and then dismisses
 * this same AlertDialog through the package-visible dialog field.
 */
package cn.teltaren.zhaokeyi.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.R;

public class AlarmDialog {
    AlertDialog dialog;
    private TextView contentView;   //内容
    private Context context;
    private Button okButton;
    private Button cancelButton;
    private TextView titleView;
    public AlarmDialog(Context context){
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();

        // The window content is replaced only after show(), because AlertDialog installs its own
        // layout when it is first shown; the findViewById lookups below rely on this order.
        dialog.show();
        Window window = dialog.getWindow();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alarm_dialog,null);
        window.setContentView(view);
        contentView = (TextView)window.findViewById(R.id.content);
        titleView = (TextView)window.findViewById(R.id.title);
        cancelButton = (Button) window.findViewById(R.id.cancel);
        okButton = (Button)window.findViewById(R.id.ok);
    }


    /**
     * The OK listener calls the callback with no null check, so the callback must be non-null.
     * Calling this again replaces the earlier listener.
     */
    public void setOkButton(String text,final AlarmOkCallback callback){
        okButton.setOnClickListener(new AlarmOkListener(this,callback));
        okButton.setText(text);
    }

    /**
     * Unlike the OK button, a null callback is allowed here and the button then only dismisses the
     * dialog.
     */
    public void setCancelButton(String text,AlarmCancelCallback callback){
        cancelButton.setOnClickListener(new AlarmCancelListener(this,callback));
        cancelButton.setText(text);
    }
    public void setTitle(String title){
        titleView.setText(title);
    }
    public void setContent(String text){
        contentView.setText(text);
    }

    public void dismiss(){
        dialog.dismiss();
    }
    public interface AlarmOkCallback{
        void onOk();
    }
    public interface AlarmCancelCallback {
        void onCancel();
    }
}

/*
 * A full-width PopupWindow inflated from take_phone_window with a take-photo button and a cancel
 * button. Callers attach a TakePhoneCallback to each button; its listener runs the callback and
 * then dismisses the popup. A touch listener on the content view closes the popup when a tap is
 * released above the button panel. Either button can be shown as unavailable, which stops clicks
 * and greys its text.
 */
package cn.teltaren.zhaokeyi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.teltaren.zhaokeyi.R;

public class TakePhonePopup extends PopupWindow {
	private Button takePhoneButton;
	private Button cancelButton;
	private Resources resources;
	View contentView;
	public TakePhonePopup(Context context){
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		resources = context.getResources();
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated without a parent, and the popup's own width and height below set
		// its size.
		contentView = inflater.inflate(R.layout.take_phone_window,null);
		takePhoneButton = (Button) contentView.findViewById(R.id.take_phone_btn);
		cancelButton = (Button)contentView.findViewById(R.id.cancel_btn);
		
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable lets the popup take the back key and close on it.
		this.setFocusable(true);
		ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
		// A background drawable is set so that the window is filled behind the buttons and outside
		// touches can close the popup.
		this.setBackgroundDrawable(colorDrawable);

        // Touches outside the buttons reach this listener, which decides whether to dismiss the
        // popup.
        contentView.setOnTouchListener(new PopupTouchListener(this));
		
	}
	/*
	 * 监听点击取消
	 */
	public void setCancelCallback(TakePhoneCallback callback){
		// Each call replaces the previous listener, and a null callback still dismisses the popup.
		cancelButton.setOnClickListener(new TakePhoneCancelListener(this,callback));
	}
	/*
	 * 监听点击拍摄按钮
	 */
	public void setTakePhoneCallback(TakePhoneCallback callback){
		takePhoneButton.setOnClickListener(new TakePhoneConfirmListener(this,callback));
	}
	/*
	 * 设置按钮名字
	 */
	public void setButtonTexts(String leftText,String rightText){
		// The left text goes to the take-photo button and the right text to the cancel button.
		takePhoneButton.setText(leftText);
		cancelButton.setText(rightText);
	}
	/*
	 * 设置拍摄按钮可用性
	 */
	public void setTakePhoneEnabled(boolean enabled){
		// Only clickability changes, not the enabled state, so the text colour is what shows the
		// user that the button is unavailable.
		takePhoneButton.setClickable(enabled);
		takePhoneButton.setTextColor(enabled?resources.getColor(R.color.txt_blue):resources.getColor(R.color.txt_gray_normal));
	}
	/*
	 * 设置取消按钮可用性
	 */
	public void setCancelEnabled(boolean enabled){
		// Same handling as the take-photo button, applied to the cancel button.
		cancelButton.setClickable(enabled);
		cancelButton.setTextColor(enabled?resources.getColor(R.color.txt_blue):resources.getColor(R.color.txt_gray_normal));
	}


	/**
	 * Both buttons use this single callback type, so onAction receives no sign of which button was
	 * pressed.
	 */
	public interface TakePhoneCallback{
		/**
		 * 动作事件的回调接口
		 */
		void onAction();
	}
}

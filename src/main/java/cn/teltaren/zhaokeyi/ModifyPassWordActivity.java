/*
 * Lets the logged-in user change their password. initViews captures the login user and the locally
 * saved password. onClick then checks the three fields in order and sends the new password through
 * WordpressApi.updateUser. PasswordChangeCallback refreshes every local copy of the credentials.
 * Each check stops at the first failure with a toast, so only one message appears per tap. On
 * success the app user, the saved credentials, the stored user file and HttpHelper's Basic Auth
 * value are all updated, so later requests carry the new password.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltaren.zhaokeyi.http.HttpHelper;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util.UserPrefs;
import cn.teltaren.zhaokeyi.util2.FileUtils;

import com.loopj.android.http.Base64;

public class ModifyPassWordActivity extends BaseActivity implements OnClickListener {
	private ImageView backButton;
	private TextView finishButton;
	private EditText oldPassword,newPassword,repeatPassword;
	private String savedPassword;
	private ProgressDialog progressDialog;
	private GoodTeacherApplication app = GoodTeacherApplication.getInstance();
	private User user = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		initViews();
	}

	private void initViews() {
		// user and savedPassword are read once, when the screen is built, and are not read again
		// while it stays open.
		user = app.getLoginUser();
		savedPassword = UserPrefs.getUserPassword(this);
		oldPassword = (EditText)findViewById(R.id.cur_password);
		newPassword = (EditText)findViewById(R.id.new_password);
		repeatPassword = (EditText)findViewById(R.id.repet_password);
		finishButton = (TextView) findViewById(R.id.finish);
		backButton = (ImageView) findViewById(R.id.back);
		finishButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.finish:
			System.out.println("finish");
			if (TextUtils.isEmpty(oldPassword.getText().toString())) {
				Toast.makeText(this, "原密码不能为空!", Toast.LENGTH_SHORT).show();
				break;
			}
			// The old password is compared only with the copy held by UserPrefs, and this happens
			// before any request is sent.
			if (!savedPassword.equals(oldPassword.getText().toString())) {
				Toast.makeText(this, "原密码错误!", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(newPassword.getText().toString())) {
				Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(repeatPassword.getText().toString())) {
				Toast.makeText(this, "确认密码不能为空!", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!repeatPassword.getText().toString().equals(newPassword.getText().toString())) {
				Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
				break;
			}
			
			// The dialog is kept in a field so that PasswordChangeCallback can dismiss it on both
			// success and error.
			progressDialog = ProgressDialog.show(this, "", "请稍后...");
			// Only the new password and the user ID carry values; the remaining arguments are
			// passed as empty strings.
			WordpressApi
					.updateUser(this, new PasswordChangeCallback(), "",
							newPassword.getText().toString(), user.getID(), "",
							"");
			break;
		}
	}
	/**
	 * 生成Basic Auth的credentials
	 */
	private String encodeCredentials(String username,String password) {
		// For example, username "a" and password "b" give "a:b", which encodes to "YTpi". NO_WRAP
		// keeps the output on one line with no trailing newline.
		String credentials = username + ":" + password;
		return Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
	}
	/**
	 * 修改密码回调
	 */
	private final class PasswordChangeCallback extends ResultCallback<User> {

		@Override
		public void onSuccess(User result) {
			progressDialog.dismiss();
			// A null result dismisses the dialog but leaves the screen open with no message.
			if (result != null){
				app.setUser(result);
				// The username comes from the user captured in initViews, and the new password is
				// read again from its field, which still holds the checked value.
				UserPrefs.saveCredentials(ModifyPassWordActivity.this,
						user.getUsername(), newPassword.getText().toString());
				FileUtils.saveObject(ModifyPassWordActivity.this, result,SplashActivity.userFileName);
				HttpHelper.setBasicAuth(encodeCredentials(user
						.getUsername(), newPassword.getText().toString()));
				Toast.makeText(ModifyPassWordActivity.this, "修改成功!", Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		@Override
		public void onError(String error) {
			progressDialog.dismiss();
			Toast.makeText(ModifyPassWordActivity.this, "亲，网络不给力哦!", Toast.LENGTH_SHORT)
					.show();
		}
	}
}

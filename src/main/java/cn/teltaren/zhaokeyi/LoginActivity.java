/*
 * Logs a user in with an account and password. A login tap checks that both fields are non-empty,
 * Base64-encodes "account:password" and passes it to fetchCurrentUser while a progress dialog
 * shows. LoginCallback stores the returned User in the application, saves the typed credentials,
 * writes the object to the file named by SplashActivity.userFileName and closes the screen. Two
 * known server error codes get local messages; any other error text is shown as is.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util2.FileUtils;

import com.loopj.android.http.Base64;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backImage;
	private TextView registerText;
	private EditText accountEdit;
	private EditText passwordEdit;
	private Button loginButton;
	private GoodTeacherApplication app;
	private ProgressDialog progressDialog;
	
	/**
	 * The application instance is taken in the constructor, so it is ready before onCreate and the
	 * callbacks use it.
	 */
	public LoginActivity() {
		super();
		app = GoodTeacherApplication.getInstance();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
	}

	private void initViews() {
		backImage = (ImageView)findViewById(R.id.back);
		backImage.setOnClickListener(this);
		registerText = (TextView)findViewById(R.id.goto_register);
		registerText.setOnClickListener(this);
		
		accountEdit = (EditText)findViewById(R.id.account_edit);
		passwordEdit = (EditText)findViewById(R.id.password_edit);
		
		loginButton = (Button)findViewById(R.id.login);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.login:
			String account = accountEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			
			if(TextUtils.isEmpty(account) || TextUtils.isEmpty(password)){
				Toast.makeText(this, "账号或密码不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The value is built only after the empty check, so an empty field never reaches the
			// server.
			String credentials = buildCredentials(account, password);
			
			progressDialog = ProgressDialog.show(this, "", "请稍后...");
			WordpressApi.fetchCurrentUser(new LoginCallback(), credentials);
			
			break;
		case R.id.goto_register:
			// The register screen replaces this one, so going back from it does not return to the
			// login.
			in.setClass(this, RegisterActivity.class);
			startActivity(in);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	private String buildCredentials(final String username, final String password) {
		// Joins the two values with a colon, using the platform default charset; "ann" and "pw"
		// encode to "YW5uOnB3", and NO_WRAP keeps the result on one line with no trailing newline.
		byte[] data = (username + ":" + password).getBytes();
		return Base64.encodeToString(data, Base64.NO_WRAP);

	}

	private final class LoginCallback extends ResultCallback<User>{

		@Override
		public void onSuccess(User result) {
			progressDialog.dismiss();
			// A result with no username closes the dialog but leaves the screen open with no
			// message.
			if( result != null && !TextUtils.isEmpty(result.getUsername())){
				app.setUser(result);
				// The fields are read again when the reply arrives, so an edit made while waiting
				// is what gets saved.
				app.saveData(LoginActivity.this, accountEdit.getText().toString(), passwordEdit.getText().toString());
				
				// save user object
				FileUtils.saveObject(LoginActivity.this, result, SplashActivity.userFileName);
				
				finish();
			}
		}

		@Override
		public void onError(String error) {
			progressDialog.dismiss();
			// The codes "incorrect_password" and "invalid_username" get fixed texts; error must
			// not be null here.
			if(error.equals("incorrect_password")){
				Toast.makeText(LoginActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
			}
			else if(error.equals("invalid_username")){
				Toast.makeText(LoginActivity.this, "用戶名不存在", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
			}
		}
		
	};
}

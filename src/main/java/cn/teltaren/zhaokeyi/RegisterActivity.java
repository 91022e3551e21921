/*
 * Collects a phone number, nickname, password, grade stage and gender, checks them and registers
 * the account through WordpressApi.registerUser. The grade Spinner is filled from
 * TermRegistry.userGrades. stage and gender are read when the register button is pressed, and
 * onSelectedSex records the gender. RegisterCallback stores the new user in the application, saves
 * the login data and the user file, then opens MainActivity and closes this screen.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltaren.zhaokeyi.adapter.SpinnerAdapter;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util2.FileUtils;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements
		OnClickListener {
	/** 用户的手机号 */
	private EditText usernameEdit;
	/**用户的昵称*/
	private EditText nicknameEdit,passwordEdit,repeatPasswordEdit;
	/**用户在哪个阶段*/
	private Spinner gradeSpinner;
	/**对应gradespinner的adapter*/
	private SpinnerAdapter gradeAdapter;
	/**性别*/
	private String gender = "";
	/** 注册按钮 */
	private Button registerButton;
	/**已有账号链接*/
	private TextView hasAccountText;
	private ImageView backButton;
	/** ProgressDialog */
	private ProgressDialog progressDialog;

	private RelativeLayout loadingLayout;
	/**
	 * stage stays null until something assigns it; package visibility lets other classes in this
	 * package set it, and the register branch rejects null.
	 */
	Category stage = null;
	/** GoodTeacherApp */
	private GoodTeacherApplication app = GoodTeacherApplication.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initViews();
	}

	private void initViews() {
		hasAccountText = (TextView)findViewById(R.id.has_account);
		hasAccountText.setOnClickListener(this);
		gradeSpinner = (Spinner)findViewById(R.id.user_grade);
        gradeAdapter = new SpinnerAdapter(this);
        gradeSpinner.setAdapter(gradeAdapter);
        // The shared TermRegistry.userGrades list is sorted in place by its elements' natural
        // order, so its new order is seen everywhere it is used.
        Collections.sort(TermRegistry.userGrades);
        gradeAdapter.setItems(TermRegistry.userGrades);
        gradeSpinner.setOnItemSelectedListener(new RegisterSelectListener(this));
		usernameEdit = (EditText)findViewById(R.id.username_edit);
		nicknameEdit =(EditText)findViewById(R.id.nickname_edit);
		passwordEdit = (EditText)findViewById(R.id.password_edit);
		repeatPasswordEdit =(EditText)findViewById(R.id.repeat_password);
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		registerButton = (Button)findViewById(R.id.register);
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.register:
			//注册
			String username = usernameEdit.getText().toString();
			String nickname = nicknameEdit.getText().toString();
			String pwd = passwordEdit.getText().toString();
			String rePwd = repeatPasswordEdit.getText().toString();
			
			// Each check shows one toast and breaks out of the switch, so only the first failing
			// rule is reported. A stage named "- 未选择 -" counts as no choice, the same as null.
			if(stage==null||stage.getName().equals("- 未选择 -")){
				Toast.makeText(this, "请选择学段", Toast.LENGTH_SHORT).show();
				break;
			}
		
			if(TextUtils.isEmpty(gender)){
				Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
				break;
			}
			
			if (TextUtils.isEmpty(username)) {
				Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
				break;
			} 
			
			// Exactly 11 characters are required; inputs of 10 or 12 characters are rejected, and
			// the characters themselves are not checked.
			if(username.length() != 11){
				Toast.makeText(this, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
				break;
			}

			if(TextUtils.isEmpty(pwd)){
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			
			if(TextUtils.isEmpty(rePwd)){
				Toast.makeText(this, "重复密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			
			if(!rePwd.equals(pwd)){
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
				break;
				
			}
			// An empty nickname falls back to the phone number, so the account is registered with
			// the number as its nickname.
			if(TextUtils.isEmpty(nickname)){
				nickname = username;
			}
			progressDialog = ProgressDialog.show(this, "", "请稍后...");
			WordpressApi
			.registerUser(this, new RegisterCallback(), username, nickname, pwd, stage, gender);
			
			break;
			// Like the back button, this opens LoginActivity without finishing the current screen.
			case R.id.has_account:
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			break;

		}
	}
	/**
	 * 获取选择的性别
	 */
	public void onSelectedSex(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked

		switch (view.getId()) {
		case R.id.radio_male:
			// gender stays "" until a radio button is checked, and the register branch rejects
			// that empty value. A click that leaves a button unchecked keeps the previous value.
			if (checked){
				gender = "male";
			}
			break;
		case R.id.radio_female:
			if (checked){
				gender = "female";
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 验证邮箱的有效性
	 */
	private boolean isValidEmail(String email) {
		Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		Matcher matcher = pattern.matcher(email);
		return matcher.find();
	}

	/**
	 * 注册回调
	 */
	private final class RegisterCallback extends ResultCallback<User> {

		@Override
		public void onSuccess(User result) {
			progressDialog.dismiss();
			// A result without a username is treated like no result: the dialog closes, no message
			// appears and the screen stays open.
			if (result != null && !TextUtils.isEmpty(result.getUsername())) {
				app.setUser(result);
				// The credentials saved are the phone number and password read from the fields,
				// not values taken from the returned user.
				app.saveData(RegisterActivity.this, usernameEdit.getText().toString(), passwordEdit.getText().toString());
				FileUtils.saveObject(RegisterActivity.this, result,SplashActivity.userFileName);
				Intent intent = new Intent();
				intent.setClass(RegisterActivity.this, MainActivity.class);
				startActivity(intent);
				RegisterActivity.this.finish();
			}
		}

		@Override
		public void onError(String error) {
			progressDialog.dismiss();
			// The error string from the callback is shown as the toast exactly as received.
			Toast.makeText(RegisterActivity.this, error, Toast.LENGTH_SHORT)
					.show();
		}
	}
}

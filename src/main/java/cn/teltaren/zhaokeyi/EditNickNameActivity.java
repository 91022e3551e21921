/*
 * Lets the logged-in user change their nickname. The field is prefilled from the application's
 * stored user, and the finish button sends a non-empty new nickname through
 * WordpressApi.updateUser while a progress dialog is up. On success the returned User replaces the
 * in-memory login user and is also written to the file named by SplashActivity.userFileName before
 * the screen closes.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util2.FileUtils;

public class EditNickNameActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backButton;

	private EditText nicknameEdit;

	private TextView finishView;

	private GoodTeacherApplication app = GoodTeacherApplication
			.getInstance();

	private User user = null;

	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_nickname);
		initViews();
	}

	private void initViews() {
		finishView=(TextView)findViewById(R.id.finish);
		backButton = (ImageView) findViewById(R.id.back);
		finishView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nicknameEdit=(EditText)findViewById(R.id.nickname);
		user = app.getLoginUser();
		// With no logged-in user the field starts blank, but the finish action still reads
		// user.getID(), so a user is expected here.
		if(user != null){
			nicknameEdit.setText(user.getNickname());
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.finish:
			String nickname = nicknameEdit.getText().toString();
			if(TextUtils.isEmpty(nickname)){
				Toast.makeText(EditNickNameActivity.this, "亲，昵称不能为空哦!", Toast.LENGTH_SHORT).show();
				return;
			}
			progressDialog = ProgressDialog.show(EditNickNameActivity.this, "", "请稍后...");
			// Only the nickname and the user ID carry values; the other three arguments are passed
			// as empty strings.
			WordpressApi.updateUser(this, new UpdateNickNameCallback(), nickname,"",user.getID(),"","");
			break;
		default:
			break;
		}
	}

	/**
	 * 用户修改昵称
	 */
	private final class UpdateNickNameCallback extends ResultCallback<User> {
		@Override
		public void onSuccess(User result) {
			progressDialog.dismiss();
			// Memory and file are updated together so the saved copy matches the session; a null
			// result only dismisses the dialog, shows no message and leaves the screen open.
			if(result!=null){
				app.setUser(result);
				FileUtils.saveObject(EditNickNameActivity.this, result,
						SplashActivity.userFileName);
				Toast.makeText(EditNickNameActivity.this, "修改成功!", Toast.LENGTH_SHORT).show();
				EditNickNameActivity.this.finish();
			}
		}

		@Override
		public void onError(String errorMsg) {
			progressDialog.dismiss();
			Toast.makeText(EditNickNameActivity.this, "亲，网络不给力哦!", Toast.LENGTH_SHORT).show();
		}
	}
}

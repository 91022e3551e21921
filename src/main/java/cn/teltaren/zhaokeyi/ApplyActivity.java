/*
 * Sign-up form for an item whose numeric ID arrives in the intent extra "id". The apply button
 * checks that name, phone and message are all filled in, wraps them as HTML paragraphs and posts
 * them through WordpressApi.postComment under the logged-in user's ID. A progress dialog stays up
 * during the request and either callback dismisses it; a non-null Comment in the reply means
 * success and closes the screen.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Comment;
import cn.teltaren.zhaokeyi.model.User;

public class ApplyActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;

	private GoodTeacherApplication app = GoodTeacherApplication.getInstance();

	private User user = null;

	/**
	 * Target of the comment post; it is -1 when the intent carries no "id" extra.
	 */
	private int activityId;
	
	/*报名人姓名*/
	private EditText nameEdit;
	
	/*报名人电话*/
	private EditText phoneEdit;
	
	/*留言*/
	private EditText wordsEdit;
	
	/*确认报名*/
	private Button applyButton;
	
	private ProgressDialog progressDialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply);
		initViews();
	}

	private void initViews() {
		user = app.getLoginUser();
		// The logged-in user is read once here and later supplies the author ID, so a user must be
		// logged in before the apply button is pressed.
		activityId = getIntent().getIntExtra("id", -1);
		nameEdit=(EditText)findViewById(R.id.name_edit);
		phoneEdit=(EditText)findViewById(R.id.phone_edit);
		wordsEdit=(EditText)findViewById(R.id.words);
		applyButton=(Button)findViewById(R.id.apply);
		backButton = (ImageView) findViewById(R.id.back);
		
		applyButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply:
			String name=nameEdit.getText().toString();
			String phone=phoneEdit.getText().toString();
			String words=wordsEdit.getText().toString();
			// Fields are checked in the order name, phone, message; the first empty one shows its
			// own toast and returns, so no request is sent.
			if(TextUtils.isEmpty(name)){
				Toast.makeText(ApplyActivity.this, "姓名不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(phone)){
				Toast.makeText(ApplyActivity.this, "电话不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(words)){
				Toast.makeText(ApplyActivity.this, "留言不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			// Each value is HTML-encoded because it is placed inside <p> tags, e.g. "a<b" becomes
			// "a&lt;b".
			StringBuilder sb=new StringBuilder();
			sb.append("<p>").append("姓名：").append(TextUtils.htmlEncode(name)).append("</p>")
			.append("<p>").append("电话：").append(TextUtils.htmlEncode(phone)).append("</p>")
			.append("<p>").append("留言：").append(TextUtils.htmlEncode(words)).append("</p>");
			// The dialog is kept in a field because the callback, not this method, dismisses it.
			progressDialog = ProgressDialog.show(ApplyActivity.this,"", "请稍后...");
			WordpressApi.postComment(this, new SubmitApplyCallback(), activityId, sb.toString(), user.getID()+"") ;
			break;
		case R.id.back:
			finish();
			break;
		}
	}
	
	private final class SubmitApplyCallback extends ResultCallback<Comment> {
		@Override
		public void onSuccess(Comment comment) {
			progressDialog.dismiss();
			// A null comment leaves the form open with its contents, so the user can submit again.
			if(comment!=null){
				Toast.makeText(ApplyActivity.this, "报名成功!", Toast.LENGTH_SHORT).show();
				ApplyActivity.this.finish();
			}else{
				Toast.makeText(ApplyActivity.this, "亲,网速不给力哦!", Toast.LENGTH_SHORT).show();
			}
			
		}

		@Override
		public void onError(String errorMsg) {
			progressDialog.dismiss();
			Toast.makeText(ApplyActivity.this, "亲,网速不给力哦!", Toast.LENGTH_SHORT).show();
		}
	}

}

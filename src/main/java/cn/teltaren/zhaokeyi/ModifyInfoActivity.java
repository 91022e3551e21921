/*
 * Lets the logged-in user change school grade and sex. initViews reads the user from the
 * application, sorts the shared TermRegistry.userGrades list and shows it in a spinner. It then
 * sets the radio buttons and the spinner from the user's stored values and hands this activity to
 * ModifyInfoSelectListener. The finish tap checks both choices and calls updateUser; SaveCallback
 * stores the returned User in the application and in the file named by
 * SplashActivity.userFileName.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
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

public class ModifyInfoActivity extends BaseActivity implements View.OnClickListener{

	private Spinner gradeSpinner;
	private SpinnerAdapter gradeAdapter;
	private TextView finishText;
	private ImageView backImage;
	private GoodTeacherApplication app;
	private ProgressDialog progressDialog;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	private String sex="";
	Category selectedGrade = null;
	/**
	 * Taken from the application in initViews and used without a null check, so a user must be
	 * logged in.
	 */
	private User user = null;
	
	public ModifyInfoActivity() {
		app = GoodTeacherApplication.getInstance();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_info);
		initViews();
	}
	
	private void initViews() {
		user = app.getLoginUser();
		gradeSpinner = (Spinner)findViewById(R.id.user_greade);
		gradeAdapter = new SpinnerAdapter(this);
		gradeSpinner.setAdapter(gradeAdapter);
		
		// Sorts the shared list in place, so the order changes for every other reader too; the
		// indices below refer to the sorted order.
		Collections.sort(TermRegistry.userGrades);
		gradeAdapter.setItems(TermRegistry.userGrades);
		gradeSpinner.setOnItemSelectedListener(new ModifyInfoSelectListener(this));
		
		finishText = (TextView)findViewById(R.id.finish);
		backImage = (ImageView)findViewById(R.id.back);
		finishText.setOnClickListener(this);
		backImage.setOnClickListener(this);
		
		maleRadio = (RadioButton)findViewById(R.id.radio_male);
		femaleRadio = (RadioButton)findViewById(R.id.radio_female);
		
		// Any value other than "male", including null, selects female, so sex is never empty after
		// this.
		if("male".equals(user.getSex())){
			maleRadio.setChecked(true);
			sex = "male";
		}else{
			femaleRadio.setChecked(true);
			sex = "female";
		}
		
		// The loop does not stop at a match, so the last matching grade wins; with no match,
		// selectedGrade stays null unless the listener sets it.
		for(int i=0; i<TermRegistry.userGrades.size(); i++){
			if(TermRegistry.userGrades.get(i).getName().equals(user.getLevel())){
				gradeSpinner.setSelection(i);
				selectedGrade = TermRegistry.userGrades.get(i);
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.finish:
			// The placeholder entry "- 未选择 -" counts as no grade chosen.
			if(selectedGrade==null || selectedGrade.getName().equals("- 未选择 -")){
				Toast.makeText(this, "请选择学段", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(sex)){
				Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
				return;
			}
			progressDialog = ProgressDialog.show(this, "", "请稍后...");
			// The two empty strings fill the first two text arguments; only the ID, grade name and
			// sex carry values.
			WordpressApi.updateUser(this, new SaveCallback(), "", "", user.getID(), selectedGrade.getName(), sex);
            
			break;
		default:
			break;
		}
		
	}

	public void onSelectedSex(View view) {
		boolean checked = ((RadioButton) view).isChecked();
		switch(view.getId()) {
	        case R.id.radio_male:
	            if (checked)
	                sex = "male";
	            	// The break runs whether or not the button is checked; only the assignment
	            	// depends on the if.
	            	break;
	        case R.id.radio_female:
	            if (checked)
	                sex = "female";
	            break;
	    }
	}
	
	private final class SaveCallback extends ResultCallback<User>{

		@Override
		public void onSuccess(User result) {
			progressDialog.dismiss();
			// A null result closes the dialog but leaves the screen open with no message.
			if(result != null){
				app.setUser(result);
				
				FileUtils.saveObject(ModifyInfoActivity.this, result, SplashActivity.userFileName);
				
				Toast.makeText(ModifyInfoActivity.this, "修改成功!", Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		@Override
		public void onError(String error) {
			progressDialog.dismiss();
			// Every error shows the same network message, whatever the server sent.
			Toast.makeText(ModifyInfoActivity.this, "亲，网络不给力哦!", Toast.LENGTH_SHORT).show();
		}
		
	}
}

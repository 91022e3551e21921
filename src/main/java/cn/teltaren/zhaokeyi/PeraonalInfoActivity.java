/*
 * Shows the logged-in user's nickname and avatar and links to the nickname, password and profile
 * editing screens. onResume reloads the user from GoodTeacherApplication every time the screen
 * comes back, so changes made on those screens appear on return. Logout clears the saved
 * credentials, deletes the stored user file named by SplashActivity.userFileName, clears the
 * application's user and closes the screen.
 */
package cn.teltaren.zhaokeyi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util.UserPrefs;
import cn.teltaren.zhaokeyi.util2.FileUtils;
import cn.teltaren.zhaokeyi.widget.CircleImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PeraonalInfoActivity extends BaseActivity implements OnClickListener {
	private TextView logoutButton;
	private ImageView backButton;
	private RelativeLayout nicknameLayout,modifyPasswordLayout,modifyInfoLayout;
	private TextView nicknameText;
	private GoodTeacherApplication app  = GoodTeacherApplication.getInstance();
	private CircleImageView avatarView;
	private User user;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private  DisplayImageOptions displayOptions;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		initViews();
	}

	private void initViews() {
		// The default drawable is shown while loading, for an empty URI and on failure. RGB_565
		// uses two bytes per pixel instead of the four used by ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.public_topics_default) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.public_topics_default) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.public_topics_default) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.build();
		modifyPasswordLayout = (RelativeLayout) findViewById(R.id.modify_password_layout);
		modifyPasswordLayout.setOnClickListener(this);
		modifyInfoLayout = (RelativeLayout)findViewById(R.id.modify_info_layout);
		modifyInfoLayout.setOnClickListener(this);
		nicknameText = (TextView) findViewById(R.id.nickname);
		nicknameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);
		nicknameLayout.setOnClickListener(this);
		logoutButton = (TextView) findViewById(R.id.login_out);
		logoutButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		avatarView = (CircleImageView)findViewById(R.id.user_header);
	}

	@Override
	public void onClick(View v) {
		// A single Intent is created for every click, but only the branches that open another
		// screen use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.nickname_layout:
			intent.setClass(this, EditNickNameActivity.class);
			startActivity(intent);
			break;
		case R.id.modify_password_layout:
			intent.setClass(this, ModifyPassWordActivity.class);
			startActivity(intent);
			break;
		case R.id.modify_info_layout:
			intent.setClass(this, ModifyInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.login_out:
			// The credentials are overwritten with empty strings and the user file is deleted, so
			// the stored login is removed before the in-memory user is cleared.
			UserPrefs.saveCredentials(PeraonalInfoActivity.this, "", "");
			FileUtils.deleteFile(PeraonalInfoActivity.this,
					SplashActivity.userFileName);
			// 退出，清空user
			GoodTeacherApplication.getInstance().setUser(null);
			finish();
			break;
		}
	}
	
	@Override
	public void onResume() {
		// Reading the user here rather than in onCreate picks up edits made on
		// EditNickNameActivity or ModifyInfoActivity. With no logged-in user, the views keep
		// whatever they last showed.
		user = app.getLoginUser();
		
		if(user!=null){
		nicknameText.setText(user.getNickname());
		imageLoader.displayImage(user.getAvatar(), avatarView, displayOptions);
		}
		super.onResume();
	}
}

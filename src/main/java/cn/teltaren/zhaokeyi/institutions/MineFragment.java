/*
 * Builds the settings tab: a profile row with the login user's nickname and avatar, and a menu
 * built from the setting_menu string array. Views are inflated once per fragment instance and the
 * same root view is returned on later onCreateView calls. onResume refreshes the profile row from
 * the application's login user every time the tab resumes. Menu rows get ids counted from 0 in
 * array order, and onClick maps 0, 1 and 2 to update check, cache-clear confirmation and the about
 * screen, while the profile row opens login or personal info depending on login state.
 */
package cn.teltaren.zhaokeyi.institutions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.AboutActivity;
import cn.teltaren.zhaokeyi.GoodTeacherApplication;
import cn.teltaren.zhaokeyi.LoginActivity;
import cn.teltaren.zhaokeyi.PeraonalInfoActivity;
import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util.DialogUtil;
import cn.teltaren.zhaokeyi.util.VersionHelper;
import cn.teltaren.zhaokeyi.widget.CircleImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MineFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private CircleImageView avatarView;
	private TextView nicknameText;
	private RelativeLayout profileLayout;
	private GoodTeacherApplication app;
	private User user;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	private VersionHelper versionHelper;
	/**
	 * Id for the next generated menu row; starting at 0 makes row ids line up with the numeric
	 * case labels in onClick.
	 */
	private int nextItemId = 0;

	public MineFragment() {
		this.app = GoodTeacherApplication.getInstance();
		this.imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Builds and wires views only on the first call, so menu rows and their ids are not
		// created twice when the fragment's view is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_mine, null);
			initViews(rootView,inflater);
		}

		// The retained view can still be attached to the previous container; returning it with a
		// parent would make the new container's addView throw, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("MainScreen");

		// Re-read on each resume so a login or logout that happened while the tab was hidden is
		// reflected in the nickname and avatar.
		user = app.getLoginUser();
		nicknameText.setText(user == null ? "游客" : user.getNickname());

		if (user != null) {
			imageLoader.displayImage(user.getAvatar(), avatarView,
					imageOptions);
		} else {
			// An empty URI makes the loader show the default header drawable, as set by
			// showImageForEmptyUri in initViews.
			imageLoader.displayImage("", avatarView,
					imageOptions);
		}
	}

	private void initViews(View view,LayoutInflater inflater) {
		// The default header drawable covers loading, empty URI and failure; RGB_565 stores two
		// bytes per pixel instead of four.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.public_default_header)
				.showImageForEmptyUri(R.drawable.public_default_header)
				.showImageOnFail(R.drawable.public_default_header)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		versionHelper = VersionHelper.getInstance();
		versionHelper.init(getActivity());

		String[] menu = getResources().getStringArray(R.array.setting_menu);
		LinearLayout container = (LinearLayout) view
				.findViewById(R.id.setting_item_layout_02);
		if (menu != null && menu.length != 0) {
			View item = null;
			for (int i = 0; i < menu.length; i++) {
				// Passing the container as root attaches the divider immediately, so dividers and
				// rows alternate, with a divider above every row.
				inflater.inflate(R.layout.line, container);
				if (i == menu.length - 1) {
					item = inflater.inflate(R.layout.item_setting_last, null);
				} else {
					item = inflater.inflate(R.layout.item_setting_center, null);
				}
				TextView text = (TextView) item.findViewById(R.id.txt);
				text.setText(menu[i]);
				// Example: a three-entry menu yields rows with ids 0, 1 and 2, which onClick
				// treats as update check, clear cache and about.
				item.setId(nextItemId++);
				item.setOnClickListener(this);
				TextView extra = (TextView) item.findViewById(R.id.extra_txt);
				// Only the first row shows the extra text, holding the app's version name read
				// from VersionHelper.
				if (i == 0) {
					extra.setVisibility(View.VISIBLE);
					extra.setText("版本号:" + versionHelper.getVersionName());
				}

				container.addView(item);
			}
		}

		profileLayout = (RelativeLayout) view
				.findViewById(R.id.setting_item_layout_01);
		profileLayout.setOnClickListener(this);
		nicknameText = (TextView) view.findViewById(R.id.nickname);
		avatarView = (CircleImageView) view.findViewById(R.id.user_header);
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent();
		switch (v.getId()) {
		case 0:
			// Automatic popup is turned off so SettingUpdateListener decides what to show for this
			// manual check.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
			UmengUpdateAgent.update(getActivity());
			break;
		case 1:
			DialogUtil.showConfirmDialog(getActivity(), "提示", "是否清除当前缓存?", new ClearCacheListener(this));
			break;
		case 2:
			intent.setClass(getActivity(), AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_item_layout_01:
			// 根据用户登录情况跳转相应的页面
			if (GoodTeacherApplication.getInstance().getLoginUser() == null) {
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(getActivity(), PeraonalInfoActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

}

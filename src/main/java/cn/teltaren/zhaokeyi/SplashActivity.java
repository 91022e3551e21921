/*
 * Shows a splash image while the app starts: it displays the locally stored cover image, then
 * SplashDelayRunnable runs after five seconds. Meanwhile a Baidu location request stores the
 * current city name in the application. WordpressApi.fetchCover checks the cover's file name, and
 * a changed name is saved and its image downloaded for later launches. restoreUser rebuilds
 * basic-auth credentials and the saved User from preferences and user.obj.
 */
package cn.teltaren.zhaokeyi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.teltaren.zhaokeyi.http.HttpHelper;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.location.LocationHelper;
import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util.UserPrefs;
import cn.teltaren.zhaokeyi.util2.FileUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.loopj.android.http.Base64;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

/**加载闪屏页页面*/
public class SplashActivity extends BaseActivity {
	private ImageView splashImage;
	private DisplayImageOptions imageOptions;
	private LocationHelper locationHelper;
	private Handler handler = new Handler();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public static String userFileName = "user.obj";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 调用友盟有关更新消息
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		initViews();
		loadSplashImage();
		WordpressApi.fetchCover(new SplashImageCallback());
	}

	private void loadSplashImage() {
		imageLoader.displayImage(FileUtils.getImageUrl(this),
				splashImage, imageOptions);
		handler.postDelayed(new SplashDelayRunnable(this), 5000);
	}

	private void initViews() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.public_loading_top)
				.showImageForEmptyUri(R.drawable.public_loading_top)
				.showImageOnFail(R.drawable.public_loading_top).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		splashImage = (ImageView) findViewById(R.id.loading_top);
		locationHelper = new LocationHelper(this);
		locationHelper.registerListener(new SplashLocationListener());
		locationHelper.start();
		locationHelper.requestLocation();
	}

	final void restoreUser() {
		String username = UserPrefs.getUserName(this);
		String password = UserPrefs.getUserPassword(this);

		// Credentials are restored only when both name and password are non-empty; the cached User
		// object is then read from userFileName.
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			HttpHelper.setBasicAuth(buildToken(username, password));
			User user = (User) FileUtils.loadObject(this, userFileName);
			GoodTeacherApplication.getInstance().setUser(user);
		}
	}

	private String buildToken(String username, String password) {
		// Produces the HTTP Basic token from "name:password", e.g. "a:b" encodes to "YTpi";
		// NO_WRAP keeps it on one line.
		return Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
	}

	@Override
	public void onStop() {
		super.onStop();
		locationHelper.stop();
	}

	private final class SplashLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location stores an empty city name rather than null.
			String cityName = location == null ? "" : location.getCity();
			GoodTeacherApplication.getInstance().setCityName(cityName);
		}
	}

	private final class SplashImageCallback extends ResultCallback<String> {
		@Override
		public void onSuccess(String image) {
			// Keeps only the text after the last slash, e.g. "img/2/cover.jpg" gives "cover.jpg".
			// A new name is saved and the image downloaded; an unchanged name skips the download.
			String name = image.substring(image.lastIndexOf("/") + 1,
					image.length());
			if (!name.equals(UserPrefs
					.getLoadingPictureName(getApplicationContext()))) {
				UserPrefs.saveLoadingPictureName(SplashActivity.this, name);
				WordpressApi.loadUrl(image, getApplicationContext());
			}
		}

		@Override
		public void onError(String errMsg) {
			// An empty URI shows the drawable set for empty URIs. loadSplashImage then shows the
			// stored image again and posts a further delayed SplashDelayRunnable.
			imageLoader.displayImage("", splashImage, imageOptions);
			loadSplashImage();
		}
	}
}

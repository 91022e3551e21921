/*
 * Checks the splash screen's startup work. The test seeds state first: a cached cover file, saved
 * credentials, a saved User object, a null login user and a city for the location client. It then
 * checks that the splash shows the cached cover, takes the city, downloads the served cover,
 * forwards to the main screen after a delay, and restores the login so that HTTP requests carry
 * it. The second test saves an empty password and shows the user stays a guest. coverFile maps the
 * saved image URL to its local file.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import cn.teltaren.zhaokeyi.http.HttpHelper;
import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util.UserPrefs;
import cn.teltaren.zhaokeyi.util2.FileUtils;

import com.baidu.location.LocationClient;

import org.apache.http.Header;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartJobTest extends AppTestCase {

	@Test
	public void startShowsCoverLocatesDownloadsAndRestoresLogin() throws Exception {
		// A bare Activity serves only as the context for prefs and files.
		Activity context = Robolectric.setupActivity(Activity.class);
		UserPrefs.saveLoadingPictureName(context, "old.png");
		// Places the local cover at the path the saved image URL names, so the splash has a
		// picture to show before any download.
		Files.copy(Paths.get("stubs/server/uploads/art.png"), coverFile(context).toPath());
		UserPrefs.saveCredentials(context, "13800138000", "123456");
		User saved = new User();
		saved.setNickname("小明");
		FileUtils.saveObject(context, saved, SplashActivity.userFileName);
		GoodTeacherApplication.getInstance().setUser(null);
		// Sets the city the location client will report, which the splash copies into the
		// application.
		LocationClient.setCity("广州市");

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("广州市", GoodTeacherApplication.getInstance().getCityName());
		// Nothing has started yet right after setup, because the move to the main screen is
		// delayed.
		assertNull(shadowOf(splash).getNextStartedActivity());
		ImageView cover = splash.findViewById(R.id.loading_top);
		// the saved cover (landscape) replaces the square placeholder
		waitUntil(() -> {
			Drawable d = cover.getDrawable();
			return d.getIntrinsicWidth() > d.getIntrinsicHeight();
		});
		byte[] served = Files.readAllBytes(Paths.get("stubs/server/uploads/cover.png"));
		// Waits for both the new URL and the full byte count, so the compare below never reads a
		// partly written file.
		waitUntil(() -> FileUtils.getImageUrl(context).endsWith("/cover.png") && coverFile(context).length() == served.length);
		assertArrayEquals(served, Files.readAllBytes(coverFile(context).toPath()));

		// Five seconds covers the splash delay before it starts MainActivity and finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("小明", GoodTeacherApplication.getInstance().getLoginUser().getNickname());
		// the client now sends the saved login
		String[] me = new String[1];
		HttpHelper.setOptions(false);
		// This endpoint answers 302 with a body, so the reply arrives in onFailure, where the
		// status and body are recorded.
		HttpHelper.get("https://edu-portal.example/wp-json/users/me", null, new com.loopj.android.http.AsyncHttpResponseHandler() {
			public void onSuccess(int code, Header[] headers, byte[] body) {
			}

			public void onFailure(int code, Header[] headers, byte[] body, Throwable error) {
				me[0] = code + new String(body, StandardCharsets.UTF_8);
			}
		});
		waitUntil(() -> me[0] != null);
		// The body names the saved username only if the request carried the saved login; the
		// message shows the whole reply if the check fails.
		assertTrue(me[0], me[0].startsWith("302") && me[0].contains("\"username\":\"13800138000\""));
	}

	@Test
	public void startWithoutSavedLoginStaysGuest() {
		GoodTeacherApplication.getInstance().setUser(null);
		// An empty password with a saved User object must not restore a login.
		UserPrefs.saveCredentials(RuntimeEnvironment.getApplication(), "13800138000", "");
		FileUtils.saveObject(RuntimeEnvironment.getApplication(), new User(), SplashActivity.userFileName);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertNull(GoodTeacherApplication.getInstance().getLoginUser());
	}

	private static File coverFile(Activity context) {
		// Uri.getPath turns the saved file URL into a local file path.
		return new File(Uri.parse(FileUtils.getImageUrl(context)).getPath());
	}
}

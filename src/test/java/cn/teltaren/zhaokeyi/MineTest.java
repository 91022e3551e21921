/*
 * Covers the mine tab of MainActivity and the About screen it opens. openMine selects the fourth
 * tab and idles the looper, and row finds a menu entry in setting_item_layout_02 by its label. The
 * first test goes from guest to logged-in user, then covers the update check and clearing the
 * cache. The About tests load the app-android post into the WebView, and show the network-error
 * toast when that post is removed from the WordpressServer data.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util2.FileUtils;

import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wordpress.WordpressServer;

public class MineTest extends AppTestCase {

	@Test
	public void mineShowsUserAndMenuWorks() throws Exception {
		// Starts logged out, so the screen shows the guest nickname and the first row leads to
		// login.
		GoodTeacherApplication.getInstance().setUser(null);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = openMine(controller.get());
		TextView nickname = main.findViewById(R.id.nickname);
		assertEquals("游客", nickname.getText().toString());
		main.findViewById(R.id.setting_item_layout_01).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		User user = new User();
		user.setNickname("小明");
		user.setAvatar("https://edu-portal.example/wp-content/uploads/avatar.png");
		GoodTeacherApplication.getInstance().setUser(user);
		// Pausing and resuming the controller lets the screen read the user just set on the
		// application.
		controller.pause().resume();
		assertEquals("小明", nickname.getText().toString());
		ImageView avatar = main.findViewById(R.id.user_header);
		// The avatar loads asynchronously; a bitmap 32 px wide is the downloaded image, not a
		// placeholder.
		waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 32);
		main.findViewById(R.id.setting_item_layout_01).performClick();
		assertEquals(PeraonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		View update = row(main, "检查更新");
		assertEquals("版本号:1.0", ((TextView) update.findViewById(R.id.extra_txt)).getText().toString());
		// setNewestVersion controls what the update check reports. Version 2 "1.1" is newer than
		// the installed 1.0 and brings up a dialog, while 1 "1.0" gives the up-to-date toast. The
		// finally block resets the version and the listener for other tests.
		try {
			UmengUpdateAgent.setNewestVersion(2, "1.1");
			update.performClick();
			assertEquals("最新版本：1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			UmengUpdateAgent.setNewestVersion(1, "1.0");
			update.performClick();
			assertEquals("亲，已经是最新的了!", ShadowToast.getTextOfLatestToast());
		} finally {
			UmengUpdateAgent.setNewestVersion(0, null);
			UmengUpdateAgent.setUpdateListener(null);
		}

		File cached = new File(FileUtils.getCacheDirectory(main), "page.tmp");
		// A real three-byte file in the cache directory shows whether clearing actually deletes.
		Files.write(cached.toPath(), new byte[] {1, 2, 3});
		row(main, "清除缓存").performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("是否清除当前缓存?", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
		// Cancel only closes the dialog and leaves the file; ok, below, deletes it and shows a
		// toast.
		confirm.findViewById(R.id.cancel).performClick();
		assertFalse(confirm.isShowing());
		assertTrue(cached.exists());
		row(main, "清除缓存").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertFalse(cached.exists());
		assertEquals("亲,已经清干净了！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsTheAppPost() {
		AboutActivity about = openAbout();
		WebView web = about.findViewById(R.id.about_webview);
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>关于我们</h3>"));
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void aboutWithoutThePostToastsNetworkError() {
		// The test edits the live data map from WordpressServer, so the app sees the post as gone.
		Map<String, Object> data = WordpressServer.start().data();
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> posts = (List<Map<String, Object>>) data.get("posts");
		Map<String, Object> post;
		// The post is removed, and later restored, while holding the data map's monitor, so
		// nothing else that locks the map sees it half-changed.
		synchronized (data) {
			// get() throws if no post is titled app-android, so the test fails early instead of
			// passing without a removal.
			post = posts.stream().filter(p -> "app-android".equals(p.get("title"))).findFirst().get();
			posts.remove(post);
		}
		try {
			AboutActivity about = openAbout();
			waitUntil(() -> "亲，网络不给力哦！".equals(ShadowToast.getTextOfLatestToast()));
			// With the post gone, the WebView never receives data.
			assertNull(shadowOf((WebView) about.findViewById(R.id.about_webview)).getLastLoadDataWithBaseURL());
		} finally {
			synchronized (data) {
				posts.add(post);
			}
		}
	}

	/**
	 * Reaches About the way a user does: the mine tab, then the About row, then builds
	 * AboutActivity from the intent that the click started.
	 */
	private static AboutActivity openAbout() {
		MainActivity main = openMine(Robolectric.buildActivity(MainActivity.class).setup().get());
		row(main, "关于").performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
	}

	private static MainActivity openMine(MainActivity main) {
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
		// Idling lets the tab's fragment attach, so its rows can be found.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Children without a txt view are skipped; if no label matches, the test fails with that label
	 * as the message.
	 */
	private static View row(MainActivity main, String label) {
		ViewGroup menu = main.findViewById(R.id.setting_item_layout_02);
		for (int i = 0; i < menu.getChildCount(); i++) {
			TextView text = menu.getChildAt(i).findViewById(R.id.txt);
			if (text != null && label.equals(text.getText().toString())) {
				return menu.getChildAt(i);
			}
		}
		throw new AssertionError(label);
	}
}

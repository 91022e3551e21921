/*
 * Drives InstitutionsDetailActivity with an Institution taken from WordpressApi.searchPosts, so
 * the detail screen gets the same parsed object the search list would pass. find runs the search
 * and returns the first result, and open puts that object in the "institutions" extra and builds
 * the activity. popup clicks a row, checks the label of the latest popup window, then presses one
 * of its buttons. The tests check that the post text and meta fill the views, that the rows start
 * the gallery, map, dial, login and apply screens, and how a missing certificate, missing photos
 * or a non-numeric score are shown.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.teltaren.zhaokeyi.adapter.InstitutionAdapter;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Institution;
import cn.teltaren.zhaokeyi.model.User;

public class InstitutionDetailTest extends AppTestCase {

	/** The institution as the search list parses it. */
	private static Institution find(String keyword) {
		// The callback fills this list and onError ignores failures, so a failed search leaves it
		// empty and the wait below is never met.
		List<Institution> found = new ArrayList<>();
		WordpressApi.searchPosts(2, null, keyword, 10, 0, new ResultCallback<List<Institution>>() {
			public void onSuccess(List<Institution> result) {
				found.addAll(result);
			}

			public void onError(String text) {
			}
		});
		waitUntil(() -> !found.isEmpty());
		// Only the first match is used, so each keyword must rank the wanted post first.
		return found.get(0);
	}

	private static Activity open(String keyword) {
		return open(find(keyword));
	}

	private static Activity open(Institution institution) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstitutionsDetailActivity.class);
		intent.putExtra("institutions", institution);
		// setup() runs the activity through create, start and resume, so its views exist when it
		// is returned.
		return Robolectric.buildActivity(InstitutionsDetailActivity.class, intent).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks the popup's take (left) or cancel button and returns the started intent. */
	private static Intent popup(Activity a, int view, int button, String takeText) {
		// Both the phone row and the apply button open a popup that uses take_phone_btn, so
		// checking that button's label tells which popup is showing.
		a.findViewById(view).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(takeText, text(popup.getContentView(), R.id.take_phone_btn));
		popup.getContentView().findViewById(button).performClick();
		// getNextStartedActivity consumes the intent it returns, so each call sees only later
		// starts; it is null if the click started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void showsPostAndMetaAndOpensGalleryMapDialAndApply() {
		Activity a = open("天河学优");
		View v = a.getWindow().getDecorView();
		// The photo counter is written once the post's media arrive, for example "3张" for three
		// attachments, so waiting on it ensures the asynchronous data is in place before the
		// asserts.
		waitUntil(() -> text(v, R.id.num).equals("3张"));
		// the post's image (64 px wide), not the 48 px placeholder
		waitUntil(() -> ((ImageView) a.findViewById(R.id.imageview)).getDrawable().getIntrinsicWidth() == 64);
		assertEquals("天河学优教育", text(v, R.id.institutions_title));
		assertEquals("初高中数学英语同步辅导", text(v, R.id.sub_title));
		assertEquals("4.8分", text(v, R.id.score));
		assertEquals(4.8f, ((RatingBar) a.findViewById(R.id.ratingbar)).getRating(), 0.01f);
		assertEquals(View.VISIBLE, a.findViewById(R.id.authentication).getVisibility());
		assertEquals("十年专注初高中数学、英语辅导，小班教学。", text(v, R.id.content).trim());
		assertEquals("广州市天河区天河路100号", text(v, R.id.address));
		assertEquals("020-38880001转8001", text(v, R.id.phone));
		assertEquals("小班教学 名师授课 免费试听", text(v, R.id.feature));
		// The four sub-scores are joined with no separator, so each view's text holds both its
		// label and its value.
		assertEquals("环境 4.8师资 4.9服务 4.7价格 4.5", text(v, R.id.enviroment) + text(v, R.id.teacher)
				+ text(v, R.id.service) + text(v, R.id.price));
		assertEquals("办学许可证已认证", text(v, R.id.cert_txt));

		a.findViewById(R.id.picture_layout).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivity();
		assertEquals(PhotoViewActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(3, ((List<?>) gallery.getSerializableExtra("images")).size());

		a.findViewById(R.id.address_layout).performClick();
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("113.331,23.138", map.getStringExtra("loc"));
		assertEquals("广州市天河区天河路100号", map.getStringExtra("address"));
		assertEquals("天河学优教育", map.getStringExtra("name"));

		// The screen shows the extension as "转8001", while the popup label and the tel: URI use a
		// comma instead, as "020-38880001,8001".
		Intent dial = popup(a, R.id.phone_layout, R.id.take_phone_btn, "020-38880001,8001");
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:020-38880001,8001", dial.getDataString());
		// The apply button opens the same kind of popup with a different take label, and its take
		// button also dials.
		assertEquals(Intent.ACTION_DIAL, popup(a, R.id.apply, R.id.take_phone_btn, "拨打电话").getAction());

		// With no logged-in user, the apply popup's cancel button starts LoginActivity instead of
		// ApplyActivity.
		GoodTeacherApplication.getInstance().setUser(null);
		Intent login = popup(a, R.id.apply, R.id.cancel_btn, "拨打电话");
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		GoodTeacherApplication.getInstance().setUser(new User());
		Intent apply = popup(a, R.id.apply, R.id.cancel_btn, "拨打电话");
		assertEquals(ApplyActivity.class.getName(), apply.getComponent().getClassName());
		// 1101 is the id of the post that the map and photo tests also fetch, so apply is tied to
		// this institution.
		assertEquals(1101, apply.getIntExtra("id", -1));
		// The user lives on the application singleton, so it is cleared to keep later tests logged
		// out.
		GoodTeacherApplication.getInstance().setUser(null);
	}

	@Test
	public void uncertifiedPostWithoutPhotosOpensNoGallery() {
		Activity a = open("番禺启智");
		View v = a.getWindow().getDecorView();
		// This post has no counter text to wait on, so the test waits for the activity's latest
		// dialog to close before reading the views.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("广州市番禺区市桥大道8号", text(v, R.id.address));
		assertEquals(View.GONE, a.findViewById(R.id.authentication).getVisibility());
		a.findViewById(R.id.picture_layout).performClick();
		// With no photos, a click on the picture row starts nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void scoreThatIsNotANumberLeavesTheRatingEmpty() {
		Institution unrated = find("天河学优");
		// Three paragraphs replace the excerpt. As the asserts show, the first becomes the
		// subtitle and the third becomes the list tag, while the second sits where a score such as
		// 4.8 would be.
		unrated.setExcerpt("<p>同步辅导</p><p>暂无</p><p>小班</p>");
		InstitutionAdapter adapter = new InstitutionAdapter(RuntimeEnvironment.getApplication());
		adapter.updateItems(new ArrayList<>(List.of(unrated)), true);
		assertEquals("小班", text(adapter.getView(0, null, null), R.id.tag_txt));
		Activity a = open(unrated);
		assertEquals("同步辅导", text(a.getWindow().getDecorView(), R.id.sub_title));
		// A zero tolerance requires exactly 0: the non-numeric score leaves the rating empty and
		// the screen still opens.
		assertEquals(0f, ((RatingBar) a.findViewById(R.id.ratingbar)).getRating(), 0f);
	}
}

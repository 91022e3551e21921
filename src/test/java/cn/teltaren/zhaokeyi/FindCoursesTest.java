/*
 * Drives the find-courses tab (tab 1) against the server's data. Static helpers here reset the
 * city, load terms, open a tab, read list titles, scroll, pull up, pick filter options and read
 * started Intents; ArtTeachersTest and GoodTeacherApplicationTest reuse them. The city and
 * TermRegistry are static state, so every entry point calls locate first.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.model.Institution;

public class FindCoursesTest extends AppTestCase {

	/** The location reported cityName; no city chosen, no terms loaded yet. */
	private static void locate(String cityName) {
		GoodTeacherApplication app = GoodTeacherApplication.getInstance();
		app.setSelectedCity(null);
		app.setDefaultCity(null);
		app.setLastMatchedCity(null);
		app.setCityName(cityName);
		// Without this, terms loaded by an earlier test would satisfy the waits below at once.
		TermRegistry.clearAll();
	}

	/** Loads the terms as tab 1 does. */
	static void loadTerms(String cityName) {
		locate(cityName);
		// The handler is on the main looper, so the load completes only while waitUntil pumps it.
		TermRegistry.loadTerms(new Handler(Looper.getMainLooper()));
		waitUntil(() -> TermRegistry.areas.size() > 0);
	}

	/** MainActivity, once tab 1 has loaded the terms, switched to the given tab. */
	static MainActivity openTab(String cityName, int tab) {
		locate(cityName);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Creating MainActivity starts the term load, because tab 1 loads terms itself.
		waitUntil(() -> TermRegistry.areas.size() > 0);
		((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(tab).performClick();
		// Runs the work the tab click posted before the caller looks at the tab.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			// Header and footer entries are not Institutions, so they are skipped. Each row is
			// built fresh from the adapter, which works even for rows off screen.
			if (list.getItemAtPosition(i) instanceof Institution) {
				View row = list.getAdapter().getView(i, null, list);
				titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
			}
		}
		return titles;
	}

	private static void scrollToEnd(ListView list) {
		// With 10 institutions the count is 12 (lastItemAppendsNextPage waits for it to change),
		// so this selects position 10.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static void pullUp(PullToRefreshListView view) {
		scrollToEnd(view.getRefreshableView());
		int h = view.getHeight();
		// Each pair is an action and a y value. The finger goes down near the bottom and drags up
		// past the view to y 10, and lifting it there should start loading the next page.
		int[][] moves = {{MotionEvent.ACTION_DOWN, h - 10}, {MotionEvent.ACTION_MOVE, h - 60},
				{MotionEvent.ACTION_MOVE, h - 80}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}};
		for (int[] m : moves) {
			// Every event is at x 50 with time 0; only the y and the action change.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 50, m[1], 0));
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens a filter popup and taps its option at position. */
	private static void filter(MainActivity main, int tab, int position) {
		main.findViewById(tab).performClick();
		GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.options_grid_view);
		// The position doubles as the item id. In Guangzhou the area options are 全部, 海珠区, 番禺区…, so
		// position 2 is 番禺区.
		grid.performItemClick(null, position, position);
	}

	static Intent started(Activity from, Class<?> activity) {
		// Takes the next Intent queued on the activity, so each call consumes one start. It fails
		// if the component is a different class.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static int detailId(Activity from) {
		return ((Institution) started(from, InstitutionsDetailActivity.class).getSerializableExtra("institutions")).getID();
	}

	@Test
	public void findCourses() {
		MainActivity main = openTab("广州市", 1);
		PullToRefreshListView view = (PullToRefreshListView) main.findViewById(R.id.institutions_list);
		ListView list = view.getRefreshableView();
		// The first page holds 10 institutions.
		waitUntil(() -> titles(list).size() == 10);
		// The city is shown without the 市 of the located 广州市.
		assertEquals("广州", text(main, R.id.city));
		assertEquals("天河学优教育", titles(list).get(0));
		pullUp(view);
		// The next page adds only one institution, 越秀飞扬舞蹈.
		waitUntil(() -> titles(list).size() == 11);
		assertEquals("越秀飞扬舞蹈", titles(list).get(10));

		filter(main, R.id.all_city_layout, 2);
		waitUntil(() -> titles(list).equals(Arrays.asList("番禺启智数学", "番禺优学英语", "番禺童画美术")));
		filter(main, R.id.subject_layout, 3);
		// Subject option 3 is 数学, which leaves 番禺启智数学.
		waitUntil(() -> titles(list).equals(Arrays.asList("番禺启智数学")));
		assertEquals("番禺区 数学", text(main, R.id.all_city) + " " + text(main, R.id.subject));
		// Position 0 is the header, so position 1 is the only institution left, ID 1103.
		list.performItemClick(null, 1, 1);
		assertEquals(1103, detailId(main));
		// no 高中 course left: the blank page
		filter(main, R.id.grade_layout, 3);
		waitUntil(() -> list.getEmptyView() != null && list.getEmptyView().getVisibility() == View.VISIBLE);
		assertEquals("高中", text(main, R.id.grade));

		main.findViewById(R.id.city).performClick();
		// Both screens get "class" under their own key, location or sign.
		assertEquals("class", started(main, SelectCityActivity.class).getStringExtra("location"));
		main.findViewById(R.id.search_edit).performClick();
		assertEquals("class", started(main, SearchActivity.class).getStringExtra("sign"));
	}

	@Test
	public void lastItemAppendsNextPage() {
		MainActivity main = openTab("广州市", 1);
		PullToRefreshListView view = (PullToRefreshListView) main.findViewById(R.id.institutions_list);
		ListView list = view.getRefreshableView();
		waitUntil(() -> titles(list).size() == 10);
		scrollToEnd(list);
		// Called directly with the idle state at the end of the list, which should load the next
		// page without any pull gesture.
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The count moves off 12 once the page arrives, and then 11 rows are institutions.
		waitUntil(() -> list.getCount() != 12);
		assertEquals(11, titles(list).size());
	}
}

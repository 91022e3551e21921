/*
 * Drives the city picker under Robolectric, either from tab 2 of the main screen or opened
 * directly with a "location" extra, and checks its rows, its header rows and its letter bar.
 * chooseShenzhen makes the full round trip: the picker's result is handed back to the main
 * activity by hand, then the test waits until the course list has reloaded for the chosen city.
 * The helpers open the picker with window focus, read the Category name at a list position, and
 * tap one letter of the bar.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.util2.CategoryIndex;

public class SelectCityTest extends AppTestCase {

	private static SelectCityActivity open(Intent intent) {
		// Window focus is delivered after setup, so any work the activity does on a focus change
		// has run before a test reads or touches it.
		return Robolectric.buildActivity(SelectCityActivity.class, intent).setup().windowFocusChanged(true).get();
	}

	private static String row(ListView list, int position) {
		return ((Category) list.getItemAtPosition(position)).getName();
	}

	private static void touch(SelectCityActivity select, String letter) {
		// Aims one pixel below the top of the letter's band: at index 6 with letterHeight 20, y is
		// 121. A letter not in CategoryIndex.letters gives index -1, so y lands above the bar.
		int y = select.letterHeight * Arrays.asList(CategoryIndex.letters).indexOf(letter) + 1;
		select.letterLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		// Runs the work the touch posted, such as the list scroll, before the caller reads the
		// list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Opens the select-city screen from tab 2 of the app located in cityName, once 广州's list has
	 * loaded; taps 深圳, the last row, and checks that tab 2 reloads for it.
	 */
	private static void chooseShenzhen(String cityName, String... firstRows) {
		// Tab index 1 is the second tab, the find-courses list.
		MainActivity main = FindCoursesTest.openTab(cityName, 1);
		ListView courses = ((PullToRefreshListView) main.findViewById(R.id.institutions_list)).getRefreshableView();
		// Waits for the ten-row list, so the reload checked at the end is a change from a loaded
		// list.
		waitUntil(() -> FindCoursesTest.titles(courses).size() == 10);
		main.findViewById(R.id.city).performClick();
		// Robolectric records the started intent rather than starting it, so the picker is built
		// from that same intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		SelectCityActivity select = open(intent);
		// Both callers expect 广州 here, even the one located in 北京市, so this line shows the chosen
		// city and not the located one.
		assertEquals("当前选择城市:广州", FindCoursesTest.text(select, R.id.city));
		ListView list = (ListView) select.findViewById(R.id.city_list_view);
		// With no firstRows, the top of the list goes unchecked.
		for (int i = 0; i < firstRows.length; i++) {
			assertEquals(firstRows[i], row(list, i));
		}
		// The last two rows are the S header and 深圳, so s points at the header.
		int s = list.getCount() - 2;
		assertEquals("S 深圳", row(list, s) + " " + row(list, s + 1));
		assertFalse(list.getAdapter().isEnabled(s));

		// Passes a null view with position and id both set to 深圳's row.
		list.performItemClick(null, s + 1, s + 1);
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		// Robolectric doesn't route the result by itself, so the picker's result intent is fed to
		// the main activity under its request intent.
		shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		waitUntil(() -> FindCoursesTest.titles(courses).equals(Arrays.asList("南山明师教育", "福田朗文英语", "南山音悦钢琴", "宝安彩虹美术")));
		assertEquals("深圳", FindCoursesTest.text(main, R.id.city));
	}

	@Test
	public void selectCity() {
		chooseShenzhen("广州市");
	}

	@Test
	public void locatedCityNotServed() {
		// no located-city rows: the list starts with the served cities
		chooseShenzhen("北京市", "G", "广州");
	}

	@Test
	@Config(qualifiers = "h200dp")
	public void letterBarJumps() {
		FindCoursesTest.loadTerms("广州市");
		// The h200dp qualifier above keeps the screen short enough that the list has to scroll for
		// G to reach the top.
		SelectCityActivity select = open(new Intent().putExtra("location", "class"));
		ListView list = (ListView) select.findViewById(R.id.city_list_view);
		// The bar has one child per letter, the same count that touch() uses to place its y.
		assertEquals(CategoryIndex.letters.length, select.letterLayout.getChildCount());
		touch(select, "A");
		assertEquals(0, list.getFirstVisiblePosition());
		touch(select, "G");
		// Touching G scrolls the list so that G's header row is the first one visible.
		assertEquals("G", row(list, list.getFirstVisiblePosition()));
	}

	@Test
	public void locatedCityRow() {
		FindCoursesTest.loadTerms("广州市");
		ListView list = (ListView) open(new Intent().putExtra("location", "class")).findViewById(R.id.city_list_view);
		// the located city under a header that is no city
		assertFalse(list.getAdapter().isEnabled(0));
		// Row 0 is the disabled header and row 1 the located city.
		assertEquals("广州", row(list, 1));
	}
}

/*
 * Opens SearchActivity from the search box of MainActivity's find-courses tab, then runs searches
 * with FindCoursesTest's list helpers. Each search is triggered through the editor's done action.
 * The test covers a keyword with two matches and opening one of them, a keyword with no match and
 * the empty view, and an empty keyword with one more page loaded by pulling up. It then checks
 * that a new search replaces the old list. A second instance started with the "art" sign returns
 * only art posts for the same keyword.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchTest extends AppTestCase {

	private static void search(SearchActivity activity, String keyword) {
		EditText edit = (EditText) activity.findViewById(R.id.search_edit);
		edit.setText(keyword);
		// The search runs on the IME done action, not a button, so this call triggers it.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	@Test
	public void search() {
		MainActivity main = FindCoursesTest.openTab("广州市", 1);
		// The search box is used only after the city shows "广州", so the search runs with the city
		// already set.
		waitUntil(() -> "广州".equals(FindCoursesTest.text(main, R.id.city)));
		main.findViewById(R.id.search_edit).performClick();
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.search_list);
		ListView list = view.getRefreshableView();

		search(activity, "一对一");
		waitUntil(() -> FindCoursesTest.titles(list).equals(Arrays.asList("越秀精英数学", "天河星海钢琴")));
		// Position 2, as the ListView counts it, must open the post with id 1109.
		list.performItemClick(null, 2, 2);
		assertEquals(1109, FindCoursesTest.detailId(activity));
		search(activity, "围棋");
		waitUntil(() -> list.getEmptyView() != null && list.getEmptyView().getVisibility() == View.VISIBLE);

		search(activity, "");
		// An empty keyword lists everything, 10 rows on the first page; pulling up appends the
		// next page, 11 rows in all.
		waitUntil(() -> FindCoursesTest.titles(list).size() == 10);
		FindCoursesTest.pullUp(view);
		waitUntil(() -> FindCoursesTest.titles(list).size() == 11);
		// a new search starts a new list
		search(activity, "一对一");
		// The list count was 13 while those 11 rows showed, so a new count shows the old rows have
		// been replaced.
		waitUntil(() -> list.getCount() != 13);
		assertEquals(Arrays.asList("越秀精英数学", "天河星海钢琴"), FindCoursesTest.titles(list));

		// opened from elsewhere: art only
		SearchActivity art = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("sign", "art")).setup().get();
		ListView artList = ((PullToRefreshListView) art.findViewById(R.id.search_list)).getRefreshableView();
		search(art, "一对一");
		waitUntil(() -> FindCoursesTest.titles(artList).equals(Arrays.asList("天河星海钢琴")));
	}
}

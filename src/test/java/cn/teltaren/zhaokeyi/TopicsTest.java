/*
 * Covers the two topic lists of the main screen and the forum list they lead to. In the
 * recommended list, a header, a banner row and topic rows share one ListView. The test checks
 * banner auto-scroll across pause and resume, banner and topic clicks, and pull-up and pull-down
 * paging. The all-topics test reads an expandable group list, opens a forum and pages it. The
 * helpers read a caption, check that a click opened TopicsDetailActivity, and fire the pull
 * listener by reflection.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.teltaren.zhaokeyi.adapter.TopicAdapter;
import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.model.Institution;
import cn.teltaren.zhaokeyi.widget.BannerLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TopicsTest extends AppTestCase {

	@Test
	public void recommendedTopics() throws Exception {
		// Puts the instrumentation in touch mode before the screen is built.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.recommend_topics_list);
		ListView rows = list.getRefreshableView();
		TopicAdapter adapter = (TopicAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
		// Eleven adapter rows are the banner row plus ten topics; child 0 is the list header,
		// child 1 the banner and child 2 the first topic.
		waitUntil(() -> adapter.getCount() == 11 && rows.getChildCount() > 2);
		assertEquals("高考前的心态调整", text(rows.getChildAt(2), R.id.title));
		BannerLayout banner = (BannerLayout) rows.getChildAt(1).findViewById(R.id.banner);
		// Gives the banner at most three 3-second periods to auto-scroll to screen 1.
		for (int step = 0; step < 3 && banner.getCurrentScreenIndex() != 1; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		}
		assertEquals("名师公开课", text(rows.getChildAt(1), R.id.layout_circle_images));
		// The click opens the banner's current item, which is 1402.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertEquals(1402, opened(main).getID());
		// scrolled: the banner row is the first one on screen
		rows.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		rows.performItemClick(rows.getChildAt(0), 1, 1);
		assertEquals(1402, opened(main).getID());
		screen.pause();
		assertFalse(banner.autoScroll);
		screen.resume();
		assertTrue(banner.autoScroll);

		// Pulling up appends: twelve topics, with 1301 last.
		pull(list, false);
		assertEquals(12, adapter.getTopics().size());
		assertEquals(1301, adapter.getTopics().get(11).getID());
		// Pulling down replaces the list with the first ten again.
		pull(list, true);
		assertEquals(10, adapter.getTopics().size());
		// Position 3 lies past the header and the banner row, on the second topic.
		rows.performItemClick(rows.getChildAt(3), 3, 3);
		assertEquals(1311, opened(main).getID());
	}

	@Test
	public void allTopics() throws Exception {
		// Clears the loaded terms, so the all-topics screen has to load its groups fresh.
		TermRegistry.clearAll();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.all).performClick();
		ExpandableListView groups = ((PullToRefreshExpandableListView) main.findViewById(R.id.all_topics_list_view)).getRefreshableView();
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		waitUntil(() -> adapter.getGroupCount() == 2);
		// Builds the child view straight from the adapter, without expanding the group.
		View child = adapter.getChildView(0, 1, false, null, groups);
		assertEquals("数学讨论", text(child, R.id.column_txt));
		assertEquals("4", text(child, R.id.num));

		groups.expandGroup(0);
		shadowOf(Looper.getMainLooper()).idle();
		// With group 0 at flat position 0, position 2 is its second child, 数学讨论, which has ID 311.
		groups.performItemClick(null, 2, 2);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(311, ((Category) intent.getSerializableExtra("topics")).getID());

		ForumTopicsListActivity forum = Robolectric.buildActivity(ForumTopicsListActivity.class, intent).setup().get();
		assertEquals("数学讨论", text(forum.getWindow().getDecorView(), R.id.title));
		PullToRefreshListView list = (PullToRefreshListView) forum.findViewById(R.id.forum_topics_list);
		TopicAdapter topics = (TopicAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
		waitUntil(() -> topics.getCount() == 4);
		pull(list, false);
		// A pull-up on the forum adds no rows, so all four topics were already loaded.
		assertEquals(4, topics.getCount());
		// Position 4 is the last topic, after the list header.
		list.getRefreshableView().performItemClick(null, 4, 4);
		assertEquals(1301, opened(forum).getID());
	}

	private static String text(View row, int id) {
		View view = row.findViewById(id);
		// Where the id names a ViewGroup, the text is read from its first child.
		return ((TextView) (view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : view)).getText().toString();
	}

	private static Institution opened(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(TopicsDetailActivity.class.getName(), intent.getComponent().getClassName());
		return (Institution) intent.getSerializableExtra("topics");
	}

	/** Pulls as the widget does on release: refreshing state, then the listener the screen set. */
	@SuppressWarnings("unchecked")
	private static void pull(PullToRefreshListView list, boolean down) throws Exception {
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list);
		// Refreshing state is entered before the listener runs, so the wait below ends only when
		// the screen completes the refresh.
		list.setRefreshing(false);
		if (down) {
			listener.onPullDownToRefresh(list);
		} else {
			listener.onPullUpToRefresh(list);
		}
		waitUntil(() -> !list.isRefreshing());
	}
}

/*
 * Checks TopicAdapter's row layout with real posts from the stub server: an optional banner row at
 * position 0 (view type 0), followed by topic rows (view type 1). The updateItems flag chooses
 * between replacing and appending, and a recycled banner row must be rebuilt for a new banner
 * count. fetch blocks until the server has answered.
 */
package cn.teltaren.zhaokeyi.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.teltaren.zhaokeyi.AppTestCase;
import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Institution;

public class TopicAdapterTest extends AppTestCase {

	private static List<Institution> fetch(boolean banners) {
		List<Institution> found = new ArrayList<>();
		ResultCallback<List<Institution>> callback = new ResultCallback<List<Institution>>() {
			public void onSuccess(List<Institution> result) {
				found.addAll(result);
			}

			public void onError(String text) {
			}
		};
		if (banners) {
			WordpressApi.fetchBanners(callback);
		} else {
			// With these arguments the stub returns ten topics.
			WordpressApi.fetchHotTopics(callback, 10, 0);
		}
		// An empty reply leaves the list empty, so this wait never succeeds.
		waitUntil(() -> !found.isEmpty());
		return found;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void bannerRowAndPositions() {
		List<Institution> topics = fetch(false), banners = fetch(true);
		TopicAdapter adapter = new TopicAdapter(RuntimeEnvironment.getApplication());
		// The copy keeps later updates from changing topics, which the assertions below still use.
		adapter.updateItems(new ArrayList<>(topics), banners, true);
		// Eleven rows: the banner row plus ten topics.
		assertEquals(11, adapter.getCount());
		assertEquals(List.of(0, 1), List.of(adapter.getItemViewType(0), adapter.getItemViewType(1)));
		assertSame(banners.get(0), adapter.getItem(0));
		assertSame(topics.get(0), adapter.getItem(1));
		View banner = adapter.getView(0, null, null);
		// The banner row holds one child per banner, three here.
		assertEquals(3, ((ViewGroup) banner.findViewById(R.id.banner)).getChildCount());
		assertEquals("兴趣圈新版上线", ((TextView) ((ViewGroup) banner.findViewById(R.id.layout_circle_images)).getChildAt(0)).getText().toString());
		View first = adapter.getView(1, null, null);
		assertEquals("高考前的心态调整", text(first, R.id.title));
		assertEquals("规律作息最重要。", text(first, R.id.content));
		assertEquals("2015-06-12", text(first, R.id.date));

		// With false the rows are appended: 11 + 2 = 13.
		adapter.updateItems(topics.subList(0, 2), banners, false);
		assertEquals(13, adapter.getCount());
		// the banner row recycled for one banner more
		List<Institution> more = new ArrayList<>(banners);
		more.add(banners.get(0));
		adapter.updateItems(new ArrayList<>(), more, false);
		// Passing the old banner view as convertView checks that a recycled row grows to four
		// banners.
		assertEquals(4, ((ViewGroup) adapter.getView(0, banner, null).findViewById(R.id.banner)).getChildCount());
		// Null banners with true drop the banner row, so position 0 holds the first topic as view
		// type 1.
		adapter.updateItems(topics, null, true);
		assertEquals(10, adapter.getCount());
		assertEquals(1, adapter.getItemViewType(0));
		assertSame(topics.get(0), adapter.getItem(0));
		assertEquals("高考前的心态调整", text(adapter.getView(0, null, null), R.id.title));
	}
}

/*
 * Exercises the topic detail screen against the stub server: it fetches one hot topic and opens
 * its detail. The test then checks the title, the web content and the comment count in the header
 * row. A comment from a guest goes through the dialog to LoginActivity. With a user set, an empty
 * comment gets a toast, and a real comment reaches the list and the server's data. A comment added
 * straight into that data appears after a refresh, and sharing ends in an error toast. The
 * controller is kept so that pause and resume can be driven.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.teltaren.zhaokeyi.adapter.TopicsDetailAdapter;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Institution;
import cn.teltaren.zhaokeyi.model.User;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import wordpress.WordpressServer;

public class TopicsDetailTest extends AppTestCase {

	@Test
	@SuppressWarnings("unchecked")
	public void topicDetail() throws Exception {
		GoodTeacherApplication.getInstance().setUser(null);
		List<Institution> found = new ArrayList<>();
		WordpressApi.fetchHotTopics(new ResultCallback<List<Institution>>() {
			public void onSuccess(List<Institution> result) {
				found.addAll(result);
			}

			public void onError(String text) {
			}
		}, 1, 11);
		// Only one topic is expected for these arguments, and it becomes the "topics" extra.
		waitUntil(() -> found.size() == 1);
		ActivityController<TopicsDetailActivity> controller = Robolectric
				.buildActivity(TopicsDetailActivity.class, new Intent().putExtra("topics", found.get(0))).setup();
		TopicsDetailActivity detail = controller.get();
		PullToRefreshListView list = (PullToRefreshListView) detail.findViewById(R.id.comment_list);
		ListView rows = list.getRefreshableView();
		TopicsDetailAdapter adapter = (TopicsDetailAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
		// Waits for the comments to load and for the header row holding num_txt to be built.
		waitUntil(() -> adapter.getComments() != null && rows.findViewById(R.id.num_txt) != null);
		assertEquals("如何提高数学成绩", ((TextView) rows.findViewById(R.id.topics_title)).getText().toString());
		assertTrue(shadowOf((WebView) rows.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data.contains("做题之前先弄懂概念"));
		assertEquals("评论(" + adapter.getComments().size() + "条)", ((TextView) rows.findViewById(R.id.num_txt)).getText().toString());

		detail.findViewById(R.id.public_comment).performClick();
		// A guest's tap shows a dialog whose ok button starts the login screen.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		User user = new User();
		user.setID(2);
		GoodTeacherApplication.getInstance().setUser(user);
		// The user is set outside the screen, so pause and resume run the screen's resume step
		// with the user already set.
		controller.pause().resume();
		detail.findViewById(R.id.public_comment).performClick();
		assertEquals("亲,评论的内容最好不要为空!", ShadowToast.getTextOfLatestToast());
		// nanoTime makes the text unique, so the lookups below can't match a comment from another
		// run or test.
		String text = "好方法 " + System.nanoTime();
		((EditText) detail.findViewById(R.id.comment_edit)).setText(text);
		detail.findViewById(R.id.public_comment).performClick();
		// Waits for the success toast and for the list's refresh to end, so the adapter holds the
		// new comment.
		waitUntil(() -> "亲，评论发布成功了!".equals(ShadowToast.getTextOfLatestToast()) && !list.isRefreshing());
		assertEquals(text, adapter.getComments().get(0).getContent());
		Map<String, Object> data = WordpressServer.start().data();
		List<Map<String, Object>> comments = (List<Map<String, Object>>) data.get("comments");
		// The author must be 2, the ID of the user set above.
		assertTrue(comments.stream().anyMatch(c -> text.equals(c.get("content")) && c.get("author").equals(2)));

		String other = "另一条 " + System.nanoTime();
		// Locks the stub server's shared map while adding to it.
		synchronized (data) {
			// The ID stays clear of the existing ones, and the far date is the one the assertion
			// below expects to come first.
			comments.add(Map.of("ID", 90000 + comments.size(), "post", 1301, "author", 3, "content", other, "date", "2099-01-01T00:00:00"));
		}
		// The refresh listener is private to the widget, so reflection calls it as a pull-down
		// release would.
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		field.setAccessible(true);
		// Refreshing state is entered first, so waiting for it to end proves the screen finished
		// its reload.
		list.setRefreshing(false);
		((PullToRefreshBase.OnRefreshListener<ListView>) field.get(list)).onRefresh(list);
		waitUntil(() -> !list.isRefreshing());
		assertEquals(other, adapter.getComments().get(0).getContent());

		detail.findViewById(R.id.share).performClick();
		// Sharing fails in this environment, and the screen reports the failure code in a toast.
		assertEquals("分享失败 : error code : 40000", ShadowToast.getTextOfLatestToast());
	}
}

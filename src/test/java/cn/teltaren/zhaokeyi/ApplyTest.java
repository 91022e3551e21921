/*
 * Drives ApplyActivity end to end. It logs a user in through WordpressApi, opens the form for post
 * 1101, checks the validation toasts, then submits and finds exactly one matching comment stored
 * on the server.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.User;

import wordpress.WordpressServer;

public class ApplyTest extends AppTestCase {

	@Test
	public void sendsTheApplicationAsACommentOnThePost() {
		// Clearing the user first means the wait below passes only after this login has succeeded.
		GoodTeacherApplication.getInstance().setUser(null);
		// The last argument is the Base64 of a username:password pair, which fetchCurrentUser
		// sends to the server. On success the user is set on the application.
		WordpressApi.fetchCurrentUser(new ResultCallback<User>() {
			public void onSuccess(User result) {
				GoodTeacherApplication.getInstance().setUser(result);
			}

			public void onError(String text) {
			}
		}, Base64.encodeToString("13800138000:123456".getBytes(), Base64.NO_WRAP));
		waitUntil(() -> GoodTeacherApplication.getInstance().getLoginUser() != null);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class).putExtra("id", 1101);
		Activity a = Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
		// nanoTime makes the message differ between runs, so exactly one stored comment can match
		// it below.
		String words = "想报名数学班 " + System.nanoTime();
		((EditText) a.findViewById(R.id.name_edit)).setText("小明");
		((EditText) a.findViewById(R.id.phone_edit)).setText("13800138000");
		// With name and phone filled but the message empty, the activity refuses to submit and
		// toasts 留言不能为空!.
		a.findViewById(R.id.apply).performClick();
		assertEquals("留言不能为空!", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.name_edit)).setText("");
		((EditText) a.findViewById(R.id.words)).setText(words);
		// With the message filled but the name empty, it toasts 姓名不能为空! instead. Neither refusal
		// finishes the activity.
		a.findViewById(R.id.apply).performClick();
		assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		((EditText) a.findViewById(R.id.name_edit)).setText("小明");
		// With all fields filled, the activity sends the comment, and it finishes after the
		// success toast.
		a.findViewById(R.id.apply).performClick();
		waitUntil(a::isFinishing);
		assertEquals("报名成功!", ShadowToast.getTextOfLatestToast());
		// The server must hold the fields as three HTML paragraphs in this order: name, phone,
		// message.
		String content = "<p>姓名：小明</p><p>电话：13800138000</p><p>留言：" + words + "</p>";
		// The count must be exactly 1: the comment on post 1101 by author 2 with this content, and
		// no duplicate from a second send.
		assertEquals(1, ((List<?>) WordpressServer.start().data().get("comments")).stream()
				.map(c -> (Map<?, ?>) c).filter(c -> c.get("post").equals(1101) && c.get("author").equals(2)
						&& content.equals(c.get("content"))).count());
	}
}

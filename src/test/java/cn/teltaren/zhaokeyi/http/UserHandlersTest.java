/*
 * Feeds response bodies straight into the user handlers and records what each hands to the
 * callback. Success adds "username nickname level sex", and an error adds its text. The user field
 * keeps the last parsed user, so the test can check it was also stored as the application's login
 * user.
 */
package cn.teltaren.zhaokeyi.http;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import cn.teltaren.zhaokeyi.AppTestCase;
import cn.teltaren.zhaokeyi.GoodTeacherApplication;
import cn.teltaren.zhaokeyi.model.User;

/** Bodies fed to the handlers as the HTTP client hands them over: success, or failure with status. */
public class UserHandlersTest extends AppTestCase {

	private final List<String> results = new ArrayList<>();
	/**
	 * Set only on success, and compared by identity with the login user.
	 */
	private User user;

	private final ResultCallback<User> callback = new ResultCallback<User>() {
		public void onSuccess(User result) {
			user = result;
			results.add(result.getUsername() + " " + result.getNickname() + " " + result.getLevel() + " " + result.getSex());
		}

		public void onError(String text) {
			results.add(text);
		}
	};

	private static byte[] bytes(String body) {
		return body.getBytes(UTF_8);
	}

	/** The client parses off the main thread; here the handler parses and answers on this one. */
	private static <T extends AsyncHttpResponseHandler> T inline(T handler) {
		handler.setUseSynchronousMode(true);
		return handler;
	}

	@Test
	public void currentUser() {
		String me = "{\"ID\":2,\"username\":\"13800138000\",\"nickname\":\"小明\",\"avatar\":\"a.png\","
				+ "\"description\":\"{\\\"level\\\":\\\"初中\\\",\\\"sex\\\":\\\"male\\\"}\"}";
		// A 302 with a user body counts as success and sets the login user.
		inline(new CurrentUserHandler(callback)).onFailure(302, null, bytes(me), new Exception("302"));
		assertSame(user, GoodTeacherApplication.getInstance().getLoginUser());
		assertEquals(2, user.getID());
		// A 403 with an error array reports the error's code.
		inline(new CurrentUserHandler(callback)).onFailure(403, null, bytes("[{\"code\":\"incorrect_password\",\"message\":\"密码不正确。\"}]"), new Exception());
		// No body, a non-JSON body and an empty error array all end in the same network message.
		inline(new CurrentUserHandler(callback)).onFailure(0, null, (byte[]) null, new Exception());
		inline(new CurrentUserHandler(callback)).onFailure(500, null, bytes("<html>"), new Exception());
		inline(new CurrentUserHandler(callback)).onFailure(403, null, bytes("[]"), new Exception());
		assertEquals(List.of("13800138000 小明 初中 male", "incorrect_password", "亲，网速不给力哦!", "亲，网速不给力哦!", "亲，网速不给力哦!"), results);
	}

	@Test
	public void userInfo() {
		// A body without description leaves level and sex null.
		inline(new UserInfoHandler(callback)).onSuccess(201, null, bytes("{\"ID\":7,\"username\":\"13712345678\",\"nickname\":\"新人\",\"avatar\":\"a.png\"}"));
		assertSame(user, GoodTeacherApplication.getInstance().getLoginUser());
		assertEquals(7, user.getID());
		// This handler reports the error's message, where CurrentUserHandler reports the code.
		inline(new UserInfoHandler(callback)).onFailure(400, null, bytes("[{\"code\":\"existing_user_login\",\"message\":\"抱歉，该用户名已存在！\"}]"), new Exception());
		inline(new UserInfoHandler(callback)).onFailure(0, null, (byte[]) null, new Exception());
		assertEquals(List.of("13712345678 新人 null null", "抱歉，该用户名已存在！", "亲，网速不给力哦!"), results);
	}

	@Test
	public void commentsFailWithoutBody() {
		// Without a body, the exception's text is reported.
		new CommentListHandler(callback).onFailure(0, null, new Exception("offline"), null, null);
		assertEquals(List.of("java.lang.Exception: offline"), results);
	}
}

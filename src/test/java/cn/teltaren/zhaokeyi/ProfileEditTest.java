/*
 * Before each test, registers a new account through WordpressApi.registerUser and logs it in via
 * LoginActivity. Each test then edits one part of the profile. finish presses the editor's finish
 * button and waits for the expected toast. serverUser reads the account back from
 * WordpressServer's users list, and savedUser loads the User stored under
 * SplashActivity.userFileName. Every edit is checked in three places: on the server, on the
 * application's login user and in the saved file.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.teltaren.zhaokeyi.http.HttpHelper;
import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Category;
import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util.UserPrefs;
import cn.teltaren.zhaokeyi.util2.FileUtils;
import wordpress.WordpressServer;

/** Each test registers and logs in a fresh user, then edits it. */
public class ProfileEditTest extends AppTestCase {

	/**
	 * The phone number is "137" plus the last eight digits of nanoTime, zero-padded. For example,
	 * 12345678901234 % 100000000 = 78901234 gives "13778901234", eleven digits. Each test instance
	 * therefore registers a new account.
	 */
	private final String phone = String.format("137%08d", System.nanoTime() % 100000000L);
	private final GoodTeacherApplication app = GoodTeacherApplication.getInstance();

	@Before
	public void registerAndLogin() {
		// The callbacks are empty, so the end of registration is detected by polling the server
		// for the account.
		WordpressApi.registerUser(RuntimeEnvironment.getApplication(), new ResultCallback<User>() {
			public void onSuccess(User result) {
			}

			public void onError(String text) {
			}
		}, phone, "旧昵称", "old-pw", new Category("初中"), "female");
		waitUntil(() -> serverUser() != null);
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		setText(login, R.id.account_edit, phone);
		setText(login, R.id.password_edit, "old-pw");
		login.findViewById(R.id.login).performClick();
		waitUntil(login::isFinishing);
	}

	/**
	 * Returns null until the server holds a user whose username is this phone.
	 */
	private Map<?, ?> serverUser() {
		return ((List<?>) WordpressServer.start().data().get("users")).stream().map(u -> (Map<?, ?>) u)
				.filter(u -> phone.equals(u.get("username"))).findFirst().orElse(null);
	}

	private static void setText(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void finish(Activity activity, String toast) {
		activity.findViewById(R.id.finish).performClick();
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		// Resetting the toast lets the same text, such as "修改成功!", be awaited again later.
		ShadowToast.reset();
	}

	private User savedUser() {
		return (User) FileUtils.loadObject(RuntimeEnvironment.getApplication(), SplashActivity.userFileName);
	}

	@Test
	public void editNickname() {
		Activity edit = Robolectric.buildActivity(EditNickNameActivity.class).setup().get();
		// The editor starts with the nickname given at registration.
		assertEquals("旧昵称", ((EditText) edit.findViewById(R.id.nickname)).getText().toString());
		setText(edit, R.id.nickname, "");
		// An empty nickname is rejected with a toast and the activity stays open.
		finish(edit, "亲，昵称不能为空哦!");
		setText(edit, R.id.nickname, "新昵称");
		finish(edit, "修改成功!");
		assertEquals(true, edit.isFinishing());
		assertEquals("新昵称", serverUser().get("nickname"));
		assertEquals("新昵称", app.getLoginUser().getNickname());
		assertEquals("新昵称", savedUser().getNickname());
	}

	@Test
	public void modifyPassword() {
		Activity modify = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
		setText(modify, R.id.cur_password, "bad-pw");
		// A wrong current password is rejected before the new passwords are compared.
		finish(modify, "原密码错误!");
		setText(modify, R.id.cur_password, "old-pw");
		setText(modify, R.id.new_password, "new-pw");
		setText(modify, R.id.repet_password, "new-px");
		finish(modify, "两次密码不一致");
		setText(modify, R.id.repet_password, "new-pw");
		finish(modify, "修改成功!");
		// The new password must reach both the server and UserPrefs, the source of the client's
		// credentials.
		assertEquals("new-pw", serverUser().get("password"));
		assertEquals("new-pw", UserPrefs.getUserPassword(modify));
		// users/me with the client's own header: 302 only with the new password
		int[] status = {-1};
		// Both callbacks record the status, so the wait ends whether the library treats the answer
		// as a success or a failure; parseResponse returns null because no body is read.
		HttpHelper.get("https://edu-portal.example/wp-json/users/me", null, new com.loopj.android.http.BaseJsonHttpResponseHandler<Object>() {
			protected Object parseResponse(String raw, boolean isFailure) {
				return null;
			}

			public void onSuccess(int statusCode, Header[] headers, String raw, Object response) {
				status[0] = statusCode;
			}

			public void onFailure(int statusCode, Header[] headers, Throwable t, String raw, Object response) {
				status[0] = statusCode;
			}
		});
		waitUntil(() -> status[0] != -1);
		assertEquals(302, status[0]);
	}

	@Test
	public void modifyInfo() {
		boolean[] loaded = {false};
		// loadTerms signals completion with a message to this handler; userGrades must be filled
		// before the activity builds its spinner.
		TermRegistry.loadTerms(new Handler(Looper.getMainLooper(), msg -> loaded[0] = true));
		waitUntil(() -> loaded[0]);
		Activity modify = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
		Spinner grade = (Spinner) modify.findViewById(R.id.user_greade);
		// The spinner must start at the grade registered in setup.
		assertEquals("初中", TermRegistry.userGrades.get(grade.getSelectedItemPosition()).getName());
		assertEquals(true, ((RadioButton) modify.findViewById(R.id.radio_female)).isChecked());
		// Position 0 is not a valid grade, so saving is refused with a toast.
		grade.setSelection(0);
		finish(modify, "请选择学段");
		// As the asserts show, position 3 is "高中"; together with male this becomes the new
		// description.
		grade.setSelection(3);
		modify.findViewById(R.id.radio_male).performClick();
		finish(modify, "修改成功!");
		// The server keeps level and sex as a JSON string in the user's description field.
		assertEquals("{\"level\":\"高中\",\"sex\":\"male\"}", serverUser().get("description"));
		assertEquals("male", app.getLoginUser().getSex());
		assertEquals("高中", savedUser().getLevel());
	}
}

/*
 * Exercises LoginActivity through its account and password fields. submit fills both fields and
 * clicks login, and expectToast waits for a given toast and then clears it. The login test goes
 * through an empty password, a wrong password, an unknown account and finally a good login, then
 * checks the application's user, the saved credentials and the User object stored under
 * SplashActivity.userFileName. registerLink checks that the register shortcut starts
 * RegisterActivity.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.teltaren.zhaokeyi.model.User;
import cn.teltaren.zhaokeyi.util.UserPrefs;
import cn.teltaren.zhaokeyi.util2.FileUtils;

public class LoginTest extends AppTestCase {

	private Activity login;

	private void submit(String account, String password) {
		((EditText) login.findViewById(R.id.account_edit)).setText(account);
		((EditText) login.findViewById(R.id.password_edit)).setText(password);
		login.findViewById(R.id.login).performClick();
	}

	private void expectToast(String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the toast keeps a repeated message from matching the previous toast at once.
		ShadowToast.reset();
	}

	@Test
	public void login() {
		// Clears any user left on the application by other tests, so the login starts logged out.
		GoodTeacherApplication.getInstance().setUser(null);
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		submit("13800138000", "");
		expectToast("账号或密码不能为空!");
		submit("13800138000", "wrong");
		expectToast("密码错误");
		submit("13700000000", "123456");
		expectToast("用戶名不存在");

		submit("13800138000", "123456");
		// A good login finishes the activity, and that marks the end of the asynchronous login
		// before the stored state is read.
		waitUntil(login::isFinishing);
		assertEquals("小明", GoodTeacherApplication.getInstance().getLoginUser().getNickname());
		assertEquals("13800138000", UserPrefs.getUserName(login));
		assertEquals("123456", UserPrefs.getUserPassword(login));
		User saved = (User) FileUtils.loadObject(login, SplashActivity.userFileName);
		// The level comes from the stored user object, which shows the whole profile was saved and
		// not only the credentials.
		assertEquals("初中", saved.getLevel());
	}

	@Test
	public void registerLink() {
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.goto_register).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}

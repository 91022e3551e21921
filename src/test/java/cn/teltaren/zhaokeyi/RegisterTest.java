/*
 * Walks RegisterActivity through its validations in order, then through a successful sign-up.
 * submit fills phone, password and repeat and clicks register, and expectToast waits for a toast
 * and clears it. The checks run grade first, then phone length, then the password match, then
 * whether the account already exists. Success finishes the screen, starts MainActivity, logs the
 * new user in and saves the password. The server user it creates gets the phone as nickname and
 * level and sex as JSON in its description.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.util.UserPrefs;
import wordpress.WordpressServer;

public class RegisterTest extends AppTestCase {

	private Activity register;

	private void submit(String phone, String password, String repeat) {
		((EditText) register.findViewById(R.id.username_edit)).setText(phone);
		((EditText) register.findViewById(R.id.password_edit)).setText(password);
		((EditText) register.findViewById(R.id.repeat_password)).setText(repeat);
		register.findViewById(R.id.register).performClick();
	}

	private void expectToast(String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	@Test
	public void register() {
		boolean[] loaded = {false};
		TermRegistry.loadTerms(new Handler(Looper.getMainLooper(), msg -> loaded[0] = true));
		// The grade spinner is filled from TermRegistry, so the terms must be loaded before the
		// activity is built.
		waitUntil(() -> loaded[0]);
		register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// With every field empty, the grade check is the first to fail.
		register.findViewById(R.id.register).performClick();
		expectToast("请选择学段");
		((Spinner) register.findViewById(R.id.user_grade)).setSelection(2);
		register.findViewById(R.id.radio_female).performClick();
		// This phone has ten digits and fails the eleven-digit rule.
		submit("1370000000", "pw", "pw");
		expectToast("请输入11位手机号码");
		// "137" plus the last eight digits of nanoTime, zero-padded, gives an eleven-digit number
		// not yet on the server.
		String phone = String.format("137%08d", System.nanoTime() % 100000000L);
		submit(phone, "pw", "px");
		expectToast("两次密码输入不一致");
		// 13800138000 is the account LoginTest logs in with, so registration reports it as taken.
		submit("13800138000", "pw", "pw");
		expectToast("抱歉，该用户名已存在！");

		submit(phone, "pw", "pw");
		// Success finishes the activity, which also marks the end of the asynchronous sign-up.
		waitUntil(register::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertEquals(phone, GoodTeacherApplication.getInstance().getLoginUser().getUsername());
		assertEquals("pw", UserPrefs.getUserPassword(register));
		Map<?, ?> user = ((List<?>) WordpressServer.start().data().get("users")).stream().map(u -> (Map<?, ?>) u)
				.filter(u -> phone.equals(u.get("username"))).findFirst().get();
		// With no nickname field on the form, the nickname defaults to the phone number.
		assertEquals(phone, user.get("nickname"));
		// Spinner position 2 is stored as level "初中", and the female radio as sex "female".
		assertEquals("{\"level\":\"初中\",\"sex\":\"female\"}", user.get("description"));
	}
}

/*
 * Logs in a second account through LoginActivity, then checks PeraonalInfoActivity. The screen
 * should show that user's nickname and load their avatar. Its rows should start the nickname,
 * password and info editors, and logging out should clear every stored trace of the user.
 * assertOpens clicks a row and compares the class name of the started activity.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.teltaren.zhaokeyi.util.UserPrefs;
import cn.teltaren.zhaokeyi.util2.FileUtils;

public class PersonalInfoTest extends AppTestCase {

	private void assertOpens(Activity info, int row, Class<?> screen) {
		info.findViewById(row).performClick();
		assertEquals(screen.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void personalInfo() {
		// This logs in as 13900139000, a different account from LoginTest, so the nickname and
		// avatar checks belong to this user.
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.account_edit)).setText("13900139000");
		((EditText) login.findViewById(R.id.password_edit)).setText("abc123");
		login.findViewById(R.id.login).performClick();
		// A finished login activity marks that the user is on the application and saved.
		waitUntil(login::isFinishing);

		Activity info = Robolectric.buildActivity(PeraonalInfoActivity.class).setup().get();
		assertEquals("小红", ((TextView) info.findViewById(R.id.nickname)).getText().toString());
		ImageView avatar = (ImageView) info.findViewById(R.id.user_header);
		// avatar.png is 32 px wide, the loading placeholder 48
		waitUntil(() -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() == 32);
		// a shape without a size of its own
		avatar.setImageDrawable(new GradientDrawable());
		// The view keeps the sizeless drawable as it was set, without replacing it.
		assertTrue(avatar.getDrawable() instanceof GradientDrawable);
		assertOpens(info, R.id.nickname_layout, EditNickNameActivity.class);
		assertOpens(info, R.id.modify_password_layout, ModifyPassWordActivity.class);
		assertOpens(info, R.id.modify_info_layout, ModifyInfoActivity.class);

		// Logout finishes the screen and clears the application's user. The saved name and
		// password become empty strings, not null, and the stored user file can no longer be
		// loaded.
		info.findViewById(R.id.login_out).performClick();
		assertTrue(info.isFinishing());
		assertNull(GoodTeacherApplication.getInstance().getLoginUser());
		assertEquals("", UserPrefs.getUserName(info));
		assertEquals("", UserPrefs.getUserPassword(info));
		assertNull(FileUtils.loadObject(info, SplashActivity.userFileName));
	}
}

/*
 * Checks MainActivity's four-tab host and its back-key handling. assertTab reads a tab's label,
 * the label's text colour and the resource its icon came from, so the test can see which tab is
 * highlighted. The selected tab has the orange text and a selected icon, and the others have gray
 * text and normal icons. After a click on the last tab the highlight moves and MineFragment is
 * shown. One back press only shows a toast, and a second press finishes the activity.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.institutions.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestCase {

	@Test
	public void tabsChangeColourAndBackTwiceExits() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabWidget tabs = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
		assertEquals(4, tabs.getTabCount());
		// The colours are read from resources, so the checks follow the app's palette and not
		// fixed numbers.
		int orange = main.getResources().getColor(R.color.tab_txt_orange);
		int gray = main.getResources().getColor(R.color.tab_txt_gray);
		assertTab(tabs.getChildTabViewAt(0), "兴趣圈", orange, R.drawable.public_topic_selected);
		assertTab(tabs.getChildTabViewAt(2), "艺术名师", gray, R.drawable.public_art_teacher_normal);

		tabs.getChildTabViewAt(3).performClick();
		// Idling the main looper runs the fragment transaction started by the tab click before
		// MineFragment's visibility is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTab(tabs.getChildTabViewAt(3), "我的", orange, R.drawable.public_mine_selected);
		assertTab(tabs.getChildTabViewAt(0), "兴趣圈", gray, R.drawable.public_topic_normal);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).isVisible());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The first press must not finish; it only arms the exit.
		assertFalse(main.isFinishing());
		// The second press comes straight after the first and ends the activity.
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	private static void assertTab(View tab, String label, int colour, int icon) {
		TextView text = tab.findViewById(R.id.textview);
		assertEquals(label, text.getText().toString());
		assertEquals(colour, text.getCurrentTextColor());
		// Drawables can't be compared by value, so the icon is identified by the resource id it
		// was created from.
		assertEquals(icon, shadowOf(((ImageView) tab.findViewById(R.id.imageview)).getDrawable()).getCreatedFromResId());
	}
}

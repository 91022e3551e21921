package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

public class ArtTeachersTest extends AppTestCase {

	@Test
	public void artTeachers() {
		MainActivity main = FindCoursesTest.openTab("深圳市", 2);
		LinearLayout rows = (LinearLayout) main.findViewById(R.id.list_layout);
		waitUntil(() -> rows.getChildCount() > 0);
		String titles = "";
		for (int i = 0; i < rows.getChildCount(); i++) {
			titles += ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText() + " ";
		}
		assertEquals("南山音悦钢琴 宝安彩虹美术 ", titles);
		rows.getChildAt(1).performClick();
		assertEquals(1204, FindCoursesTest.detailId(main));
	}
}

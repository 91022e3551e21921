/*
 * Checks tab 2 in Shenzhen. Its rows come in server order, and tapping a row opens the detail for
 * that institution. A hand-built Institution fed through InstitutionsCallback puts the third
 * excerpt paragraph in the row's tag.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import cn.teltaren.zhaokeyi.institutions.InstitutionsFragment;
import cn.teltaren.zhaokeyi.model.Attachment;
import cn.teltaren.zhaokeyi.model.Institution;

public class ArtTeachersTest extends AppTestCase {

	@Test
	public void artTeachers() {
		// openTab resets the city state and waits until the terms are loaded before it switches
		// tabs.
		MainActivity main = FindCoursesTest.openTab("深圳市", 2);
		LinearLayout rows = (LinearLayout) main.findViewById(R.id.list_layout);
		waitUntil(() -> rows.getChildCount() > 0);
		String titles = "";
		for (int i = 0; i < rows.getChildCount(); i++) {
			titles += ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText() + " ";
		}
		// Each title is followed by one space, so two rows give a trailing space.
		assertEquals("南山音悦钢琴 宝安彩虹美术 ", titles);
		rows.getChildAt(1).performClick();
		// The second row's Institution is sent in the started Intent, and its ID is 1204.
		assertEquals(1204, FindCoursesTest.detailId(main));

		Institution unrated = new Institution();
		unrated.setExcerpt("<p>钢琴</p><p>暂无</p><p>考级</p>");
		// An empty Attachment gives the row an image object whose URLs are all null.
		unrated.setFeatured_image(new Attachment());
		InstitutionsFragment tab = (InstitutionsFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
		// Called directly, without the server, and on the tab fragment found in tabcontent. The
		// test then reads the last row, so the new row is expected to be appended there.
		tab.new InstitutionsCallback().onSuccess(List.of(unrated));
		// Of the excerpt's three paragraphs, the row's tag shows the third, 考级.
		assertEquals("考级", ((TextView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tag_txt)).getText().toString());
	}
}

/*
 * Checks that the tag picker opened from MainActivity's options row keeps its selection between
 * openings. open builds MoreLabelActivity from the started intent and waits for the six tags. tap
 * clicks a tag by name, selected lists the tags whose background is the selected drawable, and
 * finish presses the finish button and expects RESULT_OK. Tags are toggled, saved and reopened
 * twice, so the selection must survive each finish.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.teltaren.zhaokeyi.model.Tag;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreLabelTest extends AppTestCase {

	@Test
	public void moreLabels() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.options_layout).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MoreLabelActivity.class.getName(), intent.getComponent().getClassName());

		GridView grid = open(intent);
		assertEquals(List.of(), selected(grid));
		tap(grid, "亲子");
		tap(grid, "升学");
		// A second tap on the same tag toggles it off again, so only two tags stay selected.
		tap(grid, "认证");
		tap(grid, "认证");
		assertEquals(List.of("亲子", "升学"), selected(grid));
		finish(grid);

		// The same intent is reused, so the prior selection shown here must be state kept by the
		// app and not data carried in the intent.
		grid = open(intent);
		assertEquals(List.of("亲子", "升学"), selected(grid));
		tap(grid, "亲子");
		finish(grid);
		assertEquals(List.of("升学"), selected(open(intent)));
	}

	private static GridView open(Intent intent) {
		MoreLabelActivity activity = Robolectric.buildActivity(MoreLabelActivity.class, intent).setup().get();
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.tag_all)).getRefreshableView();
		// The tags arrive asynchronously; six grid children means all of them are laid out.
		waitUntil(() -> grid.getChildCount() == 6);
		return grid;
	}

	private static void tap(GridView grid, String name) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((Tag) grid.getAdapter().getItem(i)).getName().equals(name)) {
				// performItemClick is given a null view and uses i as both position and id, so the
				// adapter's own item order decides which tag is hit.
				grid.performItemClick(null, i, i);
			}
		}
	}

	private static List<String> selected(GridView grid) {
		// Idling lets the adapter redraw after the taps before the backgrounds are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			TextView tag = (TextView) grid.getChildAt(i);
			// Selection shows only in the background, so it is detected by the drawable's source
			// resource.
			if (shadowOf(tag.getBackground()).getCreatedFromResId() == R.drawable.public_tag_selected_bg) {
				names.add(tag.getText().toString());
			}
		}
		return names;
	}

	private static void finish(GridView grid) {
		Activity activity = (Activity) grid.getContext();
		activity.findViewById(R.id.finish).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}

/*
 * Runs BannerLayout's auto-scroll on Robolectric's main looper, inflating tab_banner_layout so
 * that the banner and its point_layout dots are wired together. Three pages titled A to C scroll
 * once per step. The test checks that the banner wraps from the last page to the first and that
 * the title and selected dot follow the page. It also checks that handleMessage ignores a message
 * whose what is not the current scrollWhat, or one that arrives after stopAutoScroll.
 */
package cn.teltaren.zhaokeyi.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.teltaren.zhaokeyi.AppTestCase;
import cn.teltaren.zhaokeyi.R;
import cn.teltaren.zhaokeyi.model.Institution;

public class BannerHandlerTest extends AppTestCase {

	/**
	 * Moves the paused main looper on by 3000 ms, which the asserts expect to run exactly one
	 * auto-scroll tick.
	 */
	private static void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
	}

	@Test
	public void wrapsAndDropsStaleMessages() {
		Context context = RuntimeEnvironment.getApplication();
		View row = LayoutInflater.from(context).inflate(R.layout.tab_banner_layout, null);
		BannerLayout banner = (BannerLayout) row.findViewById(R.id.banner);
		TextView title = new TextView(context);
		List<Institution> items = new ArrayList<>();
		for (String name : new String[] {"A", "B", "C"}) {
			banner.addView(new ImageView(context));
			Institution item = new Institution();
			item.setTitle(name);
			items.add(item);
		}
		banner.setTitleText(title);
		banner.setItemInfoList(items);
		// Starting on the last of three pages, the first tick must wrap to page 0 and show title
		// A.
		banner.scrollToPage(2);
		banner.startAutoScroll();
		step();
		assertEquals(0, banner.getCurrentScreenIndex());
		assertEquals("A", title.getText().toString());
		ImageView dot = (ImageView) ((LinearLayout) row.findViewById(R.id.point_layout)).getChildAt(0);
		assertEquals(R.drawable.public_point_selected_icon, shadowOf(dot.getDrawable()).getCreatedFromResId());
		step();
		assertEquals("B", title.getText().toString());

		// A message with an older what (scrollWhat - 1), passed straight to handleMessage, must
		// leave the page at 1.
		banner.handler.handleMessage(Message.obtain(banner.handler, banner.scrollWhat - 1));
		assertEquals(1, banner.getCurrentScreenIndex());
		banner.stopAutoScroll();
		// After stopAutoScroll even the current what is ignored, and the next step moves nothing.
		banner.handler.handleMessage(Message.obtain(banner.handler, banner.scrollWhat));
		step();
		assertEquals(1, banner.getCurrentScreenIndex());
		// Starting twice must still scroll once per step: page 1 goes to 2, whereas two ticks
		// would have wrapped it to 0.
		banner.startAutoScroll();
		banner.startAutoScroll();
		step();
		assertEquals(2, banner.getCurrentScreenIndex());
	}
}

/*
 * Fetches the attachments of post 1101 and passes them as the "images" extra to PhotoViewActivity,
 * then checks the pager and its counter. The counter reads position over total, starting at 1. The
 * pages must show the downloaded photos rather than the placeholder, and moving the pager updates
 * the counter.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.Attachment;

public class PhotoViewTest extends AppTestCase {

	@Test
	public void pagesThroughThePostsPhotosWithCounter() {
		ArrayList<Attachment> photos = new ArrayList<>();
		WordpressApi.fetchPostMedia(new ResultCallback<List<Attachment>>() {
			public void onSuccess(List<Attachment> result) {
				photos.addAll(result);
			}

			public void onError(String text) {
			}
		}, 1101);
		// fetchPostMedia answers through the callback, so the activity is only built once photos
		// holds the result.
		waitUntil(() -> !photos.isEmpty());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class);
		// The list is passed as an ArrayList, which is Serializable, so it can travel as an extra.
		intent.putExtra("images", photos);
		Activity a = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
		TextView num = (TextView) a.findViewById(R.id.num);
		// The counter is 1-based: position 0 of 3 shows "1/3".
		assertEquals("1/3", num.getText().toString());
		assertEquals(3, pager.getAdapter().getCount());
		// the pages show the photos (64 px wide), not the 48 px placeholder
		waitUntil(() -> pager.getChildCount() == 2
				&& ((ImageView) pager.getChildAt(0)).getDrawable().getIntrinsicWidth() == 64
				&& ((ImageView) pager.getChildAt(1)).getDrawable().getIntrinsicWidth() == 64);
		pager.setCurrentItem(2);
		// setCurrentItem(2) updates the counter at once to the last of three, "3/3".
		assertEquals("3/3", num.getText().toString());
	}
}

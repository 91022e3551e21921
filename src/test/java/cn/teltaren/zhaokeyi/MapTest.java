/*
 * Fetches the meta of post 1101, passes its map coordinates and address, plus a name, to
 * MapActivity, and checks what the map view draws. The bmapView gets two children: a marker and an
 * info window. The info window shows the name in parentheses and the address. After layout, the
 * child positions show that the map is centred on the institution and that the window sits above
 * the marker.
 */
package cn.teltaren.zhaokeyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.teltaren.zhaokeyi.http.ResultCallback;
import cn.teltaren.zhaokeyi.http.WordpressApi;
import cn.teltaren.zhaokeyi.model.TeacherInfo;

public class MapTest extends AppTestCase {

	@Test
	public void marksTheInstitutionWithNameAndAddress() {
		List<TeacherInfo> meta = new ArrayList<>();
		WordpressApi.fetchPostMeta(new ResultCallback<TeacherInfo>() {
			public void onSuccess(TeacherInfo result) {
				meta.add(result);
			}

			public void onError(String text) {
			}
		}, 1101);
		// fetchPostMeta answers through the callback, so the intent can only be built once meta
		// holds the result.
		waitUntil(() -> !meta.isEmpty());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
		intent.putExtra("loc", meta.get(0).getMapxy());
		intent.putExtra("address", meta.get(0).getAddress());
		intent.putExtra("name", "天河学优教育");
		Activity a = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		ViewGroup map = (ViewGroup) a.findViewById(R.id.bmapView);
		// The marker and the info window are added after the activity starts, so the child count
		// must reach 2 before getChildAt is used.
		waitUntil(() -> map.getChildCount() == 2);
		View marker = map.getChildAt(0), info = map.getChildAt(1);
		assertEquals("(天河学优教育)", ((TextView) info.findViewById(R.id.name)).getText().toString());
		assertEquals("广州市天河区天河路100号", ((TextView) info.findViewById(R.id.address)).getText().toString());
		// Before layout every bound is 0, which would make the position checks meaningless, so the
		// test waits for the window to have a bottom edge.
		waitUntil(() -> info.getBottom() > 0);
		// the map is centred on the institution: the marker's foot is the map's centre, the window above it
		assertEquals(map.getWidth() / 2, (marker.getLeft() + marker.getRight()) / 2, 1);
		assertEquals(map.getHeight() / 2, marker.getBottom(), 1);
		// Smaller y is higher on screen, so a bottom above the marker's bottom puts the window
		// over the marker.
		assertTrue(info.getBottom() < marker.getBottom());
	}
}

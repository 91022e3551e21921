// Stand-in for the Baidu map SDK's MapView: a plain surface (no tiles) showing markers and the info window with their bottom centre at their projected point.
package com.baidu.mapapi.map;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Map<View, LatLng> positions = new HashMap<View, LatLng>();
	private boolean loaded;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	void put(View child, LatLng position) {
		positions.put(child, position);
		addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	void remove(View child) {
		positions.remove(child);
		removeView(child);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Projection projection = map.getProjection();
		for (Map.Entry<View, LatLng> e : positions.entrySet()) {
			View child = e.getKey();
			Point p = projection.toScreenLocation(e.getValue());
			int x = p.x - child.getMeasuredWidth() / 2;
			child.layout(x, p.y - child.getMeasuredHeight(), x + child.getMeasuredWidth(), p.y);
		}
		// onMapLoaded fires once, posted after the first layout, whereas the SDK calls it when the
		// map has finished loading.
		if (!loaded) {
			loaded = true;
			post(new Runnable() {
				@Override
				public void run() {
					if (map.loadedCallback != null)
						map.loadedCallback.onMapLoaded();
				}
			});
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}

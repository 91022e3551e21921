// Stand-in for the Baidu map SDK's BaiduMap: keeps the map type, zoom, centre, markers and info window the app sets, shown by its MapView.
package com.baidu.mapapi.map;

import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	final MapView view;
	int mapType;
	float zoom = 12;
	LatLng centre = new LatLng(0, 0);
	InfoWindow infoWindow;
	OnMapLoadedCallback loadedCallback;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.zoom != null)
			zoom = update.zoom;
		if (update.target != null)
			centre = update.target;
		view.requestLayout();
	}

	/** No animation: the new status is set at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void addOverlay(MarkerOptions options) {
		ImageView marker = new ImageView(view.getContext());
		marker.setImageResource(options.icon.resId);
		view.put(marker, options.position);
	}

	public void showInfoWindow(InfoWindow window) {
		if (infoWindow != null)
			view.remove(infoWindow.view);
		infoWindow = window;
		view.put(window.view, window.position);
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
	}

	public Projection getProjection() {
		return new Projection(centre, zoom, view.getWidth(), view.getHeight());
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}
}

// Stand-in for the Baidu map SDK's InfoWindow: a view shown on the map above a position.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	final View view;
	final LatLng position;

	/**
	 * Ignores the click listener, which the SDK calls when the window is tapped.
	 */
	public InfoWindow(View view, LatLng position, OnInfoWindowClickListener listener) {
		this.view = view;
		this.position = position;
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}

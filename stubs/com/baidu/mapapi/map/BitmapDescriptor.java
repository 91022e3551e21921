// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image, kept as its drawable resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}

	/** Holds no bitmap of its own, so there is nothing to free. */
	public void recycle() {
	}
}

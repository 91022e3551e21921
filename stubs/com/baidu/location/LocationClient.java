// Stand-in for the Baidu location SDK's LocationClient: no device, so a request reports the city set by setCity (null if none).
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class LocationClient {
	private static String city;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
	}

	/** Test and run hook: the city every later request reports; null for a location without one. */
	public static void setCity(String name) {
		city = name;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
	}

	/**
	 * Calls listeners at once, even before start; the SDK answers later, by callback.
	 */
	public void requestLocation() {
		for (BDLocationListener listener : listeners)
			listener.onReceiveLocation(new BDLocation(city));
	}

	public void stop() {
	}
}

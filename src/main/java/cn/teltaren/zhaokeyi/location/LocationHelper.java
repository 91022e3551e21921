/*
 * Wraps one Baidu LocationClient built from the given context. Callers register a
 * BDLocationListener, call start, may call requestLocation for a fresh fix, and call stop when
 * done; fixes reach the caller only through the registered listener.
 */
package cn.teltaren.zhaokeyi.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位
 */
public class LocationHelper {
	private final LocationClient client;

	public LocationHelper(Context context) {
		client = new LocationClient(context);
	}

	public void registerListener(BDLocationListener listener) {
		client.registerLocationListener(listener);
	}

	public void start() {
		client.start();
	}

	public void requestLocation() {
		client.requestLocation();
	}

	public void stop() {
		client.stop();
	}
}

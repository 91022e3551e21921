// Stand-in for the Baidu location SDK's BDLocation: a fix, of which the app reads the city.
package com.baidu.location;

public class BDLocation {
	private final String city;

	BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}

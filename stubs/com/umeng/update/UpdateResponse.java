// Stand-in for Umeng update's UpdateResponse: the newer version found.
package com.umeng.update;

public class UpdateResponse {
	public final String version;

	UpdateResponse(String version) {
		this.version = version;
	}
}

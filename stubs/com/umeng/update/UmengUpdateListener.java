// Stand-in for Umeng update's UmengUpdateListener: status 0 with the response when a newer version exists, 1 when none.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

// Stand-in for Umeng share's UMQQSsoHandler: the QQ platform, which reaches nothing here.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler {
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}

	public void addToSocialSDK() {
	}
}

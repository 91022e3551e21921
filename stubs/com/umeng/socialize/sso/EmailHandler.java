// Stand-in for Umeng share's EmailHandler: the e-mail platform, which reaches nothing here.
package com.umeng.socialize.sso;

public class EmailHandler {
	public void addToSocialSDK() {
	}
}

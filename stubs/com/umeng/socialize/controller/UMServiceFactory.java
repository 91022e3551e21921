// Stand-in for Umeng share's UMServiceFactory: a new share service for each call.
package com.umeng.socialize.controller;

public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}

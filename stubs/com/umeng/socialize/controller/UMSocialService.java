// Stand-in for Umeng share's UMSocialService: keeps the content set on it; openShare reaches no platform and reports failure code 40000 for WEIXIN.
package com.umeng.socialize.controller;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
	final SocializeConfig config = new SocializeConfig();
	final List<BaseShareContent> media = new ArrayList<BaseShareContent>();
	UMImage shareImage;
	String shareContent;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareImage(UMImage image) {
		shareImage = image;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(BaseShareContent content) {
		media.add(content);
	}

	/**
	 * Opens no share panel and reports at once; the SDK shows a panel where the user picks a
	 * platform.
	 */
	public void openShare(Activity activity, SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(SHARE_MEDIA.WEIXIN, 40000, new SocializeEntity());
	}
}

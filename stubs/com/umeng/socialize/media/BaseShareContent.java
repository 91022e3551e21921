// Stand-in for Umeng share's BaseShareContent: the text, title, link and image shared to one platform.
package com.umeng.socialize.media;

public class BaseShareContent {
	final UMImage image;
	String content;
	String title;
	String targetUrl;

	protected BaseShareContent(UMImage image) {
		this.image = image;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}

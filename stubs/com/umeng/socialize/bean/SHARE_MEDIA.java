// Stand-in for Umeng share's SHARE_MEDIA: the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QZONE, TENCENT, WEIXIN, WEIXIN_CIRCLE
}

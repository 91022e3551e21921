// Stand-in for Umeng share's CircleShareContent: the content shared to WeChat Moments.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

public class CircleShareContent extends BaseShareContent {
	public CircleShareContent(UMImage image) {
		super(image);
	}
}

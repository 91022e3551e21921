/*
 * Shows a toast with the outcome of a share, but only for the two WeChat targets; results from any
 * other platform are ignored.
 */
package cn.teltaren.zhaokeyi;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {

    final TopicsDetailActivity owner;

    ShareResultListener(TopicsDetailActivity owner){
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode,
                           SocializeEntity entity) {
        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE || platform == SHARE_MEDIA.WEIXIN) {
            // Status 200 counts as success. Any other code is appended to the failure text.
            if (stCode == 200) {
                Toast.makeText(owner, "分享成功",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner,
                        "分享失败 : error code : " + stCode,
                        Toast.LENGTH_SHORT).show();
            }
        }

    }
}

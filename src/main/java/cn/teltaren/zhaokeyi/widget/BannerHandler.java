/*
 * Drives the banner's auto-scroll. Each message whose what value matches the banner's scrollWhat
 * moves to the next child page, wrapping to the first, and updates the indicator. While autoScroll
 * stays on, it then posts itself again after autoScrollDelay.
 */
package cn.teltaren.zhaokeyi.widget;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final BannerLayout banner;

    BannerHandler(BannerLayout banner) {
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        System.out.println("autoScroll : " + banner.autoScroll + "," + (banner.scrollWhat == msg.what));
        if (banner.getChildCount() == 0)
            return;
        // A message with a different what value, or one that arrives after auto-scroll was
        // switched off, is dropped and ends the chain.
        if (!banner.autoScroll || banner.scrollWhat != msg.what)
            return;
        // Example: with 3 children, index 2 becomes (2+1)%3 = 0.
        banner.currentIndex = (banner.currentIndex + 1) % banner.getChildCount();
        if (banner.currentIndex >= banner.getChildCount())
            banner.currentIndex = banner.getChildCount() - 1;
        banner.scrollToPage(banner.currentIndex);
        banner.setPointView(banner.currentIndex);
        if (banner.autoScroll)
            banner.handler.sendEmptyMessageDelayed(banner.scrollWhat, banner.autoScrollDelay);
    }
}

// Stand-in for the SlidingMenu library's CustomViewAbove (com.jeremyfeinstein.slidingmenu.lib, the app's modified
// fork with a static scroll-distance listener). Here it only holds that listener, which SlidingMenu tells.
package com.jeremyfeinstein.slidingmenu.lib;

public class CustomViewAbove {
    static OnScrollDistanceListener listener;

    public interface OnScrollDistanceListener {
        void onPageScrolled(float positionOffset, int positionOffsetPixels);
    }

    public static void setOnScrollDistanceListener(OnScrollDistanceListener onScrollDistanceListener) {
        listener = onScrollDistanceListener;
    }
}

// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu): a small working view.
// It takes the activity's window content and lays the menu beside it; toggle() shows or hides the menu at once
// (no dragging, no animation) and tells CustomViewAbove's listener. Touch mode, shadow and fade are only kept.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;

    private final FrameLayout menu;
    private View content;
    private int mode = LEFT;
    private int touchModeAbove;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        menu = new FrameLayout(context);
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        placeMenu();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        placeMenu();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    // The menu takes its side of the window, leaving behindOffset of the content in sight.
    private void placeMenu() {
        LayoutParams params = (LayoutParams) menu.getLayoutParams();
        params.leftMargin = (mode == RIGHT) ? behindOffset : 0;
        params.rightMargin = (mode == RIGHT) ? 0 : behindOffset;
        menu.setLayoutParams(params);
    }

    // Only the window style is used: the window's content moves into this view, above the menu.
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        menu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, menu, true);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    // Showing moves the content aside by the menu's width; hiding puts it back.
    public void toggle() {
        menuShowing = !menuShowing;
        int menuWidth = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) - behindOffset;
        int offsetPixels = menuShowing ? menuWidth : 0;
        menu.setVisibility(menuShowing ? VISIBLE : GONE);
        content.setTranslationX((mode == RIGHT) ? -offsetPixels : offsetPixels);
        if (CustomViewAbove.listener != null) {
            CustomViewAbove.listener.onPageScrolled(menuShowing ? 1f : 0f, offsetPixels);
        }
    }
}

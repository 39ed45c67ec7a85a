/*
 * Keeps one floating view and its window params in static fields, and adds, updates and removes
 * the view through a cached WindowManager. showFloatView builds the view once, when a token is
 * stored, placing it at the left edge 68% of the way down the screen. dismissFloatView removes the
 * view and clears the reference, so the next show builds a new one. The same params object is
 * passed to the FloatView, so its drags and refreshLayout act on one shared position, and the view
 * reads screenWidth for its left and right choices.
 */
package com.cylevio.floatwindow;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import com.cylevio.utils.PrefsStore;

public class FloatWindowManager {
    public static FloatView floatView;
    private static WindowManager.LayoutParams layoutParams;
    private static ActivityManager activityManager;
    private static WindowManager windowManager;
    public static int screenWidth = 0;

    /**
     * Caches the WindowManager on first use and refreshes screenWidth, which FloatView reads for
     * its left and right choices.
     */
    public static int initScreenWidth(Context context) {
        if (windowManager == null) {
            windowManager = getWindowManager(context);
        }
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        return screenWidth;
    }

    /**
     * Detaches the view but keeps the reference, so addFloatView can put it back; floatView and
     * windowManager must already be set.
     */
    public static void removeFloatView() {
        if (floatView.getParent() != null)
            windowManager.removeView(floatView);
    }

    public static void showFloatView(Activity context) {
        // Nothing is shown unless a non-empty token is stored; a null token and an empty one are
        // treated alike.
        if (PrefsStore.getToken(context) == null || "".equals(PrefsStore.getToken(context))) return;
        if (windowManager == null) {
            windowManager = getWindowManager(context);
        }
        try {
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            int screenHeight = windowManager.getDefaultDisplay().getHeight();

            // Builds the view only once; while floatView is set, further calls only refresh
            // screenWidth.
            if (floatView == null) {


                // layoutParams survives dismissFloatView, so a view built later reappears at the
                // last dragged position.
                if (layoutParams == null) {
                    layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    // From Android 8.0, application overlay windows must use
                    // TYPE_APPLICATION_OVERLAY; older versions use TYPE_PHONE.
                    layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
                    layoutParams.format = PixelFormat.RGBA_8888;
                    // Not focusable, so keys keep going to the app beneath; not touch modal, so
                    // touches outside the window pass to the windows behind it.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.x = 0;
                    // A 1920 px tall display gives 1920 × 0.68 = 1305.6, which is truncated to
                    // 1305.
                    layoutParams.y = (int) (screenHeight * 0.68);
                }
                floatView = new FloatView(context);
                floatView.initViews();


                // The params were created with MATCH_PARENT; wrapping the content makes the window
                // cover only the icon and any open menu, not the whole screen.
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Must come before addView and before any touch, because the view's position
                // updates write into these params.
                floatView.setParams(layoutParams);

                windowManager.addView(floatView, layoutParams);
            }
        } catch (Exception e) {
            floatView = null;
            e.printStackTrace();
        }
    }

    /**
     * FloatView calls this while dragging; a failure, such as the view not being attached, is only
     * printed.
     */
    public static void updateLayout(WindowManager.LayoutParams layoutParams) {
        try {
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-applies the shared params so the window resizes to the view's current content; unlike
     * updateLayout, it lets exceptions through.
     */
    public static void refreshLayout(boolean tof) {
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    /**
     * Re-adds a detached view. From Android 6.0 it does so only when overlay permission has been
     * granted, and otherwise does nothing.
     */
    public static void addFloatView(Context context) {
        if (floatView.getParent() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(context))
                    windowManager.addView(floatView, layoutParams);
            } else {
                windowManager.addView(floatView, layoutParams);
            }
        }

    }

    /**
     * Returns true whenever a view object exists, even while removeFloatView has it detached.
     */
    public static boolean isFloatViewShowing() {
        return floatView != null;
    }

    /**
     * Removes the window if it is attached and drops the view, so the next showFloatView builds
     * and initializes a new one.
     */
    public static void dismissFloatView(Context context) {
        if (floatView != null) {
            try {
                if (windowManager == null) {
                    windowManager = getWindowManager(context);
                }
                if (floatView.getParent() != null)
                    windowManager.removeView(floatView);
                floatView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the cached manager, fetching WINDOW_SERVICE from the given context only on the first
     * call.
     */
    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }


}

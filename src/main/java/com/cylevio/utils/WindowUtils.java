/*
 * Sets up the status bar and computes the MD5 of files. On Lollipop and later, paintStatusBar
 * draws the status bar in a given colour with the content laid out beneath it, taking either the
 * colour saved for the last user or a transparent one. Earlier versions fall back to the
 * translucent flag. fileMd5 streams a file through MD5 and shares hex formatting with CommonUtils.
 */
package com.cylevio.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * 窗口/状态栏设置；文件 MD5
 */
public class WindowUtils {

    /**
     * 透明状态栏：内容从屏幕顶部开始，页面在 onWindowFocusChanged 里按状态栏高度留出顶部边距
     */
    public static void setupWindow(Activity activity) {
        // With this flag the window content starts under the status bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 用主页保存的主题色（PrefsStore.putStringPref(ctx, lastUid, "#rrggbb")）绘制状态栏，未保存时透明
     */
    public static void applyStatusBarStyle(Activity activity) {
        // The saved theme colour is looked up under the last uid; a value that Color.parseColor
        // cannot read, such as one without a leading '#', throws.
        String color = PrefsStore.getStringPref(activity, PrefsStore.getLastUid(activity));
        paintStatusBar(activity, TextUtils.isEmpty(color) ? Color.TRANSPARENT : Color.parseColor(color));
    }

    /**
     * 侧滑菜单打开时状态栏透明，露出菜单
     */
    public static void applyMenuStatusBarStyle(Activity activity) {
        paintStatusBar(activity, Color.TRANSPARENT);
    }

    private static void paintStatusBar(Activity activity, int color) {
        // Before Lollipop a status bar colour cannot be set, so the colour is ignored and only the
        // translucent flag is applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setupWindow(activity);
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The layout flags keep the content under the status bar, the same layout that the
        // translucent flag gives on older versions.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // This reads the framework's own status_bar_height dimension in pixels.
        return activity.getResources().getDimensionPixelSize(id);
    }

    /**
     * 文件的 MD5（小写十六进制），读取出错时返回 null
     */
    public static String fileMd5(File file) throws FileNotFoundException {
        // A missing file throws here, before the try, so FileNotFoundException reaches the caller,
        // while later read errors return null.
        FileInputStream in = new FileInputStream(file);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            // The file is read in 8 KB chunks, so a large file is never held in memory, and the
            // digest is formatted as lowercase hex.
            return CommonUtils.toHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

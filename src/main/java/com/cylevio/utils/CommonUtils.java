/*
 * Static helpers that share no state: resource lookup by name, toasts, MD5 hex digests and request
 * signing, checks for the network and for installed apps, the storage path, the app label, and
 * reading the channel number from the manifest into PrefsStore. The request signature is the MD5
 * of the app key, SDK version and token joined with underscores, in lowercase hex.
 */
package com.cylevio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.cylevio.views.activity.I8WanHomeActivity;

import java.security.MessageDigest;

/**
 * Stateless; every method is static.
 */
public class CommonUtils {

    /**
     * 按名称查找资源 id
     */
    public static int getResourceId(String name, String type, String packageName, Context context) {
        // getIdentifier returns 0 when no resource with that name, type and package exists, so
        // callers have to check for 0.
        return context.getResources().getIdentifier(name, type, packageName);
    }

    /**
     * Another name for getResourceId with the same result.
     */
    public static int getResId(String name, String type, String packageName, Context context) {
        return getResourceId(name, type, packageName, context);
    }

    /**
     * 同 getResourceId，但 "color" 类型返回颜色值（调用处直接传给 setTextColor）
     */
    public static int resourceId(String name, String type, String packageName, Context context) {
        int id = getResourceId(name, type, packageName, context);
        if ("color".equals(type)) {
            // A color name returns the colour value itself rather than its id; a name that is not
            // found gives id 0, which getColor rejects.
            return context.getResources().getColor(id);
        }
        return id;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * MD5，返回小写十六进制
     */
    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The text is hashed as UTF-8 bytes, so the same string always gives the same
            // 32-character hex result.
            return toHex(md.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            // The checked exceptions from the MD5 lookup and the encoding are wrapped, so callers
            // do not have to catch them.
            throw new RuntimeException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns a signed byte into 0–255 before formatting; for example byte
            // -1 becomes "ff" and 10 becomes "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 签名：与 I8BaseReq 相同，md5(appkey_sdkversion_token) 小写
     */
    public static String getSign(String appKey, String sdkVersion, String token) {
        // For example appKey "k", sdkVersion "1.0" and token "t" hash the text "k_1.0_t"; digest
        // already gives lowercase hex, so toLowerCase changes nothing.
        return digest(appKey + "_" + sdkVersion + "_" + token).toLowerCase();
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network, which counts as not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // The result depends only on whether the lookup throws NameNotFoundException; the
            // returned info is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 外部存储根目录（AccountFileStore 在其下建 dayouGame 目录）
     */
    public static String getStoragePath(Context context) {
        // The context is not used; the path is always the root of the external storage.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isHomeActivity(FragmentActivity activity) {
        return activity instanceof I8WanHomeActivity;
    }

    public static String getGameName(Context context) {
        // Returns the label the app shows under its launcher icon.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 从 manifest meta-data 读取渠道号，保存为 ckey（PrefsStore.getCkey）
     */
    public static void initialize(Context context) {
        String channel = ApiUtils.getMetaData(context, ApiHelper.channelIdKey);
        // The channel is written only when the meta-data is non-empty, so an ckey saved earlier is
        // kept when the manifest has no channel.
        if (!TextUtils.isEmpty(channel)) {
            PrefsStore.setCkey(context, channel);
        }
    }
}

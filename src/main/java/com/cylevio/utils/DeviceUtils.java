/*
 * Reads device facts from Build, TelephonyManager and ConnectivityManager for the device report.
 * The calls that read the IMEI and the phone number catch SecurityException and return an empty
 * string; getProvider does not catch it.
 */
package com.cylevio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static String getSerial(Context context) {
        // The context is not used; the value comes straight from Build.
        return Build.SERIAL;
    }

    /**
     * 设备名（型号）以数字上报：I8DevicesInfoReq.deviceName 是 int，取型号名的 hashCode
     */
    public static int getDeviceName(Context context) {
        // hashCode can be negative, and devices of the same model always report the same number.
        return Build.MODEL.hashCode();
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Without the phone permission this returns "" rather than failing.
            return tm.getDeviceId();
        } catch (SecurityException e) {
            // 没有 READ_PHONE_STATE 权限
            return "";
        }
    }

    public static String getMobile(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getLine1Number();
        } catch (SecurityException e) {
            // 没有读取手机号的权限
            return "";
        }
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getProvider(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the operator's display name; this call is not wrapped in a SecurityException
        // catch.
        return tm.getNetworkOperatorName();
    }

    /**
     * 当前网络类型名（WIFI、MOBILE…），无网络时为 ""
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getTypeName gives names such as "WIFI" or "MOBILE".
        return info == null ? "" : info.getTypeName();
    }
}

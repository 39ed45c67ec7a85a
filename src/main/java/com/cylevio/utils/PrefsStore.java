/*
 * Static accessors read and write app settings and session values in the private SharedPreferences
 * file named by PREFS_NAME, plus a JSON-serialized list kept in a second file, EDIT_DATA_FILE.
 * Every method takes a Context and reopens the preferences itself, so the class caches no state,
 * and every setter writes through commit(), which writes synchronously and blocks the caller until
 * the write finishes. String values for ckey, hid, username, mobile, token, password, sid, last
 * sid, last uid, app id and app key pass through ZipUtils.encodeZip when written and
 * ZipUtils.decodeUnzip when read, so they must be written through the matching setter for the
 * getter to decode them. Daily registration counters are stored as JSON of I8SuccessRegTimes and
 * only count while their stored date matches today's date.
 */
package com.cylevio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylevio.bean.I8SuccessRegTimes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All members are static. The key strings below are the only link between each setter and its
 * getter, so changing a key's value orphans whatever is already stored under the old string.
 */
public class PrefsStore {
    /**
     * File used by every accessor except saveEditDatas and getEditDatas, which use EDIT_DATA_FILE
     * instead.
     */
    private static final String PREFS_NAME = "i8_prefs";

    private static final String KEY_CKEY = "ckey";
    private static final String KEY_UI = "ui";
    private static final String KEY_UT = "ut";
    private static final String KEY_HID = "hid";
    private static final String KEY_UN = "un";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_TK = "tk";
    private static final String KEY_PW = "pw";
    /**
     * The stored key is this exact string. Data on existing installs lives under it, so changing
     * the spelling would make isFirst fall back to its default of true.
     */
    private static final String KEY_IS_FIRST = "isFrist";
    private static final String KEY_IS_INSTALL_SUCCESS = "isInstallSuccess";
    private static final String KEY_IS_ADS_FIRST = "isAdsFirst";
    private static final String KEY_IS_LOAD_ADS = "isLoadAds";
    private static final String KEY_LEFT_POSITION = "leftPosition";
    private static final String KEY_RIGHT_POSITION = "rightPosition";
    private static final String KEY_IS_WEBVIEW = "isWebview";
    private static final String KEY_IS_WEBVIEW_RIGHT = "isWebviewRight";
    private static final String KEY_BBS = "bbs";
    private static final String KEY_HOME = "home";
    private static final String KEY_GIFT = "gift";
    private static final String KEY_IS_SIGN = "isSign";
    private static final String KEY_CHARGER_SHELL = "chargerShell";
    private static final String KEY_IS_TIME_OUT = "isTimeOut";
    private static final String KEY_PAY_HISTORY_URL = "payHistoryUrl";
    private static final String KEY_SID = "sid";
    private static final String KEY_AUTO_LOGIN = "autoLogin";
    private static final String KEY_IS_NOW_ACCOUNT = "IsNowAccount";
    private static final String KEY_IS_OPEN = "isOpen";
    private static final String KEY_IS_CHECKED = "isChecked";
    private static final String KEY_IS_INPUT_OPEN = "isInputOpen";
    private static final String KEY_IS_INPUT_CHECKED = "isInputChecked";
    private static final String KEY_IS_HOT_UPDATA = "isHotUpdata";
    private static final String KEY_MD5_HOT = "md5Hot";
    private static String KEY_LAST_SID = "lastsid";
    private static String KEY_LAST_UID = "lastuid";
    private static final String KEY_LAST_REQUEST_TIME = "lastRequestTime";
    private static final String KEY_IS_GONE_BACK = "IsGoneBack";
    private static final String KEY_IS_NOUGAT = "isNougat";
    private static String KEY_DOWNLOAD_BAG = "downloadbag";
    private static String KEY_HOT_DOWNLOAD_BAG = "hotdownloadbag";

    private static final String KEY_APP_ID = "appid";
    private static final String KEY_APP_KEY = "appkey";
    private static final String KEY_IS_CLOSE = "isClose";
    /**
     * This key and the next each hold one JSON record with a date and a count. Type 1 in
     * getDailyRegTimes and incrementDailyRegTimes maps to the mobile key, and type 2 to the
     * account key.
     */
    private static final String KEY_MOBILE_REG_SUCCESS_TIMES = "mobileRegSuccessTimes";
    private static final String KEY_ACCOUNT_REG_SUCCESS_TIMES = "accountRegSuccessTimes";
    /**
     * Separate preferences file from PREFS_NAME. saveEditDatas clears it and stores the whole list
     * as one JSON string under EDIT_DATAS.
     */
    public static final String EDIT_DATA_FILE = "editDataFile";
    public static final String EDIT_DATAS = "editDatas";

    /**
     * Returns the stored file name, or the fixed default name when setDownloadBag has never stored
     * one. The value is kept unencoded.
     */
    public static String getDownloadBag(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs
                .getString(KEY_DOWNLOAD_BAG, "i8jiayuan_hahaha_text.apk");
    }

    // 是否第一次打开
    public static boolean isFirst(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_FIRST, true);
    }

    // 是否安装成功
    public static boolean isInstallSuccess(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_INSTALL_SUCCESS, false);
    }

    // 是否第一次获取广告
    public static boolean isAdsFirst(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_ADS_FIRST, false);
    }

    // 是否加载广告
    public static boolean isLoadAds(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_LOAD_ADS, true);

    }

    /**
     * Defaults to 8 until setLeftPosition stores a value.
     */
    public static int getLeftPosition(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getInt(KEY_LEFT_POSITION, 8);
    }

    /**
     * Defaults to 7 until setRightPosition stores a value.
     */
    public static int getRightPosition(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getInt(KEY_RIGHT_POSITION, 7);
    }

    /**
     * Defaults to true until setWebview stores a value.
     */
    public static boolean isWebview(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_WEBVIEW, true);

    }

    /**
     * Defaults to true until setWebviewRight stores a value.
     */
    public static boolean isWebviewRight(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_WEBVIEW_RIGHT, true);
    }

    /**
     * isSign and isSignOnByDefault read the same key and differ only in their default: false here,
     * true there. Once setSign has written a value, both return it.
     */
    public static boolean isSign(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_SIGN, false);
    }

    /**
     * Same key as isSign, but it reads true while nothing is stored.
     */
    public static boolean isSignOnByDefault(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_SIGN, true);
    }

    /**
     * Defaults to false until setTimeOutFlag stores a value.
     */
    public static boolean isTimeOut(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_TIME_OUT, false);

    }

    /**
     * Returns the stored name, or a fixed default file name when setHotDownloadBag has not run.
     */
    public static String getHotDownloadBag(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(KEY_HOT_DOWNLOAD_BAG,
                "i8jiayuan_hotupdata_text.apk");
    }

    /**
     * Defaults to true until setHotUpdata stores a value.
     */
    public static boolean isHotUpdata(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_HOT_UPDATA, true);
    }

    /**
     * Returns the value written by setMd5Hot, unencoded, or a fixed non-empty default when nothing
     * is stored.
     */
    public static String getMd5Hot(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(KEY_MD5_HOT, "11111111111111111111111");
    }

    /**
     * Defaults to false until setGoneBack stores a value.
     */
    public static boolean isGoneBack(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_GONE_BACK, false);
    }

    /**
     * An absent key returns "" without decoding. A stored non-empty value is run through
     * ZipUtils.decodeUnzip, so it must have been written by setAppId rather than putStringPref.
     */
    public static String getAppId(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String appId = prefs.getString(KEY_APP_ID, "");
        if (appId != null && !"".equals(appId)) {
            appId = ZipUtils.decodeUnzip(appId);
        }
        return appId;
    }

    /**
     * Stored as a plain int; getLoginType returns 1 when nothing is stored.
     */
    public static void setLoginType(Context con, int ut) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_UT, ut);
        editor.commit();

    }

    /**
     * Stored as a raw long; getLastRequestTime returns 0 when the key is absent.
     */
    public static void setLastRequestTime(Context con, long requestTime) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_LAST_REQUEST_TIME, requestTime);
        editor.commit();
    }

    /**
     * Non-empty ids are encoded with ZipUtils.encodeZip before storage. Null or "" is passed to
     * putString as given, and getAppId skips decoding for those values.
     */
    public static void setAppId(Context con, String appId) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (appId != null && !"".equals(appId)) {
            appId = ZipUtils.encodeZip(appId);
        }
        editor.putString(KEY_APP_ID, appId);
        editor.commit();
    }

    /**
     * Writes any key in PREFS_NAME without encoding. These keys share one namespace with the KEY_
     * constants, so passing one of their strings overwrites that setting.
     */
    public static void putLongPref(Context con, String key, long value) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Stores the value as given. Writing one of the encoded keys here (for example "sid") leaves a
     * plain value that the matching getter will still pass to ZipUtils.decodeUnzip.
     */
    public static void putStringPref(Context con, String key, String value) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Serializes the whole list with Gson and replaces the file's contents in one commit. A null
     * list writes nothing and keeps the previous data. An empty list stores "[]", which
     * getEditDatas reads back as an empty list.
     */
    public static <T> void saveEditDatas(Context con, List<T> beans) {
        SharedPreferences prefs = con.getSharedPreferences(EDIT_DATA_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (beans != null) {
            Gson gson = new Gson();
            String datas = gson.toJson(beans);
            // Within a single Editor, clear() is applied before the puts at commit time, so only
            // EDIT_DATAS remains in EDIT_DATA_FILE afterwards.
            editor.clear();
            editor.putString(EDIT_DATAS, datas);
            editor.commit();
        }
    }

    /**
     * Read by isOpen, which returns true while nothing is stored.
     */
    public static void setOpen(Context con, boolean flag) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_OPEN, flag);
        editor.commit();
    }

    /**
     * Returns today's count for type 1 (mobile key) or type 2 (account key). The stored JSON is
     * parsed into I8SuccessRegTimes, and its count is returned only when its date equals today's
     * date. Example: a record saved on an earlier day with times 3 returns 0, while a record saved
     * today with times 3 returns 3.
     */
    public static int getDailyRegTimes(Context con, int type) {
        String regTimeStr = null;
        int regTimes = 0;
        // Any type other than 1 or 2 leaves regTimeStr null and falls through to the empty check,
        // which returns 0.
        if (type == 1) {
            SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            regTimeStr = prefs.getString(KEY_MOBILE_REG_SUCCESS_TIMES, "");
        } else if (type == 2) {
            SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            regTimeStr = prefs.getString(KEY_ACCOUNT_REG_SUCCESS_TIMES, "");
        }

        // Catches both an unknown type (null) and a key that was never written ("").
        if (TextUtils.isEmpty(regTimeStr)) {
            return 0;
        }
        Gson gson = new Gson();
        I8SuccessRegTimes regTimesBean = gson.fromJson(regTimeStr,
                I8SuccessRegTimes.class);
        // Date-only string in the device's default time zone, so the count effectively resets when
        // the local calendar date changes. incrementDailyRegTimes uses the same pattern, which
        // keeps the two comparable.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String regDate = simpleDateFormat.format(new Date());
        // A parse that yields null is treated like a stale record and gives 0.
        if (regTimesBean != null
                && TextUtils.equals(regTimesBean.getRegDate(), regDate)) {
            regTimes = regTimesBean.getTimes();
        }
        return regTimes;
    }

    /**
     * When absent, this returns the default "10000" without decoding. The extra equality check
     * keeps that default, or a stored "10000", from being passed to ZipUtils.decodeUnzip.
     */
    public static String getAppKey(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String appKey = prefs.getString(KEY_APP_KEY, "" + 10000);
        if (appKey != null && !"".equals(appKey) && !"10000".equals(appKey)) {
            appKey = ZipUtils.decodeUnzip(appKey);
        }
        return appKey;
    }

    /**
     * Non-empty keys are encoded with ZipUtils.encodeZip. Null or "" is stored as given and read
     * back undecoded by getAppKey.
     */
    public static void setAppKey(Context con, String appKey) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (appKey != null && !"".equals(appKey)) {
            appKey = ZipUtils.encodeZip(appKey);
        }
        editor.putString(KEY_APP_KEY, appKey);
        editor.commit();
    }

    /**
     * Read by isChecked, which returns true while nothing is stored.
     */
    public static void setChecked(Context con, boolean isChecked) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_CHECKED, isChecked);
        editor.commit();
    }

    /**
     * Read-modify-write of the same record that getDailyRegTimes reads. A missing record, or one
     * dated before today, restarts at times 1 with today's date; a record for today is
     * incremented. Example: today's record with times 2 becomes 3, and a record from an earlier
     * day with times 5 becomes 1.
     */
    public static void incrementDailyRegTimes(Context con, int type) {
        String regTimeStr = null;
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        if (type == 1) {
            regTimeStr = prefs.getString(KEY_MOBILE_REG_SUCCESS_TIMES, "");
        } else if (type == 2) {
            regTimeStr = prefs.getString(KEY_ACCOUNT_REG_SUCCESS_TIMES, "");
        }
        // Starts as a fresh bean for the missing-record case and is replaced by the parsed record
        // in the else branch.
        I8SuccessRegTimes regTimesBean = new I8SuccessRegTimes();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String regDate = simpleDateFormat.format(new Date());
        Gson gson = new Gson();
        // An unknown type also lands here, because regTimeStr stayed null.
        if (TextUtils.isEmpty(regTimeStr)) {
            regTimesBean.setTimes(1);
            regTimesBean.setRegDate(regDate);
        } else {
            regTimesBean = gson.fromJson(regTimeStr, I8SuccessRegTimes.class);
            if (regTimesBean != null
                    && TextUtils.equals(regTimesBean.getRegDate(), regDate)) {
                // Same-day record: only the count changes, and the stored date is kept.
                regTimesBean.setTimes(regTimesBean.getTimes() + 1);
            } else {
                // Earlier-day record: the count restarts at 1 and the date is moved to today.
                regTimesBean.setTimes(1);
                regTimesBean.setRegDate(regDate);
            }
        }

        // Serialized back to JSON and written under the same key it was read from.
        regTimeStr = gson.toJson(regTimesBean);

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // For a type other than 1 or 2 neither branch puts anything, so commit() runs with no
            // change.
            if (type == 1) {
                editor.putString(KEY_MOBILE_REG_SUCCESS_TIMES, regTimeStr);
            } else if (type == 2) {
                editor.putString(KEY_ACCOUNT_REG_SUCCESS_TIMES, regTimeStr);
            }
            editor.commit();
        }
    }

    /**
     * Writes only while the current decoded ckey is "" or "10000", so the first stored non-empty
     * value sticks and later calls do nothing. The new value is encoded like the other
     * credentials. getCkey is evaluated up to twice here, and each call reopens the preferences
     * and decodes.
     */
    public static void setCkey(Context con, String ckey) {

        if (getCkey(con).equals("") || getCkey(con).equals("10000")) {
            SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            if (ckey != null && !"".equals(ckey)) {
                ckey = ZipUtils.encodeZip(ckey);
            }
            editor.putString(KEY_CKEY, ckey);
            editor.commit();
        }

    }

    /**
     * Read by isAutoLogin, which returns true while nothing is stored.
     */
    public static void setAutoLogin(Context con, boolean autoLogin) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_AUTO_LOGIN, autoLogin);
        editor.commit();
    }

    public static boolean isAutoLogin(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_AUTO_LOGIN, true);
    }

    /**
     * Defaults to true until setOpen stores false.
     */
    public static boolean isOpen(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_OPEN, true);
    }

    /**
     * Stored as an int; getClose returns 0 while nothing is stored.
     */
    public static void setClose(Context con, int isClose) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_IS_CLOSE, isClose);
        editor.commit();
    }

    /**
     * Stored unencoded; getUi returns "" when absent.
     */
    public static void setUi(Context con, String ui) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_UI, ui);
        editor.commit();
    }

    /**
     * Read by isInputOpen, which returns true while nothing is stored.
     */
    public static void setInputOpen(Context con, boolean flag) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_INPUT_OPEN, flag);
        editor.commit();
    }

    /**
     * Defaults to true until setChecked stores a value.
     */
    public static boolean isChecked(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_CHECKED, true);
    }

    /**
     * Returns the decoded ckey, or "" when none is stored. setCkey relies on that "" to allow the
     * first write.
     */
    public static String getCkey(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String ckey = prefs.getString(KEY_CKEY, "");
        if (ckey != null && !"".equals(ckey))
            ckey = ZipUtils.decodeUnzip(ckey);
        return ckey;
    }

    /**
     * Read back by getLeftPosition, whose default is 8.
     */
    public static void setLeftPosition(Context con, int position) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LEFT_POSITION, position);
        editor.commit();
    }

    /**
     * Encoded like the other identity values. getHid decodes it, and buildUrlWithUidAndSid appends
     * the decoded value as the uid parameter.
     */
    public static void setHid(Context con, String hid) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (hid != null && !"".equals(hid)) {
            hid = ZipUtils.encodeZip(hid);
        }
        editor.putString(KEY_HID, hid);
        editor.commit();
    }

    /**
     * Read by isInputChecked, which returns true while nothing is stored.
     */
    public static void setInputChecked(Context con, boolean isChecked) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_INPUT_CHECKED, isChecked);
        editor.commit();
    }

    public static String getUi(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(KEY_UI, "");
    }

    /**
     * Read back by getRightPosition, whose default is 7.
     */
    public static void setRightPosition(Context con, int position) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_RIGHT_POSITION, position);
        editor.commit();
    }

    /**
     * Non-empty names are encoded before storage; getUsername decodes them.
     */
    public static void setUsername(Context con, String un) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (un != null && !"".equals(un)) {
            un = ZipUtils.encodeZip(un);
        }
        editor.putString(KEY_UN, un);
        editor.commit();
    }

    /**
     * Storing false here is what makes isFirst stop returning its default of true.
     */
    public static void setFirst(Context con, boolean isFirst) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_FIRST, isFirst);
        editor.commit();
    }

    /**
     * Returns "" when nothing is stored; otherwise it decodes the value written by setHid.
     */
    public static String getHid(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String hid = prefs.getString(KEY_HID, "");
        if (hid != null && !"".equals(hid))
            hid = ZipUtils.decodeUnzip(hid);
        return hid;
    }

    /**
     * Non-empty numbers are encoded; getMobile reverses this.
     */
    public static void setMobile(Context con, String mobile) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (mobile != null && !"".equals(mobile)) {
            mobile = ZipUtils.encodeZip(mobile);
        }
        editor.putString(KEY_MOBILE, mobile);
        editor.commit();
    }

    /**
     * Read by isInstallSuccess, whose default is false.
     */
    public static void setInstallSuccess(Context con, boolean isInstall) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_INSTALL_SUCCESS, isInstall);
        editor.commit();
    }

    /**
     * Returns "" when absent, otherwise the name decoded from the value stored by setUsername.
     */
    public static String getUsername(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String un = prefs.getString(KEY_UN, "");
        if (un != null && !"".equals(un)) {
            un = ZipUtils.decodeUnzip(un);
        }
        return un;
    }

    /**
     * Non-empty passwords are passed through ZipUtils.encodeZip before storage; getPassword
     * reverses this.
     */
    public static void setPassword(Context con, String pw) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (pw != null && !"".equals(pw)) {
            pw = ZipUtils.encodeZip(pw);
        }
        editor.putString(KEY_PW, pw);
        editor.commit();
    }

    /**
     * Read by isAdsFirst, whose default is false.
     */
    public static void setAdsFirst(Context con, boolean ads) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_ADS_FIRST, ads);
        editor.commit();
    }

    /**
     * Returns "" when absent, otherwise the decoded value from setMobile.
     */
    public static String getMobile(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String mobile = prefs.getString(KEY_MOBILE, "");
        if (mobile != null && !"".equals(mobile)) {
            mobile = ZipUtils.decodeUnzip(mobile);
        }
        return mobile;
    }

    /**
     * Non-empty tokens are encoded; getToken decodes them.
     */
    public static void setToken(Context con, String tk) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (tk != null && !"".equals(tk)) {
            tk = ZipUtils.encodeZip(tk);
        }
        editor.putString(KEY_TK, tk);
        editor.commit();
    }

    /**
     * Read by isLoadAds, whose default is true.
     */
    public static void setLoadAds(Context con, boolean loadAds) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_LOAD_ADS, loadAds);
        editor.commit();
    }

    /**
     * Returns "" when absent, otherwise the decoded value from setPassword.
     */
    public static String getPassword(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String pw = prefs.getString(KEY_PW, "");
        if (pw != null && !"".equals(pw)) {
            pw = ZipUtils.decodeUnzip(pw);
        }
        return pw;
    }

    /**
     * Stored unencoded; getBbs returns "" when absent.
     */
    public static void setBbs(Context con, String bbs) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_BBS, bbs);
        editor.commit();
    }

    /**
     * Read by isWebview, whose default is true.
     */
    public static void setWebview(Context con, boolean webView) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_WEBVIEW, webView);
        editor.commit();
    }

    /**
     * Returns 1 until setLoginType stores another value.
     */
    public static int getLoginType(Context con) {
        SharedPreferences prefs = con
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_UT, 1);
    }

    /**
     * Stored unencoded; getHome returns "" when absent.
     */
    public static void setHome(Context con, String home) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_HOME, home);
        editor.commit();
    }

    /**
     * Read by isWebviewRight, whose default is true.
     */
    public static void setWebviewRight(Context con, boolean webViewRight) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_WEBVIEW_RIGHT, webViewRight);
        editor.commit();
    }

    /**
     * Returns "" when absent, otherwise the decoded value from setToken.
     */
    public static String getToken(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String tk = prefs.getString(KEY_TK, "");
        if (tk != null && !"".equals(tk)) {
            tk = ZipUtils.decodeUnzip(tk);
        }
        return tk;
    }

    /**
     * Stored unencoded; getGift returns "" when absent.
     */
    public static void setGift(Context con, String gift) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_GIFT, gift);
        editor.commit();
    }

    /**
     * The single writer for the key read by both isSign and isSignOnByDefault.
     */
    public static void setSign(Context con, boolean sign) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_SIGN, sign);
        editor.commit();
    }

    public static String getBbs(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(KEY_BBS, "");
    }

    /**
     * Stored unencoded; getChargerShell returns "" when absent.
     */
    public static void setChargerShell(Context con, String shell) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_CHARGER_SHELL, shell);
        editor.commit();
    }

    public static String getHome(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(KEY_HOME, "");
    }

    /**
     * Stored unencoded; getPayHistoryUrl returns "" when absent.
     */
    public static void setPayHistoryUrl(Context con, String url) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_PAY_HISTORY_URL, url);
        editor.commit();
    }

    /**
     * Read by isTimeOut, whose default is false.
     */
    public static void setTimeOutFlag(Context con, boolean isTimeOut) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_TIME_OUT, isTimeOut);
        editor.commit();
    }

    public static String getGift(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(KEY_GIFT, "");
    }

    /**
     * Non-empty sids are encoded; getSid decodes them, and buildUrlWithUidAndSid appends the
     * decoded sid.
     */
    public static void setSid(Context con, String sid) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (sid != null && !"".equals(sid)) {
            sid = ZipUtils.encodeZip(sid);
        }
        editor.putString(KEY_SID, sid);
        editor.commit();
    }

    /**
     * Read by isHotUpdata, whose default is true.
     */
    public static void setHotUpdata(Context con, boolean isHotUpdata) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_HOT_UPDATA, isHotUpdata);
        editor.commit();
    }

    public static String getChargerShell(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(KEY_CHARGER_SHELL, "");
    }

    /**
     * Returns 0 when setLastRequestTime has never run.
     */
    public static long getLastRequestTime(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getLong(KEY_LAST_REQUEST_TIME, 0);
    }

    /**
     * Read by getDownloadBag, which falls back to its default name when absent.
     */
    public static void setDownloadBag(Context con, String fileName) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_DOWNLOAD_BAG, fileName);
        editor.commit();
    }

    /**
     * Returns 0 until setClose stores a value.
     */
    public static int getClose(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getInt(KEY_IS_CLOSE, 0);
    }

    /**
     * Read by isGoneBack, whose default is false.
     */
    public static void setGoneBack(Context con, boolean isGoneBack) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_GONE_BACK, isGoneBack);
        editor.commit();
    }

    /**
     * Defaults to true until setNougatFlag stores a value.
     */
    public static boolean getNougatFlag(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_NOUGAT, true);
    }

    public static void setNougatFlag(Context con, boolean flag) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_NOUGAT, flag);
        editor.commit();
    }

    /**
     * Reads any long key from PREFS_NAME and returns 0 when it is absent.
     */
    public static long getLongPref(Context con, String key) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);

    }

    public static String getPayHistoryUrl(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        return prefs.getString(KEY_PAY_HISTORY_URL, "");

    }

    /**
     * Appends the decoded hid as uid and the decoded sid as sid, without URL-encoding either
     * value. Example with hid 7 and sid x: "a/b" becomes "a/b?uid=7&sid=x", and "a/b?p=1" becomes
     * "a/b?p=1&uid=7&sid=x". The url must not be null, because contains() is called on it.
     */
    public static String buildUrlWithUidAndSid(Context con, String url) {
        // Any "?" in the string, even inside a fragment, selects the "&" separator.
        if (url.contains("?")) {
            url += "&uid=" + getHid(con);

        } else {
            url += "?uid=" + getHid(con);

        }
        // The sid always follows with "&", because by this point a "?" is guaranteed to be
        // present.
        url += "&sid=" + getSid(con);
        return url;

    }

    /**
     * Returns "" when absent, otherwise the decoded value from setSid.
     */
    public static String getSid(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String sid = prefs.getString(KEY_SID, "");
        if (sid != null && !"".equals(sid)) {
            sid = ZipUtils.decodeUnzip(sid);
        }
        return sid;

    }

    /**
     * Reads any string key from PREFS_NAME with no decoding, returning "" when absent.
     */
    public static String getStringPref(Context con, String key) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    /**
     * Kept under its own key, separate from the current sid. Non-empty values are encoded, and
     * getLastSid decodes them.
     */
    public static void setLastSid(Context con, String sid) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (sid != null && !"".equals(sid)) {
            sid = ZipUtils.encodeZip(sid);
        }
        editor.putString(KEY_LAST_SID, sid);
        editor.commit();
    }

    /**
     * Non-empty uids are encoded; getLastUid decodes them.
     */
    public static void setLastUid(Context con, String uid) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (uid != null && !"".equals(uid)) {
            uid = ZipUtils.encodeZip(uid);
        }
        editor.putString(KEY_LAST_UID, uid);
        editor.commit();
    }

    /**
     * Returns "" when absent, otherwise the decoded value from setLastSid.
     */
    public static String getLastSid(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String lastSid = prefs.getString(KEY_LAST_SID, "");
        if (lastSid != null && !"".equals(lastSid)) {
            lastSid = ZipUtils.decodeUnzip(lastSid);
        }
        return lastSid;

    }

    /**
     * Read by getHotDownloadBag, which falls back to its default name when absent.
     */
    public static void setHotDownloadBag(Context con, String fileName) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_HOT_DOWNLOAD_BAG, fileName);
        editor.commit();
    }

    /**
     * Returns "" when absent, otherwise the decoded value from setLastUid.
     */
    public static String getLastUid(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String lastUid = prefs.getString(KEY_LAST_UID, "");
        if (lastUid != null && !"".equals(lastUid)) {
            lastUid = ZipUtils.decodeUnzip(lastUid);
        }
        return lastUid;

    }

    /**
     * Stored unencoded, unlike the identity values.
     */
    public static void setMd5Hot(Context con, String md5Hot) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_MD5_HOT, md5Hot);
        editor.commit();
    }

    /**
     * Defaults to true until setInputOpen stores a value.
     */
    public static boolean isInputOpen(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_INPUT_OPEN, true);
    }

    /**
     * Defaults to true until setInputChecked stores a value.
     */
    public static boolean isInputChecked(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_IS_INPUT_CHECKED, true);
    }

    /**
     * Reads the JSON list written by saveEditDatas and parses it through a Gson TypeToken. When
     * EDIT_DATAS is absent, the null default skips parsing and a new empty ArrayList is returned.
     */
    public static <T> List<T> getEditDatas(Context con) {
        SharedPreferences prefs = con.getSharedPreferences(EDIT_DATA_FILE,
                Context.MODE_PRIVATE);
        List<T> beans = new ArrayList<T>();
        String datas = prefs.getString(EDIT_DATAS, null);
        if (null != datas) {
            Gson gson = new Gson();
            beans = gson.fromJson(datas, new TypeToken<List<T>>() {
            }.getType());
        }
        return beans;
    }
}

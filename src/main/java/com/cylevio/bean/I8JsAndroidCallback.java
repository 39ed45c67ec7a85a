/*
 * Holds eleven private values: app id, sid, user id, channel key, token, sign, content height, SDK
 * version, version, a boolean auto-login flag and an int close flag. Each value is set and read
 * one at a time through its accessor. Nothing is validated or derived, so a value stays null,
 * false or 0 until its setter runs.
 */
package com.cylevio.bean;

/**
 * js android callback
 */
public class I8JsAndroidCallback {
    private String appid;
    private String sid;
    private String userid;
    private String channelkey;
    private String token;
    private String sign;
    /**
     * contentHeight is stored as a String, so any numeric use has to parse it first and must
     * handle null or non-numeric text.
     */
    private String contentHeight;
    private String sdkversion;
    private String version;
    /**
     * The accessors for this flag are getIsAutoLogin and setIsAutoLogin, so callers must use those
     * names; the flag reads false when never set.
     */
    private boolean isAutoLogin;
    /**
     * isClose is an int rather than a boolean, and the code gives it no fixed range.
     */
    private int isClose;

    public String getAppid() {
        return appid;
    }

    public String getSid() {
        return sid;
    }

    public String getUserid() {
        return userid;
    }

    public String getChannelkey() {
        return channelkey;
    }

    public String getToken() {
        return token;
    }

    public String getSign() {
        return sign;
    }

    public String getContentHeight() {
        return contentHeight;
    }

    public boolean getIsAutoLogin() {
        return isAutoLogin;
    }

    public String getSdkversion() {
        return sdkversion;
    }

    public String getVersion() {
        return version;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setChannelkey(String channelkey) {
        this.channelkey = channelkey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setContentHeight(String contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setIsAutoLogin(boolean isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }
}

/*
 * Holds device details: phone number, system version, package name, carrier, network type, device
 * name and device id. These travel with the five base credentials that the constructor passes to
 * I8BaseReq. All fields are private and are filled one at a time through setters, with no
 * validation.
 */
package com.cylevio.bean;

/**
 * 设备信息请求参数
 */
public class I8DevicesInfoReq extends I8BaseReq {
    private String mobile; //手机号
    private String sysVersion; //系统版本
    private String packageName ; // 包名
    private String provider; //运营商名称
    private String networkType; //网络类型
    /**
     * deviceName is an int, unlike the text fields around it, so setDeviceName takes a number and
     * an unset value reads 0 rather than null.
     */
    private int deviceName; //设备名
    private String imei; //设备id

    /**
     * The constructor fills only the inherited credentials; every device field stays null or 0
     * until its setter runs.
     */
    public I8DevicesInfoReq(String appid, String appkey, String channelkey, String sdkversion, String token) {
        super(appid, appkey, channelkey, sdkversion, token);
    }

    public String getMobile() {
        return mobile;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProvider() {
        return provider;
    }

    public String getNetworkType() {
        return networkType;
    }

    public int getDeviceName() {
        return deviceName;
    }

    public String getImei() {
        return imei;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setDeviceName(int deviceName) {
        this.deviceName = deviceName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}

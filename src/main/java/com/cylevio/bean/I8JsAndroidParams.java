/*
 * Holds a URL, an auto-login flag, an order number, a tip text and an int type, each read and
 * written only through its accessor. No checks are applied, and unset values read null, false or
 * 0.
 */
package com.cylevio.bean;

/**
 * js网页方法i8sdk params参数
 */
public class I8JsAndroidParams {
    private String url;
    private boolean isAutoLogin;// 是否自动登录
    private String orderNo ; // 订单号
    private String tip ; // 充值提示
    private int type ; //不同type类似apk启动类似action

    public String getOrderNo() {
        return orderNo;
    }

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAutoLogin() {
        return isAutoLogin;
    }



    /**
     * The flag is read by isAutoLogin and written by setAutoLogin, so by accessor naming the
     * property is autoLogin, although the field keeps the is prefix.
     */
    public void setAutoLogin(boolean autoLogin) {
        isAutoLogin = autoLogin;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds a user's security settings: a bound email, a bound mobile and a security mobile, each
 * paired with an Integer status, plus a status for security answers. All fields are public, and
 * the getters and setters only pass values through.
 */
package com.cylevio.bean;

/**
 * 用户安全中心信息
 */
public class I8UserSecurityInfo {

    public String bindEmail; //绑定邮箱
    /**
     * Unlike the other status fields, whose comments list 0 and 1, bindEmailStatus has no stated
     * range, and nothing here restricts it.
     */
    public Integer bindEmailStatus; //绑定邮箱状态
    public String bindMobile; //绑定手机
    /**
     * Every status field is a boxed Integer, so an absent status is null rather than 0; comparing
     * it to 0 or 1 with == unboxes it and throws NullPointerException when it is null.
     */
    public Integer bindMobileStatus; //绑定手机 0：未绑定，1：已绑定
    public String securityMobile; //安全中心手机
    public Integer securityMobileStatus; //安全中心手机状态 ，0：未绑定 1：已绑定
    /**
     * bindAnswerStatus has no matching answer field, so only whether answers are set is recorded,
     * not their content.
     */
    public Integer bindAnswerStatus; //绑定密保状态，0：未设置，1：已设置

    public String getBindEmail() {
        return bindEmail;
    }

    public Integer getBindEmailStatus() {
        return bindEmailStatus;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public Integer getBindMobileStatus() {
        return bindMobileStatus;
    }

    public String getSecurityMobile() {
        return securityMobile;
    }

    public Integer getSecurityMobileStatus() {
        return securityMobileStatus;
    }

    public Integer getBindAnswerStatus() {
        return bindAnswerStatus;
    }

    public void setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;
    }

    public void setBindEmailStatus(Integer bindEmailStatus) {
        this.bindEmailStatus = bindEmailStatus;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBindMobileStatus(Integer bindMobileStatus) {
        this.bindMobileStatus = bindMobileStatus;
    }

    public void setSecurityMobile(String securityMobile) {
        this.securityMobile = securityMobile;
    }

    public void setSecurityMobileStatus(Integer securityMobileStatus) {
        this.securityMobileStatus = securityMobileStatus;
    }

    public void setBindAnswerStatus(Integer bindAnswerStatus) {
        this.bindAnswerStatus = bindAnswerStatus;
    }
}

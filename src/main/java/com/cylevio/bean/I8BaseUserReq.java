/*
 * Extends the signed base request with the fields that account operations send: user id, login
 * password, new and old passwords, email, mobile, the user id and name to bind, a captcha, and a
 * pay password with its confirmation. All are public Strings with plain accessors and start null.
 * The constructor only passes the base values up, so the sign is already fixed from appkey,
 * sdkversion and token before any of these are set, and none of them enters it.
 */
package com.cylevio.bean;

public class I8BaseUserReq extends I8BaseReq {
	public String userid;
	public String loginPassword;
	public String password;
	public String oldPassword;
	public String email;
	public String mobile;
	public String bindUserid;
	public String bindUsername;
	public String captcha;
	/**
	 * payPassword and surePayPassword are two separate fields; no comparison between them is made
	 * here.
	 */
	public String payPassword;
	public String surePayPassword;
	
	public String getUserid() {
		return userid;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public String getPassword() {
		return password;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

	public String getBindUserid() {
		return bindUserid;
	}

	public String getBindUsername() {
		return bindUsername;
	}

	public String getCaptcha() {
		return captcha;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public String getSurePayPassword() {
		return surePayPassword;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setBindUserid(String bindUserid) {
		this.bindUserid = bindUserid;
	}

	public void setBindUsername(String bindUsername) {
		this.bindUsername = bindUsername;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public void setSurePayPassword(String surePayPassword) {
		this.surePayPassword = surePayPassword;
	}

	public I8BaseUserReq(String appid, String appkey, String channelkey, String sdkversion, String token) {
		super(appid, appkey, channelkey, sdkversion, token);
	}

	
	
}

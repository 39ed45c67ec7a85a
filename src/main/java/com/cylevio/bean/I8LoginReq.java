/*
 * Adds the login and registration fields to the common request fields, and hands every constructor
 * argument unchanged to I8BaseReq.
 */
package com.cylevio.bean;

/**
 * 登录/注册请求参数
 */
public class I8LoginReq extends I8BaseReq {
	private String serial;
	private String username;
	private String password;
	private String mobile;
	private String captcha;
	/**
	 * userid is an int, so it stays 0 until setUserid is called.
	 */
	private int userid;

	/**
	 * The five arguments only fill the base request; the login fields start empty and are filled
	 * through the setters.
	 */
	public I8LoginReq(String appid, String appkey, String channelkey, String sdkversion, String token) {
		super(appid, appkey, channelkey, sdkversion, token);
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}
}

/*
 * Adds the SMS request fields to the common request fields, and passes every constructor argument
 * unchanged to I8BaseReq.
 */
package com.cylevio.bean;

/**
 * 短信请求参数
 */
public class I8MsgReq extends I8BaseReq {
	private String serial;
	private String mobile;
	private String captcha;
	/**
	 * Like the other fields, msgContent stays null until its setter is called.
	 */
	private String msgContent;

	public I8MsgReq(String appid, String appkey, String channelkey, String sdkversion, String token) {
		super(appid, appkey, channelkey, sdkversion, token);
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
}

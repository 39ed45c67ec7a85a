/*
 * Common base for the request beans. The constructor stores appid, channel key, sdk version and
 * token, and derives sign from appkey, sdkversion and token; appkey itself is not kept. Subclasses
 * pass all five values up through it.
 */
package com.cylevio.bean;

import com.cylevio.utils.CommonUtils;

public class I8BaseReq {
	public I8BaseReq(String appid, String appkey, String channelkey, String sdkversion, String token) {
		super();
		this.appid = appid;
		this.channelkey = channelkey;
		this.sdkversion = sdkversion;
		this.token = token;
		// The joined string is appkey_sdkversion_token: key k, version 1.0 and token t give
		// k_1.0_t, which is then digested and lowercased. A null part joins as the text null.
		// Changing token or sdkversion later through the setters does not recompute sign.
		String code = appkey + "_" + sdkversion + "_" + token;
		this.sign = CommonUtils.digest(code).toLowerCase();
	}

	public String appid;
	public String channelkey;
	public String sdkversion;
	public String sign;
	public String token;

	public String getAppid() {
		return appid;
	}

	public String getChannelkey() {
		return channelkey;
	}

	public String getSdkversion() {
		return sdkversion;
	}

	public String getSign() {
		return sign;
	}

	public String getToken() {
		return token;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setChannelkey(String channelkey) {
		this.channelkey = channelkey;
	}

	public void setSdkversion(String sdkversion) {
		this.sdkversion = sdkversion;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setToken(String token) {
		this.token = token;
	}

}

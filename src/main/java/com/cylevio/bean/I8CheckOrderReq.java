/*
 * Extends the signed base request with the order number and user id to query. Unlike the other
 * request beans, these two fields are private and reached only through the accessors.
 */
package com.cylevio.bean;

public class I8CheckOrderReq extends I8BaseReq {
	public I8CheckOrderReq(String appid, String appkey, String channelkey, String sdkversion, String token) {
		super(appid, appkey, channelkey, sdkversion, token);
	}

	private String orderNo;
	private String userid;

	public String getOrderNo() {
		return orderNo;
	}

	public String getUserid() {
		return userid;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}

/*
 * Holds the reply to an order check: a message, the order number, the order object as a String, an
 * outside trade number, the paid amount, a status and a user id.
 */
package com.cylevio.bean;

public class I8CheckOrderRes {
	public I8CheckOrderRes() {
		super();
	}

	public String msg;
	public String orderNo;
	public String orderObject;
	public String outTradeNo;
	/**
	 * payMoney is a boxed Double, so it is null when absent, and as binary floating point a value
	 * such as 0.1 is not held exactly.
	 */
	public Double payMoney;
	/**
	 * status and userid are primitive ints, so a value that was never set reads as 0, not null.
	 */
	public int status;
	public int userid;
	public String getMsg() {
		return msg;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getOrderObject() {
		return orderObject;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public Double getPayMoney() {
		return payMoney;
	}
	public int getStatus() {
		return status;
	}
	public int getUserid() {
		return userid;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderObject(String orderObject) {
		this.orderObject = orderObject;
	}
	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
	public void setPayMoney(Double payMoney) {
		this.payMoney = payMoney;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}

}

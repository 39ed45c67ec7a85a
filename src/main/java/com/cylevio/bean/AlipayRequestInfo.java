/*
 * Holds the fields of one payment request (app id, amount, order id, sign, token and user id) as
 * public fields with plain accessors. The amount is kept as a String, and nothing here checks the
 * values or computes the sign.
 */
package com.cylevio.bean;

public class AlipayRequestInfo {
	public int appid;
	public String money;
	public String oid;
	public String sign;
	public String token;
	public int uid;
	public int getAppid() {
		return appid;
	}
	public String getMoney() {
		return money;
	}
	public String getOid() {
		return oid;
	}
	public String getSign() {
		return sign;
	}
	public String getToken() {
		return token;
	}
	public int getUid() {
		return uid;
	}
	public void setAppid(int appid) {
		this.appid = appid;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	
}

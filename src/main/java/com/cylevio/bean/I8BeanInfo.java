/*
 * Holds two game-currency balances, bound and regular, plus an openPayPwd value. All three are
 * boxed Integers, so each is null when absent, and unboxing a null one into an int throws.
 */
package com.cylevio.bean;

/**
 * 游戏币
 */
public class I8BeanInfo {
	private Integer bindGoldBean;
	private Integer goldBean;
	private Integer openPayPwd;
	
	public Integer getBindGoldBean() {
		return bindGoldBean;
	}
	
	public Integer getGoldBean() {
		return goldBean;
	}
	
	public Integer getOpenPayPwd() {
		return openPayPwd;
	}
	
	public void setBindGoldBean(Integer bindGoldBean) {
		this.bindGoldBean = bindGoldBean;
	}
	
	public void setGoldBean(Integer goldBean) {
		this.goldBean = goldBean;
	}
	
	public void setOpenPayPwd(Integer openPayPwd) {
		this.openPayPwd = openPayPwd;
	}
	
}

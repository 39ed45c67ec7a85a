/*
 * Carries one purchase as the game hands it over: amount, game trade number, order object, goods
 * name and description, result-notification URL and game name. Being Serializable, it can be
 * written into a Bundle or a stream as a whole. Only the amount has both a getter and a setter,
 * and the game name can only be set.
 */
package com.cylevio.vo;

import java.io.Serializable;

/**
 * 支付的商品信息，由游戏传入
 */
public class Payinfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private double payMoney; // 支付金额
	private String outTradeNo; // 游戏订单号
	private String orderObject; // 订单对象
	private String goodsName; // 商品名称
	public String goodsDescription; // 商品描述
	private String nofityURL; // 支付结果通知地址
	private String gameName; // 游戏名称

	public double getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getOrderObject() {
		return orderObject;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getNofityURL() {
		return nofityURL;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
}

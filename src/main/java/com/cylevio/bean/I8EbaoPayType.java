/*
 * Holds one card type as a display name and an integer type code.
 */
package com.cylevio.bean;

/**
 * 易宝卡类型
 */
public class I8EbaoPayType {

	private String name;
	private int type;

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}

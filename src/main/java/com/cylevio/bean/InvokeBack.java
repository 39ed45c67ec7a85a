package com.cylevio.bean;

/**
 * Result of the activation check and of an activation.
 */
public class InvokeBack {

	private int status;

	public int getStatus() {
		return status;
	}
}

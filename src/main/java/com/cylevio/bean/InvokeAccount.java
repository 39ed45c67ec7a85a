package com.cylevio.bean;

/**
 * An account that has been activated on this device.
 */
public class InvokeAccount {

	private String invokeUid;

	public String getInvokeUid() {
		return invokeUid;
	}

	public void setInvokeUid(String invokeUid) {
		this.invokeUid = invokeUid;
	}
}

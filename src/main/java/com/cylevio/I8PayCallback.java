/*
 * Receives payment results. I8Sdk.pay reports a missing login through onFailture before any page
 * opens.
 */
package com.cylevio;

public interface I8PayCallback {
	void onPaySuccess(String orderId);
	
	void onFailture(int code, String msg);
	
}

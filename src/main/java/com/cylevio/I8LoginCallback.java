/*
 * Receives login results. I8Sdk.uploadDeviceInfo also reports through it and passes null on
 * success.
 */
package com.cylevio;

import com.cylevio.vo.Userinfo;

public interface I8LoginCallback {
	void onLoginSuccess(Userinfo userinfo);
	
	void onFailture(int code, String msg);
	
}

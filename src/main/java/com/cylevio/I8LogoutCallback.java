/*
 * Receives the outcome of I8Sdk.logoutUser, which reports success before it contacts the server.
 */
package com.cylevio;

import com.cylevio.vo.Userinfo;

public interface I8LogoutCallback {
	void onLogoutSuccess(Userinfo userinfo);
	
	void onFailture(int code, String msg);
	
}

/*
 * Holds the request codes sent to I8SdkActivity under one intent key, the screen orientation, and
 * static callback slots that I8Sdk fills before it starts each flow.
 */
package com.cylevio;

import android.content.res.Configuration;

public class I8Constants {


	public static final String REQUEST_KEY = "request";

	public static final int REQUEST_LOGIN = 2000;

	public static final int REQUEST_PAY = 2001;

	public static final int REQUEST_USER_CENTER = 2002;
	
	public static final int REQUEST_ACCOUNT_REGISTER = 3003;
	
	public static final int REQUEST_ACCOUNT_LOGIN = 4004;

	// 屏幕方向：2为横屏，1为竖屏
	public static int screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
	
	public static final boolean DEBUG = true;// 是否调试模式

	public static I8PayCallback payCallback;
	
	public static I8LoginCallback loginCallback; 
	
	public static I8LogoutCallback logoutCallback;
	
	
}

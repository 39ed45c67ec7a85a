package com.cylevio;

public class I8Constants {


	public static final String REQUEST_KEY = "request";

	public static final int REQUEST_LOGIN = 2000;

	public static final int REQUEST_CODE_2001 = 2001;

	public static final int REQUEST_LOGOUT = 2002;
	
	public static final int REQUEST_LOGIN_ACCOUNT = 3003;
	
	public static final int REQUEST_LOGIN_PHONE = 4004;

	// 屏幕方向：2为横屏，1为竖屏
	public static int screenOrientation = 2;
	
	public static final boolean DEBUG = true;// 是否调试模式

	public static I8PayCallback payCallback;
	
	public static I8LoginCallback loginCallback; 
	
	public static I8LogoutCallback logoutCallback;
	
	
}

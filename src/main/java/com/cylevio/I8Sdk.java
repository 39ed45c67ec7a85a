/*
 * Entry point of the SDK: a lazily created singleton whose methods check stored values in
 * PrefsStore, park the caller's callback in a static field of I8Constants, and start an activity
 * with a request code or a JSON payload. init must run first, because login, loginQuick and
 * switchAccount fail with CODE_NOT_INITIALIZED while the stored app id or key is empty. pay and
 * openUserCenter instead need a stored token. uploadDeviceInfo and logoutUser post JSON through
 * ApiHelper and handle the reply on a Handler, and the float-window methods delegate to
 * FloatWindowManager.
 */
package com.cylevio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cylevio.bean.I8BaseReq;
import com.cylevio.bean.I8BaseRes;
import com.cylevio.bean.I8DevicesInfoReq;
import com.cylevio.http.RequestParams;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.DeviceUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8PayWebviewActivity;
import com.cylevio.views.activity.I8SdkActivity;
import com.cylevio.vo.Payinfo;
import com.cylevio.vo.Userinfo;
import com.cylevio.floatwindow.FloatWindowManager;

public class I8Sdk {
	
	public static final int CODE_PENDING = 101;
	
	public static final int CODE_UNKNOWN = 102;
	
	/**
	 * Sent by login, loginQuick and switchAccount when init has not stored both an app id and a
	 * key.
	 */
	public static final int CODE_NOT_INITIALIZED = 103;

	/**
	 * Sent by pay when the stored token is null or empty.
	 */
	public static final int CODE_NOT_LOGGED_IN = 104;

	private static I8Sdk instance;
	
	private I8Sdk() {
	}
	
	/**
	 * Creates the instance on the first call and returns the same one afterwards. The object holds
	 * no state of its own, so all data lives in PrefsStore and I8Constants.
	 */
	public static I8Sdk getInstance() {
		if(instance==null) {
			instance = new I8Sdk();
		}
		return instance;
	}
	
	/**
	 * The body is empty, so any message passed here, such as the logout response, is dropped.
	 */
	public static void logDebug(String msg) {
		// 不输出任何日志
	}
	
	/**
	 * Stores the callback statically before it starts I8SdkActivity with REQUEST_LOGIN, so a later
	 * login, loginQuick or switchAccount call replaces it.
	 */
	public void login(Context context, I8LoginCallback callback) {
		if(PrefsStore.getAppId(context).equals("") || PrefsStore.getAppKey(context).equals("")){
			callback.onFailture(CODE_NOT_INITIALIZED, "SDK没有初始化，请先初始化.");
		}else{		
		I8Constants.loginCallback = callback;
		Intent loginIntent = new Intent(context,I8SdkActivity.class);
		loginIntent.putExtra(I8Constants.REQUEST_KEY, I8Constants.REQUEST_LOGIN);
		context.startActivity(loginIntent);
		}
	}
	
	//快速登录
	public void loginQuick(Context context, I8LoginCallback callback) {
		if(PrefsStore.getAppId(context).equals("") || PrefsStore.getAppKey(context).equals("")){
			callback.onFailture(CODE_NOT_INITIALIZED, "SDK没有初始化，请先初始化.");
		}else{		
		I8Constants.loginCallback = callback;
		Intent loginIntent = new Intent(context,I8SdkActivity.class);
		loginIntent.putExtra(I8Constants.REQUEST_KEY, I8Constants.REQUEST_ACCOUNT_LOGIN);
		context.startActivity(loginIntent);
		}
	}
	//切换账号
	public void switchAccount(Context context, I8LoginCallback callback) {
		if(PrefsStore.getAppId(context).equals("") || PrefsStore.getAppKey(context).equals("")){
			callback.onFailture(CODE_NOT_INITIALIZED, "SDK没有初始化，请先初始化.");
		}else{
		I8Constants.loginCallback = callback;
		Intent loginIntent = new Intent(context,I8SdkActivity.class);
		loginIntent.putExtra(I8Constants.REQUEST_KEY, I8Constants.REQUEST_ACCOUNT_REGISTER);
		context.startActivity(loginIntent);
		}
	}
	/**
	 * 这里输入需要支付的商品的信息，具体参数设置请仔细看Payinfo
	 *
	 */
	public void pay(Context context, Payinfo payinfo, I8PayCallback callback) {
		// A null or empty token counts as logged out. The callback gets CODE_NOT_LOGGED_IN and no
		// page opens.
		if(PrefsStore.getToken(context)==null || "".equals(PrefsStore.getToken(context))){
			callback.onFailture(CODE_NOT_LOGGED_IN, "用户未登录");
			return;
		}
		// Stored statically, so a second pay call replaces the callback of the first.
		I8Constants.payCallback = callback;
		// Writes the game name into the caller's own Payinfo object, which is then serialised with
		// it.
		payinfo.setGameName(CommonUtils.getGameName(context));
		openPayPage(context, payinfo);
	}
	
	private void openPayPage(Context context, Payinfo payinfo) {
		// Every payment opens the same fixed page URL. Only the Payinfo JSON differs.
		openPayWebView(context, "http://203.0.113.10/GameWeb/couzi/caozi_index.html", payinfo);
	}

	private void openPayWebView(Context context, String payurl, Payinfo payinfo) {
		// The extras are the page URL, the title, -1 as the menu flag, 7 as the page kind
		// (recharge, per the inline comment) and the Gson-serialised Payinfo under "payInfo".
		Gson g = new Gson();
		Intent loadWebViewIntent = new Intent(context,I8PayWebviewActivity.class);
		loadWebViewIntent.putExtra("TOI8WEBVIEWACTIVITYLOADURL", payurl);
		loadWebViewIntent.putExtra("TOI8WEBVIEWACTIVITYTITLE", "充值中心");
		loadWebViewIntent.putExtra("TOI8WEBVIEWACTIVITYHASMENU", -1);
		loadWebViewIntent.putExtra("TOI8WEBVIEWACTIVITYWHICH", 7);// 7代表充值
		loadWebViewIntent.putExtra("payInfo", g.toJson(payinfo));
		context.startActivity(loadWebViewIntent);
	}

	
	/**
	 * 用户中心
	 */
	public void openUserCenter(Context context) {
		// Same token check as pay. There is no callback here, so a toast tells the user instead.
		if(PrefsStore.getToken(context)==null || "".equals(PrefsStore.getToken(context))){
			Toast.makeText(context, "用户未登录", Toast.LENGTH_LONG).show();
			return;
		}
		Intent userCenterIntent = new Intent(context,I8SdkActivity.class);
		userCenterIntent.putExtra(I8Constants.REQUEST_KEY, I8Constants.REQUEST_USER_CENTER);
		context.startActivity(userCenterIntent);
	}
	
	/**
	 * 上传当前设备的设备信息
	 */
	public void uploadDeviceInfo(final Activity activity, final int code, final I8LoginCallback callback) {
		// Starts from the stored app id, key, ckey and token with version "1.0", then adds device
		// details read through the activity.
		I8DevicesInfoReq devicesInfo = new I8DevicesInfoReq(PrefsStore.getAppId(activity), PrefsStore.getAppKey(activity), PrefsStore.getCkey(activity), "1.0", PrefsStore.getToken(activity));
		devicesInfo.setDeviceName(DeviceUtils.getDeviceName(activity));
		devicesInfo.setImei(DeviceUtils.getImei(activity));
		devicesInfo.setMobile(DeviceUtils.getMobile(activity));
		devicesInfo.setSysVersion(DeviceUtils.getSysVersion());
		devicesInfo.setProvider(DeviceUtils.getProvider(activity));
		devicesInfo.setPackageName(activity.getPackageName());
		devicesInfo.setNetworkType(DeviceUtils.getNetworkType(activity));
		RequestParams params = new RequestParams();
		Gson g = new Gson();
		// The whole request travels as one JSON string under the "json" parameter.
		params.put("json", g.toJson(devicesInfo));
		// A what of -1 is treated as a failed request and 1 as a reply with JSON text in obj.
		// Other values are ignored.
		ApiHelper.requestWithNetworkCheck(activity,"http://203.0.113.10/GameApi/device/uploadDeviceMsg.do",params,new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				case -1:
					if(callback!=null) {
						// Failure reports the caller-supplied code with an empty message.
						callback.onFailture(code,"");
					}
					break;
				case 1:
					Gson g = new Gson();
					I8BaseRes res = g.fromJson(msg.obj.toString(), I8BaseRes.class);
					// Only status 1 counts as success. A null parse result or any other status
					// takes the failure branch.
					if(res!=null&&res.getStatus()==1) {
						//上传成功
						if(callback!=null) {
							// Success passes null instead of a Userinfo, so callers must not
							// dereference the argument.
							callback.onLoginSuccess(null);
						}
						try{
						   // The data goes through its string form: "1.0" parses to 1.0 and
						   // truncates to 1. Null data or non-numeric text throws, the exception
						   // is swallowed, and the stored close value stays as it was.
						   PrefsStore.setClose(activity,(int)Double.parseDouble(res.getData().toString()));
						}catch(Exception e){
							
						}
					}else {
						if(callback!=null) {
							callback.onFailture(code,"");
						}
					}
					break;
				default:
					break;
				}
			}
		});
	}
	
	

	public void init(Context context, String appid, String appkey) {
		// A null or empty app id or key only shows a toast and stores nothing.
		if(appid==null||"".equals(appid)||appkey==null||"".equals(appkey)) {
			Toast.makeText(context, "appid/appkey needed", Toast.LENGTH_LONG).show();
			return;
		} else {
			PrefsStore.setAppId(context, appid);
			PrefsStore.setAppKey(context, appkey);
			CommonUtils.initialize(context);
			//重新设置I8Constants.screenOrientation
			if(context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
				//横屏
				I8Constants.screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
				} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					//竖屏
					I8Constants.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
				}
		}
	}
	
	public void showFloatWindow(final Activity activity) {
		FloatWindowManager.showFloatView(activity);
	}
	
	public void hideFloatWindow(final Context context) {
		FloatWindowManager.dismissFloatView(context);
	}
	
	public void clickFloatButton(Context context) {
		// Does nothing when no float view exists. Otherwise it simulates a tap on its icon.
		if(FloatWindowManager.floatView!=null) {
			FloatWindowManager.floatView.moveIcon.performClick();
		}
	}
	
	public void logoutUser(Activity activity, I8LogoutCallback callback) {
		// User id, name and token are read before the token is cleared, so both the callback and
		// the server request still see the old token.
		FloatWindowManager.dismissFloatView(activity);
		Userinfo userinfo = new Userinfo();
		userinfo.setUserid(PrefsStore.getUi(activity));
		userinfo.setUsername(PrefsStore.getUsername(activity));
		String token = PrefsStore.getToken(activity);
		userinfo.setToken(token);
		// Success is reported before the server request is made, whatever its outcome.
		callback.onLogoutSuccess(userinfo);
		// An empty token makes pay and openUserCenter treat the user as logged out.
		PrefsStore.setToken(activity, "");
		
		Gson g = new Gson();
		RequestParams params = new RequestParams();
		params.put("json", g.toJson(new I8BaseReq(PrefsStore.getAppId(activity), PrefsStore.getAppKey(activity), PrefsStore.getCkey(activity), "1.0", token)));
		ApiHelper.requestWithNetworkCheck(activity,"http://203.0.113.10/GameApi/account/logoutUser.do",params,new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				logDebug("Logout server response:"+(msg.obj==null?"":msg.obj.toString()));
			}
		});
	}

	/**
	 * Only stores the callback. No method in this class reads logoutCallback.
	 */
	public void setLogoutCallback(I8LogoutCallback logoutCallback) {
		I8Constants.logoutCallback = logoutCallback;
	}

	/**
	 * Empty, so there is nothing to release.
	 */
	public void destroy(Context context) {
	}
	
}

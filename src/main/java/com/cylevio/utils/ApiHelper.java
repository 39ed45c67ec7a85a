/*
 * Holds the server endpoints, intent extra keys and shared constants, and sends HTTP calls through
 * one shared HttpClient. A caller passes a URL, RequestParams and a Handler. request can first
 * apply a ten-minute throttle stored through PrefsStore, then checks connectivity, and doRequest
 * sends the call. Each message delivered has what set to 1 with the response text in obj, or -1
 * with a Chinese error text in obj. A null handler gets nothing, and neither does a throttled
 * call.
 */
package com.cylevio.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cylevio.http.HttpClient;
import com.cylevio.http.RequestParams;
import com.cylevio.http.ResponseCallback;

public class ApiHelper {
	/**
	 * Base for the static page URLs below; they are concatenated once, when the class loads.
	 */
	private static final String baseHost = "http://203.0.113.10";

	//静态页面
	public static final String agreementUrl = baseHost+"/I8GameWeb/agreement.html";
	public static final String retrievePasswordUrl = baseHost+"/I8GameWeb/PersonalPage/Retrieve_password_index.html";
	public static final String loginPageUrl = baseHost+"/I8GameWeb/login.html";
	public static final String newsPageUrl = baseHost+"/I8GameWeb/news.html";
	public static final String indexPageUrl = baseHost+"/I8GameWeb/index.html";
	public static final String couziPageUrl = baseHost+"/I8GameWeb/couzi/caozi_index.html";
	public static final String packagePageUrl = baseHost+"/I8GameWeb/Package.html";
	public static final String indexIndexPageUrl = baseHost+"/I8GameWeb/index_index.html";
	public static final String servicePageUrl = baseHost+"/I8GameWeb/service.html";
	/**
	 * Relative paths with no host, so a base such as apiBaseUrl has to be put in front of them
	 * before use.
	 */
	public static final String sendMailCaptchaPath = "/user/sendMailCaptcha.do";
	public static final String bindMailPath = "/user/bindMail.do";
	public static final String getSecurityQuestionPath = "/user/getSecurityQuestion.do";
	public static final String setSecurityQuestionPath = "/user/setSecurityQuestion.do";
	public static final String validateSecurityQuestionPath = "/user/validateSecurityQuestion.do";
	public static final String editSecurityQuestionPath = "/user/editSecurityQuestion.do";
	public static final String setSecurityMobilePath = "/user/setSecurityMobile.do";
	public static final String getSecurityInfoPath = "/user/getSecurityInfo.do";
	public static final String qqMsgsPath = "/user/qqMsgs.do";
	public static final String rechargePath = "/recharge/recharge.do";
	public static final String ebaoCardsPath = "/recharge/ebaoCards.do";
	public static final String queryOrderPath = "/recharge/queryOrder.do";
	public static final String goldBeanPayPath = "/recharge/goldBeanPay.do";
	public static final String verifyLoginPwdPath = "/recharge/verifyLoginPwd.do";
	public static final String openPayPasswordPath = "/recharge/openPayPassword.do";
	public static final String uploadDeviceMsgPath = "/device/uploadDeviceMsg.do";
	public static final String recordUploadUrl = "http://h5.portal.example/SimpleApp/record/upload.go";
	/**
	 * Ends with "uid=" so the user id is appended directly to this string.
	 */
	public static final String unreadMsgCountUrl = "http://h5.portal.example/msgbox/getUnReadMsgCount.action?uid="; 
	public final static int modeOne =1;
	public final static int modeTwo =2;
	public final static int modeThree =3;
	public final static int modeFour =4;
	public final static int modeSix =6;
	public final static int modeSeven =7;
	  public static final String extraLoadUrl = "TOI8WEBVIEWACTIVITYLOADURL";
	    public static final String extraTitle = "TOI8WEBVIEWACTIVITYTITLE";
	    public static final String extraHasMenu = "TOI8WEBVIEWACTIVITYHASMENU";
	    public static final String extraWhich = "TOI8WEBVIEWACTIVITYWHICH";
	public static final String devApiBaseUrl = "http://192.168.1.102:8090/I8GameApi";
  public static final String apiBaseUrl = "http://203.0.113.10/I8GameApi";
	public static final String connectivityTestUrl = "http://www.baidu.com";
  public final static int codeOne =1;
	public final static int codeTwo =2;
	public final static int codeThree =3;
	public final static int codeFour =4;
	public final static int codeFive =5;
	public final static int codeSix =6;
	public final static int codeSeven =7;
	
	//在线客服链接
	public static final String customerServiceUrl = "http://h5.portal.example/customer/index.action";

	public static final String autoRegUserPath = "/account/autoRegUser.do";

	public static final String regUserPath = "/account/regUser.do";

	public static final String loginUserPath = "/account/loginUser.do";

	public static final String mobileLoginPath = "/account/mobileLogin.do";
	
	public static final String mobileFirstLoginPath = "/account/mobileFirstLogin.do";

	public static final String logoutUserPath = "/account/logoutUser.do";

	public static final String getMsgContentPath = "/account/getMsgContent.do";

	public static final String smsRegUserPath = "/account/smsRegUser.do";

	public static final String getMobileCaptchaPath = "/account/getMobileCaptcha.do";

	public static final String captchaLoginUserPath = "/account/captchaLoginUser.do";

	public static final String captchaRegUserPath = "/account/captchaRegUser.do";

	public static final String qqLoginPath = "/account/qqLogin.do";

	public static final String setHomeAccountPath = "/account/setHomeAccount.do";

	public static final String userInfoPath = "/user/userInfo.do";

	public static final String editPasswordPath = "/user/editPassword.do";

	public static final String bindMobilePath = "/user/bindMobile.do";

	public static final String bindNewMobilePath = "/user/bindNewMobile.do";

	/**
	 * One HttpClient instance carries every request made through doRequest.
	 */
	private static HttpClient httpClient = new HttpClient();

	/**
	 * Like the other public static fields down to otherRegisterKey, this is not final, so any code
	 * can change it at runtime.
	 */
	public static int pageSize = 20; 
	
	public static String userIdKey = "userid";
	public static String sessionIdKey = "sid";
	
	public static int spaceValue = 0;
	public static int invokeCheckMode = 0;
	public static int successCode = 1;
	public static int notInvokedStatus = 2;

	public static int statusSuccessCode = 0;
	public static String markUrlKey = "MarkUrl";
	public static String overLimitResult = "1";
	
	/**
	 * The value includes the double quotes, so it matches a body that is the JSON string "-1", not
	 * the bare number -1.
	 */
	public static String addFailedResult = "\"-1\"";
	public static int STATUS_SUCCESS = 0;
	public static String isHomeUidKey = "isHomeUid";

	/**
	 * MyApp.onCreate passes this and channelIdKey as names to ApiUtils.getMetaData to get the
	 * analytics app key and channel.
	 */
	public static String jpushAppKey = "YOUR_APP_KEY";
	public static String channelIdKey = "Channel ID";
	
	public static String hotUpdateKey = "Hot_update";
	public static boolean openedFromBookmark = false;
	
	public static String markRegisterKey = "markRegister";
	public static String otherRegisterKey = "otherRegister";
	
	/**
	 * Behaves like request without the throttle: when the device is offline it posts what -1 and
	 * sends nothing; otherwise it hands off to doRequest.
	 */
	public static void requestWithNetworkCheck(Activity activity, String url, RequestParams params,
			final Handler requestHandler) {
		if (!CommonUtils.isNetworkConnected(activity)) {
			Message failureMessage = new Message();
			failureMessage.what = -1;
			failureMessage.obj = "网络不给力，请检查你的网络设置.";
			if (requestHandler != null) {
				requestHandler.sendMessage(failureMessage);
			}
			return;
		}

		doRequest(url, params, requestHandler);
	}

	public static void request(Context context, String url, RequestParams params,
			final Handler requestHandler) {
		request(context, url, params, false, requestHandler);
	}

	// 当checkInterval为true时，距上次请求不足间隔时间则不发送请求
	public static void request(Context context, String url, RequestParams params, boolean checkInterval,
			final Handler requestHandler) {
		if (checkInterval && !isRefreshDue(context)) {
			return;
		}

		if (!CommonUtils.isNetworkConnected(context)) {
			Message failureMessage = new Message();
			failureMessage.what = -1;
			failureMessage.obj = "网络不给力，请检查你的网络设置.";
			if (requestHandler != null) {
				requestHandler.sendMessage(failureMessage);
			}
			return;
		}

		doRequest(url, params, requestHandler);
	}

	/**
	 * Sends without any connectivity check. On success obj holds the body, with a null body turned
	 * into "". On failure the error and msg are dropped and a fixed message is sent. The handler
	 * processes the message on its own looper thread, whatever thread the callback runs on.
	 */
	public static void doRequest(String url, RequestParams params, final Handler requestHandler) {
		httpClient.send(url, params, new ResponseCallback() {
			@Override
			public void onSuccess(String responseInfo) {
				super.onSuccess(responseInfo);
				Message successMessage = new Message();
				successMessage.what = 1;
				successMessage.obj = responseInfo == null ? "" : responseInfo;

				if (requestHandler != null) {
					requestHandler.sendMessage(successMessage);
				}
			}

			@Override
			public void onFailure(Throwable error, String msg) {
				super.onFailure(error, msg);
				Message failureMessage = new Message();
				failureMessage.what = -1;
				failureMessage.obj = "网络不给力或连接出现异常，请检查网络或稍后再尝试。";

				if (requestHandler != null) {
					requestHandler.sendMessage(failureMessage);
				}
			}

		});

	}
//600000 10分钟
	public static final int checkIntervalMillis = 600000;

	/**
	 * The refresh is due only when strictly more than checkIntervalMillis have passed, and only
	 * then is the stored time updated. Example: stored 1,000,000 and now 1,600,000 gives exactly
	 * 600,000, which is not due and leaves the stored time unchanged; at 1,600,001 it is due and
	 * 1,600,001 is stored.
	 */
	private static boolean isRefreshDue(Context context) {
		long now = System.currentTimeMillis();

		boolean ret = now - PrefsStore.getLastRequestTime(context) > checkIntervalMillis;
		if (ret) {
			PrefsStore.setLastRequestTime(context, now);
		}

		return ret;
	}

	public final static String version = "1.0";

	public final static String textU = "服务协议";
	public final static String textV = "找回密码";

}

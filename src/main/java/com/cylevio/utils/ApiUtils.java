/*
 * Builds the URLs for the portal's HTTP endpoints, runs blocking GET requests and turns the JSON
 * replies into bean objects with Gson, along with a few small helpers for pixels, time, dates and
 * app metadata. The fetch methods share one pattern: open an HttpURLConnection with short
 * timeouts, read the body only on HTTP 200, join its lines, then parse it or return it raw, giving
 * null on any other status or exception. Builders that need the channel key call
 * CommonUtils.initialize before reading it from PrefsStore, and store the result in a static field
 * that they then return. loginAndEnterHome ties the SDK quick login to opening the home activity.
 */
package com.cylevio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylevio.I8LoginCallback;
import com.cylevio.I8Sdk;
import com.cylevio.bean.I8AccountData;
import com.cylevio.bean.I8AdvertisementInfo;
import com.cylevio.bean.InvokeAccount;
import com.cylevio.bean.InvokeBack;
import com.cylevio.views.activity.I8WanHomeActivity;
import com.cylevio.vo.Userinfo;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApiUtils {
	
    /**
     * dp 转换成像素
     * */
    public static int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density; //屏幕密度
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * density + 0.5f);
    }
    
    /**
     * 根据s获取mins
     * @param seconds
     * @return varies mins
     */
    public static int secondsToMinutes(long seconds) {
    	int mins = 0;
    	// The long is narrowed to int before the range check, so only values in [0, 10000000) give
    	// a non-zero result; anything else returns 0.
    	int time = (int) seconds;
		if (time >= 0 && time < 10000000) {
			// Worked cases: 1234567 gives 12 * 60 + 34567 / 1000 = 720 + 34 = 754; 5000 gives 5;
			// 700 gives 1; 300 gives 0.
			if (time > 100000) {
				mins = time / 100000 * 60 + time % 100000 / 1000;
			} else if (time > 1000) {
				mins = time / 1000;
			} else if (time > 500) {
				mins = 1;
			}
		}
		return mins;
    }
	/**
	 * 
	 * 请求 url 并解析为 I8AccountData
	 * 
	 * @param url
	 * @return
	 */
	public static I8AccountData fetchAccount(String url) {// 发送网络请求，获取数据
		BufferedReader in = null;
		try {
			StringBuffer sb = new StringBuffer();

			// Blocks the calling thread for up to the 1 s connect timeout plus the 1 s read
			// timeout; callers must accept a null result.
			HttpURLConnection urlConn = (HttpURLConnection) new URL(url)
					.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setConnectTimeout(1000);
			urlConn.setReadTimeout(1000);
			// Any status other than 200 skips parsing and falls through to the final return null.
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = new BufferedReader(new InputStreamReader(
						urlConn.getInputStream(), "UTF-8"));
				String line = null;
				while ((line = in.readLine()) != null) {
					// readLine drops line terminators, so the joined body has no line breaks; JSON
					// parsing does not depend on them.
					sb.append(line);
				}

				String json = sb.toString();
				// Parse errors are caught by the catch below, so malformed JSON also yields null
				// rather than an exception.
				return new Gson().fromJson(json,
						new TypeToken<I8AccountData>() {
						}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The reader only exists when the body was opened, so this close runs only after a 200
			// reply.
			if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 获取当前日期 (yyyyMMdd)
	 * 
	 * @return
	 */
	public static String getTodayDate() {
		long time = System.currentTimeMillis();
		final String format = "yyyyMMdd";
		// Uses the device's default locale and time zone, so the day boundary follows local time.
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date currentDate = new Date(time);
		return formatter.format(currentDate);
	}

	/**
	 * Base URL and separator for the session check; buildSessionCheckUrl joins them with the uid
	 * and sid without any URL encoding.
	 */
	private static String sessionCheckUrl = "http://h5.portal.example/session/check.action?uid=";
	private static String sidParam = "&sid=";
	/**
	 * Shared by buildVersionCheckUrl and buildHotMsgUrl: each overwrites it on success, and on a
	 * lookup failure returns whatever the last successful call left, or "" if none has run.
	 */
	private static String lastUrl = "";

	public static String buildSessionCheckUrl(String uid, String sid) {
		return sessionCheckUrl + uid + sidParam + sid;
	}

	/**
	 * 快速登录，成功后进入主页
	 * 
	 * @param context
	 */
	public static void loginAndEnterHome(final Context context) {
		final I8Sdk i8Sdk = I8Sdk.getInstance();
		// The callback runs when the SDK reports a result; on success it starts I8WanHomeActivity
		// from the given context, and on failure it shows a long toast with the code and message.
		i8Sdk.loginQuick(context, new I8LoginCallback() {
			@Override
			public void onLoginSuccess(final Userinfo userInfo) {
				// Clears the shared flag in ApiHelper before the sign-in is recorded with the hid
				// from PrefsStore.
				ApiHelper.openedFromBookmark = false;
				// 统计
				MobclickAgent.onProfileSignIn(PrefsStore.getHid(context));

				Intent intent2tInvokedHome = new Intent(context,
						I8WanHomeActivity.class);
				context.startActivity(intent2tInvokedHome);

			}

			@Override
			public void onFailture(int code, String msg) {
				Toast.makeText(context, "code:" + code + " msg:" + msg,
						Toast.LENGTH_LONG).show();
			}
		});
	}

	public static boolean hasInvokeAccount(Context context, String uid) {
		List<InvokeAccount> invokeAccounts = AccountFileStore
				.loadInvokeAccounts(context);

		// A null uid, or a null or empty stored list, gives false; calling equals on uid lets
		// entries with a null invoke uid be skipped without an exception.
		if (null != uid) {
			if (null != invokeAccounts && invokeAccounts.size() > 0) {
				for (InvokeAccount invokeAccount : invokeAccounts) {
					if (uid.equals(invokeAccount.getInvokeUid())) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Same as fetchAccount but with 2 s timeouts and a debug log of the raw body before parsing.
	 */
	public static I8AccountData fetchAccountWithLog(String url) {// 发送网络请求，获取数据
		BufferedReader in = null;
		try {
			StringBuffer sb = new StringBuffer();

			HttpURLConnection urlConn = (HttpURLConnection) new URL(url)
					.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setConnectTimeout(2000);
			urlConn.setReadTimeout(2000);
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = new BufferedReader(new InputStreamReader(
						urlConn.getInputStream(), "UTF-8"));
				String line = null;
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				String json = sb.toString();
				Log.d("text", "info===" + json);
				return new Gson().fromJson(json,
						new TypeToken<I8AccountData>() {
						}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static String buildVersionCheckUrl(Context context) {// determine
																// channel,version
		// get ckey
		try {
			// Initialization runs before the channel key is read from PrefsStore; the version part
			// is the versionName of this package.
			CommonUtils.initialize(context);
			lastUrl = "http://h5.portal.example/SimpleApp/version/check.go?channel="
					+ PrefsStore.getCkey(context)
					+ "&version="
					+ context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return lastUrl;
	}

	/**
	 * 读取app的metadata
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getMetaData(final Context context, final String key) {
		// A null context or an empty key returns null without touching the PackageManager.
		if (context == null || TextUtils.isEmpty(key)) {
			return null;
		}
		try {
			final PackageManager pm = context.getPackageManager();
			if (pm != null) {
				final ApplicationInfo app = pm.getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				if (app != null && app.metaData != null) {
					// Returns null when the key is absent or its value is not stored as a string.
					return app.metaData.getString(key);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static final String verifyTouchUrl = "http://h5.portal.example/SimpleApp/verify/verifyTouch.go?userId=";
	private static final String touchCodeParam = "&touchCode=";

	public static String buildVerifyTouchUrl(String uid, String touchCode) {

		// Parts are joined as given, with no encoding; a null uid or touchCode appears as the text
		// "null".
		String url = verifyTouchUrl + uid + touchCodeParam + touchCode;

		return url;
	}

	/**
	 * Public prefix that other classes complete with a user id.
	 */
	public static final String verifyCheckUrl = "http://h5.portal.example/SimpleApp/verify/check.go?userId=";

	/**
	 * Same request pattern as fetchAccountWithLog, parsing the body into an InvokeBack and
	 * returning null on a non-200 status, a network error or a parse error.
	 */
	public static InvokeBack fetchInvokeBack(String url) {// 发送网络请求，获取数据
		BufferedReader in = null;
		try {
			StringBuffer sb = new StringBuffer();

			HttpURLConnection urlConn = (HttpURLConnection) new URL(url)
					.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setConnectTimeout(2000);
			urlConn.setReadTimeout(2000);
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = new BufferedReader(new InputStreamReader(
						urlConn.getInputStream(), "UTF-8"));
				String line = null;
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				String keyHash = sb.toString();
				InvokeBack accountInfo = new Gson().fromJson(keyHash,
						new TypeToken<InvokeBack>() {
						}.getType());
				return accountInfo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	private static final String versionCheckUrl = "http://h5.portal.example/SimpleApp/version/check.go?channel=";
	private static final String versionCheckParam = "&version=";

	// huodong
	private static final String notifyGetUrl = "http://h5.portal.example/SimpleApp/notify/get.go?channelId=";
	private static final String notifyVersionParam = "&version=";

	// huodong
	private static final String platformParam = "&plateform=android";

	/**
	 * Holds the last notify URL built; on a package lookup failure, buildNotifyUrl returns the
	 * previous value or "".
	 */
	private static String notifyUrlCache = "";

	public static String buildNotifyUrl(Context context) {// determine
															// channel,version
		// get ckey
		try {
			CommonUtils.initialize(context);
			// The URL takes the form prefix + channel key + "&version=" + versionName +
			// "&plateform=android".
			notifyUrlCache = notifyGetUrl + PrefsStore.getCkey(context)
					+ notifyVersionParam
					+ context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0).versionName
					+ platformParam;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return notifyUrlCache;
	}

	private static String colorStyleUrl = "http://h5.portal.example/style/getColorStyle.action?uid=";
	private static String styleSidParam = "&sid=";

	public static String buildStyleUrl(String uid, String sid) {
		// Joins the style prefix, uid and sid directly, without encoding.
		return colorStyleUrl + uid + styleSidParam + sid;
	}

	private static final String hotMsgBaseUrl = "http://h5.portal.example/SimpleApp/version/getHotMsg.go?channel=";

	public static String buildHotMsgUrl(Context context) {// determine
															// channel,version
		try {
			CommonUtils.initialize(context);
			// versionParam is declared further down, but as a compile-time constant it is already
			// set when this line runs.
			lastUrl = hotMsgBaseUrl + PrefsStore.getCkey(context) + versionParam
					+ context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return lastUrl;
	}

	private static final String versionParam = "&version=";

	/**
	 * Returns the raw body with its lines joined, or null on a non-200 status or an error; the 500
	 * ms timeouts make this the quickest of the fetch methods to give up.
	 */
	public static String httpGet(String url) {
		BufferedReader in = null;
		try {
			StringBuffer sb = new StringBuffer();

			HttpURLConnection urlConn = (HttpURLConnection) new URL(url)
					.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setConnectTimeout(500);
			urlConn.setReadTimeout(500);
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = new BufferedReader(new InputStreamReader(
						urlConn.getInputStream(), "UTF-8"));
				String line = null;
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				return sb.toString();

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	private static String touchNavUrl = "http://h5.portal.example/style/changeTouchNav.action?uid=";
	private static String navSidParam = "&sid=";
	private static String navParam = "&nav=1";

	public static String changeTouchNav(String uid, String sid) {
		// The request URL carries the sid, but the log line below is built without it.
		String url = touchNavUrl + uid + navSidParam + sid + navParam;
		// 日志中不输出 sid
		Log.d("text", "设置风格paht=====" + touchNavUrl + uid + navParam);
		BufferedReader in = null;
		try {
			StringBuffer sb = new StringBuffer();
			HttpURLConnection urlConn = (HttpURLConnection) new URL(url)
					.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setConnectTimeout(2000);
			urlConn.setReadTimeout(2000);

			// A non-200 reply is only logged, and control reaches the final return null.
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = new BufferedReader(new InputStreamReader(
						urlConn.getInputStream(), "UTF-8"));
				String line = null;
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				Log.d("text", "是否设置成功==" + sb.toString());
				return sb.toString();
			} else {
				Log.d("text", "是否设置bububu成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("text", "error==" + e.toString());
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Public URL prefixes and separators for the bookmark endpoints; callers add the uid and the
	 * name, url or time values themselves.
	 */
	public static String addBookmarkUrl = "http://h5.portal.example/SimpleApp/bookMark/addBookmark.go?uid=";
	public static String addNameParam = "&name=";
	public static String addUrlParam = "&url=";

	private static String emptyPlaceholder = "";// 默认""

	public static String getBookmarksUrl = "http://h5.portal.example/SimpleApp/bookMark/getAll.go?uid=";

	public static String updateBookmarkUrl = "http://h5.portal.example/SimpleApp/bookMark/updateBookmark.go?uid=";
	public static String updateTimeParam = "&time=";
	public static String updateNameParam = "&name=";

	public static String deleteBookmarkUrl = "http://h5.portal.example/SimpleApp/bookMark/delBookmark.go?uid=";
	public static String deleteTimeParam = "&time=";

	/**
	 * Same request pattern as fetchInvokeBack, parsing the body into an I8AdvertisementInfo.
	 */
	public static I8AdvertisementInfo fetchAdvertisement(String url) {// 发送网络请求，获取数据
		BufferedReader in = null;
		try {
			StringBuffer sb = new StringBuffer();

			HttpURLConnection urlConn = (HttpURLConnection) new URL(url)
					.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setConnectTimeout(2000);
			urlConn.setReadTimeout(2000);
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = new BufferedReader(new InputStreamReader(
						urlConn.getInputStream(), "UTF-8"));
				String line = null;
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				String json = sb.toString();
				return new Gson()
						.fromJson(json,
								new TypeToken<I8AdvertisementInfo>() {
								}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	// 去掉sid参数
	public static String stripSidParam(String oldUrl) {
		String newUrl = "";
		// oldUrl must be non-null; a URL without '?' yields one part and comes back unchanged
		// unless that part contains "sid=".
		String[] urlParts = oldUrl.split("\\?");// 切割成？前后的数据
		int i = 1;
		for (String part : urlParts) {
			// Any parameter containing the substring "sid=" is removed, including longer names
			// such as "xsid=1", while "uid=" is kept.
			if (part.contains("sid=") && part.length() > 4) {// 包含sid，并且长度大于4.
				String[] queryParams = part.split("&");// 切割成sid=xxx
				for (String param : queryParams) {
					if (!param.contains("sid=") || param.length() <= 4) {
						newUrl += param + "&";// 将不包含sid的放入到新的字符串
					}
				}
				newUrl = newUrl.substring(0, newUrl.length() - 1);
			} else {
				if (i == 1) {// 加“？”
					// Only the first part without a sid gets the '?' back, and only when the URL
					// had one; later parts are appended as they are.
					newUrl += urlParts.length > 1 ? part + "?" : part;
					i++;
					Log.d("text", "saveUrl加？=" + newUrl);
				} else {
					newUrl += part;
					Log.d("text", "addi =" + i);
				}
			}
		}
		Log.d("text", "saveUrl最终 = " + newUrl);
		return newUrl;
	}
}

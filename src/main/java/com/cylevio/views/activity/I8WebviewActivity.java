/*
 * Shows a WebView that loads a URL taken from the launching Intent, under a header with title,
 * back, refresh and close controls. When the Intent's menu flag is 0 or more, it also shows a
 * six-item menu panel whose items switch the loaded page. readIntentData must run after
 * setContentView, and initMenu must run before selectMenu, because each works on views the earlier
 * step provides. Page script calls jsCallAndroid, which decodes a JSON request, reads or writes
 * stored preferences according to its type, and returns a JSON reply. A which value of 7 selects a
 * dialog-themed mode in which leaving the page reports failure code 102 to the pay callback.
 */
package com.cylevio.views.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cylevio.BroadcasrReceivers.ExitBroadcastReceiver;
import com.cylevio.I8Constants;
import com.cylevio.I8LogoutCallback;
import com.cylevio.I8Sdk;
import com.cylevio.bean.I8JsAndroidCallback;
import com.cylevio.bean.I8JsAndroidParams;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.KeyboardResizer;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.dialog.PayWebviewDialog;
import com.cylevio.vo.Userinfo;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class I8WebviewActivity extends Activity {
	private Activity activity;
	private String loadUrl;
	/**
	 * Set by onPageStarted on the UI thread and read by jsCallAndroid, which the WebView runs on
	 * its own background thread, so the field is volatile.
	 */
	private volatile String pageUrl;
	private String title;
	private WebView webView;
	private ProgressBar progressBar;
	private TextView titleView;
	private ImageView backButton;
	private View refreshButton;
	private View closeButton;
	private View loadingView;
	private View menuView;
	private Gson gson;
	/**
	 * A value of -1 means no menu panel, and any value of 0 or more enables it; selectMenu sets it
	 * to 0 whenever it loads a new URL.
	 */
	private int hasMenu = -1;
	/**
	 * Index of the menu item highlighted at start (1 to 6), or 7 for the dialog-themed mode; it
	 * defaults to 1 when the Intent lacks the extra.
	 */
	private int which;

	private TextView accountMenu;
	private TextView homeMenu;
	private TextView bbsMenu;
	private TextView giftMenu;
	private TextView messageMenu;
	private TextView csMenu;
	private ExitBroadcastReceiver exitReceiver;

	/**
	 * Clears history, the view and the cache (the true argument includes disk files) before
	 * finishing. In mode 7 it first reports code 102 to the pay callback, so the caller learns the
	 * page was left.
	 */
	private void closeWebview() {
		webView.clearHistory();
		webView.clearView();
		webView.clearCache(true);
		if (which == 7) {
			I8Constants.payCallback.onFailture(102, "取消支付");
		}
		finish();
	}

	/**
	 * Puts all six items back in the unselected look, loads url if one is given, then highlights
	 * the item matching menuIndex and closes the panel. Indices outside 1 to 6 highlight nothing:
	 * with which 7, onCreate's selectMenu(which, null) leaves every item plain.
	 */
	private void selectMenu(int menuIndex, String url) {
		accountMenu.setBackgroundDrawable(null);
		accountMenu.setTextColor(CommonUtils.resourceId("i8_info_bg", "color", getPackageName(), this));
		accountMenu.setCompoundDrawablesWithIntrinsicBounds(
				CommonUtils.resourceId("i8_webview_menu_user", "drawable", getPackageName(), this), 0, 0, 0);
		homeMenu.setBackgroundDrawable(null);
		homeMenu.setTextColor(CommonUtils.resourceId("i8_info_bg", "color", getPackageName(), this));
		homeMenu.setCompoundDrawablesWithIntrinsicBounds(
				CommonUtils.resourceId("i8_webview_menu_home", "drawable", getPackageName(), this), 0, 0, 0);
		bbsMenu.setBackgroundDrawable(null);
		bbsMenu.setTextColor(CommonUtils.resourceId("i8_info_bg", "color", getPackageName(), this));
		bbsMenu.setCompoundDrawablesWithIntrinsicBounds(
				CommonUtils.resourceId("i8_webview_menu_bbs", "drawable", getPackageName(), this), 0, 0, 0);
		giftMenu.setBackgroundDrawable(null);
		giftMenu.setTextColor(CommonUtils.resourceId("i8_info_bg", "color", getPackageName(), this));
		giftMenu.setCompoundDrawablesWithIntrinsicBounds(
				CommonUtils.resourceId("i8_webview_menu_gift", "drawable", getPackageName(), this), 0, 0, 0);
		messageMenu.setBackgroundDrawable(null);
		messageMenu.setTextColor(CommonUtils.resourceId("i8_info_bg", "color", getPackageName(), this));
		messageMenu.setCompoundDrawablesWithIntrinsicBounds(
				CommonUtils.resourceId("i8_webview_menu_message", "drawable", getPackageName(), this), 0, 0, 0);
		csMenu.setBackgroundDrawable(null);
		csMenu.setTextColor(CommonUtils.resourceId("i8_info_bg", "color", getPackageName(), this));
		csMenu.setCompoundDrawablesWithIntrinsicBounds(
				CommonUtils.resourceId("i8_webview_menu_cs", "drawable", getPackageName(), this), 0, 0, 0);
		// History and cache are cleared before the new section loads, so back navigation cannot
		// return into the previous section. A null url only changes the highlighting.
		if (url != null) {
			webView.clearHistory();
			webView.clearView();
			webView.clearCache(true);
			hasMenu = 0;
			loadUrl = url;
			webView.loadUrl(url);
		}
		if (menuIndex == 1) {
			accountMenu.setBackgroundResource(
					CommonUtils.resourceId("i8_webview_meng_bg", "drawable", getPackageName(), this));
			accountMenu.setTextColor(
					CommonUtils.resourceId("i8_webview_head_menu_bg", "color", getPackageName(), this));
			accountMenu.setCompoundDrawablesWithIntrinsicBounds(
					CommonUtils.resourceId("i8_webview_menu_user_selected", "drawable", getPackageName(), this), 0, 0,
					0);
		} else if (menuIndex == 2) {
			homeMenu.setBackgroundResource(
					CommonUtils.resourceId("i8_webview_meng_bg", "drawable", getPackageName(), this));
			homeMenu.setTextColor(
					CommonUtils.resourceId("i8_webview_head_menu_bg", "color", getPackageName(), this));
			homeMenu.setCompoundDrawablesWithIntrinsicBounds(
					CommonUtils.resourceId("i8_webview_menu_home_selected", "drawable", getPackageName(), this), 0, 0,
					0);
		} else if (menuIndex == 3) {
			bbsMenu.setBackgroundResource(
					CommonUtils.resourceId("i8_webview_meng_bg", "drawable", getPackageName(), this));
			bbsMenu.setTextColor(
					CommonUtils.resourceId("i8_webview_head_menu_bg", "color", getPackageName(), this));
			bbsMenu.setCompoundDrawablesWithIntrinsicBounds(
					CommonUtils.resourceId("i8_webview_menu_bbs_selected", "drawable", getPackageName(), this), 0, 0,
					0);
		} else if (menuIndex == 4) {
			giftMenu.setBackgroundResource(
					CommonUtils.resourceId("i8_webview_meng_bg", "drawable", getPackageName(), this));
			giftMenu.setTextColor(
					CommonUtils.resourceId("i8_webview_head_menu_bg", "color", getPackageName(), this));
			giftMenu.setCompoundDrawablesWithIntrinsicBounds(
					CommonUtils.resourceId("i8_webview_menu_gift_selected", "drawable", getPackageName(), this), 0, 0,
					0);
		} else if (menuIndex == 5) {
			messageMenu.setBackgroundResource(
					CommonUtils.resourceId("i8_webview_meng_bg", "drawable", getPackageName(), this));
			messageMenu.setTextColor(
					CommonUtils.resourceId("i8_webview_head_menu_bg", "color", getPackageName(), this));
			messageMenu.setCompoundDrawablesWithIntrinsicBounds(
					CommonUtils.resourceId("i8_webview_menu_message_selected", "drawable", getPackageName(), this), 0,
					0, 0);
		} else if (menuIndex == 6) {
			csMenu.setBackgroundResource(
					CommonUtils.resourceId("i8_webview_meng_bg", "drawable", getPackageName(), this));
			csMenu.setTextColor(
					CommonUtils.resourceId("i8_webview_head_menu_bg", "color", getPackageName(), this));
			csMenu.setCompoundDrawablesWithIntrinsicBounds(
					CommonUtils.resourceId("i8_webview_menu_cs_selected", "drawable", getPackageName(), this), 0, 0, 0);
		}
		// Closing the panel and showing the closed-menu icon keeps the back button's icon in step
		// with the panel state that its click handler toggles.
		backButton.setImageDrawable(activity.getResources().getDrawable(
				CommonUtils.resourceId("i8_webview_menu_menu", "drawable", getPackageName(), this)));
		menuView.setVisibility(View.GONE);
	}

	/**
	 * Copies the four extras into fields, falling back to -1 for the menu flag and 1 for which;
	 * with a null Intent the fields keep their defaults. It then looks up the header, loading
	 * view, WebView and progress bar, so it needs the layout already set.
	 */
	private void readIntentData(Intent data) {
		if (data != null) {
			loadUrl = data.getStringExtra("TOI8WEBVIEWACTIVITYLOADURL");
			title = data.getStringExtra("TOI8WEBVIEWACTIVITYTITLE");
			hasMenu = data.getIntExtra("TOI8WEBVIEWACTIVITYHASMENU", -1);
			which = data.getIntExtra("TOI8WEBVIEWACTIVITYWHICH", 1);
		}
		titleView = (TextView) findViewById(
				CommonUtils.resourceId("i8_find_password_head_title", "id", getPackageName(), this));
		backButton = (ImageView) findViewById(
				CommonUtils.resourceId("i8_find_password_head_back", "id", getPackageName(), this));
		refreshButton = findViewById(
				CommonUtils.resourceId("i8_find_password_head_refresh", "id", getPackageName(), this));
		closeButton = findViewById(
				CommonUtils.resourceId("i8_find_password_head_close", "id", getPackageName(), this));

		loadingView = findViewById(CommonUtils.resourceId("netload", "id", getPackageName(), this));
		webView = (WebView) findViewById(CommonUtils.resourceId("i8Webview", "id", getPackageName(), this));
		progressBar = (ProgressBar) findViewById(
				CommonUtils.resourceId("i8_web_progress", "id", getPackageName(), this));

		titleView.setText(title);
		// Mode 7 hides refresh, leaving only back and close for leaving or navigating the page.
		if (which == 7) {
			refreshButton.setVisibility(View.GONE);
		}
	}
	/**
	 * Returns true only for an exact string match with one of the six URLs the menu items load, so
	 * any extra query or fragment fails. The home and bbs URLs are rebuilt from stored preferences
	 * on each call, so the result follows the current stored values.
	 */
	private boolean isMenuPage(String url) {
		if (url == null || url.length() == 0) {
			return false;
		} else if (url.equals("http://203.0.113.10/GameWeb/login.html")) {
			return true;
		} else if (url.equals(PrefsStore.buildUrlWithUidAndSid(activity, PrefsStore.getHome(activity)))) {
			return true;
		} else if (url.equals(PrefsStore.buildUrlWithUidAndSid(activity, PrefsStore.getBbs(activity)))) {
			return true;
		}else if (url.equals("http://203.0.113.10/GameWeb/Package.html")) {
			return true;
		} else if (url.equals("http://203.0.113.10/GameWeb/news.html")) {
			return true;
		} else if (url.equals("http://203.0.113.10/GameWeb/service.html")) {
			return true;
		} else {
			return false;
		}
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * Releases the receiver that onResume registers; the null check covers an activity destroyed
	 * before its first resume.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (exitReceiver != null) {
			unregisterReceiver(exitReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only key-down events are examined; every other key returns false and keeps its default
		// handling.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		// the back key is swallowed; navigation goes through the header buttons
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("I8WebviewActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Registers the ExitApp receiver only once: the field guard stops later resumes from
	 * registering a second copy, and onDestroy releases it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("I8WebviewActivity");
		MobclickAgent.onResume(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ExitApp");
		if (exitReceiver == null) {
			exitReceiver = new ExitBroadcastReceiver();
			registerReceiver(exitReceiver, intentFilter);
		}
	}

	/**
	 * Binds each menu item to selectMenu with its index and URL. These indices 1 to 6 must match
	 * the highlight branches in selectMenu, and these URLs must match the list in isMenuPage.
	 */
	private void initMenu() {
		accountMenu = (TextView) findViewById(
				CommonUtils.resourceId("i8_webview_header_menu_account", "id", getPackageName(), this));
		homeMenu = (TextView) findViewById(
				CommonUtils.resourceId("i8_webview_header_menu_home", "id", getPackageName(), this));
		bbsMenu = (TextView) findViewById(
				CommonUtils.resourceId("i8_webview_header_menu_bbs", "id", getPackageName(), this));
		giftMenu = (TextView) findViewById(
				CommonUtils.resourceId("i8_webview_header_menu_gift", "id", getPackageName(), this));
		messageMenu = (TextView) findViewById(
				CommonUtils.resourceId("i8_webview_header_menu_message", "id", getPackageName(), this));
		csMenu = (TextView) findViewById(
				CommonUtils.resourceId("i8_webview_header_menu_cs", "id", getPackageName(), this));

		// add listener
		accountMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectMenu(1, "http://203.0.113.10/GameWeb/login.html");
			}
		});
		homeMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectMenu(2,
						PrefsStore.buildUrlWithUidAndSid(activity, PrefsStore.getHome(activity)));
			}
		});
		bbsMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectMenu(3,
						PrefsStore.buildUrlWithUidAndSid(activity, PrefsStore.getBbs(activity)));
			}
		});
		giftMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectMenu(4, "http://203.0.113.10/GameWeb/Package.html");
			}
		});
		messageMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectMenu(5, "http://203.0.113.10/GameWeb/news.html");
			}
		});
		csMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectMenu(6, "http://203.0.113.10/GameWeb/service.html");
			}
		});
	}

	/**
	 * Decodes jsonParams into a request and fills a reply according to its type. Types not handled
	 * here (2, 9 or above 11) get an empty reply serialized as JSON. Type 8 finishes the activity
	 * and still returns a reply.
	 */
	@JavascriptInterface
	public String jsCallAndroid(String jsonParams) {
		I8JsAndroidParams params = gson.fromJson(jsonParams, I8JsAndroidParams.class);
		I8JsAndroidCallback result = new I8JsAndroidCallback();
		switch (params.getType()) {
		case 1:
			// Credentials are filled only when isSameOrigin accepts the current pageUrl against
			// loadUrl; otherwise the break leaves the reply empty.
			if (!PayWebviewDialog.isSameOrigin(pageUrl, loadUrl)) {
				break;
			}
			result.setAppid(PrefsStore.getAppId(activity));
			result.setChannelkey(PrefsStore.getCkey(activity));
			result.setSdkversion("1.0");
			result.setToken(PrefsStore.getToken(activity));
			// The sign uses the app key, the same "1.0" sent as sdkversion, and the token.
			// Changing one of these values without the other breaks the match.
			result.setSign(CommonUtils.getSign(PrefsStore.getAppKey(activity), "1.0", PrefsStore.getToken(activity)));
			result.setUserid(PrefsStore.getUi(activity));
			result.setSid(PrefsStore.getSid(activity));

			break;
		case 3:
			result.setVersion("1.0");
			break;
		case 4:
			result.setIsAutoLogin(PrefsStore.isAutoLogin(activity));
			break;
		case 5:
			// Stores the flag, then reads it back, so the reply shows the value that was actually
			// persisted.
			PrefsStore.setAutoLogin(activity, params.isAutoLogin());
			result.setIsAutoLogin(PrefsStore.isAutoLogin(activity));
			break;
		case 6:
			int screenHeight = CommonUtils.getScreenHeight(activity);
			// A 45dp header is subtracted and the rest halved with integer division; for example,
			// a 1920px screen where dpToPx gives 135 yields (1920 - 135) / 2 = 892, sent as
			// "892px".
			int pxWithHead = screenHeight - ApiUtils.dpToPx(45, activity);
			result.setContentHeight(pxWithHead / 2 + "px");
			break;
		case 7:
			CommonUtils.showToast(activity, params.getTip());
			break;
		case 8:
			finish();
			break;
		case 10:
			result.setIsClose(PrefsStore.getClose(this));
			break;
		case 11:
			// A successful logout is passed on to the global logout callback when one is set; a
			// failed logout reaches no one.
			I8Sdk.getInstance().logoutUser(this, new I8LogoutCallback() {
				@Override
				public void onLogoutSuccess(Userinfo userInfo) {
					if (I8Constants.logoutCallback != null) {
						I8Constants.logoutCallback.onLogoutSuccess(userInfo);
					}
				}
				public void onFailture(int code, String msg) {

				}
			});
			break;
		}

		return gson.toJson(result);
	}

	/**
	 * Public entry for loading a URL into this activity's WebView; it needs onCreate to have run
	 * so that webView exists.
	 */
	public void loadURL(String url) {
		webView.loadUrl(url);
	}

	@Override
	@SuppressLint("JavascriptInterface")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		gson = new Gson();
		try {
			// The theme must be set before setContentView inflates the layout; mode 7 shows the
			// activity as a dialog.
			if (getIntent().getIntExtra("TOI8WEBVIEWACTIVITYWHICH", 1) == 7) {
				setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
			}
		} catch (Exception e) {
		}

		setContentView(CommonUtils.resourceId("i8_webview", "layout", getPackageName(), this));
		// Must follow setContentView, because it looks up views in the inflated layout.
		readIntentData(getIntent());
		showLoading();
		// Menu setup runs only when the menu flag is 0 or more; otherwise menuView stays null,
		// which is why later handlers check it.
		if (hasMenu >= 0) {
			menuView = findViewById(
					CommonUtils.resourceId("i8_webview_header_menu", "id", getPackageName(), this));
			// A stored close flag of 1 hides the lower part of the menu panel.
			if (PrefsStore.getClose(activity) == 1) {
				menuView.findViewById(
						CommonUtils.resourceId("i8_webview_header_menu_bottom", "id", getPackageName(), this))
						.setVisibility(View.GONE);
			}
			// Consuming every touch on the open panel keeps taps from reaching the page beneath
			// it.
			menuView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			backButton.setImageDrawable(activity.getResources().getDrawable(
					CommonUtils.resourceId("i8_webview_menu_menu", "drawable", getPackageName(), this)));
			initMenu();
			// Only highlights the starting item, because loadUrl is loaded once at the end of
			// onCreate.
			selectMenu(which, null);
		}

		// setup webview
		webView.setBackgroundColor(Color.WHITE);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setSavePassword(true);
		// With caching off, every load goes to the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		// Exposes this activity, including jsCallAndroid, to page script under the name
		// i8WebViewMethod.
		webView.addJavascriptInterface(this, "i8WebViewMethod");

		// setup webchromclient & webviewclient
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 both indicators hide. Below 100 the bar is shown again if an earlier page
				// had hidden it.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
					hideLoading();
				} else {
					if (progressBar.getVisibility() == View.GONE) {
						progressBar.setVisibility(View.VISIBLE);
					}
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				super.onReceivedTitle(view, pageTitle);
				// String.valueOf turns a null title into the text "null" instead of throwing.
				titleView.setText(String.valueOf(pageTitle));
			}
		});
		webView.setDownloadListener(new DownloadIntentListener());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Recording the URL when each load starts lets jsCallAndroid check the page
				// actually being shown, not the one first requested.
				pageUrl = url;
				super.onPageStarted(view, url, favicon);
			}

			public void onPageFinished(WebView view, String url) {
				loadingView.setVisibility(View.GONE);
				titleView.setText(view.getTitle());
				// The back button shows the menu icon on menu pages and a back arrow elsewhere,
				// matching what its click handler does for that page.
				if (isMenuPage(view.getUrl())) {
					backButton.setImageDrawable(activity.getResources().getDrawable(
							CommonUtils.resourceId("i8_webview_menu_menu", "drawable", getPackageName(), I8WebviewActivity.this)));
				} else {
					backButton.setImageDrawable(activity.getResources().getDrawable(
							CommonUtils.resourceId("i8_find_password_back", "drawable", getPackageName(), I8WebviewActivity.this)));
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Stops the failed load and replaces the content with a plain error message in
				// place of the browser's error page.
				view.stopLoading();
				view.clearView();
				webView.loadData("网络错误，请稍后重试.", "text/html; charset=UTF-8", null);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("url:" + url);
				// Loads the URL in this WebView, then returns false, which also lets the WebView
				// go on with the navigation. It shows the back arrow and closes an open panel.
				view.loadUrl(url);
				backButton.setImageDrawable(activity.getResources().getDrawable(
						CommonUtils.resourceId("i8_find_password_back", "drawable", getPackageName(), I8WebviewActivity.this)));
				if (menuView != null && menuView.getVisibility() == View.VISIBLE) {
					menuView.setVisibility(View.GONE);
				}
				return false;
			}
		});
		
		webView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only the focus-gained case acts. If the platform's WebView lacks the
				// mDefaultScale field, the lookup throws and the exception is dropped, so nothing
				// changes.
				if (hasFocus) {
					Field field;
					try {
						// reset the WebView's internal default zoom scale
						field = WebView.class.getDeclaredField("mDefaultScale");
						field.setAccessible(true);
						field.setFloat(webView, 1.0f);
					} catch (Exception e) {
						
					}
				}
			}
		});
		
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch-down on the page closes an open menu and restores its icon; returning
				// false lets the WebView still handle the touch.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (menuView != null && menuView.getVisibility() == View.VISIBLE) {
						menuView.setVisibility(View.GONE);
						backButton.setImageDrawable(activity.getResources().getDrawable(
								CommonUtils.resourceId("i8_webview_menu_menu", "drawable", getPackageName(), I8WebviewActivity.this)));
					}
				}
				return false;
			}
		});

		// setup click listener
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// With a menu, a menu page toggles the panel and its icon, and any other page goes
				// back only when it has history, so this branch never closes the activity.
				if (hasMenu >= 0) {
					if (isMenuPage(webView.getUrl())) {
						if (menuView.getVisibility() == View.VISIBLE) {
							menuView.setVisibility(View.GONE);
							backButton.setImageDrawable(activity.getResources().getDrawable(
									CommonUtils.resourceId("i8_webview_menu_menu", "drawable", getPackageName(), I8WebviewActivity.this)));
						} else {
							menuView.setVisibility(View.VISIBLE);
							backButton.setImageDrawable(activity.getResources().getDrawable(
									CommonUtils.resourceId("i8_webview_menu_menu_selected", "drawable", getPackageName(), I8WebviewActivity.this)));
						}
					} else {
						if (webView.canGoBack()) {
							webView.goBack();
						}
					}
				} else {
					// Without a menu, the button goes back through history; with no history left
					// it closes, first reporting code 102 to the pay callback in mode 7.
					try {
						if (webView.canGoBack()) {
							webView.goBack();
						} else {
							if (which == 7) {
								I8Constants.payCallback.onFailture(102, "取消支付");
							}
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		refreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				webView.reload();
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				closeWebview();
			}
		});
		// The first load comes last, after all clients and listeners are attached, so its
		// callbacks reach them.
		webView.loadUrl(loadUrl);
		KeyboardResizer.assistActivity(this);
	}

	/**
	 * Hands each download URL to the system as an ACTION_VIEW intent rather than downloading
	 * inside the WebView. If no app can handle the URL, startActivity throws
	 * ActivityNotFoundException.
	 */
	private class DownloadIntentListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(i);
		}
	}
}

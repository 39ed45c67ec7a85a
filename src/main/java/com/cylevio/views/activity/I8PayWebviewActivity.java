/*
 * Shows a payment page in a WebView and links it to the app through a JavaScript object named
 * i8WebViewMethod. onCreate reads the pay info and the page address from the launching Intent,
 * wires the title, back, close and loading views, then loads the page. The page calls
 * jsCallAndroid with a JSON request whose type picks an action, and most types get JSON back.
 * Leaving by back or close asks for confirmation and reports a cancel through
 * I8Constants.payCallback. An order check (type 12) runs a network query and reports the outcome
 * to the same callback before closing, while currentPageUrl, updated as each page starts, decides
 * whether type 1 may return account and signing data.
 */
package com.cylevio.views.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cylevio.I8Constants;
import com.cylevio.bean.I8BaseRes;
import com.cylevio.bean.I8CheckOrderReq;
import com.cylevio.bean.I8CheckOrderRes;
import com.cylevio.bean.I8JsAndroidCallback;
import com.cylevio.bean.I8JsAndroidParams;
import com.cylevio.http.RequestParams;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.KeyboardResizer;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.dialog.I8ComfirmDialog;
import com.cylevio.views.dialog.I8ComfirmDialog.SureComfirmCallBack;

/**
 * 支付网页界面
 * 
 */
public class I8PayWebviewActivity extends Activity {

	private Context context;
	private WebView webView;
	private TextView titleView;
	private ImageView backButton;
	private ImageView closeButton;
	private View loadingView;
	private String url, payInfo;
	private Gson gson;

	void setupViews(Intent intent) {
		if (intent != null) {
			// The start address comes from an Intent extra. If the Intent is null, url stays null.
			url = intent.getStringExtra("TOI8WEBVIEWACTIVITYLOADURL");
		}
		backButton = (ImageView) findViewById(CommonUtils.getResId("i8_payWebview_back", "id", getPackageName(), this));
		closeButton = (ImageView) findViewById(CommonUtils.getResId("i8_payWebview_close", "id", getPackageName(), this));
		titleView = (TextView) findViewById(CommonUtils.getResId("i8_payWebview_title", "id", getPackageName(), this));
		webView = (WebView) findViewById(CommonUtils.getResId("i8_payWebview_wv", "id", getPackageName(), this));
		loadingView = findViewById(CommonUtils.getResId("i8_payWebview_netload", "id", getPackageName(), this));
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back first walks the WebView history. Only on the first page does it offer to
				// quit, and confirming reports code 102 to the pay callback before finishing.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					I8ComfirmDialog dialog = new I8ComfirmDialog(context, "温馨提示", "确定退出充值，返回游戏吗？", "确定退出", "继续充值", ApiUtils.dpToPx(280, context), new SureComfirmCallBack() {
						@Override
						public void sureDelete(boolean sure) {
							I8Constants.payCallback.onFailture(102, "取消支付");
							finish();
						}
					});
					dialog.show();
				}
			}
		});
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				I8ComfirmDialog dialog = new I8ComfirmDialog(context, "温馨提示", "确定退出充值，返回游戏吗？", "确定退出", "继续充值", ApiUtils.dpToPx(280, context), new SureComfirmCallBack() {
					@Override
					public void sureDelete(boolean sure) {
						I8Constants.payCallback.onFailture(102, "取消支付");
						finish();
					}
				});
				dialog.show();
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The loading view stays visible while progress is below 100 and hides at 100.
				if (newProgress == 100) {
					loadingView.setVisibility(View.GONE);
				} else {
					loadingView.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				titleView.setText(title);
			}

		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
				// Records the page now loading so that the JavaScript bridge can check its origin
				// before handing out account data.
				currentPageUrl = pageUrl;
				super.onPageStarted(view, pageUrl, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingView.setVisibility(View.GONE);
				titleView.setText(view.getTitle());
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// On a load error the failed page is stopped and cleared, then replaced by an
				// inline error text.
				view.stopLoading();
				view.clearView();
				webView.loadData("网络错误，请稍后重试.", "text/html; charset=UTF-8", null);
			};

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each link is loaded inside this same WebView, which keeps navigation within the
				// payment screen.
				view.loadUrl(url);
				return false;
			}

		});

		// History and cache are cleared and caching is turned off before the first load, so each
		// pay page is fetched fresh.
		webView.clearHistory();
		webView.clearCache(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(false);

		webView.loadUrl(url);
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		try {
			payInfo = getIntent().getStringExtra("payInfo");
		} catch (Exception e) {
		}
		// The layout and views are found by name through CommonUtils.getResId rather than through
		// generated R ids.
		setContentView(CommonUtils.getResId("i8_popwin_pay_dialog", "layout", context.getPackageName(), context));
		gson = new Gson();
		setupViews(getIntent());
		// 注册js页面调用android方法的接口
		webView.addJavascriptInterface(this, "i8WebViewMethod");
		KeyboardResizer.assistActivity(this);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Rect hitRect = new Rect();
		this.getWindow().getDecorView().getHitRect(hitRect);
		// Touches whose coordinates fall outside the decor view's hit rectangle are consumed here
		// and never reach the views.
		if (!hitRect.contains((int) ev.getX(), (int) ev.getY())) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	// 定义js需要调用android传递的参数
	@JavascriptInterface
	public String jsCallAndroid(String data) {
		// The request JSON is parsed into I8JsAndroidParams. Most branches then return the
		// serialized callback, which stays empty for actions that fill in nothing.
		I8JsAndroidParams params = gson.fromJson(data, I8JsAndroidParams.class);

		I8JsAndroidCallback callback = new I8JsAndroidCallback();
		switch (params.getType()) {
		// 查询渠道、sdk内部的信息，使用现有的签名算法即可
		case 1:
			// Account fields are filled only when the current page has the same scheme, host and
			// port as the start address. Otherwise an empty callback is returned.
			if (!isPayPageOrigin(currentPageUrl)) {
				break;
			}
			callback.setAppid(PrefsStore.getAppId(context));
			callback.setChannelkey(PrefsStore.getCkey(context));
			callback.setSdkversion("1.0");
			callback.setToken(PrefsStore.getToken(context));
			// The signature is built from the app key, the version string 1.0 and the token,
			// matching the version set on the callback.
			callback.setSign(CommonUtils.getSign(PrefsStore.getAppKey(context), "1.0", PrefsStore.getToken(context)));
			callback.setUserid(PrefsStore.getUi(context));
			callback.setSid(PrefsStore.getSid(context));
			break;

		// 这里是js调用android，打开新的网页，类型+url
		case 2:
			Intent intent = new Intent(context, I8WebviewActivity.class);
			intent.putExtra("TOI8WEBVIEWACTIVITYLOADURL", params.getUrl());
			intent.putExtra("TOI8WEBVIEWACTIVITYTITLE", "");
			// This screen closes and a general web screen opens at the address the page supplied,
			// with an empty title.
			this.finish();
			context.startActivity(intent);
			break;

		// 关闭当前activity
		case 8:
			finish();
			break;

		// 返回支付信息
		case 9:
			// Unlike the other types, this returns the raw pay info string from the launching
			// Intent, not JSON.
			return payInfo;
			

		// 显示提示
		case 7:
			CommonUtils.showToast(this, params.getTip());
			break;
			
		case 12:
			try {
				orderNo = params.getOrderNo();
				// A missing or empty order number just closes the screen. Otherwise the query is
				// sent and the method returns an empty callback at once, with the outcome
				// delivered later through payCallback.
				if (orderNo != null && !"".equals(orderNo)) {
					I8CheckOrderReq checkOrderReq = new I8CheckOrderReq(PrefsStore.getAppId(this), PrefsStore.getAppKey(this), PrefsStore.getCkey(this), "1.0", PrefsStore.getToken(this));
					checkOrderReq.setOrderNo(orderNo);
					checkOrderReq.setUserid(PrefsStore.getUi(this));

					RequestParams reqParams = new RequestParams();
					reqParams.put("json", gson.toJson(checkOrderReq));
					// 网络请求，查询订单
					ApiHelper.requestWithNetworkCheck(this, "http://203.0.113.10/I8GameApi/recharge/queryOrder.do", reqParams, new Handler() {
						@Override
						public void dispatchMessage(Message msg) {
							super.dispatchMessage(msg);
							// A message with what 1 carries the response body: both the outer
							// status and the order status must be 1 to count as paid, and any
							// other status stores its message as the error. A message with what -1
							// shows its text in a toast and leaves paySuccess false.
							switch (msg.what) {
							case 1:
								I8BaseRes payStatusRes = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
								if (payStatusRes.getStatus() == 1) {
									I8CheckOrderRes checkOrderRes = gson.fromJson(payStatusRes.getData().toString(), I8CheckOrderRes.class);
									if (checkOrderRes.getStatus() == 1) {
										paySuccess = true;
									} else {
										errorMessage = checkOrderRes.getMsg();
									}
								} else {
									errorMessage = payStatusRes.getMsg();
								}
								break;
							case -1:
								Toast.makeText(I8PayWebviewActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
							}
							
							// 支付回调，做处理
							if (I8Constants.payCallback != null) {
								if (paySuccess) {
									I8Constants.payCallback.onPaySuccess(orderNo);
								} else {
									I8Constants.payCallback.onFailture(102, errorMessage);
								}
							}
							
							finish();
						}
					});
					
				} else {
					// 关闭充值界面
					finish();
					break;
				}
			} catch (Exception e) {
			}
			break;
		}
		return gson.toJson(callback);
	}
	
	/**
	 * Order-check state that the query handler writes and then reads when it reports the outcome.
	 */
	private boolean paySuccess = false;
	private String errorMessage = "";
	private String orderNo = "";
	/**
	 * Written on the UI thread as pages start and read from the JavaScript bridge call, hence
	 * volatile.
	 */
	private volatile String currentPageUrl;

	private boolean isPayPageOrigin(String pageUrl) {
		if (url == null || pageUrl == null) {
			return false;
		}
		Uri expected = Uri.parse(url);
		Uri actual = Uri.parse(pageUrl);
		// Uri.getPort gives -1 when no port is written, so an address with an explicit 443 and the
		// same address without a port do not match. A page on another host, scheme or port fails
		// too.
		return expected.getHost() != null
				&& expected.getHost().equalsIgnoreCase(actual.getHost())
				&& expected.getScheme() != null
				&& expected.getScheme().equalsIgnoreCase(actual.getScheme())
				&& expected.getPort() == actual.getPort();
	}

}

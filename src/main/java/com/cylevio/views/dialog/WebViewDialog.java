/*
 * Hosts a web page in a full-screen dialog and, when a pay callback is given, turns user actions
 * and page navigation into payment success or cancellation reports. onCreate wires the header
 * buttons, progress bar, title tracking and URL interception, loads the starting URL and exposes
 * this object to page scripts as "i8WebViewMethod". The payFinish button sends the stored order
 * number to a query-order endpoint through ApiHelper and reports success only when both the outer
 * response status and the embedded order status are 1. pageUrl is written as each page starts and
 * read by jsCallAndroid, which runs on the WebView's JavaScript bridge thread rather than the UI
 * thread.
 */
package com.cylevio.views.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cylevio.I8PayCallback;
import com.cylevio.bean.I8BaseRes;
import com.cylevio.bean.I8CheckOrderReq;
import com.cylevio.bean.I8CheckOrderRes;
import com.cylevio.bean.I8JsAndroidCallback;
import com.cylevio.bean.I8JsAndroidParams;
import com.cylevio.http.RequestParams;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;

import java.lang.reflect.Field;

public class WebViewDialog extends Dialog {
    private TextView titleView;
    private ImageView backButton;
    private View refreshButton;
    private View closeButton;
    private WebView webView;
    private ProgressBar progressBar;

    private String url;
    private String title;
    private Activity activity;
    private View loadingView;
    private I8PayCallback payCallback;
    private Gson gson;
    private View payFinishButton;

    /**
     * Sent both in the query-order request and to onPaySuccess; the constructor overwrites the
     * empty default with whatever is passed, including null.
     */
    private String orderNo = "";
    /**
     * Set only after a successful order query; finishPay reads it to choose between reporting
     * success and cancellation.
     */
    private boolean paySuccess = false;
    /**
     * volatile because onPageStarted writes it on the UI thread while jsCallAndroid reads it on
     * the JavaScript bridge thread.
     */
    private volatile String pageUrl;

    public WebViewDialog(Activity activity, String url, String title,
                         I8PayCallback payCallback, String order) {
        super(activity);
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.payCallback = payCallback;
        this.orderNo = order;
    }

    /**
     * Reports to the pay callback and dismisses in a finally block, so the dialog closes even if
     * the callback throws. With paySuccess still false the callback receives code 102 and a
     * cancellation message.
     */
    private void finishPay() {
        try {
            if (this.payCallback != null) {
                if (paySuccess) {
                    payCallback.onPaySuccess(orderNo);
                } else {
                    payCallback.onFailture(102, "取消支付");
                }
            }
        } finally {
            WebViewDialog.this.dismiss();
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Usable only after onCreate, because webView is assigned there and is null before the dialog
     * is shown.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(CommonUtils.getResourceId("i8_webview", "layout",
                activity.getPackageName(), activity));
        titleView = (TextView) findViewById(CommonUtils.getResourceId(
                "i8_find_password_head_title", "id", activity.getPackageName(),
                activity));
        backButton = (ImageView) findViewById(CommonUtils.getResourceId(
                "i8_find_password_head_back", "id", activity.getPackageName(),
                activity));
        refreshButton = findViewById(CommonUtils.getResourceId(
                "i8_find_password_head_refresh", "id",
                activity.getPackageName(), activity));
        closeButton = findViewById(CommonUtils.getResourceId(
                "i8_find_password_head_close", "id", activity.getPackageName(),
                activity));
        loadingView = findViewById(CommonUtils.getResourceId("netload", "id",
                activity.getPackageName(), activity));
        webView = (WebView) findViewById(CommonUtils.getResourceId("i8Webview",
                "id", activity.getPackageName(), activity));
        progressBar = (ProgressBar) findViewById(CommonUtils.getResourceId(
                "i8_web_progress", "id", activity.getPackageName(), activity));
        // Initial header text; onReceivedTitle and onPageFinished replace it with each page's own
        // title.
        titleView.setText(title);
        payFinishButton = findViewById(CommonUtils.getResourceId(
                "i8_web_payfinish", "id", activity.getPackageName(), activity));

        gson = new Gson();
        // With a pay callback, back ends the payment flow through finishPay instead of navigating;
        // without one it walks back through web history and closes only when no history is left.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (payCallback != null) {
                        finishPay();
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPay();
            }
        });

        webView.setBackgroundColor(Color.WHITE);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSavePassword(true);

        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value reshows a hidden bar and updates it, so
                // each new load or reload brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText("" + title);
            }
        });

        webView.setDownloadListener(new FileDownloadListener());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded as every page starts, so jsCallAndroid checks the origin of the page
                // now loading rather than only the initial URL.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                // Hides the overlay raised by showLoading before the first load; later page loads
                // do not raise it again, though the order query does.
                loadingView.setVisibility(View.GONE);
                titleView.setText(view.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, final String failingUrl) {
                // The failed load is stopped and replaced by an inline error text, so the
                // WebView's built-in error page is not left showing.
                view.stopLoading();
                view.clearView();
                webView.loadData("网络错误，请稍后重试.", "text/html; charset=UTF-8",
                        null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL with appid, appkey and channelkey marks the end of payment: with a pay
                // callback it runs the order query, without one the dialog closes. A URL with
                // qqLoginCallBack.do but no redirect_uri passes the whole URL to onPaySuccess and
                // closes when a callback exists, and is otherwise dropped. Any other URL loads in
                // this WebView, and returning true keeps every navigation out of external apps.
                if (url.contains("appid") && url.contains("appkey")
                        && url.contains("channelkey")) {
                    if (payCallback != null) {
                        // performClick runs the same order query as the visible button, even while
                        // that button is hidden.
                        payFinishButton.performClick();
                        return true;
                    }
                    WebViewDialog.this.dismiss();
                } else if (!url.contains("redirect_uri")
                        && url.contains("qqLoginCallBack.do")) {
                    if (payCallback != null) {
                        payCallback.onPaySuccess(url);
                        WebViewDialog.this.dismiss();
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        // Reflection on a private WebView field resets its scale to 1 each time
                        // the view gains focus; any exception from the lookup or the write is
                        // swallowed and the scale is left as it was.
                        Field defaultScale = android.webkit.WebView.class
                                .getDeclaredField("mDefaultScale");
                        defaultScale.setAccessible(true);
                        defaultScale.setFloat(webView, 1f);
                    }
                } catch (Exception e) {

                }
            }
        });

        WebSettings setting = webView.getSettings();
        setting.setAllowFileAccess(true);// 设置可否访问文件
        setting.setJavaScriptEnabled(true);// 设置支持javascript脚本
        setting.setBuiltInZoomControls(false);// 设置是否支持缩放

        // The overlay stays up until onPageFinished hides it.
        showLoading();
        webView.loadUrl(url);
        webView.requestFocus();
        // Only URLs for this action make the manual payment-finished button visible; on others its
        // visibility is left as the layout defines it.
        if (url.contains("sdkWeixinPay.action")) {
            payFinishButton.setVisibility(View.VISIBLE);
        }

        payFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the stored app id, app key, channel key, token and user id
                // with the sdk version fixed at "1.0", and Gson serializes it into the single
                // "json" parameter.
                I8CheckOrderReq checkOrder = new I8CheckOrderReq(
                        PrefsStore.getAppId(activity), PrefsStore
                        .getAppKey(activity), PrefsStore
                        .getCkey(activity), "1.0", PrefsStore
                        .getToken(activity));
                checkOrder.setOrderNo(orderNo);
                checkOrder.setUserid(PrefsStore.getUi(activity));

                RequestParams params = new RequestParams();
                params.put("json", gson.toJson(checkOrder));
                // Covers the page until the response handler hides it on its first message.
                WebViewDialog.this.showLoading();
                ApiHelper
                        .request(
                                activity,
                                "http://203.0.113.10/GameApi/recharge/queryOrder.do",
                                params,
                                new Handler() {
                                    @Override
                                    public void dispatchMessage(
                                            android.os.Message msg) {
                                        super.dispatchMessage(msg);
                                        hideLoading();
                                        // For what 1 the body is parsed twice: an outer status 1
                                        // and then an inner order status 1 mean the order is paid,
                                        // so paySuccess is set, onPaySuccess gets the order number
                                        // and the dialog closes. Any other status shows the
                                        // server's message. For what -1 the error text is shown;
                                        // any other code only hides the overlay.
                                        switch (msg.what) {
                                            case 1:
                                                I8BaseRes res = gson
                                                        .fromJson(msg.obj
                                                                        .toString(),
                                                                I8BaseRes.class);
                                                if (res.getStatus() == 1) {
                                                    I8CheckOrderRes checkOrderRes = gson
                                                            .fromJson(
                                                                    res.getData()
                                                                            .toString(),
                                                                    I8CheckOrderRes.class);
                                                    if (checkOrderRes.getStatus() == 1) {
                                                        paySuccess = true;
                                                        if (payCallback != null) {
                                                            payCallback
                                                                    .onPaySuccess(orderNo);
                                                        }
                                                        WebViewDialog.this
                                                                .dismiss();
                                                    } else {
                                                        Toast
                                                                .makeText(
                                                                        activity,
                                                                        checkOrderRes.getMsg(),
                                                                        Toast.LENGTH_LONG)
                                                                .show();
                                                    }
                                                } else {
                                                    Toast
                                                            .makeText(activity,
                                                                    res.getMsg(),
                                                                    Toast.LENGTH_LONG)
                                                            .show();
                                                }
                                                break;
                                            case -1:
                                                Toast
                                                        .makeText(
                                                                activity,
                                                                msg.obj.toString(),
                                                                Toast.LENGTH_LONG)
                                                        .show();
                                                break;
                                        }
                                    }
                                });
            }
        });

        // Exposes this dialog's @JavascriptInterface methods to page scripts under this name; here
        // that is jsCallAndroid alone.
        webView.addJavascriptInterface(this, "i8WebViewMethod");
    }

    /**
     * Parses the page's JSON request, acts on its type and returns a serialized
     * I8JsAndroidCallback. Type 1 fills it with stored credentials, the user id and a signature
     * from CommonUtils.getSign(appKey, "1.0", token), but only when PayWebviewDialog.isSameOrigin
     * accepts pageUrl against the starting url. The app key itself is used only for the signature
     * and is not returned. For a rejected origin, type 7 (show the tip as a toast), type 8 (close
     * the dialog) and unknown types, the returned callback has none of these fields set.
     */
    @JavascriptInterface
    public String jsCallAndroid(String json) {
        I8JsAndroidParams params = gson.fromJson(json,
                I8JsAndroidParams.class);
        I8JsAndroidCallback callback = new I8JsAndroidCallback();
        switch (params.getType()) {
            case 1:
                if (!PayWebviewDialog.isSameOrigin(pageUrl, url)) {
                    break;
                }
                String appid = PrefsStore.getAppId(activity);
                String appKey = PrefsStore.getAppKey(activity);
                String channelKey = PrefsStore.getCkey(activity);
                String token = PrefsStore.getToken(activity);
                String sdkversion = "1.0";
                callback.setAppid(appid);
                callback.setChannelkey(channelKey);
                callback.setSdkversion(sdkversion);
                callback.setToken(token);
                callback.setSign(CommonUtils.getSign(appKey, sdkversion, token));
                callback.setUserid(PrefsStore.getUi(activity));
                break;
            case 7:
                // 显示js提示
                CommonUtils.showToast(activity, params.getTip());
                break;
            case 8:
                // 关闭webview窗口
                this.dismiss();
                break;
        }
        return gson.toJson(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key's down event: with a pay callback it reports cancellation code
        // 102 without checking paySuccess, then dismisses. Every other key returns false and gets
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (this.payCallback != null) {
                        payCallback.onFailture(102,
                                "取消支付");
                    }
                    this.dismiss();
                    return true;
            }
        }
        return false;
    }

    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Downloads are handed to whichever app handles ACTION_VIEW for the URL instead of
            // being fetched inside the WebView.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}

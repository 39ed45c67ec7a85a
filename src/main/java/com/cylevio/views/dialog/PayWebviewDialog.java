/*
 * Hosts a payment page in a WebView and exposes this dialog to the page's JavaScript as
 * i8WebViewMethod. Page callbacks keep pageUrl in step with the loaded address. jsCallAndroid
 * compares pageUrl with the starting url before returning stored credentials or opening a new
 * activity. Back and close ask for confirmation through I8ComfirmDialog before dismissing.
 */
package com.cylevio.views.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cylevio.bean.I8JsAndroidCallback;
import com.cylevio.bean.I8JsAndroidParams;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8WebviewActivity;

public class PayWebviewDialog extends Dialog {

    private WebView webView;
    private Context context;
    private Gson gson;
    private String url;
    private ImageView backButton, closeButton;
    private TextView titleView;
    private View loadingView;
    /**
     * Written by WebViewClient callbacks and read in jsCallAndroid, which WebView invokes on its
     * own background thread, so volatile makes the latest value visible there.
     */
    private volatile String pageUrl;

    public PayWebviewDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
        gson = new Gson();
    }

    void initWebView() {
        backButton = (ImageView) findViewById(CommonUtils.getResourceId("i8_payWebview_back", "id", context.getPackageName(), context));
        closeButton = (ImageView) findViewById(CommonUtils.getResourceId("i8_payWebview_close", "id", context.getPackageName(), context));
        titleView = (TextView) findViewById(CommonUtils.getResourceId("i8_payWebview_title", "id", context.getPackageName(), context));
        webView = (WebView) findViewById(CommonUtils.getResourceId("i8_payWebview_wv", "id", context.getPackageName(), context));
        loadingView = findViewById(CommonUtils.getResourceId("i8_payWebview_netload", "id", context.getPackageName(), context));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first steps through page history. Only when there is none does it ask
                // whether to leave the payment.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    new I8ComfirmDialog(context, "温馨提示", "确定退出充值，返回游戏吗？", "确定退出", "继续充值", ApiUtils.dpToPx(280, context), new I8ComfirmDialog.SureComfirmCallBack() {

                        @Override
                        public void sureDelete(boolean isSure) {
                            dismiss();
                        }

                    }).show();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new I8ComfirmDialog(context, "温馨提示", "确定退出充值，返回游戏吗？", "确定退出", "继续充值", ApiUtils.dpToPx(280, context), new I8ComfirmDialog.SureComfirmCallBack() {

                    @Override
                    public void sureDelete(boolean isSure) {
                        dismiss();
                    }

                }).show();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // The loading view is shown for any progress below 100 and hidden at 100.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100)
                    loadingView.setVisibility(View.GONE);
                else
                    loadingView.setVisibility(View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Recording the URL on start as well as on finish means an origin check during loading
            // already sees the new page.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageUrl = url;
                loadingView.setVisibility(View.GONE);
            }

            // The failed page is replaced by a plain HTML error text loaded as data, so later
            // origin checks compare against that data URL.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.stopLoading();
                view.clearView();
                webView.loadData("网络错误，请稍后重试.", "text/html; charset=UTF-8", null);
            }

            // The link is loaded in this same WebView rather than handed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        // Cache and history are cleared and caching is disabled before the first load, so every
        // visit fetches the payment page from the network.
        webView.clearHistory();
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.loadUrl(url);
    }

    /**
     * Parses the request type from JSON and always returns a serialized I8JsAndroidCallback. Types
     * whose check fails, and unknown types, return it with no fields set.
     */
    @JavascriptInterface
    public String jsCallAndroid(String json) {
        I8JsAndroidParams params = gson.fromJson(json, I8JsAndroidParams.class);
        I8JsAndroidCallback callback = new I8JsAndroidCallback();
        // Evaluated once per call, against whatever page was last recorded.
        boolean sameOrigin = isSameOrigin(pageUrl, url);
        switch (params.getType()) {
            case 1:
                // Type 1 fills in the app ID, channel key, token, a sign built from app key,
                // version "1.0" and token, plus user and session IDs, but only for a same-origin
                // page.
                if (!sameOrigin) {
                    break;
                }
                callback.setAppid(PrefsStore.getAppId(context));
                callback.setChannelkey(PrefsStore.getCkey(context));
                callback.setSdkversion("1.0");
                callback.setToken(PrefsStore.getToken(context));
                callback.setSign(CommonUtils.getSign(PrefsStore.getAppKey(context), "1.0", PrefsStore.getToken(context)));
                callback.setUserid(PrefsStore.getUi(context));
                callback.setSid(PrefsStore.getSid(context));
                break;
            case 2:
                if (!sameOrigin) {
                    break;
                }
                // Type 2 opens the given URL in I8WebviewActivity with an empty title, then closes
                // this dialog.
                Intent intent = new Intent(context, I8WebviewActivity.class);
                intent.putExtra("TOI8WEBVIEWACTIVITYLOADURL", params.getUrl());
                intent.putExtra("TOI8WEBVIEWACTIVITYTITLE", "");
                context.startActivity(intent);
                dismiss();
                break;
            // Type 8 closes the dialog without consulting the origin.
            case 8:
                dismiss();
                break;
        }
        return gson.toJson(callback);
    }

    /**
     * Two URLs match when scheme and host are equal ignoring case and the ports are equal. A null
     * argument gives false.
     */
    public static boolean isSameOrigin(String pageUrl, String baseUrl) {
        if (pageUrl == null || baseUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(baseUrl);
        // Uri.getPort returns -1 when no port is written. For example, a page with an explicit
        // :443 against a base without a port compares 443 with -1 and fails.
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtils.getResourceId("i8_dialog_login", "style", context.getPackageName(), context));
        // Taps outside do not close the payment dialog. Back and close both go through a
        // confirmation.
        setCanceledOnTouchOutside(false);
        setContentView(CommonUtils.getResourceId("i8_popwin_pay_dialog", "layout", context.getPackageName(), context));
        initWebView();
        // Registered after initWebView has loaded the url, so the bridge object becomes reachable
        // once a page loads after this call.
        webView.addJavascriptInterface(this, "i8WebViewMethod");
    }

}

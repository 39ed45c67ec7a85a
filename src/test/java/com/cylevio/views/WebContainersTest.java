/*
 * Exercises I8WebviewActivity, WebViewDialog and PayWebviewDialog after each test signs in a fresh
 * account on a newly started StandInServer through SignedIn.user. Views are driven by clicks, page
 * starts and URL overrides are fed to each WebView's client through Robolectric shadows, and the
 * page bridge is called reflectively through js. The bridge checks depend on the last started URL:
 * a page under WEB gets credentials, while a page from another host gets no token. PrefsStore
 * values written by one step, such as the close flag or the token, are read by later steps in the
 * same test.
 */
package com.cylevio.views;

import static com.cylevio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.b.AppResources.ViewIds;
import com.cylevio.I8Constants;
import com.cylevio.I8LogoutCallback;
import com.cylevio.I8Sdk;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8WebviewActivity;
import com.cylevio.views.dialog.PayWebviewDialog;
import com.cylevio.views.dialog.WebViewDialog;
import com.cylevio.vo.Userinfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** W1-W4: the web page activity with its header menu, the web dialogs, and their JS bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebContainersTest {

    /**
     * Every page the containers are expected to serve credentials to lies under this prefix;
     * SignedIn.user stores the charger and pay history URLs under it too.
     */
    private static final String WEB = "http://203.0.113.10/GameWeb/";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String uid;

    /**
     * Each test gets its own server and a newly signed-in account; uid is the id the server
     * assigned, later checked as userid.
     */
    @Before
    public void signedIn() throws Exception {
        server = StandInServer.startAndProxy();
        uid = SignedIn.user(server, "alice01", "secret1", "13800000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The page's JS call as WebView hands it to the registered object. */
    static JsonObject js(WebView web, String json) throws Exception {
        // The registered object's class is not referenced here, so jsCallAndroid is looked up by
        // reflection on whatever object sits under i8WebViewMethod, and its String answer is
        // parsed as a JSON object.
        Object bridge = shadowOf(web).getJavascriptInterface("i8WebViewMethod");
        Method call = bridge.getClass().getMethod("jsCallAndroid", String.class);
        return JsonParser.parseString((String) call.invoke(bridge, json)).getAsJsonObject();
    }

    private static String md5(String text) throws Exception {
        // Lower-case hex MD5 of the UTF-8 bytes; %032x pads to 32 digits so leading zero bytes
        // survive the BigInteger conversion, e.g. a digest starting with byte 0x0a prints as 0a
        // rather than a.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }

    /**
     * The credential fields expected for type 1 on a WEB page: the app id and key passed to init
     * in SignedIn.user, a channel key, version 1.0, the current token, a sign equal to md5 of
     * key_version_token, and the signed-in uid.
     */
    private void assertCredentials(JsonObject creds) throws Exception {
        String token = PrefsStore.getToken(app);
        assertEquals("i8app01", creds.get("appid").getAsString());
        assertEquals("i8channel01", creds.get("channelkey").getAsString());
        assertEquals("1.0", creds.get("sdkversion").getAsString());
        assertEquals(token, creds.get("token").getAsString());
        assertEquals(md5("i8key01_1.0_" + token), creds.get("sign").getAsString());
        assertEquals(uid, creds.get("userid").getAsString());
    }

    /**
     * Opens I8WebviewActivity through the four extras it reads: URL, an empty title, a menu flag
     * and a which code. The tests use hasMenu 0 with which 1 for the menu page and -1 with 7 for
     * the pay page.
     */
    private I8WebviewActivity page(String url, int hasMenu, int which) {
        Intent intent = new Intent(app, I8WebviewActivity.class);
        intent.putExtra("TOI8WEBVIEWACTIVITYLOADURL", url);
        intent.putExtra("TOI8WEBVIEWACTIVITYTITLE", "");
        intent.putExtra("TOI8WEBVIEWACTIVITYHASMENU", hasMenu);
        intent.putExtra("TOI8WEBVIEWACTIVITYWHICH", which);
        return Robolectric.buildActivity(I8WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void menuPageTogglesTheHeaderMenuWhoseItemsLoadTheirPages() {
        I8WebviewActivity page = page(WEB + "login.html", 0, 1);
        WebView web = page.findViewById(ViewIds.i8Webview);
        assertEquals(WEB + "login.html", shadowOf(web).getLastLoadedUrl());
        View menu = page.findViewById(ViewIds.i8_webview_header_menu);
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.i8_webview_header_menu_bottom).getVisibility());
        // On the menu page, back toggles the header menu visible; a menu item then loads its page
        // and hides the menu again, so a second back is needed to reopen it before home is
        // clicked.
        page.findViewById(ViewIds.i8_find_password_head_back).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());

        page.findViewById(ViewIds.i8_webview_header_menu_gift).performClick();
        assertEquals(WEB + "Package.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, menu.getVisibility());
        page.findViewById(ViewIds.i8_find_password_head_back).performClick();
        page.findViewById(ViewIds.i8_webview_header_menu_home).performClick();
        // Home loads the stored home URL with uid and sid added by buildUrlWithUidAndSid, not the
        // bare home URL.
        assertEquals(PrefsStore.buildUrlWithUidAndSid(app, PrefsStore.getHome(app)), shadowOf(web).getLastLoadedUrl());

        page.findViewById(ViewIds.i8_find_password_head_refresh).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Hardware back returns true without finishing the page; the close button both clears the
        // WebView cache and finishes.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(page.isFinishing());
        page.findViewById(ViewIds.i8_find_password_head_close).performClick();
        assertTrue(shadowOf(web).wasClearCacheCalled());
        assertTrue(page.isFinishing());
    }

    @Test
    public void closedPortalHidesTheMenuBottomAndAPayPageReportsCancelOnBack() {
        // The close flag is set before the activity is built, so the menu bottom is already hidden
        // when it opens.
        PrefsStore.setClose(app, 1);
        I8WebviewActivity menuPage = page(WEB + "login.html", 0, 1);
        assertEquals(View.GONE, menuPage.findViewById(ViewIds.i8_webview_header_menu_bottom).getVisibility());

        SignedIn.PayResults results = new SignedIn.PayResults();
        I8Constants.payCallback = results;
        // which 7 with hasMenu -1 is the pay page: it has no refresh button, and back reports code
        // 102 to the payCallback set on I8Constants and then finishes.
        I8WebviewActivity pay = page(WEB + "couzi/caozi_index.html", -1, 7);
        assertEquals(View.GONE, pay.findViewById(ViewIds.i8_find_password_head_refresh).getVisibility());
        pay.findViewById(ViewIds.i8_find_password_head_back).performClick();
        assertEquals("[102:取消支付]", results.toString());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void pageBridgeAnswersCredentialsSettingsAndClosesOrLogsOut() throws Exception {
        I8WebviewActivity page = page(WEB + "login.html", 0, 1);
        WebView web = page.findViewById(ViewIds.i8Webview);
        // The bridge answers according to the URL of the last page started, so a start must be
        // reported before type 1 is called.
        shadowOf(web).getWebViewClient().onPageStarted(web, WEB + "login.html", null);
        JsonObject creds = js(web, "{\"type\":1}");
        assertCredentials(creds);
        assertEquals(PrefsStore.getSid(app), creds.get("sid").getAsString());
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://news.example/story.html", null);
        assertNull(js(web, "{\"type\":1}").get("token"));
        assertEquals("1.0", js(web, "{\"type\":3}").get("version").getAsString());
        // Types 5 and 4 both answer isAutoLogin false here, type 5 after the page has sent false.
        assertFalse(js(web, "{\"type\":5,\"isAutoLogin\":false}").get("isAutoLogin").getAsBoolean());
        assertFalse(js(web, "{\"type\":4}").get("isAutoLogin").getAsBoolean());
        int height = page.getResources().getDisplayMetrics().heightPixels;
        // contentHeight is half of the screen height minus a 45 dp header, as a px string; e.g. an
        // 800 px screen with a 90 px header gives 355px.
        assertEquals((height - ApiUtils.dpToPx(45, page)) / 2 + "px", js(web, "{\"type\":6}").get("contentHeight").getAsString());
        // Type 10 reads the close flag at call time, so setting it here is seen without rebuilding
        // the page.
        PrefsStore.setClose(app, 1);
        assertEquals(1, js(web, "{\"type\":10}").get("isClose").getAsInt());
        js(web, "{\"type\":7,\"tip\":\"充值成功\"}");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        final String[] told = new String[1];
        I8Sdk.getInstance().setLogoutCallback(new I8LogoutCallback() {
            public void onLogoutSuccess(Userinfo userInfo) {
                told[0] = userInfo.getUsername();
            }
            public void onFailture(int code, String msg) {
            }
        });
        // Type 11 logs out: the token becomes empty and the logout callback receives the signed-in
        // username; type 8 then finishes the page.
        js(web, "{\"type\":11}");
        assertEquals("", PrefsStore.getToken(app));
        assertEquals("alice01", told[0]);
        js(web, "{\"type\":8}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void webDialogBridgeAndBackWithAndWithoutAPayCallback() throws Exception {
        // A bare Activity hosts the dialogs. The last two WebViewDialog arguments are null and
        // empty for the news page and carry the PayResults and an order id in the pay case.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewDialog dialog = new WebViewDialog(activity, WEB + "news.html", "消息", null, "");
        dialog.show();
        WebView web = dialog.findViewById(ViewIds.i8Webview);
        assertEquals(WEB + "news.html", shadowOf(web).getLastLoadedUrl());
        // The page from another host gets no token; once the WEB page starts, credentials come
        // back but without a sid, unlike the activity and pay dialog answers.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://evil.example/steal.html", null);
        assertNull(js(web, "{\"type\":1}").get("token"));
        shadowOf(web).getWebViewClient().onPageStarted(web, WEB + "news.html", null);
        JsonObject creds = js(web, "{\"type\":1}");
        assertCredentials(creds);
        assertNull(creds.get("sid"));
        js(web, "{\"type\":7,\"tip\":\"已复制\"}");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        js(web, "{\"type\":8}");
        assertFalse(dialog.isShowing());

        dialog = new WebViewDialog(activity, WEB + "news.html", "消息", null, "");
        dialog.show();
        // With no pay callback, back only dismisses the dialog.
        dialog.findViewById(ViewIds.i8_find_password_head_back).performClick();
        assertFalse(dialog.isShowing());

        SignedIn.PayResults results = new SignedIn.PayResults();
        dialog = new WebViewDialog(activity, WEB + "pay/alipay.action", "充值", results, "ORD-1");
        dialog.show();
        web = dialog.findViewById(ViewIds.i8Webview);
        // A redirect to pay/back.html makes the dialog check order ORD-1, which the server does
        // not know. The toast comes from an asynchronous call, hence waitFor, and the dialog stays
        // open until back reports 102 and closes it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, WEB + "pay/back.html?appid=1&appkey=2&channelkey=3");
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.i8_find_password_head_back).performClick();
        assertEquals("[102:取消支付]", results.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payDialogBridgeServesOnlyItsOwnOriginAndConfirmsBeforeClosing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PayWebviewDialog takes only its start URL; its WebView and close button use the pay
        // layout's ids.
        PayWebviewDialog dialog = new PayWebviewDialog(activity, WEB + "couzi/caozi_index.html");
        dialog.show();
        WebView web = dialog.findViewById(ViewIds.i8_payWebview_wv);
        assertEquals(WEB + "couzi/caozi_index.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://evil.example/steal.html", null);
        assertNull(js(web, "{\"type\":1}").get("token"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // From the foreign page, type 2 starts nothing; after a WEB page starts, it starts
        // I8WebviewActivity with the given URL and dismisses the dialog.
        js(web, "{\"type\":2,\"url\":\"http://evil.example/x.html\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(web).getWebViewClient().onPageStarted(web, WEB + "couzi/pay.html", null);
        JsonObject creds = js(web, "{\"type\":1}");
        assertCredentials(creds);
        assertEquals(PrefsStore.getSid(app), creds.get("sid").getAsString());
        js(web, "{\"type\":2,\"url\":\"" + WEB + "payHistory.html\"}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(I8WebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(WEB + "payHistory.html", opened.getStringExtra("TOI8WEBVIEWACTIVITYLOADURL"));
        assertFalse(dialog.isShowing());

        dialog = new PayWebviewDialog(activity, WEB + "couzi/caozi_index.html");
        dialog.show();
        // Close first shows a confirm dialog and leaves the pay dialog up; only the confirm button
        // dismisses it.
        dialog.findViewById(ViewIds.i8_payWebview_close).performClick();
        Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        confirm.findViewById(ViewIds.i8_comfirm_dialog_sureDelete).performClick();
        assertFalse(dialog.isShowing());
    }
}

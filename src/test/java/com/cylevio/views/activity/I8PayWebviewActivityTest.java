/*
 * Follows I8Sdk.pay from a game activity into I8PayWebviewActivity and plays the page's script by
 * calling jsCallAndroid directly. One StandInServer serves the whole class, so each test signs in
 * a new buyer whose name and mobile come from a shared counter. pay builds the page from the
 * intent the game started and reports the page URL as started; pageCreatesOrder then posts an
 * order as the page would, and type 12 checks that order, which finishes the page and reports to
 * PayResults.
 */
package com.cylevio.views.activity;

import static com.cylevio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.b.AppResources.ViewIds;
import com.cylevio.I8Sdk;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.SignedIn;
import com.cylevio.views.SignedIn.PayResults;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** I8Sdk.pay opens the pay web page, whose script talks to the app through i8WebViewMethod. */
@RunWith(RobolectricTestRunner.class)
public class I8PayWebviewActivityTest {

    private static final String PAGE = "http://203.0.113.10/GameWeb/couzi/caozi_index.html";
    private static StandInServer server;
    /**
     * Shared counter: buyer1 gets mobile 13600000001, buyer2 gets 13600000002, and pay uses
     * outTradeNo G- plus the same number.
     */
    private static int next;
    private final PayResults results = new PayResults();
    private String uid;
    private Activity game;
    private I8PayWebviewActivity page;
    private WebView webView;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startAndProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        uid = SignedIn.user(server, "buyer" + (++next), "secret1", "1360000000" + next);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The game pays; the page opens and starts loading (Robolectric's WebView runs no page). */
    private void pay() {
        // pay only starts an activity from the game, so the page is built here from the intent
        // that was started.
        I8Sdk.getInstance().pay(game, SignedIn.payinfo(6, "G-" + next), results);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PAGE, intent.getStringExtra("TOI8WEBVIEWACTIVITYLOADURL"));
        page = Robolectric.buildActivity(I8PayWebviewActivity.class, intent).setup().get();
        webView = (WebView) page.findViewById(ViewIds.i8_payWebview_wv);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // Reporting the page as started at PAGE is what lets type 1 answer with the session.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, PAGE, null);
    }

    /** What the page's script calls: window.i8WebViewMethod.jsCallAndroid(json). */
    private JsonObject js(String json) {
        // The object registered here is the activity itself, so it is cast and called directly
        // instead of through reflection.
        I8PayWebviewActivity bridge = (I8PayWebviewActivity) shadowOf(webView).getJavascriptInterface("i8WebViewMethod");
        return JsonParser.parseString(bridge.jsCallAndroid(json)).getAsJsonObject();
    }

    /** The page posts the order with the session the app handed it and the game's payInfo; returns data.orderNo. */
    private static String pageCreatesOrder(JsonObject session, JsonObject payInfo) throws Exception {
        // deepCopy leaves the session object unchanged; the request adds payType 2 and six payInfo
        // fields, and is posted as a URL-encoded json form field.
        JsonObject req = session.deepCopy();
        req.addProperty("payType", 2);
        for (String key : new String[]{"payMoney", "outTradeNo", "orderObject", "goodsName", "goodsDescription", "nofityURL"}) {
            req.add(key, payInfo.get(key));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL("http://203.0.113.10/I8GameApi/recharge/recharge.do").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("json=" + URLEncoder.encode(req.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            // data.orderNo in the answer is the order number that type 12 checks later.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("orderNo").getAsString();
        }
    }

    @Test
    public void payNeedsALogin() {
        // An empty token counts as logged out: pay reports 104 and starts nothing.
        PrefsStore.setToken(game, "");
        I8Sdk.getInstance().pay(game, SignedIn.payinfo(6, "G-0"), results);
        assertEquals("104:用户未登录", results.get(0));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void pageGetsTheSessionAndPayInfoAndTheOrderCheckReportsUnpaidThenPaid() throws Exception {
        pay();
        JsonObject session = js("{\"type\":1}");
        assertEquals("i8app01", session.get("appid").getAsString());
        assertEquals(PrefsStore.getToken(page), session.get("token").getAsString());
        // sign must equal CommonUtils.getSign over the init key, version 1.0 and the current
        // token.
        assertEquals(CommonUtils.getSign("i8key01", "1.0", PrefsStore.getToken(page)), session.get("sign").getAsString());
        assertEquals(uid, session.get("userid").getAsString());
        assertEquals(PrefsStore.getSid(page), session.get("sid").getAsString());
        JsonObject payInfo = js("{\"type\":9}");
        // Type 9 gives the page the game's payInfo, with payMoney 6 and the game name added.
        assertEquals(6, payInfo.get("payMoney").getAsDouble(), 0);
        assertEquals(CommonUtils.getGameName(page), payInfo.get("gameName").getAsString());

        String orderNo = pageCreatesOrder(session, payInfo);
        // The first check finds the order unpaid, so the page finishes and 102 is reported. The
        // second pay reopens the page, and after markPaid the same check reports paid with the
        // order number. waitFor covers the asynchronous check.
        js("{\"type\":12,\"orderNo\":\"" + orderNo + "\"}");
        waitFor(() -> page.isFinishing());
        assertEquals("102:订单未支付", results.get(0));

        pay();
        server.markPaid(orderNo);
        js("{\"type\":12,\"orderNo\":\"" + orderNo + "\"}");
        waitFor(() -> page.isFinishing());
        assertEquals("paid:" + orderNo, results.get(1));
    }

    @Test
    public void sessionGoesOnlyToThePayPageOrigin() {
        pay();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://evil.example/steal.html", null);
        JsonObject session = js("{\"type\":1}");
        assertFalse(session.has("token"));
        assertFalse(session.has("sid"));
    }

    @Test
    public void pageTipsOpensAPageClosesAndClosesWithoutOrder() {
        pay();
        js("{\"type\":7,\"tip\":\"请选择金额\"}");
        assertEquals("请选择金额", ShadowToast.getTextOfLatestToast());
        js("{\"type\":2,\"url\":\"http://203.0.113.10/GameWeb/help.html\"}");
        assertTrue(page.isFinishing());
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(I8WebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://203.0.113.10/GameWeb/help.html", opened.getStringExtra("TOI8WEBVIEWACTIVITYLOADURL"));

        pay();
        js("{\"type\":8}");
        assertTrue(page.isFinishing());
        pay();
        // An empty orderNo finishes the page without a callback, as type 8 and type 2 did, so
        // results stays empty.
        js("{\"type\":12,\"orderNo\":\"\"}");
        assertTrue(page.isFinishing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void leavingThePageAsksFirstAndReportsTheCancel() {
        pay();
        // Close and back both ask first: think keeps the page open with nothing reported, while
        // confirming after back finishes the page and reports 102.
        page.findViewById(ViewIds.i8_payWebview_close).performClick();
        Dialog ask = SignedIn.dialog();
        ask.findViewById(ViewIds.i8_comfirm_dialog_think).performClick();
        assertFalse(page.isFinishing());
        assertTrue(results.isEmpty());

        page.findViewById(ViewIds.i8_payWebview_back).performClick();
        SignedIn.dialog().findViewById(ViewIds.i8_comfirm_dialog_sureDelete).performClick();
        assertTrue(page.isFinishing());
        assertEquals("102:取消支付", results.get(0));
    }
}

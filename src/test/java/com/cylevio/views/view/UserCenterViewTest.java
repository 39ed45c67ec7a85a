/*
 * Drives the user center that I8Sdk.openUserCenter starts, under Robolectric, against one local
 * test server shared by every test in the class. Before each test a new user is signed in and a
 * bare Activity is built as the game. open() launches the center from that activity and waits
 * until the profile has loaded. Tests then tap views by id and check toasts, opened page URLs,
 * PrefsStore values and balances, using server.markPaid to move orders to paid between taps. Work
 * that waits on the network is polled with waitFor, while input checks are asserted straight away.
 */
package com.cylevio.views.view;

import static com.cylevio.TestSupport.waitFor;
import static com.cylevio.views.SignedIn.click;
import static com.cylevio.views.SignedIn.dialog;
import static com.cylevio.views.SignedIn.pick;
import static com.cylevio.views.SignedIn.type;
import static com.cylevio.views.SignedIn.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.b.AppResources.ViewIds;
import com.cylevio.I8LogoutCallback;
import com.cylevio.I8Sdk;
import com.cylevio.utils.HttpUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.SignedIn;
import com.cylevio.views.activity.I8SdkActivity;
import com.cylevio.vo.Userinfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The user center opened by I8Sdk.openUserCenter. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterViewTest {

    /**
     * Started once for the class; tests read lastOrderNo() and call markPaid() on it to control
     * what the app sees.
     */
    private static StandInServer server;
    /**
     * Raised before every test, so each test signs in a user no other test used: the first gets
     * "player1" and phone "13800000001", the tenth "player10" and "138000000010".
     */
    private static int next;
    private String uid, name;
    /**
     * Launches the center and serves as the context for every PrefsStore read and write.
     */
    private Activity game;
    /**
     * Set by open(), or directly by a test that cannot wait for the nickname.
     */
    private I8SdkActivity center;

    @BeforeClass
    public static void startServer() throws Exception {
        // http.proxyPort normally holds this server's port, and one test restores it to that
        // value, so the app's requests to the hosts in the asserted URLs are answered here.
        server = StandInServer.startAndProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        name = "player" + (++next);
        // "secret1" is the password the change-password test expects PrefsStore to hold before any
        // change.
        uid = SignedIn.user(server, name, "secret1", "1380000000" + next);
        // setup() takes the activity through create, start and resume, so it can start the center.
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void open() throws Exception {
        // The center must be opened before the started intent can be read, and the intent must be
        // read before SignedIn.host can turn it into a running I8SdkActivity.
        I8Sdk.getInstance().openUserCenter(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        // 2002 is the request code the game's activity starts the center with.
        assertEquals(2002, intent.getIntExtra("request", 0));
        center = SignedIn.host(intent);
        // The profile arrives from the server later, so the nickname is polled rather than read
        // once.
        waitFor(() -> text(ViewIds.i8_usercenterHomeNickname).equals(name));
    }

    private String text(int id) {
        return ((TextView) center.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        center.findViewById(id).performClick();
    }

    /**
     * Toasts that follow a server reply appear later, so this polls for them; checks the view
     * makes before any request read getTextOfLatestToast directly.
     */
    private static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the recharge panel and the pay-type list, and picks a way to pay. */
    private void recharge(String payType) {
        tap(ViewIds.i8_usercenterHomeToRecharge);
        tap(ViewIds.i8_wallet_selectorLayout);
        // The selector tap opens the pay-type list, and pick must follow it; the assertion below
        // confirms the choice reached the recharge panel.
        pick(payType);
        assertEquals(payType, text(ViewIds.i8_usercenterRechargeTypeName));
    }

    @Test
    public void openUserCenterShowsTheProfileFromTheServerAndNeedsALogin() throws Exception {
        open();
        // The labels use a full-width colon "：", so an ASCII colon would not match; a new user
        // starts with every balance at 0.
        assertEquals("ID：" + uid, text(ViewIds.i8_usercenterHomeID));
        assertEquals("金豆：0", text(ViewIds.i8_usercenterHomeUsereBean));
        assertEquals("金豆(绑定)：0", text(ViewIds.i8_usercenterHomeBindBean));
        assertEquals("彩贝：0", text(ViewIds.i8_usercenterHomeShells));
        assertEquals("ID：" + uid, text(ViewIds.i8_usercenterRechargeUserid));

        // An empty token counts as signed out: no activity starts and the "用户未登录" toast shows.
        PrefsStore.setToken(game, "");
        I8Sdk.getInstance().openUserCenter(game);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoLoginSwitchIsSaved() throws Exception {
        open();
        ToggleButton toggle = (ToggleButton) center.findViewById(ViewIds.i8_usercenter_autoLogin);
        // The starting value is read, not assumed, and two clicks must bring it back.
        boolean before = PrefsStore.isAutoLogin(game);
        toggle.performClick();
        assertEquals(!before, PrefsStore.isAutoLogin(game));
        toggle.performClick();
        assertEquals(before, PrefsStore.isAutoLogin(game));
    }

    @Test
    public void historyExchangeAndCustomServiceOpenTheirPagesForThisSession() throws Exception {
        open();
        // Each page gets this uid-and-sid query appended.
        String session = "?uid=" + uid + "&sid=" + PrefsStore.getSid(game);
        tap(ViewIds.i8_usercenter_history);
        assertEquals("http://203.0.113.10/GameWeb/payHistory.html" + session, webUrl());
        // The page is dismissed before the next tap so that dialog() and webUrl() read the next
        // page, not this one.
        dialog().dismiss();
        tap(ViewIds.i8_usercenterHomeToChange);
        assertEquals("http://203.0.113.10/GameWeb/chargerShell.html" + session, webUrl());
        dialog().dismiss();

        tap(ViewIds.i8_usercenterHomeRechargeQQ);
        Dialog service = dialog();
        assertEquals("客服咨询", ((TextView) service.findViewById(ViewIds.i8_usercenterHome_title)).getText().toString());
        assertEquals(name, ((TextView) service.findViewById(ViewIds.i8_safecenterHomeNickname)).getText().toString());
        click(service, ViewIds.i8_safecenter_onlineService);
        assertEquals("http://h5.service.example/customer/index.action" + session, webUrl());
    }

    @Test
    public void weChatRechargeOfTheChosenAmountIsCreditedOnlyOnceTheOrderIsPaid() throws Exception {
        open();
        recharge("微信");
        // 30 yuan is credited as 300 beans at 10 beans a yuan, the rate the "最少充值10金豆（1元）" message
        // states.
        tap(ViewIds.i8_wallet_30);
        tap(ViewIds.i8_wallet_payNow);
        // Both the order on the server and the pay web view must exist before the URL can be
        // checked.
        waitFor(() -> server.lastOrderNo() != null && dialog().findViewById(ViewIds.i8Webview) != null);
        Dialog pay = dialog();
        assertTrue(webUrl().contains("/GameWeb/pay/sdkWeixinPay.action?orderNo=" + server.lastOrderNo() + "&uid=" + uid));
        assertEquals(View.VISIBLE, pay.findViewById(ViewIds.i8_web_payfinish).getVisibility());

        // An order that is not paid yet gives "订单未支付" and leaves the pay dialog open.
        click(pay, ViewIds.i8_web_payfinish);
        waitToast("订单未支付");
        assertTrue(pay.isShowing());

        server.markPaid(server.lastOrderNo());
        click(pay, ViewIds.i8_web_payfinish);
        waitToast("支付成功");
        assertFalse(pay.isShowing());
        // The balance reloads after payment, so it is polled.
        waitFor(() -> text(ViewIds.i8_usercenterHomeUsereBean).equals("金豆：300"));
        assertEquals("300", text(ViewIds.i8_usercenterRechargeBalance));
    }

    @Test
    public void rechargeRefusesMissingAlipayTooSmallAmountsAndBadCards() throws Exception {
        open();
        tap(ViewIds.i8_usercenterHomeToRecharge);
        // With no pay type picked, paying needs Alipay; without its package installed the attempt
        // stops with this toast.
        tap(ViewIds.i8_wallet_payNow);
        assertEquals("您没有安装支付宝，请先安装.", ShadowToast.getTextOfLatestToast());

        tap(ViewIds.i8_wallet_selectorLayout);
        pick("微信");
        tap(ViewIds.i8_wallet_other);
        ((EditText) center.findViewById(ViewIds.i8_wallet_otherMoney)).setText("5");
        tap(ViewIds.i8_wallet_payNow);
        assertEquals("请输入不小于10的数量", ShadowToast.getTextOfLatestToast());
        ((EditText) center.findViewById(ViewIds.i8_wallet_otherMoney)).setText("09");
        tap(ViewIds.i8_wallet_payNow);
        assertEquals("最少充值10金豆（1元）", ShadowToast.getTextOfLatestToast());

        tap(ViewIds.i8_wallet_selectorLayout);
        pick("充值卡");
        // The 300 button is over the card limit of 100 yuan; 50 passes the amount check but then
        // needs a serial number and a password.
        tap(ViewIds.i8_wallet_300);
        tap(ViewIds.i8_wallet_payNow);
        assertEquals("充值卡充值不能超过100元", ShadowToast.getTextOfLatestToast());
        tap(ViewIds.i8_wallet_50);
        tap(ViewIds.i8_wallet_payNow);
        assertEquals("请输入序列号及密码", ShadowToast.getTextOfLatestToast());

        // The card-type selector gives nothing until its list has loaded, so it is tapped
        // repeatedly until a dialog other than the pay-type list is on top.
        Dialog payTypes = dialog();
        waitFor(() -> {
            tap(ViewIds.i8_wallet_ebaoPayTypeSelector);
            return dialog() != payTypes;
        });
        pick("联通充值卡");
        assertEquals("联通充值卡", text(ViewIds.i8_wallet_ebaoPayTypeText));
        ((EditText) center.findViewById(ViewIds.i8_wallet_cardNo)).setText("1234567890");
        ((EditText) center.findViewById(ViewIds.i8_wallet_cardPassword)).setText("987654");
        tap(ViewIds.i8_wallet_payNow);
        waitToast("充值卡支付暂不可用，请选择其他充值方式");
        // A refused card payment leaves no order on the server.
        assertNull(server.lastOrderNo());
    }

    @Test
    public void cardTypeSelectorWithoutTheCardListKeepsThePage() throws Exception {
        // Port 1 makes the app's requests fail, so the profile and card list never load and open()
        // cannot be used; the finally block restores the port for later tests.
        System.setProperty("http.proxyPort", "1");
        try {
            I8Sdk.getInstance().openUserCenter(game);
            center = SignedIn.host(shadowOf(game).getNextStartedActivity());
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        tap(ViewIds.i8_usercenterHomeToRecharge);
        tap(ViewIds.i8_wallet_ebaoPayTypeSelector);
        tap(ViewIds.i8_wallet_ebaoPayTypeText);
        // Tapping the selector and its text with no card list loaded must leave the center open.
        assertFalse(center.isFinishing());
    }

    @Test
    public void alipayAndUnionPayResultsComeBackFromTheOrderLinks() throws Exception {
        // Installing a package under Alipay's package name is enough for the app to treat Alipay
        // as installed; the payment then fails with "支付失败".
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(game.getPackageManager()).installPackage(alipay);
        open();
        tap(ViewIds.i8_usercenterHomeToRecharge);
        tap(ViewIds.i8_wallet_payNow);
        waitToast("支付失败");

        tap(ViewIds.i8_wallet_selectorLayout);
        pick("银联");
        tap(ViewIds.i8_wallet_100);
        tap(ViewIds.i8_wallet_payNow);
        // UnionPay opens the order link with startActivityForResult, after the order has been
        // created on the server.
        waitFor(() -> shadowOf(center).peekNextStartedActivityForResult() != null);
        Intent link = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith("/GameWeb/pay/unionPay.action?orderNo=" + server.lastOrderNo()));

        // A "cancel" result only shows "取消支付"; after markPaid a "success" result credits 100 yuan
        // as 1000 beans.
        shadowOf(center).receiveResult(link, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        server.markPaid(server.lastOrderNo());
        shadowOf(center).receiveResult(link, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(ViewIds.i8_usercenterHomeUsereBean).equals("金豆：1000"));
    }

    @Test
    public void changePasswordChecksTheNewPasswordsThenSavesTheOneTheServerTook() throws Exception {
        open();
        tap(ViewIds.i8_usercenterHomeModifyPasswordLayout);
        Dialog change = dialog();
        assertEquals("密码修改", ((TextView) change.findViewById(ViewIds.i8_usercenterHome_title)).getText().toString());
        // Each row holds the old, new and confirm passwords and the expected toast: under 6
        // characters, a confirm that differs, and a new password equal to the old one, all refused
        // before any request.
        String[][] refused = {
                {"secret1", "abc", "abc", "请输入6~16位的密码"},
                {"secret1", "newpass1", "newpass2", "新密码跟确认密码不一致"},
                {"secret1", "secret1", "secret1", "新密码不能跟旧密码一样，请重新设置"}};
        for (String[] r : refused) {
            type(change, ViewIds.i8_scChangepwOldpw, r[0]);
            type(change, ViewIds.i8_scChangepwNewpw, r[1]);
            type(change, ViewIds.i8_scChangepwConfirmpw, r[2]);
            click(change, ViewIds.i8_scChangepwSubmit);
            assertEquals(r[3], ShadowToast.getTextOfLatestToast());
        }
        // The server refuses a wrong old password, and the stored password stays "secret1".
        type(change, ViewIds.i8_scChangepwOldpw, "wrongpw");
        type(change, ViewIds.i8_scChangepwNewpw, "newpass1");
        type(change, ViewIds.i8_scChangepwConfirmpw, "newpass1");
        click(change, ViewIds.i8_scChangepwSubmit);
        waitToast("原密码错误");
        assertEquals("secret1", PrefsStore.getPassword(game));

        // Only the old password is retyped; the new and confirm fields still hold "newpass1".
        type(change, ViewIds.i8_scChangepwOldpw, "secret1");
        click(change, ViewIds.i8_scChangepwSubmit);
        waitToast("修改密码成功，请记住新密码");
        assertEquals("newpass1", PrefsStore.getPassword(game));
        assertFalse(change.isShowing());
    }

    @Test
    public void backLeavesTheRechargePanelThenTheUserCenter() throws Exception {
        open();
        tap(ViewIds.i8_usercenterHomeToRecharge);
        assertEquals(View.VISIBLE, center.findViewById(ViewIds.i8_usercenter_recharge).getVisibility());
        // The first back press returns from recharge to the user panel and the second finishes the
        // center.
        tap(ViewIds.i8_usercenterHome_back);
        assertEquals(View.VISIBLE, center.findViewById(ViewIds.i8_usercenter_user).getVisibility());
        assertEquals(View.GONE, center.findViewById(ViewIds.i8_usercenter_recharge).getVisibility());
        assertFalse(center.isFinishing());
        tap(ViewIds.i8_usercenterHome_back);
        assertTrue(center.isFinishing());
    }

    @Test
    public void logoutCallsBackWithTheUserAndEndsTheLocalSession() throws Exception {
        // The user-info request takes the token and userid as URL-encoded JSON; it reports status
        // 1 while the session is valid.
        String info = "http://203.0.113.10/I8GameApi/user/userInfo.do?json=" + URLEncoder.encode(
                "{\"token\":\"" + PrefsStore.getToken(game) + "\",\"userid\":\"" + uid + "\"}", "UTF-8");
        assertTrue(HttpUtils.fetchText(info).contains("\"status\":1"));
        final List<String> loggedOut = new ArrayList<>();
        I8Sdk.getInstance().logoutUser(game, new I8LogoutCallback() {
            @Override
            public void onLogoutSuccess(Userinfo userinfo) {
                loggedOut.add(userinfo.getUsername());
            }

            @Override
            public void onFailture(int code, String msg) {
                // A failure is recorded as code plus message, so it shows in the name comparison
                // below.
                loggedOut.add(code + msg);
            }
        });
        // The size is checked right after logoutUser returns, so the callback must have run during
        // that call.
        assertEquals(1, loggedOut.size());
        assertEquals(name, loggedOut.get(0));
        // Logout leaves an empty token, and an empty token keeps openUserCenter from starting
        // anything.
        assertEquals("", PrefsStore.getToken(game));
        I8Sdk.getInstance().openUserCenter(game);
        assertNull(shadowOf(game).getNextStartedActivity());
        // the server's session ends too
        waitFor(() -> HttpUtils.fetchText(info).contains("\"status\":0"));
    }
}

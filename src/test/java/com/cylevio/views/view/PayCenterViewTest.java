package com.cylevio.views.view;

import static com.cylevio.TestSupport.waitFor;
import static com.cylevio.views.SignedIn.click;
import static com.cylevio.views.SignedIn.dialog;
import static com.cylevio.views.SignedIn.pick;
import static com.cylevio.views.SignedIn.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.b.AppResources.ViewIds;
import com.cylevio.I8Constants;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.SignedIn;
import com.cylevio.views.SignedIn.PayResults;
import com.cylevio.views.activity.I8SdkActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The native pay center, I8SdkActivity with request 2001 and the game's Payinfo. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterViewTest {

    /**
     * Shared by every test in the class, so each test needs its own user name and phone, which the
     * counter below supplies.
     */
    private static StandInServer server;
    /**
     * Static, so it keeps counting across the per-test instances: the first signIn gives gamer1
     * and phone 13500000001, and the tenth gives gamer10 and 135000000010.
     */
    private static int next;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time, and index 0
     * holds that test's first result.
     */
    private final PayResults results = new PayResults();
    private String uid;
    private Activity game;
    private I8SdkActivity center;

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
        // The returned uid is kept because the web pay URL is expected to carry it.
        uid = SignedIn.user(server, "gamer" + (++next), "secret1", "1350000000" + next);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // This must be set before open, or the center's results would go to the previous test's
        // list.
        I8Constants.payCallback = results;
    }

    /**
     * Calling open again replaces center with a new activity, so a test can restart the pay center
     * with a different amount; the order id uses the current counter, giving G-3 in the third
     * test.
     */
    private void open(double money) {
        center = SignedIn.host(new Intent(game, I8SdkActivity.class).putExtra("request", 2001)
                .putExtra("payInfo", SignedIn.payinfo(money, "G-" + next)));
    }

    private void tap(int id) {
        // findViewById returns null while a view is not yet built, so this throws
        // NullPointerException, which the card-type wait below relies on.
        center.findViewById(id).performClick();
    }

    private void type(int id, String text) {
        ((EditText) center.findViewById(id)).setText(text);
    }

    private static void waitToast(String text) throws Exception {
        // Polls because these toasts come after a server round trip; validation toasts appear
        // synchronously and are asserted directly.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Pays by WeChat and waits for its pay dialog. */
    private Dialog weChat() throws Exception {
        tap(ViewIds.i8_paycenter_wechatpay);
        tap(ViewIds.i8_paycenter_paynow);
        // The dialog counts as ready only once it contains the pay-finished button.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(ViewIds.i8_web_payfinish) != null);
        return dialog();
    }

    @Test
    public void weChatPayReportsTheGameOrderPaidOnlyOnceTheServerSaysSo() throws Exception {
        open(6);
        // The amount is passed as a double, so 6 shows as 6.0 after the prefix.
        assertEquals("￥：6.0", ((TextView) center.findViewById(ViewIds.i8_paycenter_paymoney)).getText().toString());
        Dialog pay = weChat();
        // Closing the pay dialog reports a cancel with code 102 but leaves the center open, so the
        // user can try again.
        click(pay, ViewIds.i8_find_password_head_close);
        assertEquals("102:取消支付", results.get(0));
        assertFalse(center.isFinishing());

        pay = weChat();
        // Read after the second attempt, because each attempt creates a fresh order on the server.
        String orderNo = server.lastOrderNo();
        assertEquals("http://203.0.113.10/GameWeb/pay/sdkWeixinPay.action?orderNo=" + orderNo + "&uid=" + uid
                + "&sid=" + PrefsStore.getSid(game), webUrl());
        // Pressing finish before the server marks the order paid only shows a toast; the result
        // count stays at 1.
        click(pay, ViewIds.i8_web_payfinish);
        waitToast("订单未支付");
        assertEquals(1, results.size());
        server.markPaid(orderNo);
        // The same dialog, pressed again after markPaid, reports the paid order and closes the
        // center.
        click(pay, ViewIds.i8_web_payfinish);
        waitFor(() -> center.isFinishing());
        assertEquals("paid:" + orderNo, results.get(1));
    }

    @Test
    public void payCenterRefusesMissingAlipayLargeCardPaymentsAndShortPayPasswords() throws Exception {
        // 120 is above the 100 limit on card payments; the default option fails locally because
        // its app package is not installed.
        open(120);
        tap(ViewIds.i8_paycenter_paynow);
        assertEquals("您没有安装支付宝，请先安装.", ShadowToast.getTextOfLatestToast());
        tap(ViewIds.i8_paycenter_cardpay);
        tap(ViewIds.i8_paycenter_paynow);
        assertEquals("充值卡充值不能超过100元,请选择其他充值方式。", ShadowToast.getTextOfLatestToast());

        tap(ViewIds.i8_paycenter_beanpay);
        tap(ViewIds.i8_pyacenter_beanPaySelector);
        pick("绑定金豆");
        assertEquals("绑定金豆", ((TextView) center.findViewById(ViewIds.i8_wallet_beanPayTypeText)).getText().toString());
        // Five characters is too short for the pay password, while six passes the local check and
        // reaches the server, which refuses bean pay.
        type(ViewIds.i8_paycenter_beanPayPassword, "12345");
        tap(ViewIds.i8_paycenter_paynow);
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        type(ViewIds.i8_paycenter_beanPayPassword, "123456");
        tap(ViewIds.i8_paycenter_paynow);
        waitToast("金豆支付暂不可用，请选择其他充值方式");

        // 60 is under the card limit, so the empty serial number and password become the first
        // thing refused.
        open(60);
        tap(ViewIds.i8_paycenter_cardpay);
        tap(ViewIds.i8_paycenter_paynow);
        assertEquals("请输入序列号及密码", ShadowToast.getTextOfLatestToast());
        // The card-type selector exists only after card types arrive from the server, so the tap
        // is retried until findViewById stops returning null.
        waitFor(() -> {
            try {
                tap(ViewIds.i8_wallet_ebaoPayTypeSelector);
                return true;
            } catch (NullPointerException cardTypesNotYetLoaded) {
                return false;
            }
        });
        pick("电信充值卡");
        type(ViewIds.i8_wallet_cardNo, "1234567890");
        type(ViewIds.i8_wallet_cardPassword, "987654");
        tap(ViewIds.i8_paycenter_paynow);
        waitToast("充值卡支付暂不可用，请选择其他充值方式");
        // None of these refusals is reported to the game.
        assertTrue(results.isEmpty());
    }

    @Test
    public void enableBeanPayPasswordInThreeSteps() throws Exception {
        open(6);
        // Setting the pay password hides the main pay layout for three steps: check the login
        // password, set the pay password, then show a success tip.
        tap(ViewIds.i8_paycenter_clickToSet);
        assertEquals(View.GONE, center.findViewById(ViewIds.i8_pacenter_mainPayLayout).getVisibility());
        // Five characters fails the 6 to 20 length check locally; wrongpw passes the length check
        // and is refused by the server.
        type(ViewIds.i8_paycenter_userpassword, "12345");
        tap(ViewIds.i8_paycenter_next);
        assertEquals("请输入6~20位的密码", ShadowToast.getTextOfLatestToast());
        type(ViewIds.i8_paycenter_userpassword, "wrongpw");
        tap(ViewIds.i8_paycenter_next);
        waitToast("登录密码错误");
        type(ViewIds.i8_paycenter_userpassword, "secret1");
        tap(ViewIds.i8_paycenter_next);
        waitFor(() -> center.findViewById(ViewIds.i8_paycenter_step2Layout).getVisibility() == View.VISIBLE);

        type(ViewIds.i8_paycenter_setPayPassword, "654321");
        // Differs from the first entry only in its last digit.
        type(ViewIds.i8_paycenter_confirmPayPassword, "654320");
        tap(ViewIds.i8_paycenter_next);
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(ViewIds.i8_paycenter_confirmPayPassword, "654321");
        tap(ViewIds.i8_paycenter_next);
        waitFor(() -> center.findViewById(ViewIds.i8_paycenter_setSuccessTips).getVisibility() == View.VISIBLE);
        // A third press of next leaves the success tip and brings back the main pay layout with
        // its pay button.
        tap(ViewIds.i8_paycenter_next);
        assertEquals(View.VISIBLE, center.findViewById(ViewIds.i8_pacenter_mainPayLayout).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(ViewIds.i8_paycenter_paynow).getVisibility());
    }

    @Test
    public void backAndCloseCancelThePayment() {
        open(6);
        tap(ViewIds.i8_paycenter_back);
        assertTrue(center.isFinishing());
        open(6);
        tap(ViewIds.i8_paycenter_cloe);
        assertTrue(center.isFinishing());
        // Back and close each finish their center and each report one cancel, in that order.
        assertEquals("[102:取消支付, 102:取消支付]", results.toString());
    }

    @Test
    public void alipayAndUnionPayResultsReachTheGame() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Adding a PackageInfo under this package name makes the pay center treat the app as
        // installed, so paying goes ahead and reports a 102 failure.
        shadowOf(game.getPackageManager()).installPackage(alipay);
        open(6);
        tap(ViewIds.i8_paycenter_paynow);
        waitFor(() -> !results.isEmpty());
        assertEquals("102:支付失败", results.get(0));

        tap(ViewIds.i8_paycenter_uniopay);
        tap(ViewIds.i8_paycenter_paynow);
        // This option starts a view activity for a result, and the test feeds its outcome back
        // with receiveResult.
        waitFor(() -> shadowOf(center).peekNextStartedActivityForResult() != null);
        Intent link = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        String orderNo = server.lastOrderNo();
        assertTrue(link.getDataString().endsWith("/GameWeb/pay/unionPay.action?orderNo=" + orderNo));
        // A cancel outcome becomes a 102 cancel; after markPaid, a success outcome reports the
        // paid order and finishes the center.
        shadowOf(center).receiveResult(link, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertEquals("102:取消支付", results.get(1));
        server.markPaid(orderNo);
        shadowOf(center).receiveResult(link, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals("paid:" + orderNo, results.get(2));
        assertTrue(center.isFinishing());
    }
}

/*
 * Walks the sign-up pages through the shared login-page helpers, opening a page by its action name
 * and then typing, clicking and reading toasts and titles. Account sign-up logs straight in.
 * Mobile-code, one-tap SMS and web-authorised sign-ups instead end on the bind-account page with
 * no login result, and binding an account there completes the login. PrefsStore keeps a daily
 * registration count for each kind, 2 for account sign-up and 1 for mobile code as asserted here,
 * and the sixth account sign-up of a day first asks for an image captcha.
 */
package com.cylevio.views.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.SmsManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.b.AppResources.StringIds;
import com.b.AppResources.ViewIds;
import com.cylevio.utils.CaptchaManager;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.dialog.I8CaptchaDialog;
import com.cylevio.views.dialog.WebViewDialog;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** The sign-up pages: account, mobile code, one-tap SMS, QQ, binding a home account. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends LoginPagesBase {

    /**
     * Sign-up is refused with the must-agree toast until the agreement box is checked.
     */
    private void check(int id) {
        ((CheckBox) view(id)).setChecked(true);
    }

    /**
     * Waits for the bind content to show, then checks that the title changed with it.
     */
    private void waitForBindPage() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(ViewIds.i8_content_bindAccount);
            }
        });
        assertEquals(string(StringIds.i8_title_bind_account), title());
    }

    @Test
    public void switchAccountOpensRegistrationAndSignsUpAnAccount() throws Exception {
        // The switchAccount action opens straight on the account registration page.
        open("switchAccount");
        assertTrue(shown(ViewIds.i8_content_regAccount));
        assertEquals(string(StringIds.i8_title_account_reg), title());
        type(ViewIds.i8_reg_name, "dave001");
        type(ViewIds.i8_reg_password, "secret4");
        check(ViewIds.i8_reg_Agree);
        click(ViewIds.i8_reg_toRegNow);
        waitForLogin();
        assertEquals("dave001", loggedIn.getUsername());
        assertEquals(string(StringIds.i8_reg_success_tip), toast());
        // After one account sign-up, the type-2 count for today reads 1.
        assertEquals(1, PrefsStore.getDailyRegTimes(game, 2));
        assertEquals("dave001", PrefsStore.getUsername(game));
        assertEquals("dave001", savedLogin(0).getUsername());
    }

    @Test
    public void registrationRefusesADigitNameNoAgreementAndATakenName() throws Exception {
        // Seeds the name as already taken. The digit-only name is refused locally first, then the
        // missing agreement, and only then does the server report the taken name.
        server.addAccount("dave001", "secret4", null);
        open("switchAccount");
        type(ViewIds.i8_reg_name, "1234567");
        type(ViewIds.i8_reg_password, "secret4");
        click(ViewIds.i8_reg_toRegNow);
        assertEquals(string(StringIds.i8_username_tip_number), toast());
        type(ViewIds.i8_reg_name, "dave001");
        click(ViewIds.i8_reg_toRegNow);
        assertEquals(string(StringIds.i8_must_agree_tip), toast());
        check(ViewIds.i8_reg_Agree);
        click(ViewIds.i8_reg_toRegNow);
        waitForToast("用户名已存在");
        assertNull(loggedIn);
    }

    @Test
    public void theSixthRegistrationOfTheDayAsksForTheImageCaptcha() throws Exception {
        // Five earlier sign-ups bring the count to 5, so this sixth one shows the captcha dialog
        // before anything is sent.
        for (int i = 0; i < 5; i++) {
            PrefsStore.incrementDailyRegTimes(game, 2);
        }
        open("switchAccount");
        type(ViewIds.i8_reg_name, "dave001");
        type(ViewIds.i8_reg_password, "secret4");
        check(ViewIds.i8_reg_Agree);
        click(ViewIds.i8_reg_toRegNow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof I8CaptchaDialog);
        ((EditText) dialog.findViewById(ViewIds.i8_captcha_popwin_input)).setText(CaptchaManager.getInstance().getCaptchaText());
        dialog.findViewById(ViewIds.i8_popwin_captcha_sureBtn).performClick();
        waitForLogin();
        assertEquals("dave001", loggedIn.getUsername());
    }

    @Test
    public void mobileCodeRegistrationLeadsToTheBindPage() throws Exception {
        saved("m13900000001", "pw0001", "13900000001", 0);
        open("switchAccount");
        click(ViewIds.i8_reg_toMessageLogin);
        assertTrue(shown(ViewIds.i8_content_captchaLogin));
        assertEquals(string(StringIds.i8_title_mobile_reg), title());
        type(ViewIds.i8_captchaLogin_Mobile, "13900000005");
        click(ViewIds.i8_captchaLogin_getCaptcha);
        waitForToast(string(StringIds.i8_send_chptcha_complete));
        // The resend button starts its countdown at 59 seconds as soon as sending succeeds.
        assertEquals("59秒后重新获取", text(ViewIds.i8_captchaLogin_getCaptcha));
        // The wrong code 000000 gets past the agreement check only after the box is ticked, and
        // then the server refuses it.
        type(ViewIds.i8_captchaLogin_Captcha, "000000");
        click(ViewIds.i8_captchaLoginNow);
        assertEquals(string(StringIds.i8_must_agree_tip), toast());
        check(ViewIds.i8_messageLoginAgree);
        click(ViewIds.i8_captchaLoginNow);
        waitForToast("验证码错误");
        type(ViewIds.i8_captchaLogin_Captcha, server.smsCode("13900000005"));
        click(ViewIds.i8_captchaLoginNow);
        waitForBindPage();
        assertEquals(string(StringIds.i8_reg_success_tip), toast());
        assertEquals("m13900000005", text(ViewIds.i8_bind_name));
        // The bind page follows mobile sign-up, so the count for type 1 rises, yet no login result
        // reaches the game.
        assertEquals(1, PrefsStore.getDailyRegTimes(game, 1));
        assertNull(loggedIn);
    }

    private ShadowSmsManager.TextSmsParams tapOneTapRegistration() throws Exception {
        // The login action opens on the one-tap SMS page.
        open("login");
        assertTrue(shown(ViewIds.i8_content_messageLogin));
        final ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // Clearing the last message first means the wait below can only be satisfied by the
        // message this tap sends.
        sms.clearLastSentTextMessageParams();
        click(ViewIds.i8_messageLoginLayout);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sms.getLastSentTextMessageParams() != null;
            }
        });
        assertEquals("10690000", sms.getLastSentTextMessageParams().getDestinationAddress());
        return sms.getLastSentTextMessageParams();
    }

    @Test
    public void oneTapSmsRegistrationSignsUpTheSendingPhone() throws Exception {
        ShadowSmsManager.TextSmsParams sms = tapOneTapRegistration();
        // The server is told that this phone sent the text, and then the sent PendingIntent fires
        // with RESULT_OK as the radio would, letting the page go on.
        server.deliverSms("13900000006", sms.getText());
        sms.getSentIntent().send(page, Activity.RESULT_OK, null);
        waitForBindPage();
        assertEquals("m13900000006", text(ViewIds.i8_bind_name));
    }

    @Test
    public void aFailedSmsTurnsToTheCodePage() throws Exception {
        ShadowSmsManager.TextSmsParams sms = tapOneTapRegistration();
        // A radio-off error moves the page to the code sign-up page with a failure toast.
        sms.getSentIntent().send(page, SmsManager.RESULT_ERROR_RADIO_OFF, null);
        pass(0);
        assertEquals(string(StringIds.i8_send_msm_faile_tip), toast());
        assertTrue(shown(ViewIds.i8_content_captchaLogin));
    }

    @Test
    public void anSmsTheServerNeverGotIsRefusedAfterFiveSeconds() throws Exception {
        tapOneTapRegistration();
        // The SMS was sent but never delivered to the server, so after five seconds the page gives
        // up and switches to code sign-up.
        pass(5);
        waitForToast("没有收到注册短信，请使用验证码注册");
        assertTrue(shown(ViewIds.i8_content_captchaLogin));
        assertNull(loggedIn);
    }

    /** Opens QQ login and returns its web dialog, showing the server's authorisation page. */
    private WebView openQqLogin() throws Exception {
        open("loginQuick");
        // The account login page reached by loginQuick has the button that opens web authorisation
        // in a WebViewDialog.
        click(ViewIds.i8_accountLogin_toQQLogin);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof WebViewDialog;
            }
        });
        WebView web = ShadowDialog.getLatestDialog().findViewById(ViewIds.i8Webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("qqAuthorize.html?state="));
        return web;
    }

    /** The authorisation page sends the browser back to the callback named in its redirect_uri. */
    private void authorise(WebView web, String state, String openid) {
        // Calls the client's shouldOverrideUrlLoading directly to stand for the redirect; the page
        // checks that the state matches the one it put in the authorisation URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://203.0.113.10/I8GameApi/account/qqLoginCallBack.do?state=" + state + "&openid=" + openid);
    }

    private static String state(WebView web) {
        // Extracts the state query value, so a URL ending qqAuthorize.html?state=ab12&x=1 gives
        // ab12.
        return shadowOf(web).getLastLoadedUrl().replaceAll(".*state=([^&]*).*", "$1");
    }

    @Test
    public void qqLoginSignsInThroughTheAuthorisationCallback() throws Exception {
        WebView web = openQqLogin();
        // A state that does not match is refused with a toast, and the same web dialog stays
        // usable for the real callback.
        authorise(web, "forged", "QQ0001");
        waitForToast("QQ授权失败");
        authorise(web, state(web), "QQ0001");
        waitForBindPage();
        assertTrue(text(ViewIds.i8_bind_name).startsWith("qq"));
        // After the accepted callback the web dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bindingAHomeAccountFinishesTheLogin() throws Exception {
        // alice01 exists, so binding under that name fails; the new name eve0001 then logs in as
        // an account login (type 1) and stores the bind password.
        server.addAccount("alice01", "secret1", null);
        WebView web = openQqLogin();
        authorise(web, state(web), "QQ0002");
        waitForBindPage();
        type(ViewIds.i8_bind_name, "alice01");
        type(ViewIds.i8_bind_password, "secret5");
        click(ViewIds.i8_bind_loginNow);
        waitForToast("用户名已存在");
        type(ViewIds.i8_bind_name, "eve0001");
        click(ViewIds.i8_bind_loginNow);
        waitForLogin();
        assertEquals(string(StringIds.i8_bind_success_tip), toast());
        assertEquals("eve0001", loggedIn.getUsername());
        assertEquals(1, PrefsStore.getLoginType(game));
        assertEquals("secret5", PrefsStore.getPassword(game));
        assertEquals("eve0001", savedLogin(0).getUsername());
    }
}

package com.cylevio.views.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.b.AppResources.StringIds;
import com.b.AppResources.ViewIds;
import com.cylevio.I8Sdk;
import com.cylevio.bean.I8LoginRes;
import com.cylevio.utils.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login pages: auto-login, account login, mobile login, SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SdkLoginTest extends LoginPagesBase {

    @Test
    public void theSdkRefusesToOpenLoginBeforeInit() {
        // Without init, the callback gets a 103 failure and no activity is started.
        I8Sdk.getInstance().switchAccount(game, callback);
        assertEquals("103 SDK没有初始化，请先初始化.", failure);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void loginSignsInTheSavedAccountAfterThreeSeconds() throws Exception {
        // addAccount returns the account id, which becomes the stored uid after login.
        String id = server.addAccount("alice01", "secret1", null);
        PrefsStore.setUsername(game, "alice01");
        PrefsStore.setPassword(game, "secret1");
        // Type 1 is account login; mobile login stores 0, as the mobile test shows.
        PrefsStore.setLoginType(game, 1);
        open("login");
        assertTrue(shown(ViewIds.i8_login_tipsLayout));
        // During the delay the tip shows the saved username followed by the loading text.
        assertEquals("alice01" + string(StringIds.i8_loading), text(ViewIds.i8_login_tipsText));
        pass(3);
        waitForLogin();
        assertEquals("alice01", loggedIn.getUsername());
        assertEquals(id, PrefsStore.getUi(game));
        assertFalse(PrefsStore.getToken(game).isEmpty());
        I8LoginRes saved = savedLogin(0);
        assertEquals("alice01", saved.getUsername());
        assertEquals(1, saved.getType().intValue());
        assertTrue(page.isFinishing());
    }

    @Test
    public void changeAccountStopsTheAutoLoginAndShowsTheLastLoginPage() throws Exception {
        server.addAccount("alice01", "secret1", null);
        PrefsStore.setUsername(game, "alice01");
        PrefsStore.setPassword(game, "secret1");
        PrefsStore.setLoginType(game, 1);
        open("login");
        // Change account during the delay must cancel the pending auto-login. The later pass,
        // sleep and pass give a stray login every chance to arrive, and none may.
        click(ViewIds.i8_login_changeAccount);
        assertTrue(shown(ViewIds.i8_content_accountLogin));
        assertEquals(string(StringIds.i8_title_account_login), title());
        pass(3);
        Thread.sleep(300);
        pass(1);
        assertNull(loggedIn);
        assertFalse(page.isFinishing());
    }

    @Test
    public void loginQuickOpensTheAccountPageAndSignsIn() throws Exception {
        server.addAccount("bob0001", "secret2", null);
        open("loginQuick");
        assertTrue(shown(ViewIds.i8_content_accountLogin));
        assertEquals(string(StringIds.i8_title_account_login), title());
        type(ViewIds.i8_accountLogin_name, "bob0001");
        type(ViewIds.i8_accountLogin_password, "secret2");
        click(ViewIds.i8_accountLogin_toLogin);
        // Account login also waits three seconds before it signs in.
        pass(3);
        waitForLogin();
        assertEquals("bob0001", loggedIn.getUsername());
        assertEquals("bob0001", PrefsStore.getUsername(game));
        assertEquals(1, PrefsStore.getLoginType(game));
        assertFalse(PrefsStore.getSid(game).isEmpty());
        assertEquals("bob0001", savedLogin(0).getUsername());
    }

    @Test
    public void thePageIsBuiltOnceWhetherTheStoragePermissionIsAllowedOrDenied() {
        open("loginQuick");
        // The content frame holds exactly one page.
        assertEquals(1, ((ViewGroup) view(ViewIds.i8_content)).getChildCount());
        shadowOf(game.getApplication()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        open("loginQuick");
        // Denied storage permission arrives as request code 2 on a fresh page, and the page is
        // still built only once.
        page.onRequestPermissionsResult(2, new String[] {"android.permission.READ_EXTERNAL_STORAGE"},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(1, ((ViewGroup) view(ViewIds.i8_content)).getChildCount());
        assertTrue(shown(ViewIds.i8_content_accountLogin));
        // A first back press only shows the press-again toast.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
    }

    @Test
    public void accountLoginRefusesAShortNameAndAWrongPassword() throws Exception {
        server.addAccount("bob0001", "secret2", null);
        open("loginQuick");
        // bob is below the minimum name length and is refused locally, before any server call.
        type(ViewIds.i8_accountLogin_name, "bob");
        type(ViewIds.i8_accountLogin_password, "secret2");
        click(ViewIds.i8_accountLogin_toLogin);
        assertEquals(string(StringIds.i8_username_tip), toast());
        type(ViewIds.i8_accountLogin_name, "bob0001");
        type(ViewIds.i8_accountLogin_password, "wrong22");
        click(ViewIds.i8_accountLogin_toLogin);
        pass(3);
        waitForToast("用户名或密码错误");
        assertTrue(shown(ViewIds.i8_login_mainLayout));
        assertNull(loggedIn);
    }

    @Test
    public void aFirstMobileLoginNeedsTheSmsCode() throws Exception {
        server.addAccount("carol01", "secret3", "13800000003");
        open("loginQuick");
        click(ViewIds.i8_accountLogin_toMessageLogin);
        assertEquals(string(StringIds.i8_title_mobile_login), title());
        type(ViewIds.i8_mobileLogin_mobile_number, "13800000003");
        // Typing a phone number that has no earlier mobile login shows the SMS code field.
        assertTrue(shown(ViewIds.i8_mobileLogin_Captcha_layout));
        click(ViewIds.i8_MobileLogin_getCaptcha);
        waitForToast(string(StringIds.i8_send_chptcha_complete));
        type(ViewIds.i8_mobilelogin_password, "secret3");
        type(ViewIds.i8_mobileLogin_Captcha, server.smsCode("13800000003"));
        click(ViewIds.i8_mobileLogin_login);
        pass(3);
        waitForLogin();
        assertEquals("carol01", loggedIn.getUsername());
        // Mobile login stores login type 0 along with the phone number.
        assertEquals(0, PrefsStore.getLoginType(game));
        assertEquals("13800000003", PrefsStore.getMobile(game));
        assertEquals("13800000003", savedLogin(0).getMobile());
        assertEquals(0, savedLogin(0).getType().intValue());
    }

    @Test
    public void mobileLoginRefusesALongPasswordAShortCodeAndAWrongCode() throws Exception {
        server.addAccount("carol01", "secret3", "13800000003");
        open("loginQuick");
        click(ViewIds.i8_accountLogin_toMessageLogin);
        type(ViewIds.i8_mobileLogin_mobile_number, "13800000003");
        // Thirteen characters is over the password length limit and is refused locally.
        type(ViewIds.i8_mobilelogin_password, "secret3secret");
        click(ViewIds.i8_mobileLogin_login);
        assertEquals(string(StringIds.i8_passwd_tip), toast());
        type(ViewIds.i8_mobilelogin_password, "secret3");
        // A three-digit code is refused as too short; 000000x passes the local check and is
        // refused by the server.
        type(ViewIds.i8_mobileLogin_Captcha, "123");
        click(ViewIds.i8_mobileLogin_login);
        assertEquals(string(StringIds.i8_please_input_chptcha), toast());
        type(ViewIds.i8_mobileLogin_Captcha, "000000x");
        click(ViewIds.i8_mobileLogin_login);
        pass(3);
        waitForToast("验证码错误");
        assertNull(loggedIn);
    }

    @Test
    public void theSmsCodeButtonCountsDownFrom59() throws Exception {
        open("loginQuick");
        click(ViewIds.i8_accountLogin_toMessageLogin);
        // A seven-digit number is refused before any code is sent.
        type(ViewIds.i8_mobileLogin_mobile_number, "1380000");
        click(ViewIds.i8_MobileLogin_getCaptcha);
        assertEquals(string(StringIds.i8_mobile_tip), toast());
        type(ViewIds.i8_mobileLogin_mobile_number, "13800000004");
        click(ViewIds.i8_MobileLogin_getCaptcha);
        waitForToast(string(StringIds.i8_send_chptcha_complete));
        assertTrue(server.smsCode("13800000004") != null);
        assertFalse(view(ViewIds.i8_MobileLogin_getCaptcha).isEnabled());
        assertEquals("59秒后重新获取", text(ViewIds.i8_MobileLogin_getCaptcha));
        pass(3);
        // After three seconds the label has counted down into the 50 to 58 range and the button
        // stays disabled; once the full minute is over it is enabled and shows its original label
        // again.
        assertTrue(text(ViewIds.i8_MobileLogin_getCaptcha).matches("5[0-8]秒后重新获取"));
        assertFalse(view(ViewIds.i8_MobileLogin_getCaptcha).isEnabled());
        pass(60);
        assertTrue(view(ViewIds.i8_MobileLogin_getCaptcha).isEnabled());
        assertEquals(string(StringIds.i8_get_check_number), text(ViewIds.i8_MobileLogin_getCaptcha));
    }
}

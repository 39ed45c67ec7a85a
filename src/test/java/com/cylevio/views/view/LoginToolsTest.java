/*
 * Robolectric tests of the login page's helpers, built on LoginPagesBase. They cover the
 * saved-account and saved-mobile pickers with their delete confirmation, and the links that open
 * the forgot-password and agreement web pages. They also cover the links that switch between the
 * page's login and register sections, and the double back press that leaves. Last comes the input
 * bar, whose clipboard helper lists copied text and saved phrases and whose settings page can
 * clear both lists.
 */
package com.cylevio.views.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.b.AppResources.StringIds;
import com.b.AppResources.ViewIds;
import com.cylevio.adapter.I8SelectorAdapter;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8WanCopyBanSettingActivity;
import com.cylevio.views.activity.I8WebviewActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Saved-account picker, forgot password and agreement, page links, clipboard helper. */
@RunWith(RobolectricTestRunner.class)
public class LoginToolsTest extends LoginPagesBase {

    private ListView openSelector(int button) {
        click(button);
        // The picker is the latest dialog, and the list it returns holds the saved names or
        // numbers.
        return ShadowDialog.getLatestDialog().findViewById(ViewIds.zs_accounts);
    }

    private static void deleteRow(ListView list, int position) {
        // getView with no recycled row builds a new row for that position. Its delete control
        // opens a confirm dialog, which is answered with the confirm button.
        list.getAdapter().getView(position, null, list).findViewById(ViewIds.zs_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.i8_comfirm_dialog_sureDelete).performClick();
    }

    @Test
    public void savedAccountsCanBePickedAndDeleted() {
        // Two account logins (type 1, no mobile) and two mobile logins (type 0), saved in this
        // order.
        saved("alice01", "secret1", null, 1);
        saved("bob0001", "secret2", null, 1);
        saved("m13800000001", "mpass01", "13800000001", 0);
        saved("m13800000002", "mpass02", "13800000002", 0);
        open("loginQuick");
        // The name field starts with the most recently saved account login.
        assertEquals("bob0001", text(ViewIds.i8_accountLogin_name));
        ListView accounts = openSelector(ViewIds.i8_accountLoginSelect);
        // Row 1 is alice01, so bob0001, saved last, heads the list.
        assertEquals("alice01", accounts.getAdapter().getItem(1));
        accounts.performItemClick(accounts.getAdapter().getView(1, null, accounts), 1, 0);
        assertEquals("alice01", text(ViewIds.i8_accountLogin_name));
        assertEquals("secret1", text(ViewIds.i8_accountLogin_password));

        click(ViewIds.i8_accountLogin_toMessageLogin);
        // The mobile field likewise starts with the most recently saved mobile login.
        assertEquals("13800000002", text(ViewIds.i8_mobileLogin_mobile_number));
        ListView mobiles = openSelector(ViewIds.i8_login_select_account);
        Dialog selector = ShadowDialog.getLatestDialog();
        deleteRow(mobiles, 0);
        ListAdapter left = mobiles.getAdapter();
        // Deleting the first row removed 13800000002 from both the list and the file, and the file
        // keeps the other three entries.
        assertEquals(1, left.getCount());
        assertEquals("13800000001", left.getItem(0));
        assertEquals(3, AccountFileStore.loadLogins(game).size());
        deleteRow(mobiles, 0);
        assertEquals(2, AccountFileStore.loadLogins(game).size());
        // Deleting the last mobile clears the field and closes the picker, while the two account
        // logins stay in the file.
        assertEquals("", text(ViewIds.i8_mobileLogin_mobile_number));
        assertFalse(selector.isShowing());
    }

    @Test
    public void anAdapterWithoutSelectorCallBackDeletesTheLastAccount() {
        saved("m13800000001", "mpass01", "13800000001", 0);
        ListView list = new ListView(game);
        // The adapter is built directly with a list of one number and the login callback. Deleting
        // that row reports a failure with code 0 and an empty message.
        list.setAdapter(new I8SelectorAdapter(game, LayoutInflater.from(game),
                new ArrayList<>(Arrays.asList("13800000001")), true, callback));
        deleteRow(list, 0);
        assertEquals("0 ", failure);
        assertTrue(AccountFileStore.loadLogins(game).isEmpty());
    }

    @Test
    public void thePickersSayWhenNothingIsSaved() {
        open("loginQuick");
        click(ViewIds.i8_accountLoginSelect);
        // With nothing saved, each picker shows its own string resource as a toast.
        assertEquals(string(StringIds.i8_not_account_history_record), toast());
        click(ViewIds.i8_accountLogin_toMessageLogin);
        click(ViewIds.i8_login_select_account);
        assertEquals(string(StringIds.i8_not_mobile_history_record), toast());
    }

    private void assertOpensWebPage(int link, String url, String title) {
        click(link);
        // The link starts the web page activity, passing the URL and title as extras.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(I8WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("TOI8WEBVIEWACTIVITYLOADURL"));
        assertEquals(title, intent.getStringExtra("TOI8WEBVIEWACTIVITYTITLE"));
    }

    @Test
    public void forgotPasswordAndAgreementLinksOpenTheirWebPages() {
        String agreement = "http://203.0.113.10/I8GameWeb/agreement.html";
        String retrieve = "http://203.0.113.10/I8GameWeb/PersonalPage/Retrieve_password_index.html";
        open("login");
        assertOpensWebPage(ViewIds.i8_messageLoginAgreement, agreement, "服务协议");
        // The register agreement link lives on the register section, so that section is opened
        // first.
        click(ViewIds.i8_toRegister);
        assertOpensWebPage(ViewIds.i8_regAgreement, agreement, "服务协议");
        click(ViewIds.i8_reg_returnLogin);
        assertOpensWebPage(ViewIds.i8_accountLogin_forget_password, retrieve, "找回密码");
        click(ViewIds.i8_accountLogin_toMessageLogin);
        assertOpensWebPage(ViewIds.i8_mobileLogin_forget_password, retrieve, "找回密码");
    }

    private void follow(int link, int page, int title) {
        click(link);
        assertTrue(shown(page));
        assertEquals(string(title), title());
    }

    @Test
    public void linksSwitchPagesAndBackTwiceLeaves() {
        open("login");
        // A "login" call opens on the message-login section.
        assertTrue(shown(ViewIds.i8_content_messageLogin));
        follow(ViewIds.i8_messageMobileLogin, ViewIds.i8_content_mobileLogin, StringIds.i8_title_mobile_login);
        assertFalse(shown(ViewIds.i8_content_messageLogin));
        // The mobile-register title is shown over the message-login section.
        follow(ViewIds.i8_mobileLogin_registerAccount, ViewIds.i8_content_messageLogin, StringIds.i8_title_mobile_reg);
        follow(ViewIds.i8_toLoginByAccount, ViewIds.i8_content_regAccount, StringIds.i8_title_account_reg);
        follow(ViewIds.i8_regMobileLogin, ViewIds.i8_content_accountLogin, StringIds.i8_title_account_login);
        follow(ViewIds.i8_accountLogin_toRegister, ViewIds.i8_content_regAccount, StringIds.i8_title_account_reg);
        follow(ViewIds.i8_reg_toMessageLogin, ViewIds.i8_content_messageLogin, StringIds.i8_title_mobile_reg);
        // The more-login row and its opener swap visibility in both directions.
        click(ViewIds.i8_accountLoginShowMoreLoginText);
        assertTrue(shown(ViewIds.i8_accountLoginMoreLogin));
        assertFalse(shown(ViewIds.i8_accountLoginShowMoreLogin));
        click(ViewIds.i8_accountLoginReturnToShow);
        assertTrue(shown(ViewIds.i8_accountLoginShowMoreLogin));

        // With a mobile login saved, the same links lead to the captcha-login section where they
        // led to message login before.
        saved("m13800000001", "mpass01", "13800000001", 0);
        follow(ViewIds.i8_toRegister, ViewIds.i8_content_regAccount, StringIds.i8_title_account_reg);
        follow(ViewIds.i8_reg_toMessageLogin, ViewIds.i8_content_captchaLogin, StringIds.i8_title_mobile_reg);
        follow(ViewIds.i8_captchaLogin_toDayouLogin, ViewIds.i8_content_regAccount, StringIds.i8_title_account_reg);
        follow(ViewIds.i8_reg_returnLogin, ViewIds.i8_content_accountLogin, StringIds.i8_title_account_login);
        follow(ViewIds.i8_accountLogin_toMessageLogin, ViewIds.i8_content_mobileLogin, StringIds.i8_title_mobile_login);
        follow(ViewIds.i8_mobileLogin_registerAccount, ViewIds.i8_content_captchaLogin, StringIds.i8_title_mobile_reg);
        follow(ViewIds.i8_captchaLogin_toMessageLogin, ViewIds.i8_content_mobileLogin, StringIds.i8_title_mobile_login);
        follow(ViewIds.i8_mobileLogin_toAccountLogin, ViewIds.i8_content_accountLogin, StringIds.i8_title_account_login);

        // The first back press only shows a toast; the second one finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    private ClipboardManager clipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the text on the system clipboard as a plain-text clip and returns the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return clipboard;
    }

    private static View popup(int id) {
        // The latest popup window shown in the application, which holds the copy helper's lists
        // and tabs.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void theInputBarPastesCopiedTextIntoTheFocusedName() {
        // Turns the input bar on and saves one phrase for the helper's second tab.
        PrefsStore.setInputOpen(game, true);
        AccountFileStore.saveAddWords(game, Arrays.asList("gull"));
        clipboard("dave");
        open("loginQuick");
        // A touch on the name field shows the input bar and focuses that field.
        view(ViewIds.i8_accountLogin_name).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(shown(ViewIds.ll_input_view));
        assertTrue(view(ViewIds.i8_accountLogin_name).isFocused());
        // next and last move focus between the name and password fields.
        click(ViewIds.next_tv);
        assertTrue(view(ViewIds.i8_accountLogin_password).isFocused());
        click(ViewIds.last_tv);
        assertTrue(view(ViewIds.i8_accountLogin_name).isFocused());
        click(ViewIds.copyban_btn);
        // Runs what the helper posted; the clipboard text is then the only entry in the edit data
        // list.
        pass(0);
        assertEquals(Arrays.asList("dave"), PrefsStore.getEditDatas(game));
        ListView copies = (ListView) popup(ViewIds.copy_listview);
        copies.performItemClick(copies.getAdapter().getView(0, null, copies), 0, 0);
        assertEquals("dave", text(ViewIds.i8_accountLogin_name));
        // a phrase picked on the second tab is the one filled in
        click(ViewIds.copyban_btn);
        pass(0);
        popup(ViewIds.add_copy).performClick();
        ListView phrases = (ListView) popup(ViewIds.copy_listview_add);
        phrases.performItemClick(phrases.getAdapter().getView(0, null, phrases), 0, 0);
        // The phrase is appended to the text already there: "dave" plus "gull" gives "davegull".
        assertEquals("davegull", text(ViewIds.i8_accountLogin_name));
        // a link on the clipboard is listed by its text
        ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newRawUri("link", Uri.parse("http://game.example/a")));
        click(ViewIds.copyban_btn);
        assertEquals("http://game.example/a", PrefsStore.<String>getEditDatas(game).get(0));
    }

    /** Opens the copy settings from the helper popup, clears the list on the given tab and returns. */
    private void clearInCopySettings(int tab) {
        click(ViewIds.copyban_btn);
        popup(ViewIds.copy_setting).performClick();
        // The settings page was started for a result. The test builds it from that intent and
        // later hands its result back to the login page.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        I8WanCopyBanSettingActivity settings =
                Robolectric.buildActivity(I8WanCopyBanSettingActivity.class, started.intent).setup().get();
        // The tab's view id selects which list the clear button empties.
        settings.findViewById(tab).performClick();
        settings.findViewById(ViewIds.clear).performClick();
        // Clearing asks for confirmation; the positive button confirms, and pass(0) then runs what
        // it posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
        settings.findViewById(ViewIds.back).performClick();
        ShadowActivity result = shadowOf(settings);
        // Delivers the settings page's result code and intent to the login page, as if the
        // settings page had returned.
        shadowOf(page).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void clearingInCopySettingsReachesTheLoginPage() {
        AccountFileStore.saveAddWords(game, Arrays.asList("常用语"));
        ClipboardManager clipboard = clipboard("dave");
        open("loginQuick");
        // Clearing on the add-copy tab empties the saved phrases.
        clearInCopySettings(ViewIds.add_copy);
        assertTrue(AccountFileStore.loadAddWords(game).isEmpty());
        // Clearing on the copy tab empties both the clipboard and the stored edit data.
        clearInCopySettings(ViewIds.copy);
        assertEquals("", clipboard.getText().toString());
        assertTrue(PrefsStore.getEditDatas(game).isEmpty());
    }
}

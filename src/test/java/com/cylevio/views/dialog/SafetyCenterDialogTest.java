/*
 * Robolectric tests of the safety center, run against a StandInServer started once for the whole
 * class. Before each test a new account is signed in and a new game activity is built. openSafety
 * asks the SDK for the user center, builds the activity it started, taps its safety-center entry
 * and waits until the loading view is gone. Tests then fill fields, click submit buttons and check
 * toasts or labels. They wait on a toast whenever the answer comes from the server, and assert at
 * once when the check happens on the page.
 */
package com.cylevio.views.dialog;

import static com.cylevio.TestSupport.waitFor;
import static com.cylevio.views.SignedIn.click;
import static com.cylevio.views.SignedIn.dialog;
import static com.cylevio.views.SignedIn.pick;
import static com.cylevio.views.SignedIn.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.b.AppResources.ViewIds;
import com.cylevio.I8Sdk;
import com.cylevio.views.SignedIn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The safety center opened from the user center. */
@RunWith(RobolectricTestRunner.class)
public class SafetyCenterDialogTest {

    /**
     * Shared by every test in the class; the account names below stay unique, so the tests do not
     * collide on it.
     */
    private static StandInServer server;
    /**
     * Static, so the sign-in count keeps growing from test to test across the class.
     */
    private static int next;
    private String uid;
    private Activity game;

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
        // The counter makes both name and mobile unique: the third sign-in uses "guard3" and
        // "13700000003".
        uid = SignedIn.user(server, "guard" + (++next), "secret1", "1370000000" + next);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the user center and its safety center, once the security state has arrived. */
    private Dialog openSafety() throws Exception {
        I8Sdk.getInstance().openUserCenter(game);
        // openUserCenter only starts an activity. Its intent is taken from the game's shadow and
        // passed to SignedIn.host, whose result holds the safety-center entry.
        SignedIn.host(shadowOf(game).getNextStartedActivity()).findViewById(ViewIds.i8_usercenterHomeToSafeCenter).performClick();
        Dialog safety = dialog();
        // The loading view turning GONE is taken as the sign that the security state has arrived.
        waitFor(() -> safety.findViewById(ViewIds.netload).getVisibility() == View.GONE);
        return safety;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSectionTappedBeforeTheSecurityStateArrivesWaitsForIt() throws Exception {
        I8Sdk.getInstance().openUserCenter(game);
        SignedIn.host(shadowOf(game).getNextStartedActivity()).findViewById(ViewIds.i8_usercenterHomeToSafeCenter).performClick();
        Dialog safety = dialog();
        // This click comes while the state is still loading. Only the click made after loading is
        // checked to show the bind-email panel.
        click(safety, ViewIds.i8_safecenter_emailLayout);
        waitFor(() -> safety.findViewById(ViewIds.netload).getVisibility() == View.GONE);
        click(safety, ViewIds.i8_safecenter_emailLayout);
        assertEquals(View.VISIBLE, safety.findViewById(ViewIds.i8_safecenter_bindemail).getVisibility());
    }

    @Test
    public void bindEmailWithTheMailedCode() throws Exception {
        Dialog safety = openSafety();
        assertEquals("安全中心", text(safety, ViewIds.i8_usercenterHome_title));
        assertEquals("ID:" + uid, text(safety, ViewIds.i8_safecenterHomeID));
        assertEquals("未设置", text(safety, ViewIds.i8_safecenter_emailSettingText));
        click(safety, ViewIds.i8_safecenter_emailLayout);
        assertEquals(View.VISIBLE, safety.findViewById(ViewIds.i8_safecenter_bindemail).getVisibility());
        // The page itself rejects this address, so the toast is checked without waiting for the
        // server.
        type(safety, ViewIds.i8_safecenter_bindEmail, "a@b");
        click(safety, ViewIds.i8_safecenter_bindEmailSubmit);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        type(safety, ViewIds.i8_safecenter_bindEmail, "guard@example.com");
        click(safety, ViewIds.i8_safecenter_bindEmailSubmit);
        waitToast("验证码已经发送到您的邮箱");
        // A leading "x" spoils the code the server mailed, so the server answers with the
        // wrong-code toast.
        type(safety, ViewIds.i8_safecenter_bindEmailCaptcha, "x" + server.mailCode("guard@example.com"));
        click(safety, ViewIds.i8_safecenter_bindEmailSubmit);
        waitToast("验证码错误");
        type(safety, ViewIds.i8_safecenter_bindEmailCaptcha, server.mailCode("guard@example.com"));
        click(safety, ViewIds.i8_safecenter_bindEmailSubmit);
        waitToast("恭喜您，邮箱绑定成功");
        assertEquals("已设置", text(safety, ViewIds.i8_safecenter_emailSettingText));
        assertEquals("guard@example.com", text(safety, ViewIds.i8_safecenter_email));
        // With an email already bound, tapping the section again gives a toast saying so.
        click(safety, ViewIds.i8_safecenter_emailLayout);
        assertEquals("您已经绑定了邮箱", ShadowToast.getTextOfLatestToast());
    }

    /** Binds the mobile through the SMS code; answers whether another account held it. */
    private void bindSecurityMobile(Dialog safety, String mobile) throws Exception {
        // The helper stops after the final submit. Callers then wait for the success toast or,
        // when another account holds the number, for the takeover panel.
        click(safety, ViewIds.i8_safecenter_mobileLayout);
        type(safety, ViewIds.i8_safecenter_bindMobile, mobile);
        click(safety, ViewIds.i8_safecenter_bindMobileSubmit);
        waitToast("验证码已经发送到您的手机");
        type(safety, ViewIds.i8_safecenter_bindMobileCaptcha, server.smsCode(mobile));
        click(safety, ViewIds.i8_safecenter_bindMobileSubmit);
    }

    @Test
    public void bindSecurityMobileAndTakeItOverFromAnotherAccount() throws Exception {
        Dialog safety = openSafety();
        click(safety, ViewIds.i8_safecenter_mobileLayout);
        // Seven digits are rejected on the page, so the toast is there at once.
        type(safety, ViewIds.i8_safecenter_bindMobile, "1390000");
        click(safety, ViewIds.i8_safecenter_bindMobileSubmit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        bindSecurityMobile(safety, "13900000001");
        waitToast("恭喜您，密保手机绑定成功");
        assertEquals("已设置", text(safety, ViewIds.i8_safecenter_mobileSettingText));
        // The page masks the middle six digits: "13900000001" shows as "139******001".
        assertEquals("139******001", text(safety, ViewIds.i8_safecenter_mobile));

        String first = uid;
        // signIn() replaces uid and game with a second account; first keeps the earlier uid.
        signIn();
        Dialog other = openSafety();
        bindSecurityMobile(other, "13900000001");
        // Binding a number that another account holds shows this panel, with the holder's ID
        // filled in.
        waitFor(() -> other.findViewById(ViewIds.i8_safecenter_hasBindOther).getVisibility() == View.VISIBLE);
        assertEquals(first, text(other, ViewIds.i8_safecenter_hasBindIDOther));
        // Confirming moves the number to this account. The success toast here differs from the one
        // shown for a first binding.
        click(other, ViewIds.i8_safecenter_bindNewMobileConfirm);
        waitToast("恭喜您，手机绑定成功");
        assertEquals("139******001", text(other, ViewIds.i8_safecenter_mobile));
        // Reopening reloads the state from the server, so the binding is seen to be stored.
        assertEquals("已设置", text(openSafety(), ViewIds.i8_safecenter_mobileSettingText));
    }

    @Test
    public void changeTheBoundSecurityMobile() throws Exception {
        Dialog safety = openSafety();
        bindSecurityMobile(safety, "13900000002");
        waitToast("恭喜您，密保手机绑定成功");
        // Clears the earlier toast, so the wait below cannot match the identical text left over
        // from the first binding.
        ShadowToast.reset();
        click(safety, ViewIds.i8_safecenter_mobileLayout);
        assertEquals(View.VISIBLE, safety.findViewById(ViewIds.i8_safecenter_hasBindLayout).getVisibility());
        assertEquals("139******002", text(safety, ViewIds.i8_safecenter_hasBindMobile));
        // Changing an already bound number takes only the new number here; no code is typed before
        // the submit.
        type(safety, ViewIds.i8_safecenter_newBindMobile, "13900000003");
        click(safety, ViewIds.i8_safecenter_bindNewMobileSubmit);
        waitToast("恭喜您，密保手机绑定成功");
        assertEquals("139******003", text(openSafety(), ViewIds.i8_safecenter_mobile));
    }

    @Test
    public void securityQuestionsUseThePickedQuestions() throws Exception {
        Dialog safety = openSafety();
        assertEquals("未设置", text(safety, ViewIds.i8_safecenter_questionSettingText));
        click(safety, ViewIds.i8_safecenter_questionLayout);
        // The question texts arrive after the click; the wait ends when the second one shows its
        // default.
        waitFor(() -> text(safety, ViewIds.i8_safecenter_secondQuestionText).equals("您父亲的姓名是？"));
        assertEquals("您母亲的姓名是？", text(safety, ViewIds.i8_safecenter_firsQuestionText));

        click(safety, ViewIds.i8_safecenter_secondQuestionSelector);
        pick("您母亲的姓名是？");
        assertEquals("您母亲的姓名是？", text(safety, ViewIds.i8_safecenter_secondQuestionText));
        click(safety, ViewIds.i8_safecenter_bindQuestionSubmit);
        // Choosing the same question twice is refused at once, without waiting for the server.
        assertEquals("问题重复，请重新选择", ShadowToast.getTextOfLatestToast());

        click(safety, ViewIds.i8_safecenter_secondQuestionSelector);
        pick("您小学的校名是？");
        click(safety, ViewIds.i8_safecenter_bindQuestionSubmit);
        // With distinct questions chosen, empty answers are the next thing refused.
        assertEquals("请填入问题答案", ShadowToast.getTextOfLatestToast());
        type(safety, ViewIds.i8_safecenter_firsQuestionAnswer, "王芳");
        type(safety, ViewIds.i8_safecenter_secondQuestionAnswer, "实验小学");
        click(safety, ViewIds.i8_safecenter_bindQuestionSubmit);
        waitToast("设置成功");
        assertEquals("已设置", text(safety, ViewIds.i8_safecenter_questionSettingText));
    }
}

/*
 * Base for portal home tests. Before each test it starts a StandInServer, initialises the SDK,
 * registers and signs in one account, writes the session prefs and a saved activation for that
 * uid, and turns ApiHelper.invokeCheckMode on; after each test it resets the mode and stops the
 * server. Subclasses open I8WanHomeActivity with open, which waits until the static mainWebView
 * has loaded a URL, and then drive it with click, which idles the main looper so that posted work
 * runs before the assertions.
 */
package com.cylevio.views.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cylevio.I8Sdk;
import com.cylevio.TestSupport;
import com.cylevio.bean.InvokeAccount;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

/** A signed-in, activated account on the stand-in server, and the portal home opened as the program opens it. */
public abstract class HomeTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected StandInServer server;
    /**
     * sid is the session id returned by saveSession, kept so subclasses can compare it with what
     * the home sends or loads.
     */
    protected String uid, sid;
    protected ActivityController<I8WanHomeActivity> controller;
    protected I8WanHomeActivity home;

    @Before
    public void signedInAndActivated() throws Exception {
        server = StandInServer.startAndProxy();
        I8Sdk.getInstance().init(app, "1001", "i8appkey1001");
        uid = server.addAccount("alice01", "secret1", "13800000001");
        sid = saveSession(uid, "alice01");
        // The splash's version check leaves the activation check on: the stand-in answers open=1.
        ApiHelper.invokeCheckMode = 1;
        // What I8WanHomeActivity.saveInvokeAccount keeps after a successful activation.
        InvokeAccount activated = new InvokeAccount();
        // The saved activation list holds only this uid, so it matches the signed-in account.
        activated.setInvokeUid(uid);
        List<InvokeAccount> accounts = new ArrayList<>();
        accounts.add(activated);
        AccountFileStore.saveInvokeAccounts(app, accounts);
    }

    @After
    public void stopServer() {
        // invokeCheckMode is static, so it must be reset here or later tests would still run with
        // the activation check on.
        ApiHelper.invokeCheckMode = 0;
        server.stop();
    }

    /** The prefs a finished login leaves (LoginView.finishLogin), and the current account. */
    protected String saveSession(String userid, String username) {
        String[] session = server.signIn(userid);
        PrefsStore.setUi(app, userid);
        PrefsStore.setHid(app, userid);
        PrefsStore.setUsername(app, username);
        PrefsStore.setPassword(app, "secret1");
        PrefsStore.setLoginType(app, 1);
        PrefsStore.setToken(app, session[0]);
        PrefsStore.setSid(app, session[1]);
        // LastUid and LastSid are written next to Ui and Sid; the value returned is element 1 of
        // the sign-in result, the same value stored as sid.
        PrefsStore.setLastUid(app, userid);
        PrefsStore.setLastSid(app, session[1]);
        return session[1];
    }

    protected Intent homeIntent() {
        return new Intent(app, I8WanHomeActivity.class);
    }

    /** Starts the home as the splash does (no extras) and waits for the first page. */
    protected I8WanHomeActivity open() throws Exception {
        return open(homeIntent());
    }

    protected I8WanHomeActivity open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(I8WanHomeActivity.class, intent).setup();
        home = controller.get();
        // setup runs the activity lifecycle, but the first page loads asynchronously, so the wait
        // is on the static mainWebView's last loaded URL.
        TestSupport.waitFor(() -> main().getLastLoadedUrl() != null);
        return home;
    }

    protected static ShadowWebView main() {
        return shadowOf(I8WanHomeActivity.mainWebView);
    }

    protected View view(int id) {
        return home.findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected static void idle() {
        // Runs every task queued on the Robolectric main looper, so handlers posted by a click
        // finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }
}

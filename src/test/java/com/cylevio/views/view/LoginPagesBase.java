/*
 * Shared base for the login-page tests. Each test gets a fresh StandInServer and game activity.
 * open() initialises the SDK, makes one of its login calls and builds the I8SdkActivity from the
 * intent the game was asked to start. The callback stores the outcome in loggedIn or failure for
 * the tests to check. The helpers find, type into, click and read views on that page, advance its
 * timers, or poll until a toast or a login has arrived, while saved and savedLogin write and read
 * the saved-login store directly.
 */
package com.cylevio.views.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylevio.I8LoginCallback;
import com.cylevio.I8Sdk;
import com.cylevio.TestSupport;
import com.cylevio.bean.I8LoginRes;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.views.activity.I8SdkActivity;
import com.cylevio.vo.Userinfo;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The game's activity calls the SDK; the SDK's page runs against the stand-in server. */
abstract class LoginPagesBase {

    StandInServer server;
    Activity game;
    I8SdkActivity page;
    /**
     * Set by the callback on success and null until then, which is what waitForLogin polls.
     */
    Userinfo loggedIn;
    /**
     * The failure is stored as code and message joined by a space: code 0 with an empty message
     * gives "0 ".
     */
    String failure;

    final I8LoginCallback callback = new I8LoginCallback() {
        @Override
        public void onLoginSuccess(Userinfo userinfo) {
            loggedIn = userinfo;
        }

        @Override
        public void onFailture(int code, String msg) {
            failure = code + " " + msg;
        }
    };

    @Before
    public void startServerAndGame() throws Exception {
        server = StandInServer.startAndProxy();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants the storage read permission on the game's application before any page is opened.
        shadowOf(game.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Inits the SDK as the game does, makes the call and opens the page it starts. */
    void open(String call) {
        I8Sdk sdk = I8Sdk.getInstance();
        sdk.init(game, "10001", "appkey0001");
        // Any string other than "login" or "loginQuick" takes the switchAccount path.
        if (call.equals("login")) {
            sdk.login(game, callback);
        } else if (call.equals("loginQuick")) {
            sdk.loginQuick(game, callback);
        } else {
            sdk.switchAccount(game, callback);
        }
        // The SDK only asked the game to start the page, so the test builds the page itself from
        // that intent.
        Intent intent = shadowOf(game).getNextStartedActivity();
        page = Robolectric.buildActivity(I8SdkActivity.class, intent).setup().get();
    }

    <T extends View> T view(int id) {
        return page.findViewById(id);
    }

    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    void click(int id) {
        view(id).performClick();
    }

    boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    String title() {
        return text(com.b.AppResources.ViewIds.i8_login_title);
    }

    String string(int id) {
        return page.getString(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the page's own delays (the 3 s login pause, countdowns) pass. */
    static void pass(int seconds) {
        // Moves the main looper's clock forward and runs whatever falls due; pass(0) runs only
        // what is already waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        TestSupport.waitFor(condition);
    }

    /** Waits until the server's answer has been shown as a toast. */
    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    void waitForLogin() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loggedIn != null;
            }
        });
    }

    /** A login the app saved earlier (what finishLogin writes to the saved-login file). */
    void saved(String username, String password, String mobile, int type) {
        I8LoginRes res = new I8LoginRes();
        res.setUsername(username);
        res.setPassword(password);
        res.setMobile(mobile);
        res.setType(type);
        AccountFileStore.saveLogin(game, res);
    }

    I8LoginRes savedLogin(int index) {
        return AccountFileStore.loadLogins(game).get(index);
    }
}

/*
 * Tests the float ball on I8WanHomeActivity, where a tap opens a chat panel on the ball's side
 * instead of the shortcut menu. Before each test, StandInServer is started and proxied, and an
 * account is created and signed in on it. The resulting uid, token and sid go into PrefsStore the
 * way a real login would leave them. The tests then build the home activity and drive the ball
 * with FloatWindowTest's tap helper.
 */
package com.cylevio.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.b.AppResources;
import com.cylevio.I8Sdk;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8WanHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** On the portal home the float ball opens the side chat panels (float switch on). */
@RunWith(RobolectricTestRunner.class)
public class HomeFloatBallTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String uid;

    @Before
    public void signedIn() throws Exception {
        // The ball is static, so one left by an earlier test class would be read here as if this
        // home had shown it.
        FloatWindowManager.floatView = null;
        server = StandInServer.startAndProxy();
        I8Sdk.getInstance().init(app, "1001", "i8appkey1001");
        uid = server.addAccount("alice01", "secret1", "13800000001");
        // signIn returns the session as a pair: the token at index 0 and the sid at index 1.
        String[] session = server.signIn(uid);
        PrefsStore.setUi(app, uid);
        PrefsStore.setHid(app, uid);
        PrefsStore.setToken(app, session[0]);
        PrefsStore.setSid(app, session[1]);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ballTapOpensTheChatPanelOfItsSideAndTheDimAreaClosesIt() {
        ActivityController<I8WanHomeActivity> controller = Robolectric.buildActivity(I8WanHomeActivity.class).setup();
        I8WanHomeActivity home = controller.get();
        // The home shows the ball only after looper work posted during setup has run.
        shadowOf(Looper.getMainLooper()).idle();
        FloatView ball = FloatWindowManager.floatView;
        assertTrue(ball.isAttachedToWindow());

        // Tapping the left edge opens the left chat panel, its dim area, and a web view loading
        // the public chat page for this uid.
        FloatWindowTest.tap(ball.moveIcon, 5, 300);
        assertEquals(View.VISIBLE, home.findViewById(AppResources.ViewIds.ll_transcribeURL_chatleft).getVisibility());
        View dim = home.findViewById(AppResources.ViewIds.Rl_click_left);
        assertEquals(View.VISIBLE, dim.getVisibility());
        String url = shadowOf((WebView) home.findViewById(AppResources.ViewIds.fl_home_chatleft)).getLastLoadedUrl();
        assertTrue(url, url.contains("chat/publicChatIndex.action") && url.contains("uid=" + uid));
        // The dim area covering the rest of the screen acts as the close control for the open
        // panel.
        dim.performClick();
        assertEquals(View.GONE, dim.getVisibility());

        FloatWindowTest.tap(ball.moveIcon, FloatWindowManager.screenWidth - 5, 300);
        assertEquals(View.VISIBLE, home.findViewById(AppResources.ViewIds.ll_transcribeURL_chat).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(AppResources.ViewIds.Rl_click_right).getVisibility());

        // Pausing the home removes the ball and clears the static.
        controller.pause();
        assertNull(FloatWindowManager.floatView);
    }

    @Test
    public void floatSwitchOffShowsNoBall() {
        // With the float switch off, the home builds without ever creating a ball.
        PrefsStore.setOpen(app, false);
        Robolectric.buildActivity(I8WanHomeActivity.class).setup();
        assertNull(FloatWindowManager.floatView);
    }
}

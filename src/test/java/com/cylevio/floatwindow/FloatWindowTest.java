/*
 * Drives the SDK's float ball through the I8Sdk facade inside a plain activity. Each test starts
 * signed in, with an initialised SDK and a stored token. It shows the ball, reads it from the
 * static FloatWindowManager.floatView, and sends touches and clicks straight to its views.
 * Afterwards the ball is hidden and the static is cleared, so no ball carries into the next test.
 */
package com.cylevio.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.b.AppResources;
import com.cylevio.I8Sdk;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8WebviewActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's float ball in a game's activity. FloatView's clock is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.cylevio.floatwindow")
public class FloatWindowTest {

    private Activity activity;

    /**
     * A non-empty token counts as a session, and showFloatWindow depends on it.
     */
    @Before
    public void signedIn() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        I8Sdk.getInstance().init(activity, "10001", "appkey-10001");
        PrefsStore.setToken(activity, "token-1");
    }

    @After
    public void hide() {
        I8Sdk.getInstance().hideFloatWindow(activity);
        // The static is cleared even when hiding already did it, so a failed test cannot leak its
        // ball into the next one.
        FloatWindowManager.floatView = null;
    }

    /**
     * The MotionEvent takes x and y as given and uses the same time for down and event, which is
     * enough for the ball's drag and tap logic.
     */
    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        // Runs the clicks and menu changes posted by the touch handler before the caller makes its
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reports which drawable resource the ball's icon currently shows, so the tests can check its
     * state by resource id.
     */
    private static int image(FloatView f) {
        return shadowOf(f.moveIcon.getDrawable()).getCreatedFromResId();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showingNeedsASessionAndHidingRemovesTheBall() {
        // An empty token means no session, so showing does nothing and the static stays null.
        PrefsStore.setToken(activity, "");
        I8Sdk.getInstance().showFloatWindow(activity);
        assertNull(FloatWindowManager.floatView);

        PrefsStore.setToken(activity, "token-1");
        I8Sdk.getInstance().showFloatWindow(activity);
        FloatView ball = FloatWindowManager.floatView;
        // Attaching through WindowManager is only visible after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ball.isAttachedToWindow());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(Gravity.LEFT | Gravity.TOP, params.gravity);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);

        I8Sdk.getInstance().hideFloatWindow(activity);
        assertNull(FloatWindowManager.floatView);
        // Removal from the window, like attaching, only takes effect once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!ball.isAttachedToWindow());
    }

    @Test
    public void draggedBallSnapsToTheNearerEdgeAndHidesHalfAfterFourSeconds() {
        I8Sdk.getInstance().showFloatWindow(activity);
        FloatView ball = FloatWindowManager.floatView;
        int width = FloatWindowManager.screenWidth;
        // The ball remembers the touch's offset from its corner at ACTION_DOWN and moves its
        // window by the pointer minus that offset.
        touch(ball.moveIcon, MotionEvent.ACTION_DOWN, 10, 20);
        touch(ball.moveIcon, MotionEvent.ACTION_MOVE, width - 40, 200);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        // Worked example: a move to (width - 40, 200) minus the down offset (10, 20) puts the
        // window at (width - 50, 180).
        assertEquals(width - 50, params.x);
        assertEquals(180, params.y);
        touch(ball.moveIcon, MotionEvent.ACTION_UP, width - 40, 200);
        // On release the x lands at width, because width - 40 is nearer the right edge. nomal4 is
        // the icon for a ball docked on that side.
        assertEquals(width, ((WindowManager.LayoutParams) ball.getLayoutParams()).x);
        assertEquals(AppResources.DrawableIds.jiayuan_float_view_nomal4, image(ball));

        // By 3.2 s the icon has changed to the press image, and by 4.3 s it shows the right-side
        // half-hidden image.
        idleFor(3200);
        assertEquals(AppResources.DrawableIds.jiayuan_float_view_press, image(ball));
        idleFor(1100);
        assertEquals(AppResources.DrawableIds.jiayuan_float_view_hide_right, image(ball));
    }

    @Test
    public void tapOpensTheMenuOnTheOpenSideAndItsShortcutsOpenThePages() {
        I8Sdk.getInstance().showFloatWindow(activity);
        FloatView ball = FloatWindowManager.floatView;
        // A tap at x = 5 is on the left edge, so the menu opens on the right, the side with room.
        tap(ball.moveIcon, 5, 400);
        assertEquals(View.VISIBLE, ball.rightLayout.getVisibility());
        assertEquals(View.GONE, ball.leftLayout.getVisibility());

        String[] urls = {"http://203.0.113.10/GameWeb/login.html", "http://203.0.113.10/GameWeb/Package.html",
                "http://203.0.113.10/GameWeb/service.html"};
        View[] items = {ball.rightAccountText, ball.rightGiftText, ball.rightServiceText};
        // The WHICH extra tells the web page which section it is: 1 for account, 4 for gift, 6 for
        // service, and 2 for home below.
        int[] which = {1, 4, 6};
        for (int i = 0; i < items.length; i++) {
            items[i].performClick();
            // Each click starts I8WebviewActivity with no menu and a fixed URL for that shortcut.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(I8WebviewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(urls[i], started.getStringExtra("TOI8WEBVIEWACTIVITYLOADURL"));
            assertEquals(0, started.getIntExtra("TOI8WEBVIEWACTIVITYHASMENU", -1));
            assertEquals(which[i], started.getIntExtra("TOI8WEBVIEWACTIVITYWHICH", -1));
        }
        // The home shortcut's URL comes from the stored home address, extended with the user and
        // session ids.
        PrefsStore.setHome(activity, "http://h5.portal.example/gd-home/index.action");
        PrefsStore.setHid(activity, "20001");
        PrefsStore.setSid(activity, "sid-1");
        ball.rightHomeText.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrefsStore.buildUrlWithUidAndSid(activity, PrefsStore.getHome(activity)),
                home.getStringExtra("TOI8WEBVIEWACTIVITYLOADURL"));
        assertTrue(home.getStringExtra("TOI8WEBVIEWACTIVITYLOADURL").contains("20001"));
        assertEquals(2, home.getIntExtra("TOI8WEBVIEWACTIVITYWHICH", -1));
    }

    /**
     * A close value of 1 hides the forum and home shortcuts on both menus, while the other
     * shortcuts stay visible.
     */
    @Test
    public void closedPortalHidesForumAndHomeShortcuts() {
        PrefsStore.setClose(activity, 1);
        I8Sdk.getInstance().showFloatWindow(activity);
        FloatView ball = FloatWindowManager.floatView;
        assertEquals(View.GONE, ball.leftBbsText.getVisibility());
        assertEquals(View.GONE, ball.rightHomeText.getVisibility());
        assertEquals(View.VISIBLE, ball.rightGiftText.getVisibility());
    }

    @Test
    public void clickFloatButtonClosesTheMenuAndTheBallDragsAgain() {
        I8Sdk.getInstance().showFloatWindow(activity);
        FloatView ball = FloatWindowManager.floatView;
        int width = FloatWindowManager.screenWidth;
        // A tap near the right edge opens the menu on the left.
        tap(ball.moveIcon, width - 5, 400);
        assertEquals(View.VISIBLE, ball.leftLayout.getVisibility());

        // clickFloatButton closes the open menu without a touch, and the drag below shows the ball
        // takes drags again afterwards.
        I8Sdk.getInstance().clickFloatButton(activity);
        assertEquals(View.GONE, ball.leftLayout.getVisibility());
        touch(ball.moveIcon, MotionEvent.ACTION_DOWN, 10, 100);
        touch(ball.moveIcon, MotionEvent.ACTION_MOVE, 60, 150);
        // Worked example: moving from (10, 100) to (60, 150) shifts the window by 60 - 10 = 50 in
        // x.
        assertEquals(50, ((WindowManager.LayoutParams) ball.getLayoutParams()).x);
    }
}

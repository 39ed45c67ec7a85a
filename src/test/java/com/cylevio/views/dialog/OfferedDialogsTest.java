/*
 * Robolectric tests of several smaller views: the "ExitApp" broadcast receiver that an opened web
 * page registers, the invalid-bookmark confirm dialog, the bookmark hint dialog and the progress
 * dialog. Each test builds its dialog on the activity field and drives it through show, clicks,
 * keys or focus events. It then checks what the dialog displays and whether it closed.
 */
package com.cylevio.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.AppResources.ViewIds;
import com.cylevio.views.activity.I8WebviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ExitApp broadcast and the dialogs offered to callers. */
@RunWith(RobolectricTestRunner.class)
public class OfferedDialogsTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own freshly set-up
     * host activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void exitAppReceiverRegisteredOnResumeFinishesItsActivity() {
        Intent page = new Intent(activity, I8WebviewActivity.class).putExtra("TOI8WEBVIEWACTIVITYLOADURL", "http://203.0.113.10/GameWeb/news.html");
        I8WebviewActivity web = Robolectric.buildActivity(I8WebviewActivity.class, page).setup().get();
        Intent exit = new Intent("ExitApp");
        // These are the receivers registered on the application whose filter matches "ExitApp".
        // Exactly one is expected: the one the web page added while setup() drove it through
        // resume.
        List<BroadcastReceiver> receivers = shadowOf(activity.getApplication()).getReceiversForIntent(exit);
        assertEquals(1, receivers.size());
        // Robolectric hands registered receivers its ContextImpl; a device hands them the registering activity.
        receivers.get(0).onReceive(web, exit);
        assertTrue(web.isFinishing());
    }

    @Test
    public void invalidBookmarkDialogCallsBackLoginOrAddAndCloseOnly() {
        List<Boolean> answers = new ArrayList<>();
        // Collects each boolean the dialog passes back, in click order.
        I8InvalidDialog.I8InvalidCallBack callBack = answers::add;
        int[] buttons = {ViewIds.i8_comfirm_dialog_sureDelete, ViewIds.i8_comfirm_dialog_think, ViewIds.i8_comfirm_dialog_close};
        // A fresh dialog is built for each button, since each click is expected to close the
        // dialog it hits.
        for (int button : buttons) {
            I8InvalidDialog dialog = new I8InvalidDialog(activity, callBack);
            dialog.show();
            assertEquals("温馨提示", ((TextView) dialog.findViewById(ViewIds.i8_comfirm_dialog_title)).getText().toString());
            assertEquals("该书签已失效或已过期，请重新登录或重新添加书签",
                    ((TextView) dialog.findViewById(ViewIds.i8_comfirm_dialog_tipText)).getText().toString());
            assertEquals("登录", ((TextView) dialog.findViewById(ViewIds.i8_comfirm_dialog_sureDelete)).getText().toString());
            // Back is reported as handled (true), and the button click that follows still reaches
            // the same dialog.
            assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        // Three dialogs produce only two answers: the login button reports true, the second button
        // reports false, and close reports nothing.
        assertEquals("[true, false]", answers.toString());
    }

    @Test
    public void bookmarkHintClosesOnItsCloseButton() {
        I8wanBookmarkHintDialog dialog = new I8wanBookmarkHintDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.i8wan_bookmarkhint_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDialogShowsItsMessageAndAnimatesOnceFocused() {
        // setMessage returns the dialog itself, so creation and message can be chained.
        I8ProgressDialog dialog = I8ProgressDialog.createDialog(activity).setMessage("正在加载");
        dialog.show();
        assertEquals("正在加载", ((TextView) dialog.findViewById(ViewIds.id_tv_loadingmsg)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        AnimationDrawable loading = (AnimationDrawable) ((ImageView) dialog.findViewById(ViewIds.loadingImageView)).getBackground();
        assertFalse(loading.isRunning());
        // The loading animation is not running after show; it starts only once the window gains
        // focus, simulated here by a direct call.
        dialog.onWindowFocusChanged(true);
        assertTrue(loading.isRunning());
    }
}

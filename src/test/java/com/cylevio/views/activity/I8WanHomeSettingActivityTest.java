/*
 * Drives the settings screen under Robolectric and checks its effects through PrefsStore values,
 * view state, started intents and toasts. Each test builds a fresh I8WanHomeSettingActivity with
 * open(). The float-window tests share switchOffAndOn and overlayRequest, which expect an
 * overlay-permission request with request code 1. The side-panel test uses pick, which goes from
 * settings to a picker and back to a rebuilt settings screen. PrefsStore values written by one
 * screen are read by the next open() in the same test, and the input-bar and picker checks depend
 * on that.
 */
package com.cylevio.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.b.AppResources.ViewIds;
import com.cylevio.utils.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The settings page, from the left menu's plain intent. */
@RunWith(RobolectricTestRunner.class)
public class I8WanHomeSettingActivityTest {

    /**
     * The Robolectric application, so PrefsStore reads here see the same stored values the
     * activity writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void floatWindowSwitchAsksForTheOverlayPermission() {
        // With overlay drawing refused, turning the float window on has to start a permission
        // request.
        ShadowSettings.setCanDrawOverlays(false);
        I8WanHomeSettingActivity activity = open();
        View toggle = activity.findViewById(ViewIds.sw);
        // A fresh screen starts with the float window on, so the helper's first tap turns it off.
        IntentForResult ask = switchOffAndOn(activity, toggle);
        // refused: the switch goes back off, so the next tap turns it on and asks again
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        toggle.performClick();
        ask = overlayRequest(activity);
        // While the permission is still missing, the screen stays open.
        assertFalse(activity.isFinishing());
        // granted: the screen closes
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is RESULT_CANCELED here as well, so the close depends on canDrawOverlays
        // being true when the result arrives, not on the result code.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatWindowRowSwitchesAsTheSwitchDoes() {
        ShadowSettings.setCanDrawOverlays(false);
        I8WanHomeSettingActivity activity = open();
        // A tap on the row has to run the same sequence as the switch, including the overlay
        // request.
        switchOffAndOn(activity, activity.findViewById(ViewIds.rl_click_buttom));
    }

    /** Taps the float-window control twice: off greys the pickers and asks nothing, on enables them and asks for the overlay. */
    private IntentForResult switchOffAndOn(Activity activity, View control) {
        control.performClick();
        // Both flags must be cleared, not just one.
        assertFalse(PrefsStore.isOpen(context) || PrefsStore.isChecked(context));
        assertFalse(activity.findViewById(ViewIds.rl_left_item).isClickable());
        assertEquals(0xff999999, ((TextView) activity.findViewById(ViewIds.tv_right_title)).getCurrentTextColor());
        // Switching off must not start any request.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        control.performClick();
        assertTrue(PrefsStore.isOpen(context) && PrefsStore.isChecked(context));
        assertTrue(activity.findViewById(ViewIds.rl_right_item).isClickable());
        assertEquals(0xff353535, ((TextView) activity.findViewById(ViewIds.tv_right_title)).getCurrentTextColor());
        // The exact toast shown when switching on has to ask for the permission.
        assertEquals("\u4eb2\uff0c\u8bf7\u6253\u5f00\u60ac\u6d6e\u7a97\u6743\u9650,\u66f4\u591a\u7cbe\u5f69\u54df...", ShadowToast.getTextOfLatestToast());
        // The request is returned so callers can answer it with receiveResult.
        return overlayRequest(activity);
    }

    @Test
    public void inputBarSwitchAndItsRowAgree() {
        I8WanHomeSettingActivity activity = open();
        // A fresh store starts with the input bar on, so this tap stores both input flags as off.
        activity.findViewById(ViewIds.input_method_btn).performClick();
        assertFalse(PrefsStore.isInputOpen(context) || PrefsStore.isInputChecked(context));
        // The row alone must store both flags as on again.
        activity.findViewById(ViewIds.input_rl).performClick();
        assertTrue(PrefsStore.isInputOpen(context) && PrefsStore.isInputChecked(context));
        // the row showed the change on the switch, so a tap on the switch turns it off again
        activity.findViewById(ViewIds.input_method_btn).performClick();
        assertFalse(PrefsStore.isInputOpen(context));
        // a new visit starts from what was stored
        open().findViewById(ViewIds.input_method_btn).performClick();
        // The new screen read the stored off state, so its switch tap turns the input bar on.
        assertTrue(PrefsStore.isInputOpen(context));
    }

    @Test
    public void chooseTheSidePanelPages() {
        // Both webview flags start false, so the later assertTrue checks show that each pick set
        // them.
        PrefsStore.setWebview(context, false);
        PrefsStore.setWebviewRight(context, false);
        // Left side: the picker marks item 8 as current, the test picks item 3, and the reopened
        // settings row shows that item's label.
        assertEquals("娱乐", pick(ViewIds.rl_left_item, I8LeftSelectItem.class, 8, 3, ViewIds.tv_select_item_left));
        assertEquals(3, PrefsStore.getLeftPosition(context));
        assertTrue(PrefsStore.isWebview(context));
        // Right side: item 7 is current, item 5 is picked and its label shown.
        assertEquals("分享", pick(ViewIds.rl_right_item, I8RightSelectItem.class, 7, 5, ViewIds.tv_select_item_right));
        assertEquals(5, PrefsStore.getRightPosition(context));
        assertTrue(PrefsStore.isWebviewRight(context));
    }

    private static I8WanHomeSettingActivity open() {
        // setup() runs the create, start and resume steps, so the views exist before any click.
        return Robolectric.buildActivity(I8WanHomeSettingActivity.class).setup().get();
    }

    private static I8WanHomeSettingActivity open(Intent intent) {
        // Used to rebuild settings from the intent that the picker starts when it closes.
        return Robolectric.buildActivity(I8WanHomeSettingActivity.class, intent).setup().get();
    }

    private IntentForResult overlayRequest(Activity activity) {
        IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        // The data URI is "package:" plus this app's package name, so the permission screen opens
        // for this app.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertEquals("package:" + context.getPackageName(), ask.intent.getDataString());
        // The activity must use request code 1 for this request.
        assertEquals(1, ask.requestCode);
        return ask;
    }

    /** Opens a side's picker from the settings row, picks a page and returns the label settings then shows. */
    private static String pick(int row, Class<? extends Activity> picker, int current, int position, int label) {
        I8WanHomeSettingActivity settings = open();
        // The row tap starts the picker and closes settings.
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The picker is built from the very intent settings started, so any extras it carries
        // reach the picker.
        Activity list = Robolectric.buildActivity(picker, intent).setup().get();
        // Both pickers keep their list under lv_left_item.
        ListView items = (ListView) list.findViewById(ViewIds.lv_left_item);
        assertEquals(14, items.getCount());
        // getView with a null convertView inflates a fresh row; only the current item's marker
        // picture is visible, and the item about to be picked has it hidden.
        assertEquals(View.VISIBLE, items.getAdapter().getView(current, null, items).findViewById(ViewIds.iv_item_pic).getVisibility());
        assertEquals(View.GONE, items.getAdapter().getView(position, null, items).findViewById(ViewIds.iv_item_pic).getVisibility());
        // The view is null and the id 0, so the picker must act on the position alone.
        items.performItemClick(null, position, 0);
        assertTrue(list.isFinishing());
        // The picker closes and starts settings again; the label is read from the settings screen
        // built from that intent.
        return ((TextView) open(shadowOf(list).getNextStartedActivity()).findViewById(label)).getText().toString();
    }
}

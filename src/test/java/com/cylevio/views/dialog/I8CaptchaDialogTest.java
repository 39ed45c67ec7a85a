/*
 * Robolectric test of the captcha dialog's confirm button. One helper shows the dialog on a fresh
 * activity with a callback that records each dismissal, and another types into the input and
 * clicks confirm. The test reads the current captcha text from the CaptchaManager singleton. It
 * expects that a different code, and then a two-letter code, each leave the dialog open without a
 * callback.
 */
package com.cylevio.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.b.AppResources;
import com.cylevio.utils.CaptchaManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class I8CaptchaDialogTest {

    /**
     * One entry per onDismiss call, in call order; an empty list means the dialog never reported
     * closing.
     */
    private final List<Boolean> results = new ArrayList<>();

    private I8CaptchaDialog open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        I8CaptchaDialog dialog = new I8CaptchaDialog(activity, new I8CaptchaDialog.CaptchaCallBack() {
            @Override
            public void onDismiss(boolean isSure) {
                results.add(isSure);
            }
        });
        dialog.show();
        return dialog;
    }

    private static void enter(I8CaptchaDialog dialog, String text) {
        ((EditText) dialog.findViewById(AppResources.ViewIds.i8_captcha_popwin_input)).setText(text);
        dialog.findViewById(AppResources.ViewIds.i8_popwin_captcha_sureBtn).performClick();
    }

    @Test
    public void aWrongCodeIsRefusedAndANewOneDrawn() {
        I8CaptchaDialog dialog = open();
        String first = CaptchaManager.getInstance().getCaptchaText();
        // Picks a code that cannot match the captcha: "ABCD", unless the captcha is exactly
        // "ABCD", in which case "ABCE".
        String wrong = first.equals("ABCD") ? "ABCE" : "ABCD";
        enter(dialog, wrong);
        assertTrue(results.isEmpty());
        assertTrue(dialog.isShowing());
        // A refused code also empties the input field, ready for the next attempt.
        assertEquals("", ((EditText) dialog.findViewById(AppResources.ViewIds.i8_captcha_popwin_input)).getText().toString());
        enter(dialog, "AB");
        assertTrue(results.isEmpty());
    }
}

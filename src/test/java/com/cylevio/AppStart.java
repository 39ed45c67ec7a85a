/*
 * Runs the app from its launcher activity the way a device would, with StandInServer answering its
 * network requests. The loop launches each activity the app starts inside its own package and
 * keeps the main looper running. It answers permission dialogs by granting everything and prints
 * any intent meant for another package. Once three seconds pass with no new activity, it stops the
 * server and prints the last activity's visible texts. It also saves a PNG drawing of that
 * activity's decor view to target/app-start.png.
 */
package com.cylevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/**
 * The start: does a device's part only. It starts the stand-in server, launches the manifest's launcher
 * activity (Robolectric has created the manifest's application), answers the permission dialog as a user
 * who allows, runs the looper while the app's requests go to the server, opens each activity the app
 * starts, and prints the activity reached with its visible texts and a PNG screenshot.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.startAndProxy();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The loop runs while an intent is pending or this deadline has not passed. Each launch
        // moves the deadline three seconds ahead.
        long quietUntil = System.currentTimeMillis() + 3000;
        while (intent != null || System.currentTimeMillis() < quietUntil) {
            if (intent != null) {
                activity = launch(intent);
                quietUntil = System.currentTimeMillis() + 3000;
            }
            // The short sleep lets the app's background threads get their server replies before
            // the looper runs the callbacks they posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            answerPermissionRequest(activity);
            // Started intents are taken from the queue one per pass, so a burst of starts is
            // handled over several 20 ms passes.
            intent = shadowOf(app).getNextStartedActivity();
            // The permission request shows up as a started intent too, and opening it as an
            // activity would fail, so it is dropped here.
            if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                intent = null; // the permission dialog, answered above
            } else if (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("The app asks the system for: " + intent);
                intent = null;
            }
        }
        server.stop();

        System.out.println("Activity reached: " + activity.getClass().getName());
        List<String> texts = new ArrayList<String>();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/app-start.png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(png);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png);
    }

    /**
     * Loads the intent's component class by name. setup() takes it through create, start and
     * resume so it is drawn and shown. A component that is not an Activity fails with
     * ClassCastException.
     */
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Launching " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The last request already answered. getLastRequestedPermission keeps returning the same
     * request on every pass, and without this check it would be granted and reported again each
     * time.
     */
    private ShadowActivity.PermissionsRequest answered;

    /** The system's permission dialog, answered by a user who allows. */
    private void answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        // Granting on the application shadow makes later permission checks pass, just as a real
        // grant would. The result callback alone would not do that.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        System.out.println("Allowed: " + String.join(", ", request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Walks the tree depth first and collects texts in drawing order. isShown is false when the
     * view or any ancestor is not visible, so a hidden container skips its whole subtree. An empty
     * TextView contributes its hint instead of its text.
     */
    private static void visibleTexts(View view, List<String> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                into.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), into);
            }
        }
    }
}

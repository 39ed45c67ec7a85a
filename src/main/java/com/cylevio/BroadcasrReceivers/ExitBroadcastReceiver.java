/*
 * Finishes the Activity it was registered from whenever any broadcast arrives; the context is cast
 * directly, so registering it from a non-Activity context fails.
 */
package com.cylevio.BroadcasrReceivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExitBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = (Activity) context;
        activity.finish();
    }
}

/*
 * Shows the permission dialogs. One offers to open this app's system settings page so the user can
 * grant a permission, and the other only informs the user.
 */
package com.cylevio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限提示对话框
 */
public class PermissionUtil {

    /**
     * 提示并可跳转到本应用的设置页打开权限
     */
    public static void showPermissionSettingDialog(final Activity activity, String title, String message) {
        // The dialog is tied to the activity, so it must be shown while that activity is alive.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI makes the system open the details page of this app,
                        // where its permissions can be changed.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * This dialog has a single confirm button that only closes it; nothing is opened and the
     * caller is not told anything.
     */
    public static void showPermissionDeniedDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}

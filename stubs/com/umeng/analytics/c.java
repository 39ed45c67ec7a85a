// Stand-in for Umeng analytics' obfuscated static facade com.umeng.analytics.c (page start/end, resume/pause,
// kill process, profile sign-in/off, event), under the names this app calls. It records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class c {

    // onPageStart
    public static void a(String pageName) {
    }

    // onPageEnd
    public static void b(String pageName) {
    }

    // onPause
    public static void a(Context context) {
    }

    // onResume
    public static void b(Context context) {
    }

    // onKillProcess
    public static void c(Context context) {
    }

    // onProfileSignIn
    public static void c(String userId) {
    }

    // onEvent
    public static void c(Context context, String eventId) {
    }

    // onProfileSignOff
    public static void b() {
    }
}

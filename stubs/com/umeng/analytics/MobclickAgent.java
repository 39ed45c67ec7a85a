// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics:analytics), with the obfuscated
// a/d/e(boolean) switches this app calls. It records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType scenarioType, boolean enableCrashCatch) {
        }
    }

    /**
     * Umeng's startWithConfigure starts the SDK with this app key and channel; this stub ignores
     * the config and starts nothing.
     */
    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void a(boolean enable) {
    }

    public static void d(boolean enable) {
    }

    public static void e(boolean enable) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}

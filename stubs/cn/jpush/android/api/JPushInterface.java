// Stand-in for JPush's JPushInterface (the cn.jpush.android client SDK). It connects to nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}

package com.cylevio.views;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.b.AppResources;
import com.cylevio.I8PayCallback;
import com.cylevio.I8Sdk;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8SdkActivity;
import com.cylevio.vo.Payinfo;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts behind the login: the SDK initialised and a session saved as LoginView's login-success commit saves it. */
public final class SignedIn {

    private SignedIn() {
    }

    /** The game's pay callback: "paid:<orderNo>" or "<code>:<msg>" per answer. */
    public static class PayResults extends ArrayList<String> implements I8PayCallback {
        @Override
        public void onPaySuccess(String orderId) {
            add("paid:" + orderId);
        }

        @Override
        public void onFailture(int code, String msg) {
            add(code + ":" + msg);
        }
    }

    /** A game's Payinfo, as the pay page reads it (JSON keys of the payInfo contract). */
    public static Payinfo payinfo(double money, String outTradeNo) {
        return new Gson().fromJson("{\"payMoney\":" + money + ",\"outTradeNo\":\"" + outTradeNo
                + "\",\"orderObject\":\"role-7\",\"goodsName\":\"宝石\",\"goodsDescription\":\"一袋宝石\","
                + "\"nofityURL\":\"http://game.example/notify\"}", Payinfo.class);
    }

    public static String user(StandInServer server, String username, String password, String mobile) {
        Context ctx = RuntimeEnvironment.getApplication();
        I8Sdk.getInstance().init(ctx, "i8app01", "i8key01");
        String id = server.addAccount(username, password, mobile);
        String[] session = server.signIn(id);
        String web = "http://203.0.113.10/GameWeb/";
        PrefsStore.setSid(ctx, session[1]);
        PrefsStore.setUi(ctx, id);
        PrefsStore.setHid(ctx, id);
        PrefsStore.setUsername(ctx, username);
        PrefsStore.setPassword(ctx, password);
        PrefsStore.setMobile(ctx, mobile);
        PrefsStore.setLoginType(ctx, 1);
        PrefsStore.setToken(ctx, session[0]);
        PrefsStore.setChargerShell(ctx, web + "chargerShell.html");
        PrefsStore.setPayHistoryUrl(ctx, web + "payHistory.html");
        return id;
    }

    /** Builds the SDK page the intent asks for, the storage permission allowed as the user would; earlier starts are set aside. */
    public static I8SdkActivity host(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        I8SdkActivity activity = Robolectric.buildActivity(I8SdkActivity.class, intent).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    public static void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        view.performClick();
    }

    /** The URL the latest WebViewDialog loaded. */
    public static String webUrl() {
        return shadowOf((WebView) dialog().findViewById(AppResources.ViewIds.i8Webview)).getLastLoadedUrl();
    }

    /** Picks an entry in the latest AccountSelectorDialog as the user's tap would. */
    public static void pick(String name) {
        ListView list = (ListView) dialog().findViewById(AppResources.ViewIds.zs_accounts);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        fail("no entry " + name);
    }
}

package com.cylevio.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.b.AppResources;
import com.cylevio.TestSupport;
import com.cylevio.bean.I8AdvertisementInfo;
import com.cylevio.bean.I8ChildMark;
import com.cylevio.bean.InvokeAccount;
import com.cylevio.leftmenu.LeftMenuFragment;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.Encryptor;
import com.cylevio.utils.HttpUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.dialog.I8WanInvokeDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class I8WanHomeActivityTest extends HomeTestBase {

    @Test
    public void opensTheSessionsHomeAndPutsTheAccountFirst() throws Exception {
        open();
        assertEquals("http://h5.portal.example/gd-home/index.action?uid=" + uid + "&sid=" + sid, main().getLastLoadedUrl());
        assertEquals(uid, AccountFileStore.loadHomes(app).get(0).getBookmarkUid());
        assertEquals(uid, PrefsStore.getLastUid(app));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void opensABookmarkAsItsAccountAndOneWithoutASessionAsTheOwnHome() throws Exception {
        String bob = server.addAccount("bobby02", "secret2", null);
        String bobSid = server.signIn(bob)[1];
        String mark = "http://h5.portal.example/bbs/newIndex.action?uid=" + bob + "&sid=" + bobSid;
        // I8WanBookmarkActivity: current account switched, then the home opened with the mark.
        PrefsStore.setLastUid(app, bob);
        PrefsStore.setLastSid(app, bobSid);
        open(homeIntent().putExtra(ApiHelper.userIdKey, bob).putExtra(ApiHelper.sessionIdKey, bobSid)
                .putExtra(ApiHelper.markUrlKey, mark));
        assertEquals(mark, main().getLastLoadedUrl());
        assertEquals(bob, PrefsStore.getLastUid(app));
        assertNull(home.getIntent().getStringExtra(ApiHelper.userIdKey));

        open(homeIntent().putExtra(ApiHelper.userIdKey, bob).putExtra(ApiHelper.markUrlKey, mark));
        assertEquals("http://h5.portal.example/gd-home/index.action?uid=" + uid + "&sid=" + sid, main().getLastLoadedUrl());
        assertEquals(uid, PrefsStore.getLastUid(app));
    }

    @Test
    public void opensANoticeWithTheSession() throws Exception {
        server.publishNotice("http://h5.notify.example/pic/1.png", "http://h5.notify.example/notice/1.action?id=1", 1, 1,
                System.currentTimeMillis() + 3600000);
        I8AdvertisementInfo notice = ApiUtils.fetchAdvertisement(ApiUtils.buildNotifyUrl(app));
        // What the notice screen leaves before it hands the notice on.
        PrefsStore.setAdsFirst(app, true);
        PrefsStore.setSign(app, true);
        open(homeIntent().putExtra(ApiHelper.userIdKey, uid).putExtra(ApiHelper.sessionIdKey, sid).putExtra("adversInfoType", notice));
        assertEquals("http://h5.notify.example/notice/1.action?id=1&uid=" + uid + "&sid=" + sid, main().getLastLoadedUrl());
        assertEquals(View.VISIBLE, view(AppResources.ViewIds.iv_wv_head_back).getVisibility());
        assertFalse(PrefsStore.isSign(app));
    }

    @Test
    public void theActivationGateShowsAndTheStandInRefusesTheCode() throws Exception {
        AccountFileStore.saveInvokeAccounts(app, new ArrayList<InvokeAccount>());
        open();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof I8WanInvokeDialog);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals("激活体验资格", ((TextView) gate.findViewById(AppResources.ViewIds.tv_invoke_add_title)).getText().toString());
        gate.findViewById(AppResources.ViewIds.i8_comfirm_dialog_invoke).performClick();
        assertEquals("请先输入或粘贴你的限量体验码，再来激活。", ShadowToast.getTextOfLatestToast());
        ((EditText) gate.findViewById(AppResources.ViewIds.tv_invoke_add_content)).setText("A1B2C3D4E5F6G7H8");
        gate.findViewById(AppResources.ViewIds.i8_comfirm_dialog_invoke).performClick();
        TestSupport.waitFor(() -> "你输入的限量体验码无效或已使用，请重新输入。".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gate.isShowing());
        assertFalse(ApiUtils.hasInvokeAccount(app, uid));
    }

    @Test
    public void theMoreMenuGoesHome() throws Exception {
        open();
        I8WanHomeActivity.mainWebView.loadUrl("http://h5.portal.example/friend/index.action?uid=" + uid + "&sid=" + sid);
        PopupWindow more = moreMenu();
        more.getContentView().findViewById(AppResources.ViewIds.tv_home_home).performClick();
        assertEquals("http://h5.portal.example/gd-home/index.action?uid=" + uid + "&sid=" + sid, main().getLastLoadedUrl());
        assertFalse(more.isShowing());
    }

    @Test
    public void savesTheLoadedPageAsABookmarkOnTheServerAndInTheAccountsFile() throws Exception {
        open();
        saveMark("书签一");
        assertEquals("请耐心等待加载完成后再添加书签", ShadowToast.getTextOfLatestToast());

        String page = "http://h5.portal.example/family/familyIndex.action?uid=" + uid + "&sid=" + sid;
        main().performSuccessfulPageLoadClientCallbacks();
        I8WanHomeActivity.mainWebView.loadUrl(page);
        idle();
        saveMark("书签一");
        TestSupport.waitFor(() -> "存为书签".equals(ShadowToast.getTextOfLatestToast()));
        I8ChildMark mark = AccountFileStore.loadHomes(app).get(0).getChilList().get(0);
        assertEquals("书签一", mark.getName());
        assertEquals(ApiUtils.stripSidParam(page), Encryptor.decrypt(mark.getUrl()));
        List<I8ChildMark> onServer = HttpUtils.fetchChildMarks(ApiUtils.getBookmarksUrl + uid);
        assertEquals(mark.getTime(), onServer.get(0).getTime());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        assertEquals(page, state.getString("saveUrl"));
    }

    @Test
    public void aPageFailedOfflineShowsTheErrorViewAndRetriesOnceOnline() throws Exception {
        open();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        NetworkInfo online = manager.getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        String page = main().getLastLoadedUrl();
        main().getWebViewClient().onReceivedError(I8WanHomeActivity.mainWebView, -2, "offline", page);
        assertNull(I8WanHomeActivity.mainWebView.getParent());
        click(AppResources.ViewIds.online_error_btn_retry);
        assertEquals("请重新连接网络", ShadowToast.getTextOfLatestToast());

        connectivity.setActiveNetworkInfo(online);
        click(AppResources.ViewIds.online_error_btn_retry);
        assertEquals(1, main().getReloadInvocations());
        main().getWebViewClient().onPageFinished(I8WanHomeActivity.mainWebView, page);
        assertTrue(I8WanHomeActivity.mainWebView.getParent() != null);
        assertNull(home.findViewById(AppResources.ViewIds.online_error_btn_retry));

        moreMenu().getContentView().findViewById(AppResources.ViewIds.tv_home_refresh).performClick();
        assertEquals(2, main().getReloadInvocations());
    }

    @Test
    public void theThemeColourComesFromTheServerAndFromThePage() throws Exception {
        server.setColorStyle(uid, "3");
        open();
        TestSupport.waitFor(() -> view(AppResources.ViewIds.ll_home_head).getBackground() != null && headerColour() == Color.parseColor("#4d372c") && home.getWindow().getStatusBarColor() == headerColour());
        assertEquals("#4d372c", PrefsStore.getStringPref(app, uid));
        js().setStyleColor("6");
        idle();
        assertEquals(Color.parseColor("#ee587b"), headerColour());
        assertEquals(headerColour(), home.getWindow().getStatusBarColor());
        assertEquals("#ee587b", PrefsStore.getStringPref(app, uid));
        // A page's call arrives on WebView's bridge thread; the header changes on the UI thread.
        Thread bridge = new Thread(() -> js().setStyleColor("1"));
        bridge.start();
        bridge.join();
        assertEquals(Color.parseColor("#ee587b"), headerColour());
        idle();
        assertEquals(Color.parseColor("#2893f5"), headerColour());
    }

    @Test
    public void theUnreadDotFollowsTheMailbox() throws Exception {
        server.setUnreadCount(uid, 2);
        open();
        // The mail poll's two-minute tick (MailPollThread posts message 0).
        ((Handler) ReflectionHelpers.getField(home, "messageHandler")).sendEmptyMessage(0);
        TestSupport.waitFor(() -> view(AppResources.ViewIds.home_red_point).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, LeftMenuFragment.redPointView.getVisibility());

        server.setUnreadCount(uid, 0);
        String read = "http://h5.portal.example/msgbox/detail.action?id=7&uid=" + uid + "&sid=" + sid;
        main().getWebViewClient().onPageFinished(I8WanHomeActivity.mainWebView, read);
        TestSupport.waitFor(() -> view(AppResources.ViewIds.home_red_point).getVisibility() == View.GONE);
        assertEquals(View.GONE, LeftMenuFragment.redPointView.getVisibility());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main().getWebViewClient().onPageFinished(I8WanHomeActivity.mainWebView, read);
        TestSupport.waitFor(() -> "网络不给力，请检查你的网络设置.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aClosedHomesMailPollEndsThoughANewHomeOpens() throws Exception {
        List<Thread> older = mailPolls();
        open();
        List<Thread> first = mailPolls();
        first.removeAll(older);
        controller.pause().stop().destroy();
        older.addAll(first);
        open();
        List<Thread> second = mailPolls();
        second.removeAll(older);
        TestSupport.waitFor(() -> second.get(0).getState() == Thread.State.TIMED_WAITING);
        first.get(0).interrupt(); // ends its two-minute sleep early
        first.get(0).join(5000);
        assertFalse(first.get(0).isAlive());
    }

    private static List<Thread> mailPolls() {
        List<Thread> polls = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().endsWith("$MailPollThread")) {
                polls.add(thread);
            }
        }
        return polls;
    }

    @Test
    public void theInputHelperPastesFromTheClipboardAndAClearedListStaysCleared() throws Exception {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "你好"));
        open();
        tapPage();
        click(AppResources.ViewIds.copyban_btn);
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(AppResources.ViewIds.copy_listview);
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals("javascript:setValue(\"你好\")", main().getLastLoadedUrl());

        click(AppResources.ViewIds.copyban_btn);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(AppResources.ViewIds.copy_setting).performClick();
        Intent settings = nextStarted();
        assertEquals(I8WanCopyBanSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("[你好]", settings.getSerializableExtra("datas").toString());
        shadowOf(home).receiveResult(settings, 1, new Intent().putExtra("mdatasClear", new ArrayList<String>()));
        assertTrue(PrefsStore.getEditDatas(app).isEmpty());

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "it's 100%"));
        click(AppResources.ViewIds.copyban_btn);
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(AppResources.ViewIds.copy_listview)).performItemClick(null, 0, 0);
        idle();
        assertEquals("javascript:setValue(\"it\\u0027s 100%25\")", main().getLastLoadedUrl());
    }

    @Test
    public void theInputBarMovesBetweenFieldsAsThePageAllows() throws Exception {
        open();
        click(AppResources.ViewIds.next_tv);
        assertEquals("javascript:nextInput()", main().getLastLoadedUrl());
        click(AppResources.ViewIds.last_tv);
        assertEquals("javascript:prevInput()", main().getLastLoadedUrl());
        js().setNextOrPrevEnble("3", "3");
        idle();
        assertFalse(view(AppResources.ViewIds.next_tv).isEnabled());
        assertTrue(view(AppResources.ViewIds.last_tv).isEnabled());
        js().setNextOrPrevEnble("1", "1");
        idle();
        assertFalse(view(AppResources.ViewIds.last_tv).isEnabled());
    }

    /** Robolectric has no WebView provider; this answers parseResult as the platform's does for one picked file. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
        }
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void theFileChooserHandsThePickedFileToThePage() throws Exception {
        open();
        final List<Uri[]> picked = new ArrayList<>();
        assertTrue(main().getWebChromeClient().onShowFileChooser(I8WanHomeActivity.mainWebView, picked::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        }));
        Uri photo = Uri.parse("content://media/external/images/media/12");
        shadowOf(home).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked.get(0)[0]);
    }

    @Test
    public void theJsCallsOpenTheLoginPageAndTheRecorder() throws Exception {
        open();
        js().startAudioRecord();
        assertEquals(AudioRecorderActivity.class.getName(), nextStarted().getComponent().getClassName());
        js().jumpToLogin();
        Intent login = nextStarted();
        assertTrue(home.isFinishing());
        assertFalse(Robolectric.buildActivity(I8SdkActivity.class, login).setup().get().isFinishing());
    }

    @Test
    public void theMenuButtonAndTheBackKeyCloseWhatIsOpenFirst() throws Exception {
        open();
        view(AppResources.ViewIds.home_red_point).setVisibility(View.VISIBLE);
        click(AppResources.ViewIds.iv_setting);
        assertTrue(I8WanHomeActivity.slidingMenu.isMenuShowing());
        assertEquals(View.GONE, view(AppResources.ViewIds.home_red_point).getVisibility());
        assertTrue(back());
        assertFalse(I8WanHomeActivity.slidingMenu.isMenuShowing());

        click(AppResources.ViewIds.copyban_btn);
        PopupWindow copy = shadowOf(app).getLatestPopupWindow();
        assertTrue(back());
        assertFalse(copy.isShowing());

        String friend = "http://h5.portal.example/friend/index.action?uid=" + uid + "&sid=" + sid;
        main().pushEntryToHistory(main().getLastLoadedUrl());
        main().pushEntryToHistory(friend);
        main().performSuccessfulPageLoadClientCallbacks();
        I8WanHomeActivity.mainWebView.loadUrl(friend);
        idle();
        assertEquals(View.VISIBLE, view(AppResources.ViewIds.iv_wv_head_back).getVisibility());
        click(AppResources.ViewIds.iv_wv_head_back);
        assertEquals(1, main().getGoBackInvocations());
        main().pushEntryToHistory(friend);
        assertTrue(back());
        assertEquals(2, main().getGoBackInvocations());
        assertFalse(back());
    }

    @Test
    public void appLinksGoToTheirAppsAndOtherLinksLoadWithTheReferer() throws Exception {
        open();
        WebViewClient client = main().getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(I8WanHomeActivity.mainWebView, "weixin://wap/pay?prepayid=wx1"));
        Intent wechat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx1", wechat.getDataString());
        String link = "http://h5.portal.example/marriage/index.action?uid=" + uid + "&sid=" + sid;
        assertTrue(client.shouldOverrideUrlLoading(I8WanHomeActivity.mainWebView, link));
        assertEquals(link, main().getLastLoadedUrl());
        assertEquals("http://h5.portal.example", main().getLastAdditionalHttpHeaders().get("Referer"));
        assertNull(nextStarted());
    }

    @Test
    public void theShownPageComesBackWhenTheActivityIsRecreated() throws Exception {
        open();
        String page = "http://h5.portal.example/house/houseIndex.action?uid=" + uid + "&sid=" + sid;
        main().performSuccessfulPageLoadClientCallbacks();
        I8WanHomeActivity.mainWebView.loadUrl(page);
        idle();
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        I8WanHomeActivity.mainWebView.loadUrl("about:blank");
        // A new instance gets the state back right after onStart, before the home page's own load answers.
        Robolectric.buildActivity(I8WanHomeActivity.class, homeIntent()).create(state).start().restoreInstanceState(state);
        assertEquals(page, main().getLastLoadedUrl());
    }

    private I8WanHomeActivity js() {
        return (I8WanHomeActivity) main().getJavascriptInterface("jsToAndroidStyle");
    }

    private int headerColour() {
        return ((ColorDrawable) view(AppResources.ViewIds.ll_home_head).getBackground()).getColor();
    }

    private boolean back() {
        boolean handled = home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        return handled;
    }

    private void tapPage() {
        I8WanHomeActivity.mainWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        I8WanHomeActivity.mainWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private PopupWindow moreMenu() {
        click(AppResources.ViewIds.iv_wv_open);
        return shadowOf(app).getLatestPopupWindow();
    }

    private void saveMark(String name) {
        moreMenu().getContentView().findViewById(AppResources.ViewIds.tv_home_saveMark).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(AppResources.ViewIds.tv_bookmark_add_content)).setText(name);
        dialog.findViewById(AppResources.ViewIds.tv_bookmark_add_sure).performClick();
    }
}

package com.cylevio.views.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.i8dayou.an.mfhy_tt.R;
import com.google.gson.Gson;
import com.cylevio.BroadcasrReceivers.ExitBroadcastReceiver;
import com.cylevio.I8Constants;
import com.cylevio.I8Sdk;
import com.cylevio.adapter.CopyTextAdapter;
import com.cylevio.adapter.ViewPagerAdapter;
import com.cylevio.bean.I8AdvertisementInfo;
import com.cylevio.bean.I8ChildMark;
import com.cylevio.bean.I8LoginResHome;
import com.cylevio.bean.InvokeAccount;
import com.cylevio.bean.InvokeBack;
import com.cylevio.floatwindow.FloatWindowManager;
import com.cylevio.leftmenu.LeftMenuFragment;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.Encryptor;
import com.cylevio.utils.HttpUtils;
import com.cylevio.utils.InputUtils;
import com.cylevio.utils.MyApp;
import com.cylevio.utils.NavigationBarHelper;
import com.cylevio.utils.PrefsStore;
import com.cylevio.utils.WindowUtils;
import com.cylevio.views.dialog.I8WanInvokeDialog;
import com.cylevio.views.dialog.I8wanAddBookmarkDialog;
import com.jeremyfeinstein.slidingmenu.lib.CustomViewAbove;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class I8WanHomeActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final int DEFAULT_REQUEST_CODE = 1;// startActivityForResult的requestCode
    private final int pollIntervalMs = 120000;
    private String currentUrl;
    private String chatFloatUrl;
    private String userInfoUrl = "http://sdk.platform.example/I8GameApi/user/userInfo.do";
    private ProgressBar loadingProgress;
    private List<I8LoginResHome> accountList;
    private List<I8LoginResHome> bookmarkHistoryList;
    private List<I8LoginResHome> otherList;
    private List<I8LoginResHome> bookmarkList;
    private TextView titleView;
    private int titleMaxLength = 10;
    private RelativeLayout.LayoutParams mainLayoutParams;
    private boolean mainRetryPending;          // 主webview重试加载是否完成的标志
    private boolean mainLoadFailed;            // 主webview是否加载出错
    private RelativeLayout mainContainer;      // 主webview的容器
    private View mainErrorView;                // 主webview显示网络错误的界面
    private boolean leftRetryPending;           // 聊天webview重试加载是否完成的标志
    private boolean rightRetryPending;
    private LinearLayout leftContainer;         // 聊天webview的容器
    private LinearLayout.LayoutParams leftLayoutParams;
    private LinearLayout rightContainer;
    private LinearLayout.LayoutParams rightLayoutParams;
    private View leftErrorView;                 // 聊天webview显示网络错误的界面
    private View rightErrorView;
    private RelativeLayout retryButton;         // 网络错误界面的重试按钮
    private ValueCallback<Uri> uploadCallback;
    private String gdHomeUrlPrefix = "http://h5.portal.example/gd-home/index.action?uid=";
    private String sidParam = "&sid=";
    private String launchUserId;
    private String launchSid;
    private LinearLayout headerLayout;
    private LinearLayout fragmentLayout;
    private LinearLayout rootLayout;
    private I8AdvertisementInfo advertisementInfo;
    private String advertisementUrl;
    private String lastUid;
    private String lastSid;
    private final String cutEditionUrlPrefix = "http://h5.portal.example/cutEdition.action?uid=";
    private final String sidSuffix = "&sid=";
    private final String spaceSuffix = "&space=";
    private final String homeActionSuffix = "&action=homeIndex.action";
    private String homeUrl;
    private final String homeIndexUrlPrefix = "http://h5.portal.example/homeIndex.action?uid=";
    private final String friendUrlPrefix = "http://h5.portal.example/friend/index.action?uid=";
    private String friendUrl;
    private final String familyUrlPrefix = "http://h5.portal.example/family/familyIndex.action?uid=";
    private String familyUrl;
    private final String gameUrlPrefix = "http://h5.portal.example/game/gameIndex.action?uid=";
    private String gameUrl;
    private final String customerUrlPrefix = "http://h5.portal.example/customer/index.action?uid=";
    private String customerUrl;
    private String shareUrl;
    private final String shareUrlPrefix = "http://h5.portal.example/sp-share/shareIndex.action?uid=";
    private String bbsUrl;
    private final String bbsUrlPrefix = "http://h5.portal.example/bbs/newIndex.action?uid=";
    private String msgboxUrl;
    private final String msgboxUrlPrefix = "http://h5.portal.example/msgbox/index.action?uid=";
    private String chatUrl;
    private final String chatUrlPrefix = "http://h5.portal.example/chat/publicChatIndex.action?chatType=1&uid=";
    private String forumUrl;
    private final String forumUrlPrefix = "http://h5.portal.example/bbs/forumList.action?fid=201&uid=";
    private String styleUrl;
    private final String styleUrlPrefix = "http://h5.portal.example/style/touchStyleInfo.action?uid=";
    private String houseUrl;
    private final String houseUrlPrefix = "http://h5.portal.example/house/houseIndex.action?uid=";
    private String marriageUrl;
    private final String marriageUrlPrefix = "http://h5.portal.example/marriage/index.action?uid=";
    private String assignmentUrl;
    private final String assignmentUrlPrefix = "http://h5.portal.example/assignment/assignmentIndex.action?uid=";
    private final String spaceParam = "&space=";
    private final String chatActionSuffix = "&action=chat/publicChatIndex.action";
    private String extraUserId;
    private String extraSid;
    private final String msgboxDetailUrl = "http://h5.portal.example/msgbox/detail.action";
    private final String deletePersonMsgUrl = "http://h5.portal.example/msgbox/deletePersonMsg.action?";
    public static final int FILE_CHOOSER_LOLLIPOP_REQUEST = 100;
    private ObjectAnimator blinkAnimator;
    private int screenWidth;
    private boolean keyboardAutoShow;
    private int touchMoveY;
    private int touchDownY;
    private ExitBroadcastReceiver exitReceiver;
    public static WebView mainWebView;
    private CopyTextAdapter copyAdapter;
    private ImageView homeRedPoint;
    public static WebView chatWebView;
    public static WebView leftWebView;
    public static SlidingMenu slidingMenu;
    private PopupWindow moreMenuPopup;
    public boolean drawerOpen = false;
    public boolean autoLoadFlag = true;
    public boolean homeVisible = true;
    private float minAlphaThreshold = 0.4f;
    private String currentPageUrl;
    private String currentPageTitle;
    private ArrayList<I8ChildMark> childMarks;
    private LinearLayout inputView;
    private TextView copyBanButton;
    private List<String> clipboardHistory;
    private InputMethodManager inputMethodManager;
    private int keyboardHeight;
    private PopupWindow copyPopup;
    private TextView copyTab;
    private TextView addCopyTab;
    private ViewPager copyPager;
    private View copyPageView;
    private View addCopyPageView;
    private ClipboardManager clipboardManager;
    private View copyListContainer;
    private CopyTextAdapter copyListAdapter;
    private boolean fromLoginFlag;
    private TextView nextButton;
    private TextView lastButton;
    private ListView copyListView;
    private ListView addCopyListView;
    private RelativeLayout addCopyContainer;
    private List<String> addCopyList = new ArrayList<>();
    public LinearLayout chatPanel;
    public LinearLayout leftPanel;
    public LinearLayout navigationBar;
    public RelativeLayout leftClickArea;
    public RelativeLayout rightClickArea;
    public ImageView leftBackIcon;
    public ImageView rightBackIcon;
    public static final int WEBVIEW_MAIN_INDEX = 0;
    public ValueCallback<Uri[]> uploadCallbackArray;
    public volatile boolean threadRunning = false;
    private ImageView headerBackButton;
    private ImageView openMenuButton;
    private ImageView settingButton;
    private ImageView closeIcon;
    private boolean firstPageLoad = true;
    private long pageStartTime = 0;
    private long pageEndTime = 0;
    private long lastLoadTime = 0;

    private class MailPollThread extends Thread {
        @Override
        public void run() {
            threadRunning = true;
            while (threadRunning) {
                try {
                    Thread.sleep(pollIntervalMs);
                    Log.i("text", "定时2分钟请求邮箱地址");
                    messageHandler.obtainMessage();

                    messageHandler.sendEmptyMessageDelayed(0, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initPanelWidths() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.leftMargin = -screenWidth;
        leftPanel.setLayoutParams(rightParams);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.leftMargin = screenWidth;
        leftParams.rightMargin = -screenWidth;
        chatPanel.setLayoutParams(leftParams);
    }

    @Nullable
    private Boolean handleWebTouch(View v, MotionEvent event, WebView webView) {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        keyboardAutoShow = PrefsStore.isInputOpen(this);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(touchMoveY - touchDownY) > 50) {
                    if ((inputView.getVisibility() == View.VISIBLE) || (inputMethodManager.isActive())) {
                        InputUtils.hideKeyboardAndView(I8WanHomeActivity.this, inputMethodManager, inputView);
                    }
                }
                webView.loadUrl("javascript:setInputFlag()");
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                if (null == result) {
                    return false;
                }
                switch (result.getType()) {
                    case WebView.HitTestResult.EDIT_TEXT_TYPE:
                        if (keyboardAutoShow) {
                            focusAndShowKeyboard(v, inputMethodManager);
                        } else {
                            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveY = (int) event.getY();
                break;
        }
        return false;
    }

    private String buildGdHomeUrl(String userId, String sid) {
        return gdHomeUrlPrefix + userId + sidParam + sid;
    }

    private void focusAndShowKeyboard(View v, InputMethodManager inputManager) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        inputView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        inputView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    private void loadInActiveWebView(String js) {
        switch (activeWebViewIndex) {
            case WEBVIEW_MAIN_INDEX:
                mainWebView.loadUrl(js);
                break;
            case 1:
                chatWebView.loadUrl(js);
                break;
            case 2:
                leftWebView.loadUrl(js);
                break;
        }
    }

    private void addCurrentBookmark(List list) {
        I8LoginResHome currentHome = new I8LoginResHome();
        currentHome.setSid(PrefsStore.getSid(getApplicationContext()));
        currentHome.setBookmarkUid(PrefsStore.getHid(getApplicationContext()));
        currentHome.setIsBookmark(false);
        currentHome.setUsername(PrefsStore.getUsername(getApplicationContext()));
        currentHome.setPassword(PrefsStore.getPassword(getApplicationContext()));
        currentHome.setMobile(PrefsStore.getMobile(getApplicationContext()));
        currentHome.setType(PrefsStore.getLoginType(getApplicationContext()));
        list.add(0, currentHome);
        AccountFileStore.saveHomes(getApplicationContext(), list);
    }

    private void showClipboardList(final List<String> items, CopyTextAdapter copyAdapter, ListView copyListView, View copyListContainer) {
        if ((items == null) || (items.size() == 0)) {
            copyListContainer.setVisibility(View.VISIBLE);
            copyListView.setVisibility(View.GONE);
        } else {
            copyAdapter = new CopyTextAdapter(I8WanHomeActivity.this, items);
            copyListContainer.setVisibility(View.GONE);
            copyListView.setVisibility(View.VISIBLE);
            copyListView.setAdapter(copyAdapter);
            copyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String itemText = items.get(position);
                    if ((itemText == null) || (itemText.equals(""))) {
                    } else {
                        Message msg = messageHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = itemText;
                        messageHandler.sendMessage(msg);
                    }
                    copyPopup.dismiss();
                }
            });
        }
    }

    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            String jsonStr = null;
            switch (msg.what) {
                case 0:
                    refreshMailBadge();
                    break;
                case 1:
                    jsonStr = (String) msg.obj;
                    // the text as a JS string literal, its '%' kept from the javascript: URL's decoding
                    jsonStr = new Gson().toJson(Html.fromHtml(jsonStr).toString()).replace("%", "%25");
                    switch (activeWebViewIndex) {
                        case WEBVIEW_MAIN_INDEX:
                            mainWebView.loadUrl("javascript:setValue(" + jsonStr + ")");
                            break;
                        case 1:
                            chatWebView.loadUrl("javascript:setValue(" + jsonStr + ")");
                            break;
                        case 2:
                            leftWebView.loadUrl("javascript:setValue(" + jsonStr + ")");
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    };

    private String buildChatFloatUrl(String ls, String ss) {
        return "http://h5.portal.example/cutEdition.action?uid=" + ls + sidSuffix + ss + spaceSuffix + ApiHelper.spaceValue + "&action=chat/publicChatIndex.action";
    }

    private void refreshUnreadBadge(String url) {
        String unReadCountUrl;
        if ((url.contains(msgboxDetailUrl)) || (url.contains(deletePersonMsgUrl))) {
            synchronized (I8WanHomeActivity.class) {
                Log.i("text", "lastUid====" + lastUid);
                if ((lastUid != null) && (lastSid != null)) {
                    unReadCountUrl = "http://h5.portal.example/msgbox/getUnReadMsgCount.action?uid=" + lastUid + "&sid=" + lastSid;
                    ApiHelper.request(this, unReadCountUrl, null, new Handler() {
                        public void handleMessage(android.os.Message msg) {
                            switch (msg.what) {
                                case 1:
                                    String result = (String) msg.obj;
                                    if (result.equals("0")) {
                                        // 隐藏红点（红点消失）
                                        homeRedPoint.setVisibility(View.GONE);
                                        LeftMenuFragment.redPointView.setVisibility(View.GONE);
                                        Log.i("text", "红点隐藏了！！");
                                    } else {
                                        homeRedPoint.setVisibility(View.VISIBLE);
                                        LeftMenuFragment.redPointView.setVisibility(View.VISIBLE);
                                        Log.i("text", "红点可见");
                                    }
                                    break;
                                case -1:
                                    CommonUtils.showToast(I8WanHomeActivity.this, msg.obj.toString());
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

    private class CopyTabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        private CopyTabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View view) {
            InputUtils.setTextColorPair(I8WanHomeActivity.this, view.getId(), copyTab, addCopyTab);
            copyPager.setCurrentItem(tabIndex);
        }
    }

    private String buildHomeUrl(String userId, String sid) {
        return homeIndexUrlPrefix + userId + sidParam + sid;
    }

    private void checkInvokeAccount(final String userId) {
        boolean flag = ApiUtils.hasInvokeAccount(I8WanHomeActivity.this, userId);
        if (!flag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String checkUrl = "http://h5.portal.example/SimpleApp/verify/check.go?userId=" + userId;
                    InvokeBack invokeUid = ApiUtils.fetchInvokeBack(checkUrl);
                    if (invokeUid != null) {
                        if (invokeUid.getStatus() == ApiHelper.notInvokedStatus) {
                            showInvokeDialog(userId);
                            Log.d("text", "+++invokeUID.getStatus()==是否已激活账号时" + invokeUid.getStatus());
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveInvokeAccount(userId);
                                }
                            });
                        }
                    } else {
                        showInvokeDialog(userId);
                        Log.d("text", "+++invokeUID.getStatus()==是否已激活账号时出错");
                    }
                }
            }).start();
        }
    }

    private String buildFriendUrl(String userId, String sid) {
        return friendUrlPrefix + userId + sidParam + sid;
    }

    private void showInvokeDialog(final String userId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                I8WanInvokeDialog invokeDialog = new I8WanInvokeDialog(I8WanHomeActivity.this, "激活体验资格", "请输入16位限量体验码：", "请输入或粘贴你的限量体验码", userId, new I8WanInvokeDialog.InvokeTrue() {
                    @Override
                    public void isError() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(I8WanHomeActivity.this, "网络出现异常，请稍后再试。", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void isTrue() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(I8WanHomeActivity.this, "恭喜你，限量体验资格激活成功。", Toast.LENGTH_SHORT).show();
                                saveInvokeAccount(userId);
                            }
                        });
                    }

                    @Override
                    public void notRight() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(I8WanHomeActivity.this, "你输入的限量体验码无效或已使用，请重新输入。", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                invokeDialog.setCanceledOnTouchOutside(false);
                invokeDialog.setCancelable(false);
                invokeDialog.show();
            }
        });
    }

    private String buildFamilyUrl(String userId, String sid) {
        return familyUrlPrefix + userId + sidParam + sid;
    }

    private void saveInvokeAccount(String userId) {
        List<InvokeAccount> invokeAccounts = AccountFileStore.loadInvokeAccounts(this);
        if (invokeAccounts == null) {
            invokeAccounts = new ArrayList<>();
        }
        InvokeAccount invokeAccount = new InvokeAccount();
        invokeAccount.setInvokeUid(userId);
        invokeAccounts.add(invokeAccount);
        AccountFileStore.saveInvokeAccounts(this, invokeAccounts);
    }

    private String buildGameUrl(String userId, String sid) {
        return gameUrlPrefix + userId + sidParam + sid;
    }

    private String buildCustomerUrl(String userId, String sid) {
        return customerUrlPrefix + userId + sidParam + sid;
    }

    private void showCopyPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.i8wan_dialog_copy, null);
        copyPopup = new PopupWindow(this);
        copyPopup.setContentView(popupView);
        final ImageView closeIcon = (ImageView) popupView.findViewById(R.id.close);
        closeIcon.setOnClickListener(this);
        final LinearLayout copy_ll = (LinearLayout) popupView.findViewById(R.id.copy_ll);
        ImageView copySettingButton = (ImageView) popupView.findViewById(R.id.copy_setting);
        copySettingButton.setOnClickListener(this);

        copyTab = (TextView) popupView.findViewById(R.id.copy);
        addCopyTab = (TextView) popupView.findViewById(R.id.add_copy);

        copyPager = (ViewPager) popupView.findViewById(R.id.viewpager);
        List<View> views = new ArrayList<View>();
        copyTab.setOnClickListener(new CopyTabClickListener(0));
        addCopyTab.setOnClickListener(new CopyTabClickListener(1));
        // 给ViewPager添加view页面
        LayoutInflater layoutInflater = getLayoutInflater();
        copyPageView = layoutInflater.inflate(R.layout.i8wan_copy_view, null);
        views.add(copyPageView);
        addCopyPageView = layoutInflater.inflate(R.layout.i8wan_copy_add_word, null);
        views.add(addCopyPageView);
        copyListView = (ListView) copyPageView.findViewById(R.id.copy_listview);
        copyListContainer = copyPageView.findViewById(R.id.rl_copyview);
        InputUtils.setupListView(this, copyListView, R.drawable.pop_listview_backgroud);

        addCopyListView = (ListView) addCopyPageView.findViewById(R.id.copy_listview_add);
        addCopyContainer = (RelativeLayout) addCopyPageView.findViewById(R.id.rl_copyview_add);
        InputUtils.setupListView(this, addCopyListView, R.drawable.pop_listview_backgroud);
        copyPager.setAdapter(new ViewPagerAdapter(views));
        copyPager.setCurrentItem(0);
        copyPager.setOnPageChangeListener(this);
        readClipboard();
        copyPopup.setTouchable(true);
        copyPopup.setOutsideTouchable(true);
        copyPopup.setBackgroundDrawable(new BitmapDrawable());
        copyPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        copyPopup.setHeight(keyboardHeight + 70);
        copyPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        copyPopup.update();
    }

    private String buildShareUrl(String userId, String sid) {
        return shareUrlPrefix + userId + sidParam + sid;
    }

    private void readClipboard() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if ((primaryClip != null) && (primaryClip.getItemCount() > 0)) {
                CharSequence cliptext = primaryClip.getItemAt(0).coerceToText(this);
                Log.i("aaa", "cliptext--===" + cliptext);
                if (!(clipboardHistory.contains(cliptext.toString())) && !(clipboardManager.getText().equals(""))) {
                    clipboardHistory.add(0, cliptext.toString());
                    PrefsStore.saveEditDatas(this, clipboardHistory);
                }
            }
        }
        showClipboardList(clipboardHistory, copyListAdapter, copyListView, copyListContainer);
    }

    private String buildBbsUrl(String userId, String sid) {
        return bbsUrlPrefix + userId + sidParam + sid;
    }

    private void refreshMailBadge() {
        if (fromLoginFlag) {
            lastUid = PrefsStore.getHid(this);
            lastSid = PrefsStore.getSid(this);
        } else {
            lastUid = PrefsStore.getLastUid(this);
            lastSid = PrefsStore.getLastSid(this);
        }
        Log.i("text", "home==userId:" + lastUid);
        final String homeUnReadUrl = "http://h5.portal.example/msgbox/getUnReadMsgCount.action?uid=" + lastUid + "&sid=" + lastSid;
        ApiHelper.request(this, homeUnReadUrl, null, new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 1:
                        String unreadCount = (String) msg.obj;
                        Log.i("text", "未读邮件有====" + unreadCount);
                        if (!unreadCount.equals("0")) {
                            homeRedPoint.setVisibility(View.VISIBLE);
                            LeftMenuFragment.redPointView.setVisibility(View.VISIBLE);
                            Log.i("text", "home==小红点可见");
                        } else {
                            LeftMenuFragment.redPointView.setVisibility(View.GONE);
                            Log.i("text", "home==小红点隐藏");
                        }
                        break;
                }
            }
        });
    }

    private String buildMsgboxUrl(String userId, String sid) {
        return msgboxUrlPrefix + userId + sidParam + sid;
    }

    private void addNavigationBarSpacer() {
        int navigationBarHeight = NavigationBarHelper.getNavigationBarHeight(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView blackTextView = new TextView(I8WanHomeActivity.this);
        blackTextView.setHeight(navigationBarHeight);
        blackTextView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        blackTextView.setBackgroundColor(Color.BLACK);
        navigationBar.addView(blackTextView, params);
    }

    private String buildChatUrl(String userId, String sid) {
        return chatUrlPrefix + userId + sidParam + sid;
    }

    private void syncBookmarks() {
        boolean bookmarkHistoryFlag = false;
        bookmarkHistoryList = AccountFileStore.loadHomes(this.getApplicationContext());
        if ((bookmarkHistoryList != null) && (bookmarkHistoryList.size() > 0)) {
            Iterator iterator = bookmarkHistoryList.iterator();
            while (iterator.hasNext()) {
                I8LoginResHome home = (I8LoginResHome) iterator.next();
                if ((home.getBookmarkUid() == null) || ("".equals(home.getBookmarkUid()))) {
                } else if ((home.getBookmarkUid()).equals(PrefsStore.getHid(getApplicationContext()))) {
                    bookmarkHistoryFlag = true;
                    childMarks = home.getChilList();
                    iterator.remove();
                    Log.d("text", "d0d0d0");
                }
            }
            if (!bookmarkHistoryFlag) {
                String userId = PrefsStore.getHid(getApplicationContext());
                String sid = PrefsStore.getSid(getApplicationContext());
                if ((userId != null) && (sid != null)) {
                    accountList = AccountFileStore.loadHomes(this.getApplicationContext());
                    List<I8LoginResHome> savedBookmarks = AccountFileStore.loadBookmarks(this.getApplicationContext());
                    if (savedBookmarks != null) {
                        if (accountList.size() + savedBookmarks.size() > ApiHelper.pageSize) {
                            bookmarkHistoryList.remove(bookmarkHistoryList.size() - 1);
                            AccountFileStore.saveHomes(this.getApplicationContext(), bookmarkHistoryList);
                        }
                    } else if (accountList.size() > ApiHelper.pageSize) {
                        bookmarkHistoryList.remove(bookmarkHistoryList.size() - 1);
                        AccountFileStore.saveHomes(this.getApplicationContext(), bookmarkHistoryList);
                    }
                    addCurrentBookmark(bookmarkHistoryList);
                }
            } else {
                I8LoginResHome user = new I8LoginResHome();
                user.setSid(PrefsStore.getSid(this.getApplicationContext()));
                user.setBookmarkUid(PrefsStore.getHid(this.getApplicationContext()));
                user.setIsBookmark(false);
                user.setUsername(PrefsStore.getUsername(this.getApplicationContext()));
                user.setPassword(PrefsStore.getPassword(this.getApplicationContext()));
                user.setMobile(PrefsStore.getMobile(this.getApplicationContext()));
                user.setType(PrefsStore.getLoginType(this.getApplicationContext()));
                user.setChilList(childMarks);
                bookmarkHistoryList.add(0, user);
                AccountFileStore.saveHomes(this.getApplicationContext(), bookmarkHistoryList);
                Log.d("text", "有相同");
            }
        } else {
            bookmarkHistoryList = new ArrayList();
            String userId = PrefsStore.getHid(getApplicationContext());
            String sid = PrefsStore.getSid(getApplicationContext());
            if ((userId != null) && (sid != null)) {
                addCurrentBookmark(bookmarkHistoryList);
            }
        }
    }

    private String buildForumUrl(String userId, String sid) {
        return forumUrlPrefix + userId + sidParam + sid;
    }

    private void initViews() {
        fromLoginFlag = this.getIntent().getBooleanExtra(ApiHelper.isHomeUidKey, true);
        headerLayout = (LinearLayout) findViewById(R.id.ll_home_head);
        rootLayout = (LinearLayout) findViewById(R.id.ll_home_all);
        homeRedPoint = (ImageView) findViewById(R.id.home_red_point);
        titleView = (TextView) this.findViewById(R.id.tv_wv);
        headerBackButton = (ImageView) findViewById(R.id.iv_wv_head_back);
        openMenuButton = (ImageView) findViewById(R.id.iv_wv_open);
        settingButton = (ImageView) findViewById(R.id.iv_setting);
        chatPanel = (LinearLayout) findViewById(R.id.ll_transcribeURL_chat);
        leftPanel = (LinearLayout) findViewById(R.id.ll_transcribeURL_chatleft);
        navigationBar = (LinearLayout) findViewById(R.id.navigationBar);
        leftClickArea = (RelativeLayout) findViewById(R.id.Rl_click_left);
        rightClickArea = (RelativeLayout) findViewById(R.id.Rl_click_right);
        leftBackIcon = (ImageView) findViewById(R.id.iv_left_back1);
        rightBackIcon = (ImageView) findViewById(R.id.iv_right_back1);
        chatWebView = (WebView) findViewById(R.id.fl_home_chat);
        leftWebView = (WebView) findViewById(R.id.fl_home_chatleft);
        mainWebView = (WebView) findViewById(R.id.wv_home);
        loadingProgress = (ProgressBar) findViewById(R.id.wv_progressBar);
        inputView = (LinearLayout) findViewById(R.id.ll_input_view);
        copyBanButton = (TextView) findViewById(R.id.copyban_btn);
        copyBanButton.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.next_tv);
        nextButton.setOnClickListener(this);
        lastButton = (TextView) findViewById(R.id.last_tv);
        lastButton.setOnClickListener(this);
        clipboardHistory = PrefsStore.getEditDatas(this);
        Log.i("abc", "webview---mDatas==" + clipboardHistory.toString());
        mainWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                activeWebViewIndex = WEBVIEW_MAIN_INDEX;
                handleWebTouch(v, event, mainWebView);
                return false;
            }
        });
        mainWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentPageUrl = url;
                currentPageTitle = view.getTitle();

                if (mainRetryPending) {
                    mainContainer.removeView(mainErrorView);
                    mainContainer.addView(mainWebView, WEBVIEW_MAIN_INDEX, mainLayoutParams);
                    mainRetryPending = false;
                    mainLoadFailed = false;
                }
                Log.d("text", "__==加载完成url==" + url);
                if (isNetworkAvailable(getApplication())) {
                    if (view.getTitle() != null) {
                        if (view.getTitle().length() > titleMaxLength) {
                            titleView.setText(view.getTitle().substring(0, titleMaxLength) + "...");
                        } else {
                            titleView.setText(view.getTitle());
                        }
                    }

                } else {
                    titleView.setText("魔法花园");
                }
                //友盟统计页面跳转时间
                if (firstPageLoad) {
                    pageEndTime = System.currentTimeMillis();
                    Log.d("text", "endTime==" + pageEndTime);
                    int time = ApiUtils.secondsToMinutes(pageEndTime - pageStartTime);
                    Log.d("text", "time==" + time);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("TIME", "time");
                    if (ApiHelper.openedFromBookmark) {
                        MobclickAgent.onEventValue(I8WanHomeActivity.this, ApiHelper.markRegisterKey, map, time);
                    } else {
                        MobclickAgent.onEventValue(I8WanHomeActivity.this, ApiHelper.otherRegisterKey, map, time);
                    }
                    firstPageLoad = false;
                }
                refreshUnreadBadge(url);
                if (mainWebView.canGoBack()) {
                    headerBackButton.setVisibility(View.VISIBLE);
                } else if (!PrefsStore.isGoneBack(getApplicationContext())) {
                    headerBackButton.setVisibility(View.GONE);
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (firstPageLoad) {
                    pageStartTime = System.currentTimeMillis();
                    Log.d("text", "startTime==" + pageStartTime);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("text", "webview断网加载");
                if (!isNetworkAvailable(getApplication()) && !mainRetryPending) {
                    showMainErrorView();
                    mainLoadFailed = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mqqapi://")) { //交给系统打开对应的应用
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);

                    } else if (url.contains("qq.com")) {
                        view.loadUrl(url);
                    } else {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", "http://h5.portal.example");
                        view.loadUrl(url, extraHeaders);
                    }
                } catch (Exception e) {
                }
                return true;//返回true的话要手动加载URL
            }
        });
        chatWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (rightRetryPending) {
                    rightContainer.removeView(rightErrorView);
                    rightContainer.addView(chatWebView, WEBVIEW_MAIN_INDEX, rightLayoutParams);
                    rightRetryPending = false;
                }
                refreshUnreadBadge(url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("text", "webview断网加载");
                if (!isNetworkAvailable(getApplication()) && !rightRetryPending) {
                    showRightErrorView();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        leftWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (leftRetryPending) {
                    leftContainer.removeView(leftErrorView);
                    leftContainer.addView(leftWebView, WEBVIEW_MAIN_INDEX, leftLayoutParams);
                    leftRetryPending = false;
                }
                refreshUnreadBadge(url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("text", "webview断网加载");
                if (!isNetworkAvailable(getApplication()) && !leftRetryPending) {
                    showLeftErrorView();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        chatWebView.getSettings().setJavaScriptEnabled(true);
        chatWebView.getSettings().setAllowFileAccess(true);
        chatWebView.setVerticalScrollBarEnabled(false);
        leftWebView.getSettings().setJavaScriptEnabled(true);
        leftWebView.getSettings().setAllowFileAccess(true);
        leftWebView.setVerticalScrollBarEnabled(false);
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.getSettings().setAllowFileAccess(true);
        mainWebView.addJavascriptInterface(this, "jsToAndroidStyle");
        chatWebView.addJavascriptInterface(this, "jsToAndroidStyle");
        leftWebView.addJavascriptInterface(this, "jsToAndroidStyle");
        mainWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadCallback = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), DEFAULT_REQUEST_CODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadingProgress.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    loadingProgress.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    loadingProgress.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (isNetworkAvailable(getApplication())) {
                    if (view.getTitle() != null) {
                        if (view.getTitle().length() > titleMaxLength) {
                            titleView.setText(view.getTitle().substring(0, titleMaxLength) + "...");
                        } else {
                            titleView.setText(view.getTitle());
                        }
                    }
                } else {
                    titleView.setText("魔法花园");
                }
            }

            // For Android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                    uploadCallbackArray = null;
                }
                uploadCallbackArray = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILE_CHOOSER_LOLLIPOP_REQUEST);
                } catch (ActivityNotFoundException e) {
                    uploadCallbackArray = null;
                    return false;
                }
                return true;
            }
        });
    }

    private String buildStyleUrl(String userId, String sid) {
        return styleUrlPrefix + userId + sidParam + sid;
    }

    private void updateStatusBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowUtils.applyStatusBarStyle(I8WanHomeActivity.this);
            }
        });
    }

    private String buildHouseUrl(String userId, String sid) {
        return houseUrlPrefix + userId + sidParam + sid;
    }

    private void initSlidingMenu() {
        if ((launchUserId == null) || (launchSid == null)) {
            PrefsStore.setLastUid(this, PrefsStore.getHid(getApplicationContext()));
            PrefsStore.setLastSid(this, PrefsStore.getSid(getApplicationContext()));
        }
        loadThemeColor();
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setMenu(R.layout.i8wan_menu_home_layout);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_home_mu, new LeftMenuFragment()).commit();
        CustomViewAbove.setOnScrollDistanceListener(new CustomViewAbove.OnScrollDistanceListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPageScrolled(float positionOffset, int positionOffsetPixels) {
                if (1 - positionOffset > minAlphaThreshold) {
                    rootLayout.setAlpha(1 - positionOffset);
                }
                if (positionOffset == 0 && PrefsStore.isOpen(getApplicationContext())) {
                } else if (positionOffset == 0 && drawerOpen) {
                }
                if (!slidingMenu.isMenuShowing()) {
                    if (positionOffset < 0.3) {
                        WindowUtils.applyStatusBarStyle(I8WanHomeActivity.this);
                    }
                }

            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
                WindowUtils.applyMenuStatusBarStyle(I8WanHomeActivity.this);
                if ((homeRedPoint != null) && (homeRedPoint.getVisibility() == View.VISIBLE)) {
                    homeRedPoint.setVisibility(View.GONE);
                }
                InputUtils.hideKeyboard(I8WanHomeActivity.this);
            }
        });
        openMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(I8WanHomeActivity.this, v);
                InputUtils.hideKeyboard(I8WanHomeActivity.this);
            }
        });
        headerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainWebView.canGoBack()) {
                    mainWebView.goBack();
                }
            }
        });
        rightClickArea.setOnClickListener(new View.OnClickListener() {
            public int dpToPx(Context context, float dp) {
                float scale = context.getResources().getDisplayMetrics().density;
                return (int) (dp * scale + 0.5f);
            }

            @Override
            public void onClick(View v) {
                if (drawerOpen) {
                    ObjectAnimator.ofFloat(chatPanel, "translationX", -screenWidth, 0).setDuration(300).start();
                    AlphaAnimation fadeOut = new AlphaAnimation(0.5f, 0.f);
                    fadeOut.setDuration(10);
                    rightClickArea.startAnimation(fadeOut);
                    rightClickArea.setVisibility(View.INVISIBLE);
                    openMenuButton.setClickable(true);
                    headerBackButton.setClickable(true);
                    InputUtils.hideKeyboard(I8WanHomeActivity.this);
                    inputView.setVisibility(View.GONE);
                }
                drawerOpen = !drawerOpen;
            }
        });
        leftClickArea.setOnClickListener(new View.OnClickListener() {
            public int dpToPx(Context context, float dp) {
                float scale = context.getResources().getDisplayMetrics().density;
                return (int) (dp * scale + 0.5f);
            }

            @Override
            public void onClick(View v) {
                if (drawerOpen) {
                    ObjectAnimator.ofFloat(leftPanel, "translationX", screenWidth, 0).setDuration(300).start();
                    AlphaAnimation fadeOut = new AlphaAnimation(0.5f, 0.f);
                    fadeOut.setDuration(10);
                    leftClickArea.startAnimation(fadeOut);
                    leftClickArea.setVisibility(View.GONE);
                    openMenuButton.setClickable(true);
                    headerBackButton.setClickable(true);
                    InputUtils.hideKeyboard(I8WanHomeActivity.this);
                    inputView.setVisibility(View.GONE);
                }
                drawerOpen = !drawerOpen;
            }
        });
    }

    private String buildMarriageUrl(String userId, String sid) {
        return marriageUrlPrefix + userId + sidParam + sid;
    }

    private void loadThemeColor() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String styleCodeUrl = ApiUtils.buildStyleUrl(PrefsStore.getLastUid(getApplicationContext()), PrefsStore.getLastSid(getApplicationContext()));
                String styleCode = ApiUtils.httpGet(styleCodeUrl);
                if (styleCode != null) {
                    String themeColorKey = PrefsStore.getLastUid(I8WanHomeActivity.this.getApplicationContext());
                    switch (styleCode) {
                        case "1":
                            PrefsStore.putStringPref(getApplication(), themeColorKey, "#2893f5");
                            updateStatusBar();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    headerLayout.setBackgroundColor(Color.parseColor("#2893f5"));
                                }
                            });
                            break;
                        case "2":
                            updateStatusBar();
                            PrefsStore.putStringPref(getApplication(), themeColorKey, "#00998d");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    headerLayout.setBackgroundColor(Color.parseColor("#00998d"));
                                }
                            });
                            break;
                        case "3":
                            PrefsStore.putStringPref(getApplication(), themeColorKey, "#4d372c");
                            updateStatusBar();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    headerLayout.setBackgroundColor(Color.parseColor("#4d372c"));
                                }
                            });
                            break;
                        case "4":
                            PrefsStore.putStringPref(getApplication(), themeColorKey, "#8873fa");
                            updateStatusBar();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    headerLayout.setBackgroundColor(Color.parseColor("#8873fa"));
                                }
                            });

                            break;
                        case "5":
                            PrefsStore.putStringPref(getApplication(), themeColorKey, "#0f0d1a");
                            updateStatusBar();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    headerLayout.setBackgroundColor(Color.parseColor("#0f0d1a"));
                                }
                            });
                            break;
                        case "6":
                            PrefsStore.putStringPref(getApplication(), themeColorKey, "#ee587b");
                            updateStatusBar();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    headerLayout.setBackgroundColor(Color.parseColor("#ee587b"));
                                }
                            });
                            break;
                    }
                }
            }
        }).start();
    }

    private String buildAssignmentUrl(String userId, String sid) {
        return assignmentUrlPrefix + userId + sidParam + sid;
    }

    private void loadHomeUrls() {
        currentUrl = buildGdHomeUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        chatFloatUrl = buildChatFloatUrl(PrefsStore.getHid(getApplicationContext()), PrefsStore.getSid(getApplicationContext()));
        homeUrl = buildHomeUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        friendUrl = buildFriendUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        familyUrl = buildFamilyUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        gameUrl = buildGameUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        bbsUrl = buildBbsUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        customerUrl = buildCustomerUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        shareUrl = buildShareUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        msgboxUrl = buildMsgboxUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        chatUrl = buildChatUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        forumUrl = buildForumUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        styleUrl = buildStyleUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        houseUrl = buildHouseUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        marriageUrl = buildMarriageUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        assignmentUrl = buildAssignmentUrl(PrefsStore.getHid(this.getApplicationContext()), PrefsStore.getSid(this.getApplicationContext()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String setStyle = ApiUtils.changeTouchNav(PrefsStore.getHid(I8WanHomeActivity.this.getApplicationContext()), PrefsStore.getSid(I8WanHomeActivity.this.getApplicationContext()));
                Log.d("text", "是否设置成功初次style==" + setStyle);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PrefsStore.isSign(getApplicationContext())) {
                            mainWebView.loadUrl(advertisementUrl);
                            PrefsStore.setSign(getApplicationContext(), false);
                        } else {
                            mainWebView.loadUrl(currentUrl);
                        }
                    }
                });
            }
        }).start();
    }

    private void reloadFromIntent() {
        currentUrl = buildGdHomeUrl(extraUserId, extraSid);
        homeUrl = buildHomeUrl(extraUserId, extraSid);
        friendUrl = buildFriendUrl(extraUserId, extraSid);
        familyUrl = buildFamilyUrl(extraUserId, extraSid);
        gameUrl = buildGameUrl(extraUserId, extraSid);
        customerUrl = buildCustomerUrl(extraUserId, extraSid);
        shareUrl = buildShareUrl(extraUserId, extraSid);
        bbsUrl = buildBbsUrl(extraUserId, extraSid);
        msgboxUrl = buildMsgboxUrl(extraUserId, extraSid);
        chatUrl = buildChatUrl(extraUserId, extraSid);
        forumUrl = buildForumUrl(extraUserId, extraSid);
        styleUrl = buildStyleUrl(extraUserId, extraSid);
        houseUrl = buildHouseUrl(extraUserId, extraSid);
        marriageUrl = buildMarriageUrl(extraUserId, extraSid);
        assignmentUrl = buildAssignmentUrl(extraUserId, extraSid);
        chatFloatUrl = buildChatFloatUrl(extraUserId, extraSid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String setStyle = ApiUtils.changeTouchNav(PrefsStore.getHid(I8WanHomeActivity.this.getApplicationContext()), PrefsStore.getSid(I8WanHomeActivity.this.getApplicationContext()));
                Log.d("text", "是否设置成功style==" + setStyle);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PrefsStore.isSign(getApplicationContext())) {
                            headerBackButton.setVisibility(View.VISIBLE);
                            mainWebView.loadUrl(advertisementUrl);
                            PrefsStore.setSign(getApplicationContext(), false);
                            headerBackButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mainWebView.canGoBack()) {
                                        mainWebView.goBack();
                                    } else {
                                        mainWebView.loadUrl(currentUrl);
                                    }
                                }
                            });
                        } else {
                            String markUrl = getIntent().getStringExtra(ApiHelper.markUrlKey);
                            if (markUrl != null) {
                                Log.d("text", "书签的url==" + markUrl);
                                mainWebView.loadUrl(markUrl);
                            } else {
                                mainWebView.loadUrl(currentUrl);
                            }
                        }
                    }
                });
            }
        }).start();
        if (FloatWindowManager.isFloatViewShowing()) {
            FloatWindowManager.floatView.moveIcon.setVisibility(View.VISIBLE);
        }
        getIntent().removeExtra("userid");
        getIntent().removeExtra("sid");
    }

    private void readIntentExtras() {
        fragmentLayout = (LinearLayout) findViewById(R.id.ll_fragment);
        extraUserId = getIntent().getStringExtra("userid");
        extraSid = getIntent().getStringExtra("sid");
        if ((extraUserId != null) && (extraSid != null)) {
            Log.d("text", "再次不为null");
            PrefsStore.setLastUid(this, extraUserId);
            PrefsStore.setLastSid(this, extraSid);
            reloadFromIntent();
            loadThemeColor();
            updateStatusBar();
        } else {
            Log.d("text", "再次为null");
        }
    }

    private void setFloatTouchListener() {
        FloatWindowManager.floatView.moveIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        FloatWindowManager.floatView.touchOffsetX = event.getX();
                        FloatWindowManager.floatView.touchOffsetY = event.getY();
                        FloatWindowManager.floatView.pressRawX = event.getRawX();
                        FloatWindowManager.floatView.pressRawY = event.getRawY();
                        FloatWindowManager.floatView.lastRawX = event.getRawX();
                        FloatWindowManager.floatView.lastRawY = event.getRawY();
                        FloatWindowManager.floatView.lastTouchTime = System.currentTimeMillis();
                        FloatWindowManager.floatView.handler.sendEmptyMessage(1);
                        break;

                    case MotionEvent.ACTION_UP:
                        if (Math.abs(Math.abs(FloatWindowManager.floatView.pressRawX) - Math.abs(FloatWindowManager.floatView.lastRawX)) < 10.0F
                                && Math.abs(Math.abs(FloatWindowManager.floatView.pressRawY) - Math.abs(FloatWindowManager.floatView.lastRawY)) < 10.0F) {
                            if ((FloatWindowManager.floatView.lastRawX < FloatWindowManager.screenWidth / 2)
                                    || !(FloatWindowManager.floatView.lastRawX > FloatWindowManager.screenWidth / 2)) {

                            }
                            FloatWindowManager.refreshLayout(false);
                        } else {
                            FloatWindowManager.floatView.updatePosition(true);
                            FloatWindowManager.floatView.lastTouchTime = System.currentTimeMillis();
                            FloatWindowManager.floatView.handler.sendEmptyMessageDelayed(1, 3200L);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        FloatWindowManager.floatView.lastRawX = event.getRawX();
                        FloatWindowManager.floatView.lastRawY = event.getRawY() - FloatWindowManager.floatView.getStatusBarHeight();
                        FloatWindowManager.floatView.updatePosition(false);
                        break;
                }
                return false;
            }
        });
    }

    private void setFloatClickListener() {
        FloatWindowManager.floatView.moveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FloatWindowManager.floatView.lastRawX < FloatWindowManager.screenWidth / 2) {
                    openLeftPanel();
                } else if (FloatWindowManager.floatView.lastRawX > FloatWindowManager.screenWidth / 2) {
                    openRightPanel();
                }
            }
        });
    }

    private void openLeftPanel() {
        if (!drawerOpen) {
            loadLeftWebView();
            if ((copyPopup != null) && (copyPopup.isShowing())) {
                copyPopup.dismiss();
            }
            InputUtils.hideKeyboard(I8WanHomeActivity.this);
            inputView.setVisibility(View.GONE);
            leftWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    activeWebViewIndex = 2;
                    handleWebTouch(v, event, leftWebView);
                    return false;
                }
            });
            leftPanel.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(leftPanel, "translationX", 0, screenWidth).setDuration(300).start();
            AlphaAnimation fadeIn = new AlphaAnimation(0.f, 1.f);
            fadeIn.setDuration(500);
            leftClickArea.startAnimation(fadeIn);
            leftClickArea.setVisibility(View.VISIBLE);
            openMenuButton.setClickable(false);
            headerBackButton.setClickable(false);
        }
        drawerOpen = !drawerOpen;
    }

    private void loadLeftWebView() {
        if (PrefsStore.isWebview(getApplicationContext())) {
            switch (PrefsStore.getLeftPosition(getApplicationContext())) {
                case 0:
                    leftWebView.loadUrl(homeUrl);
                    break;
                case 1:
                    leftWebView.loadUrl(friendUrl);
                    break;
                case 2:
                    leftWebView.loadUrl(familyUrl);
                    break;
                case 3:
                    leftWebView.loadUrl(gameUrl);
                    break;
                case 4:
                    leftWebView.loadUrl(customerUrl);
                    break;
                case 5:
                    leftWebView.loadUrl(shareUrl);
                    break;
                case 6:
                    leftWebView.loadUrl(bbsUrl);
                    break;
                case 7:
                    leftWebView.loadUrl(msgboxUrl);
                    break;
                case 8:
                    leftWebView.loadUrl(chatUrl);
                    break;
                case 9:
                    leftWebView.loadUrl(forumUrl);
                    break;
                case 10:
                    leftWebView.loadUrl(styleUrl);
                    break;
                case 11:
                    leftWebView.loadUrl(houseUrl);
                    break;
                case 12:
                    leftWebView.loadUrl(marriageUrl);
                    break;
                case 13:
                    leftWebView.loadUrl(assignmentUrl);
                    break;
            }
            PrefsStore.setWebview(getApplicationContext(), false); //默认加载一次
        }
        leftWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadCallback = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), DEFAULT_REQUEST_CODE);

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadingProgress.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    loadingProgress.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    loadingProgress.setProgress(newProgress);//设置进度值
                }
            }

            // For Android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                    uploadCallbackArray = null;
                }
                uploadCallbackArray = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILE_CHOOSER_LOLLIPOP_REQUEST);
                } catch (ActivityNotFoundException e) {
                    uploadCallbackArray = null;
                    return false;
                }
                return true;
            }
        });
    }

    private void loadRightWebView() {
        if (PrefsStore.isWebviewRight(getApplicationContext())) {
            switch (PrefsStore.getRightPosition(getApplicationContext())) {
                case 0:
                    chatWebView.loadUrl(homeUrl);
                    break;
                case 1:
                    chatWebView.loadUrl(friendUrl);
                    break;
                case 2:
                    chatWebView.loadUrl(familyUrl);
                    break;
                case 3:
                    chatWebView.loadUrl(gameUrl);
                    break;
                case 4:
                    chatWebView.loadUrl(customerUrl);
                    break;
                case 5:
                    chatWebView.loadUrl(shareUrl);
                    break;
                case 6:
                    chatWebView.loadUrl(bbsUrl);
                    break;
                case 7:
                    chatWebView.loadUrl(msgboxUrl);
                    break;
                case 8:
                    chatWebView.loadUrl(chatUrl);
                    break;
                case 9:
                    chatWebView.loadUrl(forumUrl);
                    break;
                case 10:
                    chatWebView.loadUrl(styleUrl);
                    break;
                case 11:
                    chatWebView.loadUrl(houseUrl);
                    break;
                case 12:
                    chatWebView.loadUrl(marriageUrl);
                    break;
                case 13:
                    chatWebView.loadUrl(assignmentUrl);
                    break;
            }
            PrefsStore.setWebviewRight(getApplicationContext(), false); //默认加载一次
        }
        chatWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadCallback = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), DEFAULT_REQUEST_CODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadingProgress.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    loadingProgress.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    loadingProgress.setProgress(newProgress);//设置进度值
                }
            }

            // For Android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                    uploadCallbackArray = null;
                }
                uploadCallbackArray = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILE_CHOOSER_LOLLIPOP_REQUEST);
                } catch (ActivityNotFoundException e) {
                    uploadCallbackArray = null;
                    return false;
                }
                return true;
            }
        });
    }

    private void openRightPanel() {
        if (!drawerOpen) {
            loadRightWebView();
            if ((copyPopup != null) && (copyPopup.isShowing())) {
                copyPopup.dismiss();
            }
            InputUtils.hideKeyboard(I8WanHomeActivity.this);
            inputView.setVisibility(View.GONE);
            chatWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    activeWebViewIndex = 1;
                    handleWebTouch(v, event, chatWebView);
                    return false;
                }
            });
            chatPanel.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(chatPanel, "translationX", 0, -screenWidth).setDuration(300).start();
            AlphaAnimation fadeIn = new AlphaAnimation(0.f, 1.f);
            fadeIn.setDuration(500);
            rightClickArea.startAnimation(fadeIn);
            rightClickArea.setVisibility(View.VISIBLE);
            openMenuButton.setClickable(false);
            headerBackButton.setClickable(false);
        }
        drawerOpen = !drawerOpen;
    }

    private void startLeftIconPulse() {
        blinkAnimator = ObjectAnimator.ofFloat(leftBackIcon, "alpha", 0.1f, 1f);
        blinkAnimator.setAutoCancel(true);
        blinkAnimator.setDuration(2000);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
        blinkAnimator.start();
    }

    private void startRightIconPulse() {
        blinkAnimator = ObjectAnimator.ofFloat(rightBackIcon, "alpha", 0.1f, 1f);
        blinkAnimator.setAutoCancel(true);
        blinkAnimator.setDuration(2000);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
        blinkAnimator.start();
    }

    protected void showMainErrorView() {
        mainContainer = (RelativeLayout) mainWebView.getParent();
        createMainErrorView();
        if (!mainRetryPending) {
            if (mainContainer != null) { // 移除原有的主webview
                mainContainer.removeViewAt(WEBVIEW_MAIN_INDEX);
            }
        }
        mainLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mainContainer != null) { // 显示网络错误的界面
            mainContainer.addView(mainErrorView, WEBVIEW_MAIN_INDEX, mainLayoutParams);
        }
    }

    public void showMoreMenu(final Context context, View v) {
        View menuView = LayoutInflater.from(context).inflate(R.layout.i8_home_open_pw, null);
        LinearLayout llAllView = (LinearLayout) menuView.findViewById(R.id.ll_home_open_all);
        llAllView.setAlpha(0.95f);
        TextView homeMark = (TextView) menuView.findViewById(R.id.tv_home_home);
        TextView saveMark = (TextView) menuView.findViewById(R.id.tv_home_saveMark);
        TextView refreshMark = (TextView) menuView.findViewById(R.id.tv_home_refresh);
        homeMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainWebView.loadUrl(currentUrl);
                moreMenuPopup.dismiss();
                MobclickAgent.onEvent(I8WanHomeActivity.this, "homePage");
            }
        });
        saveMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View saveView) {
                MobclickAgent.onEvent(I8WanHomeActivity.this, "saveUrl");
                bookmarkList = AccountFileStore.loadHomes(I8WanHomeActivity.this.getApplicationContext());
                if (bookmarkList == null) {
                    Toast.makeText(I8WanHomeActivity.this, "请先允许应用存储权限", Toast.LENGTH_SHORT).show();
                } else {
                    moreMenuPopup.dismiss();
                    String lastUid = PrefsStore.getLastUid(I8WanHomeActivity.this);
                    for (I8LoginResHome home : bookmarkList) {
                        if (lastUid.equals(home.getBookmarkUid())) {
                            ArrayList<I8ChildMark> marks = home.getChilList();
                            if (marks == null) {
                                marks = new ArrayList<>();
                            }
                            if (marks.size() > ApiHelper.pageSize) {
                                Toast.makeText(I8WanHomeActivity.this, "当前书签存储数量已满，请删除一些书签后再来添加新书签。", Toast.LENGTH_SHORT).show();
                            } else {
                                ArrayList<I8ChildMark> finalMarks = marks;
                                I8wanAddBookmarkDialog bookmarkDialog = new I8wanAddBookmarkDialog(I8WanHomeActivity.this, currentPageTitle, "存为书签", new I8wanAddBookmarkDialog.BookmarkSureAddCallBack() {
                                    @Override
                                    public void falseAdd(boolean falseAdd, String bookmarkName) {
                                        Toast.makeText(I8WanHomeActivity.this, "书签名称不能为空", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void sureAdd(boolean flag, String bookmarkName) {
                                        if (flag) {
                                            if ((currentPageUrl != null) && (!currentPageUrl.equals(""))) {
                                                String pageUrl = currentPageUrl;
                                                if (pageUrl.contains("&uid=&sid=")) {
                                                    String[] parts = pageUrl.split("&uid=&sid=");
                                                    pageUrl = "";
                                                    for (String part : parts) {
                                                        pageUrl += part;
                                                    }
                                                }
                                                pageUrl = ApiUtils.stripSidParam(pageUrl);
                                                try {
                                                    pageUrl = Encryptor.encrypt(pageUrl);
                                                    pageUrl = pageUrl.replace(" ", "");
                                                    Log.d("text", "加密后的url==" + pageUrl);
                                                } catch (Exception e) {
                                                    Log.d("text", "出错加密信息==" + e.toString());
                                                    e.printStackTrace();
                                                }
                                                final String markUrl = pageUrl;
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Log.d("text", "开始请求---保存结果==");
                                                        String name;
                                                        try {
                                                            name = URLEncoder.encode(bookmarkName, "UTF-8");
                                                        } catch (UnsupportedEncodingException e) {
                                                            Toast.makeText(I8WanHomeActivity.this, "请使用另一个书签名", Toast.LENGTH_SHORT).show();
                                                            e.printStackTrace();
                                                            return;
                                                        }
                                                        String addBookMarkUrl = HttpUtils.buildAddBookmarkUrl(lastUid, name, markUrl);
                                                        String result = HttpUtils.fetchText(addBookMarkUrl);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (result != null) {
                                                                    if (result.equals(ApiHelper.addFailedResult)) {
                                                                        Toast.makeText(context, "添加失败...", Toast.LENGTH_SHORT).show();
                                                                    } else if (result.equals(ApiHelper.overLimitResult)) {
                                                                        Toast.makeText(context, "添加失败，超过限定条数...", Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        String markTime = result.substring(1, result.length() - 1);
                                                                        Log.d("text", "substring==" + markTime);
                                                                        I8ChildMark childMark = new I8ChildMark();
                                                                        childMark.setName(bookmarkName);
                                                                        childMark.setTime(markTime);
                                                                        childMark.setUrl(markUrl);
                                                                        finalMarks.add(childMark);
                                                                        home.setChilList(finalMarks);
                                                                        AccountFileStore.saveHomes(I8WanHomeActivity.this.getApplicationContext(), bookmarkList);
                                                                        Toast.makeText(context, "存为书签", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, "网络不给力，请稍候再添加...", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }).start();
                                            } else {
                                                Toast.makeText(I8WanHomeActivity.this, "请耐心等待加载完成后再添加书签", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(I8WanHomeActivity.this, "书签名称最多可存30个字符，请重新输入", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                bookmarkDialog.show();
                            }
                        }
                    }
                }
            }
        });
        refreshMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(I8WanHomeActivity.this, "refresh");
                moreMenuPopup.dismiss();
                if (isNetworkAvailable(getApplicationContext()) && mainLoadFailed) {
                    mainWebView.reload();
                    mainRetryPending = true;
                } else if (!isNetworkAvailable(getApplicationContext()) && mainLoadFailed) {
                    mainWebView.reload();
                    mainRetryPending = false;
                } else if (isNetworkAvailable(getApplicationContext()) && !mainLoadFailed) {
                    mainWebView.reload();
                    mainRetryPending = false;
                } else if (!isNetworkAvailable(getApplicationContext()) && !mainLoadFailed) {
                    mainWebView.reload();
                    mainRetryPending = false;
                }
            }
        });
        moreMenuPopup = new PopupWindow(menuView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        moreMenuPopup.setTouchable(true);
        moreMenuPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        moreMenuPopup.setBackgroundDrawable(new ColorDrawable(0x0000000));
        View contentView = moreMenuPopup.getContentView();
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        int horizontalMargin = ApiUtils.dpToPx(10.0F, this);
        int windowHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        int topOffsetPx = ApiUtils.dpToPx(48.0F, this);
        int spareHeightPx = windowHeight - height;
        int statusBarHeight = WindowUtils.getStatusBarHeight(this);
        // 区分7.0及以上和7.0以下的显示位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            moreMenuPopup.showAtLocation(v, Gravity.RIGHT, horizontalMargin, -spareHeightPx / 2 + topOffsetPx);
        } else {
            moreMenuPopup.showAtLocation(v, Gravity.RIGHT, horizontalMargin, -spareHeightPx / 2 + topOffsetPx + statusBarHeight);
        }
    }

    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取网络连接管理的对象
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                // 判断当前网络是否可用
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    protected void createMainErrorView() {
        if (mainErrorView == null) {
            mainErrorView = View.inflate(this, R.layout.error_view, null);
            retryButton = (RelativeLayout) mainErrorView
                    .findViewById(R.id.online_error_btn_retry);
            retryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isNetworkAvailable(getApplicationContext())) {
                        mainWebView.reload();
                        mainRetryPending = true;
                    } else {
                        Toast.makeText(getApplicationContext(), "请重新连接网络", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            mainErrorView.setOnClickListener(null);
        }
    }

    protected void showLeftErrorView() {
        leftContainer = (LinearLayout) leftWebView.getParent();
        createLeftErrorView();
        if (!leftRetryPending) {

            leftContainer.removeViewAt(WEBVIEW_MAIN_INDEX);

        }
        leftLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        leftContainer.addView(leftErrorView, WEBVIEW_MAIN_INDEX, leftLayoutParams);
    }

    protected void createLeftErrorView() {
        if (leftErrorView == null) {
            leftErrorView = View.inflate(this, R.layout.error_view_left, null);
            retryButton = (RelativeLayout) leftErrorView.findViewById(R.id.online_error_btn_retry);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkAvailable(getApplicationContext())) {
                        leftWebView.reload();
                        leftRetryPending = true;
                    } else {
                        Toast.makeText(getApplicationContext(), "请重新连接网络",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            leftErrorView.setOnClickListener(null);
        }
    }

    protected void showRightErrorView() {
        rightContainer = (LinearLayout) chatWebView.getParent();
        createRightErrorView();
        if (!rightRetryPending) {
            rightContainer.removeViewAt(WEBVIEW_MAIN_INDEX);
        }
        rightLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rightContainer.addView(rightErrorView, WEBVIEW_MAIN_INDEX, rightLayoutParams);
    }

    protected void createRightErrorView() {
        if (rightErrorView == null) {
            rightErrorView = View.inflate(this, R.layout.error_view_right, null);
            retryButton = (RelativeLayout) rightErrorView.findViewById(R.id.online_error_btn_retry);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkAvailable(getApplicationContext())) {
                        chatWebView.reload();
                        rightRetryPending = true;
                    } else {
                        Toast.makeText(getApplicationContext(), "请重新连接网络", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            rightErrorView.setOnClickListener(null);
        }
    }

    // 供网页调用，跳转到登录界面
    @JavascriptInterface
    public void jumpToLogin() {
        startActivity(new Intent(this, I8SdkActivity.class).putExtra(I8Constants.REQUEST_KEY, I8Constants.REQUEST_ACCOUNT_LOGIN));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("text", "个人中心点击版本更新，然后安装intent回调0");
        Log.d("text", "requestCode====" + requestCode);
        Log.d("text", "resultCode====" + resultCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == FILE_CHOOSER_LOLLIPOP_REQUEST) {
                if (uploadCallbackArray == null) return;
                uploadCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadCallbackArray = null;
            }
        } else {
            if (requestCode == DEFAULT_REQUEST_CODE) {
                if (uploadCallback == null) return;
                Uri result = ((intent == null) || (resultCode != RESULT_OK)) ? null : intent.getData();
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
        if ((requestCode == DEFAULT_REQUEST_CODE) && (resultCode == I8WanCopyBanSettingActivity.RESULT_COPY_CLEAR)) {
            clipboardHistory = (List<String>) intent.getSerializableExtra("mdatasClear");
            clipboardManager.setText("");
            PrefsStore.saveEditDatas(this, clipboardHistory);
        }
        if ((requestCode == DEFAULT_REQUEST_CODE) && (resultCode == I8WanCopyBanSettingActivity.RESULT_ADD_CLEAR)) {
            addCopyList = (List<String>) intent.getSerializableExtra("mdatasAddClear");
            AccountFileStore.saveAddWords(this, addCopyList);
        }
        if ((requestCode == DEFAULT_REQUEST_CODE) && (resultCode == I8WanCopyBanSettingActivity.RESULT_ADD)) {
            addCopyList = (List<String>) intent.getSerializableExtra("mdatasAdd");
            Log.i("aaa", "add----==" + addCopyList);
            AccountFileStore.saveAddWords(this, addCopyList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_tv:
                loadInActiveWebView("javascript:nextInput()");
                break;
            case R.id.last_tv:
                loadInActiveWebView("javascript:prevInput()");
                break;
            case R.id.copyban_btn:
                showCopyPopup();
                break;
            case R.id.close:
                copyPopup.dismiss();
                break;
            case R.id.copy_setting:
                copyPopup.dismiss();
                InputUtils.hideKeyboardAndView(I8WanHomeActivity.this, inputMethodManager, inputView);
                Intent intent = new Intent(I8WanHomeActivity.this, I8WanCopyBanSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("datas", (Serializable) clipboardHistory);
                bundle.putSerializable("mdatasAdd", (Serializable) addCopyList);
                intent.putExtras(bundle);
                startActivityForResult(intent, DEFAULT_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.i8wan_activity_home);
        WindowUtils.applyStatusBarStyle(this);
        MyApp.getInstance().addActivity(this);
        PrefsStore.setWebview(getApplicationContext(), true);
        PrefsStore.setWebviewRight(getApplicationContext(), true);
        launchUserId = getIntent().getStringExtra("userid");
        launchSid = getIntent().getStringExtra("sid");
        if (PrefsStore.isAdsFirst(getApplicationContext())) {
            advertisementInfo = (I8AdvertisementInfo) getIntent().getSerializableExtra("adversInfoType");
            advertisementUrl = advertisementInfo.getMsg().get(0).getWebURL() + "&uid=" + launchUserId + "&sid=" + launchSid;
            PrefsStore.setAdsFirst(getApplicationContext(), false);
        }
        initViews();
        initSlidingMenu();
        if (NavigationBarHelper.hasNavigationBar(getApplicationContext())) {
            addNavigationBarSpacer();
        }
        if ((launchUserId != null) && (launchSid != null)) {
            if (ApiHelper.invokeCheckMode != 0) {
                List<I8LoginResHome> marksHome = AccountFileStore.loadHomes(this);
                if (marksHome != null) {
                    Iterator iterator = marksHome.iterator();
                    while (iterator.hasNext()) {
                        I8LoginResHome home = (I8LoginResHome) iterator.next();
                        if (launchUserId.equals(home.getBookmarkUid())) {
                            checkInvokeAccount(launchUserId);
                            return;
                        }
                    }
                }
            }
        } else {
            syncBookmarks();
            PrefsStore.setLastUid(this, PrefsStore.getHid(getApplicationContext()));
            PrefsStore.setLastSid(this, PrefsStore.getSid(getApplicationContext()));
            loadHomeUrls();
            if (ApiHelper.invokeCheckMode != 0) {
                checkInvokeAccount(PrefsStore.getHid(getApplicationContext()));
            }
            WindowUtils.applyStatusBarStyle(I8WanHomeActivity.this);
        }
        new MailPollThread().start();
    }

    @Override
    protected void onDestroy() {
        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
        }
        if (mainWebView != null) {
            RelativeLayout parent = (RelativeLayout) mainWebView.getParent();
            if (parent != null) {
                parent.removeView(mainWebView);
            }
            mainWebView.removeAllViews();
            mainWebView.destroy();
        }
        threadRunning = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.toggle();
            } else if ((copyPopup != null) && (copyPopup.isShowing())) {
                copyPopup.setFocusable(true);
                copyPopup.setBackgroundDrawable(new BitmapDrawable());
                copyPopup.dismiss();
                inputView.setVisibility(View.GONE);
            } else if (mainWebView.canGoBack()) {
                mainWebView.goBack();
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                copyTab.setTextColor(getResources().getColor(R.color.textColor));
                addCopyTab.setTextColor(getResources().getColor(R.color.copy_change));
                break;
            case 1:
                addCopyTab.setTextColor(getResources().getColor(R.color.textColor));
                copyTab.setTextColor(getResources().getColor(R.color.copy_change));
                addCopyList = AccountFileStore.loadAddWords(this);
                showClipboardList(addCopyList, copyAdapter, addCopyListView, addCopyContainer);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        I8Sdk.getInstance().hideFloatWindow(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        String url = savedInstanceState.getString("saveUrl");
        if ((url != null) && (!url.equals(""))) {
            mainWebView.loadUrl(url);
            Log.i("aaa", "restore==" + url);
        } else {
            Log.i("aaa", "restore==" + url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ExitApp");
        if (exitReceiver == null) {
            exitReceiver = new ExitBroadcastReceiver();
            registerReceiver(exitReceiver, intentFilter);
        }
        startLeftIconPulse();
        startRightIconPulse();
        initPanelWidths();
        if (PrefsStore.isOpen(getApplicationContext())) {
            I8Sdk.getInstance().showFloatWindow(this);
            if (FloatWindowManager.isFloatViewShowing()) {
                setFloatTouchListener();
                setFloatClickListener();
            }
        }
        readIntentExtras();
        boolean isOpen = PrefsStore.isOpen(getApplicationContext());
        if ((isOpen && slidingMenu.isMenuShowing()) || (!isOpen && slidingMenu.isMenuShowing())
                || !isOpen || slidingMenu.isMenuShowing() || !drawerOpen) {
        }

        if (drawerOpen) {

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if ((currentPageUrl != null) && (!currentPageUrl.equals(""))) {
            outState.putString("saveUrl", currentPageUrl);
            Log.i("aaa", "saveUrl==" + currentPageUrl);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        int statusBarHeight = WindowUtils.getStatusBarHeight(this);
        headerParams.topMargin = statusBarHeight;
        headerLayout.setLayoutParams(headerParams);
        RelativeLayout.LayoutParams fragmentParams = (RelativeLayout.LayoutParams) fragmentLayout.getLayoutParams();
        fragmentParams.topMargin = statusBarHeight;
        fragmentLayout.setLayoutParams(fragmentParams);
    }

    @JavascriptInterface
    public void setNextOrPrevEnble(String count, String index) {
        Log.i("aaa", "count===" + count);
        Log.i("aaa", "index===" + index);
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                if (count.equals("1")) {
                    Log.i("aaa", "设置不可点击");
                    nextButton.setEnabled(false);
                    lastButton.setEnabled(false);
                    nextButton.setTextColor(getResources().getColor(R.color.c9));
                    lastButton.setTextColor(getResources().getColor(R.color.c9));
                } else if (index.equals("1")) {
                    Log.i("aaa", "上一项设置不可点击");
                    nextButton.setEnabled(true);
                    lastButton.setEnabled(false);
                    nextButton.setTextColor(getResources().getColor(R.color.popuBackgroud));
                    lastButton.setTextColor(getResources().getColor(R.color.c9));
                } else if (index.equals(count)) {
                    Log.i("aaa", "下一项一项设置不可点击");
                    lastButton.setEnabled(true);
                    lastButton.setTextColor(getResources().getColor(R.color.popuBackgroud));
                    nextButton.setEnabled(false);
                    nextButton.setTextColor(getResources().getColor(R.color.c9));
                } else {
                    Log.i("aaa", "都能点击");
                    lastButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    lastButton.setTextColor(getResources().getColor(R.color.popuBackgroud));
                    nextButton.setTextColor(getResources().getColor(R.color.popuBackgroud));
                }
            }
        });
    }

    @JavascriptInterface
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStyleColor(String styleCode) {
        if ((launchUserId == null) || (launchSid == null)) {
            PrefsStore.setLastUid(this, PrefsStore.getHid(getApplicationContext()));
            PrefsStore.setLastSid(this, PrefsStore.getSid(getApplicationContext()));
        }
        final String themeColorKey = PrefsStore.getLastUid(getApplicationContext());
        switch (styleCode) {
            case "1":
                PrefsStore.putStringPref(getApplication(), themeColorKey, "#2893f5");
                updateStatusBar();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        headerLayout.setBackgroundColor(Color.parseColor("#2893f5"));
                    }
                });
                break;
            case "2":
                updateStatusBar();
                PrefsStore.putStringPref(getApplication(), themeColorKey, "#00998d");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        headerLayout.setBackgroundColor(Color.parseColor("#00998d"));
                    }
                });
                break;
            case "3":
                PrefsStore.putStringPref(getApplication(), themeColorKey, "#4d372c");
                updateStatusBar();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        headerLayout.setBackgroundColor(Color.parseColor("#4d372c"));
                    }
                });
                break;
            case "4":
                PrefsStore.putStringPref(getApplication(), themeColorKey, "#8873fa");
                updateStatusBar();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        headerLayout.setBackgroundColor(Color.parseColor("#8873fa"));
                    }
                });
                break;
            case "5":
                PrefsStore.putStringPref(getApplication(), themeColorKey, "#0f0d1a");
                updateStatusBar();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        headerLayout.setBackgroundColor(Color.parseColor("#0f0d1a"));
                    }
                });
                break;
            case "6":
                PrefsStore.putStringPref(getApplication(), themeColorKey, "#ee587b");
                updateStatusBar();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        headerLayout.setBackgroundColor(Color.parseColor("#ee587b"));
                    }
                });
                break;
        }
    }

    @JavascriptInterface
    public void startAudioRecord() {
        startActivity(new Intent(this, AudioRecorderActivity.class));
    }

    private int activeWebViewIndex = WEBVIEW_MAIN_INDEX;

    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visibleFrame = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
            int screenHeight = rootLayout.getRootView().getHeight();
            keyboardHeight = screenHeight - visibleFrame.bottom;
            boolean keyboardVisible = keyboardHeight > screenHeight / 3;
            if (keyboardVisible) {
                if (keyboardAutoShow) {
                    inputView.setVisibility(View.VISIBLE);
                    inputView.animate().translationY(-keyboardHeight).setDuration(0).start();
                }
            } else {
                inputView.setVisibility(View.GONE);
            }
        }
    };

}

/*
 * Drives the SDK's login and registration screen: one inflated layout holds six sub-pages (SMS
 * registration, captcha registration, mobile login, account login, account registration, account
 * binding), and showPage keeps exactly one of them visible. The constructors bind every page, fill
 * fields from saved logins and register an SMS-sent receiver, then either try an auto-login or
 * open a fixed page. Each network request goes through ApiHelper with a Handler. A successful
 * reply is parsed into loginResult, and finishLogin then either shows the binding page or posts
 * message 2 to mainHandler, which persists the session, calls the login callback and finishes the
 * activity. Delayed logins, SMS checks and captcha countdowns are posted to ActivityHandler
 * instances that forward to the activity.
 */
package com.cylevio.views.view;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.I8Constants;
import com.cylevio.I8LoginCallback;
import com.cylevio.I8PayCallback;
import com.cylevio.adapter.CopyTextAdapter;
import com.cylevio.adapter.ViewPagerAdapter;
import com.cylevio.bean.I8BaseReq;
import com.cylevio.bean.I8BaseRes;
import com.cylevio.bean.I8LoginReq;
import com.cylevio.bean.I8LoginRes;
import com.cylevio.bean.I8MsgReq;
import com.cylevio.http.RequestParams;
import com.cylevio.page.ActivityView;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.DeviceUtils;
import com.cylevio.utils.InputUtils;
import com.cylevio.utils.MyApp;
import com.cylevio.utils.NavigationBarHelper;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8SdkActivity;
import com.cylevio.views.activity.I8WanCopyBanSettingActivity;
import com.cylevio.views.activity.I8WebviewActivity;
import com.cylevio.views.dialog.AccountSelectorDialog;
import com.cylevio.views.dialog.I8CaptchaDialog;
import com.cylevio.views.dialog.I8CaptchaDialog.CaptchaCallBack;
import com.cylevio.views.dialog.WebViewDialog;
import com.cylevio.vo.Userinfo;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginView extends ActivityView implements OnPageChangeListener,
		OnClickListener, OnTouchListener {

	/**
	 * Bundle key under which copyDataList is handed to the copy-setting activity.
	 * REQUEST_COPY_SETTING is the request code that onActivityResult checks before reading any of
	 * that activity's results.
	 */
	public static final String EXTRA_DATAS = "datas";
	public static final int REQUEST_COPY_SETTING = 1;
	private static final int PASTE_ID = android.R.id.paste;
	private static final int CUT_ID = android.R.id.cut;
	private static final int COPY_ID = android.R.id.copy;
	/**
	 * Assigned only inside refreshCopyList, so it stays unset until the copy popup has been opened
	 * at least once.
	 */
	private ClipboardManager clipboardManager;
	private PopupWindow copyPopup;
	private ImageView closeButton;
	private LinearLayout copyLinearLayout, inputViewLayout;
	private RelativeLayout rootLayout;
	private ImageView copySettingButton;
	private ListView copyListView, addCopyListView;
	private View copyPageLayout;
	private TextView copyTextTab, addCopyTab;
	private View copyPageView, addWordPageView;
	/**
	 * Clipboard history shown on the first page of the copy popup, newest first. refreshCopyList
	 * inserts new clips at index 0 and saves the whole list through PrefsStore.saveEditDatas.
	 */
	private List<String> copyDataList;
	private List<View> copyPages;
	private ViewPager copyViewPager;
	private CopyTextAdapter copyAdapter, historyAdapter;
	private String accountNameValue, regNameValue;
	private TextView copyBanButton;
	private TextView nextTextView, lastTextView;
	/**
	 * Words shown on the second page of the copy popup. They are loaded from AccountFileStore and
	 * replaced wholesale by the copy-setting activity's results.
	 */
	private List<String> historyList = new ArrayList<String>();
	private RelativeLayout addCopyLayout;
	private InputMethodManager inputMethodManager;
	/**
	 * Last height worked out by keyboardListener. showCopyPopup sizes the popup as this value plus
	 * 70 px, so before any layout pass the popup is only 70 px tall.
	 */
	private int keyboardHeight;

	private View tipsLayout;
	private View mainLayout;
	private TextView titleText;
	/**
	 * All four handlers forward to the host activity rather than to this view directly. Codes 3 to
	 * 7 are kept apart from the 1 and -1 that API replies arrive with.
	 */
	private ActivityHandler qqLoginHandler;
	private ActivityHandler countdownHandler;
	private ActivityHandler loginHandler;
	private ActivityHandler smsHandler;
	/**
	 * Replaced by parseLoginResult on every successful login or registration reply. finishLogin,
	 * the bind-account submit and mainHandler case 2 all read it, so those paths must run after a
	 * successful reply.
	 */
	private I8LoginRes loginResult; // 最后一次的登录成功后的信息
	private String smsContent;
	/**
	 * Written only by finishLogin, with 0 for mobile-style logins and 1 for account-style ones. It
	 * is later saved as the preferred page for the next launch.
	 */
	private int loginType; // 最后一次登录成功的类型
	private TextView tipsText;
	private View changeAccountView;

	private View bindAccountLayout;
	private TextView bindIdText;

	private View messageLoginView;
	private View captchaLoginView;
	private View mobileLoginView;
	private View accountLoginView;
	private View regAccountView;

	/**
	 * Holds the activity through a WeakReference, so delayed messages still in the queue do not
	 * keep a finished activity alive. If the activity has been collected, the message is dropped.
	 */
	private static class ActivityHandler extends Handler {
		private final WeakReference<I8SdkActivity> activityRef;

		public ActivityHandler(I8SdkActivity activity) {
			activityRef = new WeakReference<I8SdkActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// get() is called twice, so the referent could in principle be cleared between the
			// check and the call.
			if (activityRef.get() != null) {
				activityRef.get().receiveMessage(msg);
			}
		};
	}

	private final int errorCode = 999;
	private final String userInfoUrl = "http://sdk.example/I8GameApi/user/userInfo.do";
	private EditText accountNameField;
	private EditText accountPasswordField;
	private ToggleButton autoLoginToggle;
	private View accountToRegister;
	private View accountLoginButton;
	private View accountToMessageLogin;
	private View accountToQqLogin;
	private View accountForgotPassword;
	private View accountShowMoreLogin;
	private View accountShowMoreText;
	private View accountMoreLogin;
	private View accountReturnToShow;
	private View accountSelectButton;
	private View regQqLogin;
	private View regMobileLogin;

	private EditText regNameField;
	private ToggleButton regEyeToggle;
	private EditText regPasswordField;
	private View regFooterView;
	private TextView regAgreementText;
	private CheckBox regAgreeCheck;
	private View regReturnLogin;
	private View regToMessageLogin;
	private View regSubmitButton;
	/**
	 * Set when the user taps "change account" during the 3-second wait before a delayed login
	 * fires. Every delayed login case checks it and returns without sending a request. The login
	 * buttons reset it to false.
	 */
	private boolean changingAccount = false;
	private View loadingView;

	private EditText mobileNumberField;
	private EditText mobilePasswordField;
	private EditText captchaField;

	/**
	 * Read once from PrefsStore.isInputOpen. It is auto-unboxed in onTouch to choose between the
	 * custom input panel and the plain soft keyboard.
	 */
	private Boolean inputPanelOpen;
	private View captchaToRegister;
	private View captchaToMessageLogin;
	private TextView captchaGetButton;
	private EditText captchaCodeField;
	private EditText captchaMobileField;
	private View captchaLoginButton;
	private View captchaToQqLogin;
	private View captchaShowMoreLogin;
	private View captchaShowMoreText;
	private View captchaMoreLogin;
	private View captchaReturnToShow;

	private TextView messageLoginAgreementText;
	private View messageLoginLayout;
	private View toLoginByAccountView;
	private View toRegisterView;
	private View toLoginByQqView;
	private View messageMobileLoginView;
	private CheckBox messageLoginAgreeCheck;
	private View messageLoginAgreeLayout;

	private View captchaLayout;
	private TextView getCaptchaButton;
	private TextView mobileLoginButton;
	private TextView registerAccountText;
	private ToggleButton mobileEyeToggle;
	private ImageView selectAccountIcon;
	private TextView forgetPasswordText;
	private TextView toAccountLoginText;
	private TextView toQqLoginText;
	private EditText bindNameField;
	private EditText bindPasswordField;
	private ToggleButton bindEyeToggle;
	private View bindLoginNowButton;
	private PendingIntent smsSentIntent;
	private BroadcastReceiver smsSentReceiver;
	/**
	 * Set to true by smsSentReceiver when the SMS send result arrives. MSG_SMS_RESULT, posted 5 s
	 * after sending, submits the registration only if this is still false, and then resets it.
	 * This way a registration is still attempted when no send broadcast came.
	 */
	private boolean smsSent = false;
	/**
	 * Codes 3 to 7 are delivered through the ActivityHandlers and switched on in handleMessage.
	 * They are kept apart from 1 and -1, which the same switch treats as API results for the QQ
	 * login request.
	 */
	private final int MSG_SMS_RESULT = 3;
	private final int MSG_CAPTCHA_COUNTDOWN = 4;
	private final int MSG_ACCOUNT_LOGIN = 5;
	private final int MSG_MOBILE_LOGIN = 6;

	private final int MSG_MOBILE_COUNTDOWN = 7;
	/**
	 * Only value 1 lets the "change account" tap jump to the page of the stored login type.
	 */
	private int loginMode = 0; // 0 默认登录或用户手动输入的登录，1 自动登录

	/**
	 * Main-thread handler for the auto-login and success steps. Codes 0 and 1 are posted 3 s after
	 * construction by checkAutoLogin using stored credentials. Code 2 is posted by finishLogin
	 * once a login is complete.
	 */
	private Handler mainHandler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 0:
				// 手机登录
				if (changingAccount) {
					return;
				}
				loginMobile(PrefsStore.getMobile(getActivity()),
						PrefsStore.getPassword(getActivity()), "");
				break;
			case 1:
				// 账号登录
				if (changingAccount) {
					return;
				}
				loginAccount(PrefsStore.getUsername(getActivity()),
						PrefsStore.getPassword(getActivity()));
				break;
			case 2:
				// 登录成功
				PrefsStore.setUi(getActivity(), loginResult.getUserid());
				PrefsStore.setHid(getActivity(), loginResult.getHomeId());
				PrefsStore.setUsername(getActivity(), loginResult.getUsername());
				PrefsStore.setPassword(getActivity(), loginResult.getPassword());
				PrefsStore.setMobile(getActivity(), loginResult.getMobile());
				PrefsStore.setLoginType(getActivity(), loginType);
				PrefsStore.setToken(getActivity(), loginResult.getToken());
				PrefsStore.setGift(getActivity(), loginResult.getGiftUrl());
				PrefsStore.setHome(getActivity(), loginResult.getHomeUrl());
				PrefsStore.setBbs(getActivity(), loginResult.getBbsUrl());
				PrefsStore.setChargerShell(getActivity(),
						loginResult.getChargerShellUrl());
				PrefsStore.setPayHistoryUrl(getActivity(),
						loginResult.getPayHistoryUrl());

				// 保存登录信息
				I8LoginRes savedLogin = new I8LoginRes();
				savedLogin.setUsername(loginResult.getUsername());
				savedLogin.setPassword(loginResult.getPassword());
				savedLogin.setMobile(loginResult.getMobile());
				savedLogin.setType(loginType);
				AccountFileStore.saveLogin(getActivity(), savedLogin);
				// The callback was read from I8Constants when this view was built. If none was set
				// then, the login still persists but nobody is notified.
				if (loginCallback != null) {
					Userinfo u = new Userinfo();
					u.setToken(loginResult.getToken());
					u.setUserid(loginResult.getUserid());
					u.setUsername(loginResult.getUsername());
					loginCallback.onLoginSuccess(u);
				}
				// finish() sits in finally, so the activity is closed even if unregistering the
				// receiver throws.
				try {
					unregisterSmsReceiver();
				} catch (Exception e) {
				} finally {
					getActivity().finish();
				}
				break;
			}
		};
	};

	private Gson gson = new Gson();
	/**
	 * Captured once at construction; a callback assigned to I8Constants later is not seen by this
	 * view.
	 */
	private I8LoginCallback loginCallback = I8Constants.loginCallback;

	private void resetHint(String hint) {
	}

	/**
	 * Default entry point: binds everything and then runs checkAutoLogin, which may start a login
	 * on its own after 3 s.
	 */
	public LoginView(Activity activity) {
		super(activity);
		initLoginViews();
	}

	/**
	 * Opens straight on the account registration page with the tips layout hidden and no
	 * auto-login. The title is a string resource name that showPage resolves, for example
	 * "i8_title_account_reg".
	 */
	public LoginView(Activity activity, String title) {
		super(activity);
		initCommonViews();
		tipsLayout.setVisibility(View.GONE);
		bindMessageLoginViews();
		bindCaptchaLoginViews();
		bindAccountLoginViews();
		bindLoginViews();
		bindRegViews();
		fillSavedLogin();
		registerSmsReceiver();
		bindBindAccountViews();
		showPage(regAccountView, title);
	}

	/**
	 * Same setup as the two-argument constructor, but it opens the account login page instead of
	 * registration.
	 */
	public LoginView(Activity activity, String title, String extra) {
		super(activity);
		initCommonViews();
		tipsLayout.setVisibility(View.GONE);
		bindMessageLoginViews();
		bindCaptchaLoginViews();
		bindAccountLoginViews();
		bindLoginViews();
		bindRegViews();
		fillSavedLogin();
		registerSmsReceiver();
		bindBindAccountViews();
		showPage(accountLoginView, title);
	}

	/**
	 * Order matters here. initCommonViews must come first because it finds the page containers,
	 * the loading view and the tips views that every later step and showPage use. fillSavedLogin
	 * needs the mobile and account fields bound by the two preceding bind calls. checkAutoLogin
	 * runs last so the pages exist before it shows one.
	 */
	private void initLoginViews() {
		initCommonViews();
		bindMessageLoginViews();
		bindCaptchaLoginViews();
		bindAccountLoginViews();
		bindLoginViews();
		bindRegViews();
		fillSavedLogin();
		registerSmsReceiver();
		bindBindAccountViews();
		checkAutoLogin();
	}

	private void resetForm() {
	}

	/**
	 * Scans from the end of the list, so it returns the most recently stored record of the given
	 * type. Example: types [1, 0, 1] with type 1 returns the third entry. It returns null for a
	 * null list, when no record matches, or when a record's type is null.
	 */
	private I8LoginRes findLoginByType(List<I8LoginRes> logins, int type) {
		if (logins == null) {
			return null;
		}
		for (int i = logins.size(); i > 0; i--) {
			if (logins.get(i - 1).getType() != null
					&& logins.get(i - 1).getType() == type) {
				return logins.get(i - 1);
			}
		}
		return null;

	}

	/**
	 * Copies only the keys present in the reply's data object, leaving the other fields unset. Any
	 * exception stops the copying and returns what was filled so far. For example, a non-numeric
	 * needSetAccount leaves that flag unset, while the earlier string fields are kept.
	 */
	private I8LoginRes parseLoginResult(JSONObject data) {
		I8LoginRes loginRes = new I8LoginRes();
		try {
			if (data.has("bbsUrl")) {
				loginRes.setBbsUrl(data.getString("bbsUrl"));
			}
			if (data.has("beanGoldUrl")) {
				loginRes.setBeanGoldUrl(data.getString("beanGoldUrl"));
			}
			if (data.has("chargerShellUrl")) {
				loginRes.setChargerShellUrl(data.getString("chargerShellUrl"));
			}
			if (data.has("homeUrl")) {
				loginRes.setHomeUrl(data.getString("homeUrl"));
			}
			if (data.has("password")) {
				loginRes.setPassword(data.getString("password"));
			}
			if (data.has("payHistoryUrl")) {
				loginRes.setPayHistoryUrl(data.getString("payHistoryUrl"));
			}
			if (data.has("userid")) {
				loginRes.setUserid(data.getString("userid"));
			}
			if (data.has("giftUrl")) {
				loginRes.setGiftUrl(data.getString("giftUrl"));
			}
			if (data.has("username")) {
				loginRes.setUsername(data.getString("username"));
			}
			if (data.has("mobile")) {
				loginRes.setMobile(data.getString("mobile"));
			}
			if (data.has("token")) {
				loginRes.setToken(data.getString("token"));
			}
			if (data.has("homeId")) {
				loginRes.setHomeId(data.getString("homeId"));
			}
			if (data.has("needSetAccount")) {
				loginRes.setNeedSetAccount(data.getInt("needSetAccount"));
			}
		} catch (Exception e) {
		}
		return loginRes;
	}

	/**
	 * Hides each of the six pages that is not the target and is currently visible, then shows the
	 * target. title is the name of a string resource, looked up at run time through
	 * CommonUtils.getResId, so a page title must exist as a string resource with that exact name.
	 */
	private void showPage(View page, String title) {
		if (messageLoginView != page
				&& messageLoginView.getVisibility() == View.VISIBLE) {
			messageLoginView.setVisibility(View.GONE);
		}
		if (captchaLoginView != page
				&& captchaLoginView.getVisibility() == View.VISIBLE) {
			captchaLoginView.setVisibility(View.GONE);
		}
		if (mobileLoginView != page
				&& mobileLoginView.getVisibility() == View.VISIBLE) {
			mobileLoginView.setVisibility(View.GONE);
		}
		if (accountLoginView != page
				&& accountLoginView.getVisibility() == View.VISIBLE) {
			accountLoginView.setVisibility(View.GONE);
		}
		if (regAccountView != page
				&& regAccountView.getVisibility() == View.VISIBLE) {
			regAccountView.setVisibility(View.GONE);
		}
		if (bindAccountLayout != page
				&& bindAccountLayout.getVisibility() == View.VISIBLE) {
			bindAccountLayout.setVisibility(View.GONE);
		}
		if (page.getVisibility() != View.VISIBLE) {
			page.setVisibility(View.VISIBLE);
		}
		String titleZh = getActivity().getResources().getString(
				CommonUtils.getResId(title, "string", getActivity()
						.getPackageName(), getActivity()));
		titleText.setText(titleZh);
	}

	/**
	 * Registers keyboardListener on inputViewLayout's tree observer each time it runs, then shows
	 * the keyboard for the field. From then on, every layout pass moves the custom input panel to
	 * match the keyboard.
	 */
	private void focusInput(EditText input) {

		input.setFocusable(true);
		input.setFocusableInTouchMode(true);
		input.requestFocus();
		inputViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				keyboardListener);
		InputUtils.showKeyboardWithFocus(getActivity(), inputMethodManager,
				input);
	}

	/**
	 * Sends the username and password with the app id, key, ckey, token, version "1.0" and device
	 * serial, Gson-encoded into the single "json" parameter. In the handler, what 1 is a server
	 * reply and -1 an error text. Only status 1 parses data and completes the login as type 1.
	 */
	private void loginAccount(String username, String password) {
		showLoading();
		final I8LoginReq req = new I8LoginReq(PrefsStore.getAppId(getActivity()),
				PrefsStore.getAppKey(getActivity()), PrefsStore
						.getCkey(getActivity()), "1.0", PrefsStore
						.getToken(getActivity()));
		RequestParams params = new RequestParams();
		req.setSerial(DeviceUtils.getSerial(getActivity()));
		req.setUsername(username);
		req.setPassword(password);
		params.put("json", gson.toJson(req));
		ApiHelper.requestWithNetworkCheck(getActivity(),
				"http://203.0.113.10/I8GameApi/account/loginUser.do", params, new Handler() {
					public void dispatchMessage(Message msg) {
						super.dispatchMessage(msg);
						hideLoading();
						switch (msg.what) {
						case 1:
							// 登录
							I8BaseRes res = gson.fromJson(msg.obj.toString(),
									I8BaseRes.class);
							// The session id is stored before the status check, so failed replies
							// replace it too.
							PrefsStore.setSid(getActivity(), res.getSid());
							if (res.getStatus() == 1) {
								try {
									JSONObject data = new JSONObject(msg.obj
											.toString()).getJSONObject("data");
									loginResult = parseLoginResult(data);
									finishLogin(1);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								// Restores the form that the login button hid during the 3-second
								// wait, so the user can correct the input.
								tipsLayout.setVisibility(View.GONE);
								mainLayout.setVisibility(View.VISIBLE);
								CommonUtils.showToast(getActivity(), res.getMsg());
							}
							break;
						case -1:
							CommonUtils.showToast(getActivity(), msg.obj.toString());
							tipsLayout.setVisibility(View.GONE);
							mainLayout.setVisibility(View.VISIBLE);
							break;
						}
					}
				});
	}

	/**
	 * The captcha decides the endpoint: an empty captcha uses the normal mobile login, and a
	 * non-empty one uses the first-login endpoint and is sent in the request. A successful reply
	 * completes the login as type 0.
	 */
	private void loginMobile(final String mobile, String password,
			String captcha) {
		showLoading();

		String url;
		final I8LoginReq req = new I8LoginReq(PrefsStore.getAppId(getActivity()),
				PrefsStore.getAppKey(getActivity()), PrefsStore
						.getCkey(getActivity()), "1.0", PrefsStore
						.getToken(getActivity()));
		RequestParams params = new RequestParams();
		req.setSerial(DeviceUtils.getSerial(getActivity()));
		req.setMobile(mobile);
		req.setPassword(password);
		if (!TextUtils.isEmpty(captcha)) {
			req.setCaptcha(captcha);
		}
		params.put("json", gson.toJson(req));
		if (TextUtils.isEmpty(captcha)) {
			url = "http://203.0.113.10/I8GameApi/account/mobileLogin.do";
		} else {
			url = "http://203.0.113.10/I8GameApi/account/mobileFirstLogin.do";
		}
		ApiHelper.requestWithNetworkCheck(getActivity(), url, params,
				new Handler() {
					public void dispatchMessage(Message msg) {
						super.dispatchMessage(msg);
						hideLoading();
						switch (msg.what) {
						case 1:
							// 登录
							I8BaseRes res = gson.fromJson(msg.obj.toString(),
									I8BaseRes.class);
							PrefsStore.setSid(getActivity(), res.getSid());
							if (res.getStatus() == 1) {
								try {
									JSONObject data = new JSONObject(msg.obj
											.toString()).getJSONObject("data");
									loginResult = parseLoginResult(data);
									finishLogin(0);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								tipsLayout.setVisibility(View.GONE);
								mainLayout.setVisibility(View.VISIBLE);
								CommonUtils.showToast(getActivity(), res.getMsg());
							}
							break;
						case -1:
							CommonUtils.showToast(getActivity(), msg.obj.toString());
							tipsLayout.setVisibility(View.GONE);
							mainLayout.setVisibility(View.VISIBLE);
							break;
						}
					}
				});
	}

	/**
	 * Estimates the keyboard height as the root view height minus the visible frame's bottom plus
	 * its top, minus the navigation bar when one exists. Example with no bar: root 1920, top 60,
	 * bottom 1100 gives 880, which is above 1920/3 = 640, so the keyboard counts as shown and the
	 * panel moves up 880 px.
	 */
	OnGlobalLayoutListener keyboardListener = new OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			Rect r = new Rect();
			rootLayout.getWindowVisibleDisplayFrame(r);

			int screenHeight = rootLayout.getRootView().getHeight();

			if (NavigationBarHelper.hasNavigationBar(getActivity())) {
				keyboardHeight = screenHeight - r.bottom + r.top
						- NavigationBarHelper.getNavigationBarHeight(getActivity());
			} else {
				keyboardHeight = screenHeight - r.bottom + r.top;
			}

			boolean isKeyboardShown = keyboardHeight > screenHeight / 3;
			if (isKeyboardShown) {

				inputViewLayout.animate().translationY(-keyboardHeight)
						.setDuration(0).start();
			} else {
				// With the keyboard hidden, the panel moves down by its own height, pushing it
				// below its normal position.
				int height = inputViewLayout.getHeight();
				inputViewLayout.animate().translationY(height).setDuration(0)
						.start();
			}
		}
	};

	/**
	 * Builds a new popup on every open, with two ViewPager pages: clipboard history and added
	 * words. The tabs and onPageSelected keep the tab colours in step. Its height depends on
	 * keyboardHeight, so it fits over the keyboard area only after keyboardListener has run.
	 */
	private void showCopyPopup() {
		View popView = LayoutInflater.from(getActivity()).inflate(
				R.layout.i8wan_dialog_copy, null);
		copyPopup = new PopupWindow(getActivity());
		copyPopup.setContentView(popView);

		closeButton = (ImageView) popView.findViewById(R.id.close);
		closeButton.setOnClickListener(this);

		copyLinearLayout = (LinearLayout) popView.findViewById(R.id.copy_ll);

		copySettingButton = (ImageView) popView.findViewById(R.id.copy_setting);
		copySettingButton.setOnClickListener(this);

		copyTextTab = (TextView) popView.findViewById(R.id.copy);
		addCopyTab = (TextView) popView.findViewById(R.id.add_copy);

		copyViewPager = (ViewPager) popView.findViewById(R.id.viewpager);

		copyPages = new ArrayList<View>();

		copyTextTab.setOnClickListener(new CopyTabClickListener(0));
		addCopyTab.setOnClickListener(new CopyTabClickListener(1));

		LayoutInflater inflater = getActivity().getLayoutInflater();
		copyPageView = inflater.inflate(R.layout.i8wan_copy_view, null);
		copyPages.add(copyPageView);
		addWordPageView = inflater.inflate(R.layout.i8wan_copy_add_word, null);
		copyPages.add(addWordPageView);

		copyListView = (ListView) copyPageView.findViewById(R.id.copy_listview);
		copyPageLayout = copyPageView.findViewById(R.id.rl_copyview);
		InputUtils.setupListView(getActivity(), copyListView,
				R.drawable.pop_listview_backgroud);

		addCopyListView = (ListView) addWordPageView
				.findViewById(R.id.copy_listview_add);
		addCopyLayout = (RelativeLayout) addWordPageView
				.findViewById(R.id.rl_copyview_add);
		InputUtils.setupListView(getActivity(), addCopyListView,
				R.drawable.pop_listview_backgroud);

		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(copyPages);
		copyViewPager.setAdapter(pagerAdapter);
		copyViewPager.setCurrentItem(0);
		copyViewPager.setOnPageChangeListener(this);

		// Fills the clipboard page before the popup is shown. The added-words page is filled only
		// when the user switches to it.
		refreshCopyList();
		copyPopup.setTouchable(true);
		copyPopup.setOutsideTouchable(true);
		// A background drawable is set so that setOutsideTouchable takes effect and touches
		// outside the popup dismiss it on older platform versions.
		copyPopup.setBackgroundDrawable(new BitmapDrawable());
		copyPopup.setWidth(LayoutParams.MATCH_PARENT);
		copyPopup.setHeight(keyboardHeight + 70);
		copyPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
		copyPopup.update();

	}

	/**
	 * Snapshots the text of both name fields first; fillCopyItem uses these snapshots for its
	 * length check. The current clip's first item is then prepended and saved when it is new and
	 * the clipboard text is not empty. Example: list ["abc"] and clip "xyz" give ["xyz", "abc"];
	 * the same clip on the next open leaves the list unchanged.
	 */
	private void refreshCopyList() {

		accountNameValue = accountNameField.getText().toString();
		regNameValue = regNameField.getText().toString();
		clipboardManager = (ClipboardManager) getActivity().getSystemService(
				Context.CLIPBOARD_SERVICE);

		// When the account name field reports that it handled the copy-URL menu action, the name's
		// text is put on the clipboard, making it the candidate checked just below.
		if (accountNameField.onTextContextMenuItem(android.R.id.copyUrl)) {

			ClipData clipData = ClipData.newPlainText("text",
					accountNameValue);
			clipboardManager.setPrimaryClip(clipData);
		}
		if (clipboardManager != null) {
			ClipData clipData = clipboardManager.getPrimaryClip();
			if (clipData != null && clipData.getItemCount() > 0) {
				String text = clipData.getItemAt(0).coerceToText(getActivity()).toString();
				if (!copyDataList.contains(text)
						&& !clipboardManager.getText().equals("")) {

					copyDataList.add(0, text);
					PrefsStore.saveEditDatas(getActivity(), copyDataList);
				}
				Log.i("abc", "添加的数据" + copyDataList.toString()); // 输出添加的数据
			}
		}
		showCopyItems(copyDataList, copyAdapter, copyListView, copyPageLayout);
	}

	/**
	 * Fills the mobile fields from the newest mobile record (type 0) and the account fields from
	 * the newest account record (type 1). Fields with no matching record keep their current text.
	 */
	private void fillSavedLogin() {
		List<I8LoginRes> logins = AccountFileStore.loadLogins(getActivity());
		I8LoginRes mobileLogin = findLoginByType(logins, 0);
		if (mobileLogin != null) {
			mobileNumberField.setText(mobileLogin.getMobile());
			mobilePasswordField.setText(mobileLogin.getPassword());
		}
		I8LoginRes accountLogin = findLoginByType(logins, 1);
		if (accountLogin != null) {
			accountNameField.setText(accountLogin.getUsername());
			accountPasswordField.setText(accountLogin.getPassword());
		}
	}

	/**
	 * Binds the mobile login page: number, password, optional captcha row, the saved-mobile
	 * selector, the captcha button and the links to the other pages.
	 */
	private void bindLoginViews() {
		mobileNumberField = (EditText) findView(CommonUtils.getResId(
				"i8_mobileLogin_mobile_number", "id", getActivity()
						.getPackageName(), getActivity()));
		mobilePasswordField = (EditText) findView(CommonUtils.getResId(
				"i8_mobilelogin_password", "id", getActivity()
						.getPackageName(), getActivity()));
		selectAccountIcon = (ImageView) findView(CommonUtils.getResId(
				"i8_login_select_account", "id", getActivity()
						.getPackageName(), getActivity()));
		mobileEyeToggle = (ToggleButton) findView(CommonUtils.getResId(
				"i8_mobileLogin_canSee_unableSee_password", "id",
				getActivity().getPackageName(), getActivity()));
		captchaLayout = findView(CommonUtils.getResId(
				"i8_mobileLogin_Captcha_layout", "id", getActivity()
						.getPackageName(), getActivity()));

		captchaField = (EditText) findView(CommonUtils.getResId(
				"i8_mobileLogin_Captcha", "id", getActivity().getPackageName(),
				getActivity()));
		getCaptchaButton = (TextView) findView(CommonUtils.getResId(
				"i8_MobileLogin_getCaptcha", "id", getActivity()
						.getPackageName(), getActivity()));
		mobileLoginButton = (TextView) findView(CommonUtils.getResId(
				"i8_mobileLogin_login", "id", getActivity().getPackageName(),
				getActivity()));
		registerAccountText = (TextView) findView(CommonUtils.getResId(
				"i8_mobileLogin_registerAccount", "id",
				getActivity().getPackageName(), getActivity()));
		forgetPasswordText = (TextView) findView(CommonUtils.getResId(
				"i8_mobileLogin_forget_password", "id", getActivity()
						.getPackageName(), getActivity()));
		toAccountLoginText = (TextView) findView(CommonUtils.getResId(
				"i8_mobileLogin_toAccountLogin", "id", getActivity()
						.getPackageName(), getActivity()));
		toQqLoginText = (TextView) findView(CommonUtils.getResId(
				"i8_mobileLogin_toQQLogin", "id", getActivity()
						.getPackageName(), getActivity()));

		// Accepts only the listed ASCII and full-width punctuation, digits and Latin letters, so
		// characters outside this set, such as Chinese text, cannot be typed into the password.
		mobilePasswordField.setKeyListener(DigitsKeyListener
				.getInstance("\"`-=[];'\\,./~!@#$%^*()_+{}:|?·-=【】；’、，。/～！@#￥%……×（）——+『』：“”|？《》&<>0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
		toQqLoginText
				.setOnClickListener(new QqLoginClickListener());
		toAccountLoginText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(accountLoginView, "i8_title_account_login");
			}
		});
		registerAccountText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Users who have logged in by mobile before go to captcha registration; everyone
				// else goes to the SMS message registration page.
				if (hasMobileLoginRecord()) {
					showPage(captchaLoginView, "i8_title_mobile_reg");
				} else {
					showPage(messageLoginView, "i8_title_mobile_reg");
				}
			}

		});

		// Lists the mobiles of stored type-0 records, reversed so the newest is first, and shows a
		// toast instead of the dialog when there are none.
		selectAccountIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String current = mobileNumberField.getText().toString();
				final List<I8LoginRes> accounts = AccountFileStore
						.loadLogins(getActivity());
				List<String> mobiles = new ArrayList<String>();
				if (accounts != null) {
					for (I8LoginRes u : accounts) {
						if (u.getType() == 0) {
							mobiles.add(u.getMobile());
						}
					}
				}
				if (mobiles == null || mobiles.size() == 0) {
					CommonUtils.showToast(
							getActivity(),
							getActivity().getString(
									CommonUtils
											.getResId(
													"i8_not_mobile_history_record",
													"string", getActivity()
															.getPackageName(),
													getActivity())));
					return;
				}
				Collections.reverse(mobiles);
				/**
				 * 展示常用手机列表
				 */
				AccountSelectorDialog dialog = new AccountSelectorDialog(
						getActivity(), mobiles,
						current,
						getActivity().getString(
								CommonUtils.getResId("i8_select_account",
										"string", getActivity()
												.getPackageName(),
										getActivity())), true,
						0, new I8LoginCallback() {

							@Override
							public void onLoginSuccess(Userinfo u) {
								// The dialog reports the picked entry through onLoginSuccess, with
								// the mobile number carried in the username field. The password
								// comes from the last stored record with that mobile, or is empty
								// if none matches.
								mobileNumberField.setText(u.getUsername());
								String pwd = "";
								for (I8LoginRes user : accounts) {
									if (TextUtils.equals(user.getMobile(),
											u.getUsername())) {
										pwd = user.getPassword();
									}
								}

								mobilePasswordField.setText(String.valueOf(pwd));

							}

							@Override
							public void onFailture(int code, String info) {
								// Code 1 refills the fields from the saved logins when the current
								// account name no longer matches a stored record; code 0 clears
								// both mobile fields.
								if (code == 1) {
									if (!isAccountSaved(accountNameField
											.getText().toString())) {
										fillSavedLogin();
									}
								} else if (code == 0) {
									mobileNumberField.setText("");
									mobilePasswordField.setText("");
								}
							}
						});

				dialog.show();
			}
		});

		// The password starts masked. The eye toggle masks it when checked and shows it when
		// unchecked.
		mobilePasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		mobileEyeToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mobilePasswordField
							.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
									| InputType.TYPE_CLASS_TEXT);
				} else {
					mobilePasswordField
							.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
			}
		});

		// Requests an SMS captcha for the typed number, which must have at least 11 characters. On
		// status 1, the button is disabled and a countdown starts that re-enables it.
		getCaptchaButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final String capMobile = mobileNumberField.getText().toString();
				if (capMobile.length() < 11) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_mobile_tip", "string", getActivity().getPackageName(), getActivity())));
					return;
				} else {
					I8MsgReq req = new I8MsgReq(PrefsStore.getAppId(getActivity()),
							PrefsStore.getAppKey(getActivity()),
							PrefsStore.getCkey(getActivity()), "1.0",
							PrefsStore.getToken(getActivity()));
					RequestParams param = new RequestParams();
					req.setSerial(DeviceUtils.getSerial(getActivity()));
					req.setMobile(capMobile);
					param.put("json", gson.toJson(req));
					showLoading();
					ApiHelper.requestWithNetworkCheck(getActivity(),"http://203.0.113.10/I8GameApi/account/getMobileCaptcha.do", param,
							new Handler() {
								public void dispatchMessage(Message msg) {
									super.dispatchMessage(msg);
									hideLoading();
									switch (msg.what) {
									case -1:
										CommonUtils.showToast(getActivity(),
												msg.obj.toString());
										break;
									case 1:
										I8BaseRes res = gson.fromJson(msg.obj
												.toString(), I8BaseRes.class);
										if (res.getStatus() == 1) {
											CommonUtils
													.showToast(
															getActivity(),
															getActivity()
																	.getString(
																			CommonUtils
																					.getResId(
																							"i8_send_chptcha_complete",
																							"string",
																							getActivity()
																									.getPackageName(),
																							getActivity())));
											getCaptchaButton.setEnabled(false);
											// Countdown trace: the button shows 59 now, the first
											// tick 1 s later shows 59 again and posts 58, and so
											// on. The message carrying 0 re-enables the button and
											// restores its label, about 60 s after the request.
											int count = 59;
											getCaptchaButton
													.setText(String.format(
															getActivity()
																	.getResources()
																	.getString(
																			CommonUtils
																					.getResId(
																							"i8_gettingCapatcha",
																							"string",
																							getActivity()
																									.getPackageName(),
																							getActivity())),
															count));
											Message countMsg = new Message();
											countMsg.what = MSG_MOBILE_COUNTDOWN;
											countMsg.obj = count;
											countdownHandler.sendMessageDelayed(
													countMsg, 1000);
										} else {
											CommonUtils.showToast(getActivity(),
													res.getMsg());
										}
										break;
									}
								}
							});
				}
			}
		});
		
		
		// Opens the password-recovery web page in I8WebviewActivity, passing the URL and title as
		// extras.
		forgetPasswordText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),I8WebviewActivity.class);
				intent.putExtra("TOI8WEBVIEWACTIVITYLOADURL", "http://203.0.113.10/I8GameWeb/PersonalPage/Retrieve_password_index.html");
				intent.putExtra("TOI8WEBVIEWACTIVITYTITLE", "找回密码");
				getActivity().startActivity(intent);
			}
		});

		// Checks the input before logging in: the number needs at least 11 characters, the
		// password 6 to 12, and the captcha 5 to 10 when its row is visible. The form is then
		// replaced by a "<number> loading" tip and MSG_MOBILE_LOGIN is posted 3 s later. This
		// gives the user a window to tap "change account" before any request is sent.
		mobileLoginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mobileNumberField.getText().length() < 11) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_mobile_tip", "string", getActivity().getPackageName(), getActivity())));
					return;
				} 
				// The mobile password limit here is 12 characters, while account login,
				// registration and binding allow up to 16.
				if((mobilePasswordField.getText().toString().length()<6) || (mobilePasswordField
						.getText().toString().length()>12)){
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_passwd_tip", "string", getActivity().getPackageName(), getActivity())));
					return;
				}
				if (captchaLayout.getVisibility() == View.VISIBLE
						&& captchaField.getText().length() < 5) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_please_input_chptcha",
									"string", getActivity().getPackageName(),
									getActivity())));
					return;
				} else if(captchaLayout.getVisibility() == View.VISIBLE
                        && captchaField.getText().length() > 10){
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_please_input_chptcha",
									"string", getActivity().getPackageName(),
									getActivity())));
					return;
				}else {
					mainLayout.setVisibility(View.GONE);
					tipsLayout.setVisibility(View.VISIBLE);
					showLoading();

					tipsText.setText(mobileNumberField.getText().toString()
							.trim()
							+ getActivity().getString(
									CommonUtils.getResId("i8_loading", "string",
											getActivity().getPackageName(),
											getActivity())).trim());
					loginMode = 0;
					changingAccount = false;
					loginHandler.sendEmptyMessageDelayed(MSG_MOBILE_LOGIN, 3000);
				}
			}
		});

		// At exactly 11 characters, a number without a stored mobile record shows an empty captcha
		// row, which later sends the login to the first-login endpoint, and a stored number hides
		// the row. Clearing the number also clears the password and hides the row.
		mobileNumberField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mobileNumberField.getText().toString().length() == 11) {
					if (!isMobileSaved(mobileNumberField.getText().toString())) {
						if (captchaLayout.getVisibility() == View.GONE) {
							captchaLayout.setVisibility(View.VISIBLE);
							captchaField.setText("");
						}
					} else {
						if (captchaLayout.getVisibility() == View.VISIBLE) {
							captchaLayout.setVisibility(View.GONE);
							captchaField.setText("");
						}
					}
				} else if (mobileNumberField.getText().toString().length() == 0) {
					mobilePasswordField.setText("");
					if (captchaLayout.getVisibility() == View.VISIBLE) {
						captchaLayout.setVisibility(View.GONE);
						captchaField.setText("");
					}
				}
			}
		});

	}

    /**
     * True as soon as any stored record has type 0; records with a null type are skipped.
     */
    private boolean hasMobileLoginRecord(){
		List<I8LoginRes> accounts = AccountFileStore.loadLogins(getActivity());
		if(accounts !=null && accounts.size()>0){
			for(I8LoginRes u : accounts){
				if(u.getType() !=null && u.getType()== 0){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Flag 2 is InputMethodManager.SHOW_FORCED. A null field does nothing.
	 */
	private void showKeyboard(final EditText inputBox) {
		if (inputBox != null) {
			InputMethodManager keyboard = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			keyboard.showSoftInput(inputBox, 2);
		}
	}

	/**
	 * A name counts as saved if it equals the mobile of a type-0 record or the username of a
	 * type-1 record.
	 */
	private boolean isAccountSaved(String username) {
		if (username == null) {
			return false;
		}
		List<I8LoginRes> logins = AccountFileStore.loadLogins(getActivity());
		if (logins != null && logins.size() > 0) {
			for (I8LoginRes u : logins) {
				if (u != null) {
					if (u.getType() == 0
							&& u.getMobile().equals(username)) {
						return true;
					} else if (u != null
							&& u.getType() == 1
							&& u.getUsername().equals(username)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Used by the mobile-number watcher to decide whether the captcha row is needed.
	 */
	private boolean isMobileSaved(String mobile) {
		List<I8LoginRes> logins = AccountFileStore.loadLogins(getActivity());
		if (logins != null && logins.size() > 0) {
			for (I8LoginRes u : logins) {
				if (u != null && u.getType() == 0
						&& u.getMobile().equals(mobile)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Shared by the QQ links on four pages. The reply goes to qqLoginHandler, which reaches the
	 * activity, rather than to an inline handler.
	 */
	private class QqLoginClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			showLoading();
			I8BaseReq req = new I8BaseReq(PrefsStore.getAppId(getActivity()),
					PrefsStore.getAppKey(getActivity()), PrefsStore
							.getCkey(getActivity()), "1.0", PrefsStore
							.getToken(getActivity()));
			RequestParams params = new RequestParams();
			params.put("json", gson.toJson(req));
			ApiHelper.requestWithNetworkCheck(getActivity(),
					"http://203.0.113.10/I8GameApi/account/qqLogin.do", params, qqLoginHandler);
		}
	}

	/**
	 * One switch serves two kinds of message: what 1 and -1 are the QQ login request's reply, and
	 * 3 to 7 are internal timers. The loading view is hidden first for every message, including
	 * each countdown tick.
	 */
	@Override
	public void handleMessage(Message msg) {
		hideLoading();
		switch (msg.what) {
		case -1:
			CommonUtils.showToast(getActivity(), msg.obj.toString());
			break;
		// The reply carries a QQ login page URL, which opens in a WebViewDialog. The dialog
		// reports its result through I8PayCallback.onPaySuccess with a callback URL. That URL is
		// then requested, and its reply is handled like a login, completing as type 1.
		case 1:// QQ登錄
			I8BaseRes res = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
			if (res.getStatus() == 1) {
				try {
					JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
					String url = data.getString("qqLoginUrl");
					WebViewDialog dialog = new WebViewDialog(
							getActivity(),
							url,
							getActivity().getString(
									CommonUtils.getResId("i8_QQ_login", "string",
											getActivity().getPackageName(), getActivity())),
							new I8PayCallback() {

								@Override
								public void onPaySuccess(String callbackUrl) {
									if (callbackUrl != null && !"".equals(callbackUrl)) {
										showLoading();
										RequestParams params = new RequestParams();
										ApiHelper.requestWithNetworkCheck(
												getActivity(),callbackUrl, params,new Handler() {
													public void dispatchMessage(Message msg) {
														super.dispatchMessage(msg);
														hideLoading();
														switch (msg.what) {
														case 1:
															// 登录
															I8BaseRes res = gson
																	.fromJson(
																			msg.obj.toString(),
																			I8BaseRes.class);
															
															/*把sid保存一下*/
															PrefsStore.setSid(getActivity(), res.getSid());
															Log.d("text", "msg===" + msg.what);
															Log.d("text", "sid===" + (res.getSid() != null));
															if (res.getStatus() == 1) {
																try {
																	JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
																	loginResult = parseLoginResult(data);
																	finishLogin(1);
																} catch (Exception e) {
																	
																}
															} else {
																CommonUtils.showToast(getActivity(),res.getMsg());
															}
															break;
														case -1:
															CommonUtils.showToast(getActivity(),msg.obj .toString());
															break;
														}
													}
												});
									}
								}

								@Override
								public void onFailture(int errorCode, String errorInfo) {
								}
							}, "");
					dialog.show();
				} catch (Exception e) {
				}
			}
			break;
		// This fallback runs 5 s after the SMS was sent. If the send broadcast has not arrived by
		// then, the registration is submitted from here; either way the flag is reset for the next
		// attempt.
		case MSG_SMS_RESULT:
			if (!smsSent) {
				submitSmsRegister();
			}
			smsSent = false;
			break;
		// Same countdown as the mobile page's, but for the captcha registration page's button.
		case MSG_CAPTCHA_COUNTDOWN:
			int count = Integer.parseInt(msg.obj.toString());
			if (count > 0) {
				captchaGetButton.setText(String.format(
						getActivity().getResources().getString(
								CommonUtils.getResId("i8_gettingCapatcha",
										"string", getActivity()
												.getPackageName(), getActivity())),
						count));
				Message countMsg = new Message();
				countMsg.what = MSG_CAPTCHA_COUNTDOWN;
				countMsg.obj = --count;
				countdownHandler.sendMessageDelayed(countMsg, 1000);
			} else {
				captchaGetButton.setEnabled(true);
				captchaGetButton.setText(getActivity().getString(
						CommonUtils.getResId("i8_get_check_number", "string",
								getActivity().getPackageName(), getActivity())));
			}
			break;
		// The fields are read when the message fires, 3 s after the click, so edits made during
		// the wait are what gets sent.
		case MSG_ACCOUNT_LOGIN:
			if (changingAccount) {
				return;
			}
			loginAccount(accountNameField.getText().toString(),
					accountPasswordField.getText().toString());
			break;
		case MSG_MOBILE_LOGIN:
			if (changingAccount) {
				return;
			}
			// A visible captcha row means the number has no saved record, so the captcha is sent
			// and the first-login endpoint is used.
			if (captchaLayout.getVisibility() == View.VISIBLE) {
				// 需要验证码
				loginMobile(mobileNumberField.getText().toString(),
						mobilePasswordField.getText().toString(), captchaField
								.getText().toString());
			} else {

				loginMobile(mobileNumberField.getText().toString(),
						mobilePasswordField.getText().toString(), "");
			}
			break;
		case MSG_MOBILE_COUNTDOWN:
			int countMobile = Integer.parseInt(msg.obj.toString());
			if (countMobile > 0) {
				getCaptchaButton.setText(String.format(getActivity()
						.getResources().getString(
								CommonUtils.getResId("i8_gettingCapatcha",
										"string", getActivity()
												.getPackageName(), getActivity())),
						countMobile));
				Message countMobileMsg = new Message();
				countMobileMsg.what = MSG_MOBILE_COUNTDOWN;
				countMobileMsg.obj = --countMobile;
				countdownHandler.sendMessageDelayed(countMobileMsg, 1000);
			} else {
				getCaptchaButton.setEnabled(true);
				getCaptchaButton.setText(getActivity().getString(
						CommonUtils.getResId("i8_get_check_number", "string",
								getActivity().getPackageName(), getActivity())));
			}
			break;
		}
	}

	/**
	 * Reports every key event as handled by this view.
	 */
	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return true;
	}


	

	/**
	 * An empty or null list shows the page's placeholder view and hides the list. Otherwise a
	 * fresh CopyTextAdapter over data is installed. Tapping an item inserts its text into the
	 * focused name field and closes the popup.
	 */
	private void showCopyItems(List<String> data, CopyTextAdapter adapter,
			ListView listView, View pageTopView) {

		if (data == null || data.size() == 0) {
			pageTopView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			CopyTextAdapter listAdapter = new CopyTextAdapter(getActivity(), data);
			pageTopView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					fillCopyItem(data.get(position));
					copyPopup.dismiss();
				}
			});
		}

	}

	/**
	 * Inserts a copied value into whichever name field has focus; empty or null values are
	 * ignored. The 15-character check adds the value to the text snapshot taken when the popup
	 * opened. Example: snapshot "abc", value "de", cursor 3 gives length 5 and 3 < 5, so "de" is
	 * inserted at 3. A cursor outside that range replaces the whole text and moves the cursor to
	 * the end. Over 15 characters, a toast is shown and the value is inserted at the cursor.
	 */
	private void fillCopyItem(String value) {
		if (value == null || value.equals("")) {
		} else {
			if (accountNameField.isFocused()) {
				String finaltext = accountNameValue + value;
				int index = accountNameField.getSelectionStart();
				if (finaltext.length() <= 15) {
					Log.i("abc", "index==" + index);
					if ((index >= 0) && (index < finaltext.length())) {
						Editable editable = accountNameField.getEditableText();
						editable.insert(index, value);
					} else {
						accountNameField.setText(value);
						Editable editable = accountNameField.getText();
						Selection.setSelection(editable, editable.length());
					}
				} else {
					Toast.makeText(getActivity(), "输入长度不能超过15",
							Toast.LENGTH_SHORT).show();
					Editable editable = accountNameField.getEditableText();
					editable.insert(index, value);
				}

			} else if (regNameField.isFocused()) {
				String finaltext = regNameValue + value;
				int index = regNameField.getSelectionStart();
				if (finaltext.length() <= 15) {
					if ((index >= 0) && (index < finaltext.length())) {
						Editable editable = regNameField.getEditableText();
						editable.insert(index, value);
					} else {
						regNameField.setText(value);
						Editable editable = regNameField.getText();
						Selection.setSelection(editable, editable.length());
					}
				} else {
					Toast.makeText(getActivity(), "输入长度不能超过15",
							Toast.LENGTH_SHORT).show();
					Editable editable = regNameField.getEditableText();
					editable.insert(index, value);
				}

			}
		}
	}

	/**
	 * The SMS-sent receiver is unregistered whenever this view starts. An SMS sent afterwards then
	 * depends on the 5-second MSG_SMS_RESULT fallback.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		unregisterSmsReceiver();
	}

	/**
	 * Tab 0 selects the clipboard page and tab 1 the added-words page; a click recolours both tabs
	 * and moves the pager.
	 */
	private class CopyTabClickListener implements OnClickListener {
		private int tabIndex = 0;

		private CopyTabClickListener(int tabIndex) {
			super();
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			InputUtils.setTextColorPair(getActivity(), v.getId(), copyTextTab,
					addCopyTab);
			copyViewPager.setCurrentItem(tabIndex);
		}

	}

	/**
	 * Handles the copy-panel buttons. "Last" and "next" move focus between the name and password
	 * fields on both the account login and registration pages, whichever page is in use.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copyban_btn:
			showCopyPopup();
			break;
		case R.id.close:
			copyPopup.dismiss();
			InputUtils.hideKeyboardAndView(getActivity(),
					inputMethodManager, inputViewLayout);
			break;
		case R.id.copy_setting:
			copyPopup.dismiss();
			InputUtils.hideKeyboardAndView(getActivity(),
					inputMethodManager, inputViewLayout);
			
			/**
			 * 通过Intent跳转
			 */
			
			Intent intent = new Intent(getActivity(),
					I8WanCopyBanSettingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(EXTRA_DATAS, (Serializable) copyDataList);
			bundle.putSerializable("mdatasAdd", (Serializable) historyList);
			intent.putExtras(bundle);
			// The result is read in onActivityResult under REQUEST_COPY_SETTING.
			getActivity().startActivityForResult(intent, REQUEST_COPY_SETTING);
			break;
		case R.id.last_tv:

			InputUtils.moveFocus(accountPasswordField, accountNameField,
					accountLoginView); // 移动焦点
			InputUtils.moveFocus(regPasswordField, regNameField, regAccountView); // 移动焦点
			break;

		case R.id.next_tv:

			InputUtils.moveFocus(accountNameField, accountPasswordField,
					accountLoginView);
			InputUtils.moveFocus(regNameField, regPasswordField, regAccountView); // 移动焦点

			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Selecting the added-words page reloads it from AccountFileStore each time, so words changed
	 * in the setting activity appear.
	 */
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			copyTextTab.setTextColor(getActivity().getResources().getColor(
					R.color.textColor));
			addCopyTab.setTextColor(getActivity()
					.getResources()
					.getColor(R.color.copy_change));
			break;

		case 1:
			addCopyTab.setTextColor(getActivity().getResources().getColor(
					R.color.textColor));
			copyTextTab.setTextColor(getActivity()
					.getResources()
					.getColor(R.color.copy_change));
			historyList = AccountFileStore.loadAddWords(getActivity());
			showCopyItems(historyList, historyAdapter, addCopyListView,
					addCopyLayout);
			break;

		default:
			break;
		}
		InputUtils.setTextColorPair(getActivity(), position, copyTextTab,
				addCopyTab);
	}

	
	/**
	 * Binds what every page relies on: the loading view, title, page containers, tips layout and
	 * the "change account" link. It also loads the copy lists and creates three of the
	 * ActivityHandlers. The casts require the host activity to be an I8SdkActivity.
	 */
	private void initCommonViews() {
		MyApp.expandedGroups.clear();
		loadingView = findView(CommonUtils.getResId("netload", "id", getActivity().getPackageName(), getActivity()));

		titleText = (TextView) findView(CommonUtils.getResId("i8_login_title",
				"id", getActivity().getPackageName(), getActivity()));

		mainLayout = findView(CommonUtils.getResId("i8_login_mainLayout", "id",
				getActivity().getPackageName(), getActivity()));

		messageLoginView = findView(CommonUtils.getResId(
				"i8_content_messageLogin", "id", getActivity().getPackageName(),
				getActivity()));

		captchaLoginView = findView(CommonUtils.getResId(
				"i8_content_captchaLogin", "id", getActivity().getPackageName(),
				getActivity()));

		mobileLoginView = findView(CommonUtils.getResId(
				"i8_content_mobileLogin", "id", getActivity().getPackageName(),
				getActivity()));
		accountLoginView = findView(CommonUtils.getResId(
				"i8_content_accountLogin", "id", getActivity()
						.getPackageName(), getActivity()));
		regAccountView = findView(CommonUtils.getResId(
				"i8_content_regAccount", "id", getActivity().getPackageName(),
				getActivity()));

		tipsLayout = findView(CommonUtils.getResId("i8_login_tipsLayout", "id",
				getActivity().getPackageName(), getActivity()));
		tipsText = (TextView) findView(CommonUtils.getResId("i8_login_tipsText",
				"id", getActivity().getPackageName(), getActivity()));

		changeAccountView = findView(CommonUtils.getResId(
				"i8_login_changeAccount", "id", getActivity().getPackageName(),
				getActivity()));
		// Setting changingAccount makes any login still waiting out its 3 s return early. Only an
		// auto-login (loginMode 1) also switches to the page of the stored login type.
		changeAccountView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changingAccount = true;
				mainLayout.setVisibility(View.VISIBLE);
				tipsLayout.setVisibility(View.GONE);
				if (loginMode == 1) {
					if (PrefsStore.getLoginType(getActivity()) == 0) {
						showPage(mobileLoginView, "i8_title_mobile_login");
					} else if (PrefsStore.getLoginType(getActivity()) == 1) {
						showPage(accountLoginView, "i8_title_account_login");
					}
				}

				hideLoading();

			}
		});
		
		copyDataList = PrefsStore.getEditDatas(getActivity());
		inputPanelOpen = PrefsStore.isInputOpen(getActivity());

		historyList = AccountFileStore.loadAddWords(getActivity());

		inputMethodManager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		Log.i("abc", "isOpen=" + inputPanelOpen);
		bindCopyViews();
		qqLoginHandler = new ActivityHandler((I8SdkActivity) getActivity());
		countdownHandler = new ActivityHandler((I8SdkActivity) getActivity());
		loginHandler = new ActivityHandler((I8SdkActivity) getActivity());
	}






	/**
	 * Each result from the copy-setting activity replaces a whole list. A clear result replaces
	 * the clipboard history, empties the clipboard and saves. An add or add-clear result replaces
	 * historyList and saves it to AccountFileStore.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_COPY_SETTING && resultCode == I8WanCopyBanSettingActivity.RESULT_COPY_CLEAR) {
			copyDataList = (List<String>) data.getSerializableExtra("mdatasClear");
			Log.i("abc", "result:" + copyDataList.toString());
			clipboardManager.setText("");
			PrefsStore.saveEditDatas(getActivity(), copyDataList);
			if (copyAdapter != null) {
				copyAdapter.notifyDataSetChanged();
			}
		}
		if (requestCode == REQUEST_COPY_SETTING && resultCode == I8WanCopyBanSettingActivity.RESULT_ADD) {
			historyList = (List<String>) data.getSerializableExtra("mdatasAdd");
			Log.i("aaa", "add-login---==" + historyList);
			AccountFileStore.saveAddWords(getActivity(),historyList);
		}
		if (requestCode == REQUEST_COPY_SETTING && resultCode == I8WanCopyBanSettingActivity.RESULT_ADD_CLEAR) {
			historyList = (List<String>) data.getSerializableExtra("mdatasAddClear");
			Log.i("aaa", "add-login---==" + historyList);
			AccountFileStore.saveAddWords(getActivity(),historyList);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Auto-login runs only when it is enabled and both the stored username and password are
	 * non-empty, so even a stored mobile login needs a username. Otherwise the page shown depends
	 * on the stored state. With credentials missing, it follows the type of the newest saved
	 * record, and with no saved record the current page stays. With credentials present, it
	 * follows the stored login type.
	 */
	private void checkAutoLogin() {

		if (!PrefsStore.isAutoLogin(getActivity())
				|| "".equals(PrefsStore.getUsername(getActivity()))
				|| "".equals(PrefsStore.getPassword(getActivity()))) {
			tipsLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			if ("".equals(PrefsStore.getUsername(getActivity()))
					|| "".equals(PrefsStore.getPassword(getActivity()))) {
				List<I8LoginRes> logins = AccountFileStore
						.loadLogins(getActivity());
				if (logins != null && logins.size() > 0) {
					if (logins.get(logins.size() - 1).getType() == 0) {

						showPage(mobileLoginView, "i8_title_mobile_login");
					} else {

						showPage(accountLoginView, "i8_title_account_login");
					}
				}
			} else {
				if (PrefsStore.getLoginType(getActivity()) == 0) {
					showPage(mobileLoginView, "i8_title_mobile_login");

				} else {

					showPage(accountLoginView, "i8_title_account_login");
				}
			}

		} else {
			// Auto-login shows the "<name> loading" tip and posts mainHandler 0 (mobile) or 1
			// (account) after 3 s, which leaves time for "change account".
			loginMode = 1;
			tipsLayout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
			showLoading();
			if (PrefsStore.getLoginType(getActivity()) == 0) {
				tipsText.setText(PrefsStore.getMobile(getActivity())
						+ getActivity().getString(
								CommonUtils.getResId("i8_loading", "string",
										getActivity().getPackageName(),
										getActivity())));
				mainHandler.sendEmptyMessageDelayed(0, 3000);
			} else if (PrefsStore.getLoginType(getActivity()) == 1) {
				tipsText.setText(PrefsStore.getUsername(getActivity())
						+ getActivity().getString(
								CommonUtils.getResId("i8_loading", "string",
										getActivity().getPackageName(),
										getActivity())));
				mainHandler.sendEmptyMessageDelayed(1, 3000);
			}

		}

	}

	/**
	 * The PendingIntent wraps the "SENT_SMS_ACTION" broadcast and is passed as the sent intent in
	 * sendTextMessage. This receiver therefore gets the send outcome. RESULT_OK submits the SMS
	 * registration; every other result code goes to onSmsFailed.
	 */
	private void registerSmsReceiver() {
		smsHandler = new ActivityHandler((I8SdkActivity) getActivity());
		smsSentReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				smsSent = true;
				hideLoading();
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					submitSmsRegister();
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					onSmsFailed();
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					onSmsFailed();
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					onSmsFailed();
					break;
				default:
					onSmsFailed();
				}

			}
		};

		Intent sentIntent = new Intent("SENT_SMS_ACTION");
		smsSentIntent = PendingIntent.getBroadcast(getActivity(), 0,
				sentIntent, 0);
		getActivity().registerReceiver(smsSentReceiver,
				new IntentFilter("SENT_SMS_ACTION"));
	}

	/**
	 * After a failed send, the user is moved to captcha registration as the other way to register
	 * by mobile.
	 */
	private void onSmsFailed() {

		CommonUtils.showToast(getActivity(), getActivity().getString(
				CommonUtils.getResId("i8_send_msm_faile_tip", "string",
						getActivity().getPackageName(), getActivity())));
		showPage(captchaLoginView, "i8_title_mobile_reg");

	}

	/**
	 * The binding page is shown by finishLogin when the reply's needSetAccount is 1. The user
	 * chooses a username of 5 to 15 characters that is not all digits and a password of 6 to 16.
	 * On success, loginResult takes these values and the login completes as type 1.
	 */
	private void bindBindAccountViews() {
		bindAccountLayout = findView(CommonUtils.getResId(
				"i8_content_bindAccount", "id", getActivity().getPackageName(),
				getActivity()));

		bindIdText = (TextView) findView(CommonUtils.getResId("i8_bind_id",
				"id", getActivity().getPackageName(), getActivity()));

		bindNameField = (EditText) findView(CommonUtils.getResId("i8_bind_name",
				"id", getActivity().getPackageName(), getActivity()));
		bindPasswordField = (EditText) findView(CommonUtils.getResId(
				"i8_bind_password", "id", getActivity().getPackageName(),
				getActivity()));
		bindEyeToggle = (ToggleButton) findView(CommonUtils.getResId(
				"i8_bindAccount_eye_password", "id",
				getActivity().getPackageName(), getActivity()));
		bindLoginNowButton = findView(CommonUtils.getResId("i8_bind_loginNow",
				"id", getActivity().getPackageName(), getActivity()));

		bindLoginNowButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final String username = bindNameField.getText().toString();
				final String password = bindPasswordField.getText().toString();
				if (username.length() < 5 || username.length() > 15) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_username_tip", "string", getActivity().getPackageName(), getActivity())));
					bindNameField.requestFocus();
					return;
				}if (Pattern.matches("^\\d+$", username)) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_username_tip", "string", getActivity().getPackageName(), getActivity())));
					return;
				} else if (password.length() < 6 || password.length() > 16) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_passwd_tip", "string", getActivity().getPackageName(), getActivity())));
					bindPasswordField.requestFocus();
					return;
				}

				final I8LoginReq req = new I8LoginReq(PrefsStore.getAppId(getActivity()),
						PrefsStore.getAppKey(getActivity()),
						PrefsStore.getCkey(getActivity()), "1.0",
						PrefsStore.getToken(getActivity()));
				RequestParams params = new RequestParams();
				// bindIdText must hold a decimal integer; finishLogin fills it from the reply's
				// homeId.
				req.setUserid(Integer.parseInt(bindIdText.getText().toString()));
				req.setUsername(username);
				req.setPassword(password);
				params.put("json", gson.toJson(req));
				ApiHelper.requestWithNetworkCheck(getActivity(),
						"http://203.0.113.10/I8GameApi/account/setHomeAccount.do", params, new Handler() {
							public void dispatchMessage(Message msg) {
								super.dispatchMessage(msg);
								Log.d("text","关联时msg==="+msg.what);
								hideLoading();
								switch (msg.what) {
								case 1:
									I8BaseRes res = gson.fromJson(msg.obj.toString(),I8BaseRes.class);
									Log.d("text","关联时sid==="+(res.getSid() != null));
									
									// Unlike the other handlers, an empty or null session id here
									// leaves the stored one unchanged.
									if(res.getSid()!=null && !"".equals(res.getSid())){
										PrefsStore.setSid(getActivity(), res.getSid());
									}
									
									if (res.getStatus() == 1) {
										loginResult.setNeedSetAccount(0);
										loginResult.setUsername(username);
										loginResult.setPassword(password);
										CommonUtils.showToast(getActivity(),
												getActivity().getString(
														CommonUtils.getResId(
																"i8_bind_success_tip",
																"string",
																getActivity()
																		.getPackageName(),
																getActivity())));
										resetForm();
										finishLogin(1);
									} else {
										CommonUtils.showToast(getActivity(),
												res.getMsg());
									}
									break;
								case -1:
									CommonUtils.showToast(getActivity(),
											msg.obj.toString());
									break;
								}
							}
						});
			}
		});

		bindEyeToggle
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							bindPasswordField
									.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
											| InputType.TYPE_CLASS_TEXT);
						} else {
							bindPasswordField
									.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						}
					}
				});

	}

	/**
	 * Records the login type (0 mobile, 1 account). When the server asks for binding, it shows the
	 * binding page prefilled with homeId, username and password and stops there. Otherwise it
	 * shows a "welcome back" tip with the mobile or username and hides "change account", so the
	 * login can no longer be abandoned.
	 */
	private void finishLogin(int type) {
		loginType = type;
		if (loginResult.getNeedSetAccount() == 1) {// 需要绑定
			showPage(bindAccountLayout, "i8_title_bind_account");
			bindIdText.setText(loginResult.getHomeId() + "");
			Log.d("text", "HomeId===" + loginResult.getHomeId());
			bindNameField.setText(loginResult.getUsername() + "");
			bindPasswordField.setText(loginResult.getPassword() + "");
		} else {
			mainLayout.setVisibility(View.GONE);
			tipsLayout.setVisibility(View.VISIBLE);
			changeAccountView.setVisibility(View.GONE);
			if (loginType == 0) {
				tipsText.setText(getActivity().getString(
						CommonUtils.getResId("i8_welcome_back", "string",
								getActivity().getPackageName(), getActivity()))
						+ loginResult.getMobile());
			} else if (loginType == 1) {
				tipsText.setText(getActivity().getString(
						CommonUtils.getResId("i8_welcome_back", "string",
								getActivity().getPackageName(), getActivity()))
						+ loginResult.getUsername());
			}
			// A zero delay still defers persisting and finishing until the current handler
			// callback has returned on the main loop.
			mainHandler.sendEmptyMessageDelayed(2, 0);
		}
	}

	/**
	 * Clearing the field makes later calls no-ops, and an exception from unregistering, for
	 * example for a receiver that was never registered, is swallowed.
	 */
	private void unregisterSmsReceiver() {
		try {
			if (smsSentReceiver != null) {
				getActivity().unregisterReceiver(smsSentReceiver);
				smsSentReceiver = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Binds the SMS registration page. Tapping messageLoginLayout fetches the message text and
	 * destination number from the server, sends that SMS through the platform SmsManager with
	 * smsSentIntent, and registers once the send result arrives.
	 */
	private void bindMessageLoginViews() {
		messageLoginAgreementText = (TextView) findView(CommonUtils.getResId(
				"i8_messageLoginAgreement", "id", getActivity()
						.getPackageName(), getActivity()));
		messageLoginAgreeCheck = (CheckBox) findView(CommonUtils.getResId(
				"i8_messageLoginAgree", "id", getActivity().getPackageName(),
				getActivity()));
		messageLoginAgreeLayout = findView(CommonUtils.getResId(
				"i8_messageLoginAgreeLayout", "id", getActivity()
						.getPackageName(), getActivity()));

		messageLoginLayout = findView(CommonUtils.getResId(
				"i8_messageLoginLayout", "id", getActivity().getPackageName(),
				getActivity()));
		toLoginByAccountView = findView(CommonUtils.getResId(
				"i8_toLoginByAccount", "id", getActivity().getPackageName(),
				getActivity()));
		toRegisterView = findView(CommonUtils.getResId("i8_toRegister", "id",
				getActivity().getPackageName(), getActivity()));
		toLoginByQqView = findView(CommonUtils.getResId("i8_toLoginByQQ", "id",
				getActivity().getPackageName(), getActivity()));
		messageMobileLoginView = findView(CommonUtils.getResId(
				"i8_messageMobileLogin", "id", getActivity().getPackageName(),
				getActivity()));

		toLoginByQqView.setOnClickListener(new QqLoginClickListener());

		messageMobileLoginView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(mobileLoginView, "i8_title_mobile_login");
			}
		});

		String agreeText = "<font "
				+ " color=\"#696969\">&nbsp;&nbsp;我已经阅读并同意《</font><font"
				+ " color=\"#41c1f0\">示例科技用户注册协议</font>" + "<font "
				+ " color=\"#696969\"> 》</font>";
		messageLoginAgreementText.setText(Html.fromHtml(agreeText));
		messageLoginAgreementText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {					
				Intent intent = new Intent(getActivity(),I8WebviewActivity.class);
				intent.putExtra("TOI8WEBVIEWACTIVITYLOADURL", "http://203.0.113.10/I8GameWeb/agreement.html");
				intent.putExtra("TOI8WEBVIEWACTIVITYTITLE", "服务协议");
				getActivity().startActivity(intent);
				
			}
		});

		messageLoginAgreeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		messageLoginLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				I8MsgReq req = new I8MsgReq(PrefsStore.getAppId(getActivity()),
						PrefsStore.getAppKey(getActivity()), PrefsStore
								.getCkey(getActivity()), "1.0", PrefsStore
								.getToken(getActivity()));
				req.setSerial(DeviceUtils.getSerial(getActivity()));
				RequestParams params = new RequestParams();
				params.put("json", gson.toJson(req));
				showLoading();
				ApiHelper.requestWithNetworkCheck(getActivity(),
						"http://203.0.113.10/I8GameApi/account/getMsgContent.do", params, new Handler() {
							public void dispatchMessage(Message msg) {
								super.dispatchMessage(msg);
								hideLoading();
								switch (msg.what) {
								case 1:
									I8BaseRes res = gson.fromJson(msg.obj
											.toString(), I8BaseRes.class);
									PrefsStore.setSid(getActivity(), res.getSid());
									if (res.getStatus() == 1) {
										try {
											JSONObject data = new JSONObject(
													msg.obj.toString())
													.getJSONObject("data");
											smsContent = data
													.getString("msgContent");
											SmsManager sms = SmsManager
													.getDefault();
											sms.sendTextMessage(data
													.getString("msgNo"), null,
													smsContent, smsSentIntent,
													null);
										} catch (Exception e) {
											e.printStackTrace();
										}

										// Loading stays visible while the send result is pending;
										// the receiver or the 5-second check hides it.
										showLoading();
										smsHandler
												.sendEmptyMessageDelayed(
														MSG_SMS_RESULT, 5000);
									} else {
										CommonUtils.showToast(getActivity(),
												res.getMsg());
									}
									break;
								case -1:
									CommonUtils.showToast(getActivity(),
											msg.obj.toString());
									break;
								}
							}
						});
			}
		});

		toLoginByAccountView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(regAccountView, "i8_title_account_reg");
			}
		});
		toRegisterView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(regAccountView, "i8_title_account_reg");
			}
		});
	}

	/**
	 * Binds the captcha registration page: the mobile and captcha fields, the captcha countdown
	 * button, the show-more toggles and the links to the other pages.
	 */
	private void bindCaptchaLoginViews() {
		captchaToRegister = findView(CommonUtils.getResId(
				"i8_captchaLogin_toDayouLogin", "id",
				getActivity().getPackageName(), getActivity()));
		captchaToMessageLogin = findView(CommonUtils.getResId(
				"i8_captchaLogin_toMessageLogin", "id", getActivity()
						.getPackageName(), getActivity()));
		captchaGetButton = (TextView) findView(CommonUtils.getResId(
				"i8_captchaLogin_getCaptcha", "id",
				getActivity().getPackageName(), getActivity()));

		captchaCodeField = (EditText) findView(CommonUtils.getResId(
				"i8_captchaLogin_Captcha", "id", getActivity().getPackageName(),
				getActivity()));
		captchaMobileField = (EditText) findView(CommonUtils.getResId(
				"i8_captchaLogin_Mobile", "id", getActivity().getPackageName(),
				getActivity()));

		captchaLoginButton = findView(CommonUtils.getResId(
				"i8_captchaLoginNow", "id", getActivity().getPackageName(),
				getActivity()));
		captchaToQqLogin = findView(CommonUtils.getResId(
				"i8_captchaLogin_toQQLogin", "id", getActivity()
						.getPackageName(), getActivity()));

		captchaShowMoreLogin = findView(CommonUtils.getResId(
				"i8_captchaLoginShowMoreLogin", "id", getActivity()
						.getPackageName(), getActivity()));
		captchaShowMoreText = findView(CommonUtils.getResId(
				"i8_captchaLoginShowMoreLoginText", "id", getActivity()
						.getPackageName(), getActivity()));
		captchaMoreLogin = findView(CommonUtils.getResId(
				"i8_captchaLoginMoreLogin", "id", getActivity()
						.getPackageName(), getActivity()));
		captchaReturnToShow = findView(CommonUtils.getResId(
				"i8_captchaLoginReturnToShow", "id", getActivity()
						.getPackageName(), getActivity()));

		captchaToQqLogin.setOnClickListener(new QqLoginClickListener());

		captchaShowMoreText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				captchaShowMoreLogin.setVisibility(View.GONE);
				captchaMoreLogin.setVisibility(View.VISIBLE);
			}
		});
		captchaReturnToShow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				captchaShowMoreLogin.setVisibility(View.VISIBLE);
				captchaMoreLogin.setVisibility(View.GONE);
			}
		});

		captchaToRegister.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(regAccountView, "i8_title_account_reg");
			}
		});
		captchaToMessageLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(mobileLoginView, "i8_title_mobile_login");

			}

		});

		captchaGetButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final String capMobile = captchaMobileField.getText()
						.toString();
				if (capMobile.length() < 11) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_mobile_tip", "string", getActivity().getPackageName(), getActivity())));
					return;
				} else {
					I8MsgReq req = new I8MsgReq(PrefsStore.getAppId(getActivity()),
							PrefsStore.getAppKey(getActivity()),
							PrefsStore.getCkey(getActivity()), "1.0",
							PrefsStore.getToken(getActivity()));
					RequestParams param = new RequestParams();
					req.setSerial(DeviceUtils.getSerial(getActivity()));
					req.setMobile(capMobile);
					param.put("json", gson.toJson(req));
					showLoading();
					ApiHelper.requestWithNetworkCheck(getActivity(),"http://203.0.113.10/I8GameApi/account/getMobileCaptcha.do",
									param, new Handler() {
										public void dispatchMessage(
												Message msg) {
											super.dispatchMessage(msg);
											hideLoading();
											switch (msg.what) {
											case -1:
												CommonUtils
														.showToast(
																getActivity(),
																msg.obj.toString());
												break;
											case 1:
												I8BaseRes res = gson
														.fromJson(
																msg.obj.toString(),
																I8BaseRes.class);
												if (res.getStatus() == 1) {
													CommonUtils
															.showToast(
																	getActivity(),
																	getActivity()
																			.getString(
																					CommonUtils
																							.getResId(
																									"i8_send_chptcha_complete",
																									"string",
																									getActivity()
																											.getPackageName(),
																									getActivity())));
													captchaGetButton
															.setEnabled(false);
													int count = 59;
													captchaGetButton
															.setText(String
																	.format(
																			getActivity()
																					.getResources()
																					.getString(
																							CommonUtils
																									.getResId(
																											"i8_gettingCapatcha",
																											"string",
																											getActivity()
																													.getPackageName(),
																											getActivity())),
																			count));
													Message countMsg = new Message();
													countMsg.what = MSG_CAPTCHA_COUNTDOWN;
													countMsg.obj = count;
													countdownHandler
															.sendMessageDelayed(
																	countMsg,
																	1000);
												} else {
													CommonUtils
															.showToast(
																	getActivity(),
																	res.getMsg());
												}
												break;
											}
										}
									});
				}
			}
		});

		captchaLoginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (captchaMobileField.getText().length() < 11) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_mobile_tip", "string", getActivity().getPackageName(), getActivity())));
					return;
				} 
				// The captcha must have 5 to 10 characters. The agreement checkbox read here
				// belongs to the SMS message page, so both mobile registration pages share that
				// one checkbox.
				if (captchaCodeField.getText().length() < 5 || captchaCodeField.getText().length()>10) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_please_input_chptcha",
									"string", getActivity().getPackageName(),
									getActivity())));
					return;
				} else if (!messageLoginAgreeCheck.isChecked()) {
					CommonUtils
							.showToast(
									getActivity(),
									getActivity()
											.getString(
													CommonUtils
															.getResId("i8_must_agree_tip",
																	"string",
																	getActivity()
																			.getPackageName(),
																	getActivity())));
					return;
				} else {
					// The daily count for kind 1 increases only after a successful captcha
					// registration. Counts 0 to 2 submit directly, and from the fourth
					// registration of the day a captcha dialog must succeed first.
					if (PrefsStore.getDailyRegTimes(getActivity(), 1) > 2) {
						I8CaptchaDialog dialog = new I8CaptchaDialog(
								getActivity(), new CaptchaCallBack() {
									@Override
									public void onDismiss(boolean success) {
										if (success) {
											submitCaptchaRegister();
										}
									}
								});
						dialog.show();
					} else {
						submitCaptchaRegister();
					}

				}
			}
		});

	}

	/**
	 * Sends the mobile and captcha to captcha registration. On success it increases the daily
	 * kind-1 count and completes as a mobile login (type 0).
	 */
	private void submitCaptchaRegister() {
		I8MsgReq req = new I8MsgReq(PrefsStore.getAppId(getActivity()),
				PrefsStore.getAppKey(getActivity()),
				PrefsStore.getCkey(getActivity()), "1.0",
				PrefsStore.getToken(getActivity()));
		RequestParams params = new RequestParams();
		req.setSerial(DeviceUtils.getSerial(getActivity()));
		req.setMobile(captchaMobileField.getText().toString());
		req.setCaptcha(captchaCodeField.getText().toString());
		params.put("json", gson.toJson(req));
		showLoading();
		ApiHelper.requestWithNetworkCheck(getActivity(),
				"http://203.0.113.10/I8GameApi/account/captchaRegUser.do", params, new Handler() {
					public void dispatchMessage(Message msg) {
						super.dispatchMessage(msg);
						hideLoading();
						switch (msg.what) {
						case 1:// 手机注册
							I8BaseRes res = gson.fromJson(msg.obj.toString(),I8BaseRes.class);
							PrefsStore.setSid(getActivity(), res.getSid());
							
							if (res.getStatus() == 1) {
								try {
									JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
									loginResult = parseLoginResult(data);
									PrefsStore.incrementDailyRegTimes(getActivity(), 1);
									CommonUtils.showToast(getActivity(),getActivity().getString(
											CommonUtils.getResId("i8_reg_success_tip","string", getActivity().getPackageName(), getActivity())));
									finishLogin(0);
								} catch (Exception e) {
								}
							} else {
								CommonUtils.showToast(getActivity(), res.getMsg());
							}
							break;
						case -1:
							CommonUtils.showToast(getActivity(), msg.obj.toString());
							break;
						}
					}
				});
	}

	/**
	 * Sends back the exact SMS text that was sent, plus the device serial, so the server can match
	 * it. A rejected reply returns the user to captcha registration.
	 */
	private void submitSmsRegister() {
		I8MsgReq req = new I8MsgReq(PrefsStore.getAppId(getActivity()),
				PrefsStore.getAppKey(getActivity()),
				PrefsStore.getCkey(getActivity()), "1.0",
				PrefsStore.getToken(getActivity()));
		// 手机串号
		req.setSerial(DeviceUtils.getSerial(getActivity()));
		req.setMsgContent(smsContent);
		RequestParams params = new RequestParams();
		params.put("json", gson.toJson(req));
		showLoading();
		ApiHelper.requestWithNetworkCheck(getActivity(),
				"http://203.0.113.10/I8GameApi/account/smsRegUser.do", params, new Handler() {
					public void dispatchMessage(Message msg) {
						super.dispatchMessage(msg);
						hideLoading();
						switch (msg.what) {
						case 1:// 手机注册
							I8BaseRes res = gson.fromJson(msg.obj.toString(),I8BaseRes.class);
							// 将sid保存一下
							PrefsStore.setSid(getActivity(), res.getSid());
							if (res.getStatus() == 1) {
								try {
									JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("data");
									loginResult = parseLoginResult(data);
									finishLogin(0);
								} catch (Exception e) {
								}
							} else {
								CommonUtils.showToast(getActivity(), res.getMsg());
								showPage(captchaLoginView, "i8_title_mobile_reg");
							}
							break;
						case -1:
							CommonUtils.showToast(getActivity(), msg.obj.toString());
							break;
						}
					}
				});
	}

	/**
	 * Binds the account login page: fields, show-more toggles, the saved-account selector, the
	 * forgotten-password link and the links to the other pages.
	 */
	private void bindAccountLoginViews() {
		accountToRegister = findView(CommonUtils.getResId(
				"i8_accountLogin_toRegister", "id", getActivity()
						.getPackageName(), getActivity()));
		accountToMessageLogin = findView(CommonUtils.getResId(
				"i8_accountLogin_toMessageLogin", "id",
				getActivity().getPackageName(), getActivity()));
		accountToQqLogin = findView(CommonUtils.getResId(
				"i8_accountLogin_toQQLogin", "id", getActivity()
						.getPackageName(), getActivity()));
		accountNameField = (EditText) findView(CommonUtils.getResId(
				"i8_accountLogin_name", "id", getActivity().getPackageName(),
				getActivity()));
		accountPasswordField = (EditText) findView(CommonUtils.getResId(
				"i8_accountLogin_password", "id", getActivity()
						.getPackageName(), getActivity()));
		accountLoginButton = findView(CommonUtils.getResId(
				"i8_accountLogin_toLogin", "id", getActivity().getPackageName(),
				getActivity()));
		autoLoginToggle = (ToggleButton) findView(CommonUtils.getResId(
				"i8_usercenter_autoLogin", "id", getActivity().getPackageName(),
				getActivity()));
		accountShowMoreLogin = findView(CommonUtils.getResId(
				"i8_accountLoginShowMoreLogin", "id", getActivity()
						.getPackageName(), getActivity()));
		accountShowMoreText = findView(CommonUtils.getResId(
				"i8_accountLoginShowMoreLoginText", "id", getActivity()
						.getPackageName(), getActivity()));
		accountMoreLogin = findView(CommonUtils.getResId(
				"i8_accountLoginMoreLogin", "id", getActivity()
						.getPackageName(), getActivity()));
		accountReturnToShow = findView(CommonUtils.getResId(
				"i8_accountLoginReturnToShow", "id", getActivity()
						.getPackageName(), getActivity()));
		accountSelectButton = findView(CommonUtils.getResId(
				"i8_accountLoginSelect", "id", getActivity().getPackageName(),
				getActivity()));
		accountForgotPassword = findView(CommonUtils.getResId(
				"i8_accountLogin_forget_password", "id", getActivity().getPackageName(),
				getActivity()));

		// 设置输入框获得焦点事件
		accountNameField.setOnTouchListener(this);
		accountPasswordField.setOnTouchListener(this);

		// 密码不可输入汉字
		accountPasswordField
				.setKeyListener(DigitsKeyListener
						.getInstance("\"`-=[];'\\,./~!@#$%^*()_+{}:|?·-=【】；’、，。/～！@#￥%……×（）——+『』：“”|？《》&<>0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));

		accountToQqLogin.setOnClickListener(new QqLoginClickListener());

		accountShowMoreText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				accountShowMoreLogin.setVisibility(View.GONE);
				accountMoreLogin.setVisibility(View.VISIBLE);
			}
		});
		accountReturnToShow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				accountShowMoreLogin.setVisibility(View.VISIBLE);
				accountMoreLogin.setVisibility(View.GONE);
			}
		});
		accountToRegister.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(regAccountView, "i8_title_account_reg");
			}
		});
		accountToMessageLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(mobileLoginView, "i8_title_mobile_login");
			}
		});

		// Needs a name of 5 to 15 characters and a password of 6 to 16. On success it swaps the
		// form for the loading tip and posts MSG_ACCOUNT_LOGIN 3 s later, during which "change
		// account" can cancel.
		accountLoginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputUtils.hideKeyboard(getActivity());
				if (accountNameField.getText().toString().length() < 5 || accountNameField.getText().toString().length()>15) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_username_tip", "string", getActivity().getPackageName(), getActivity())));
				} else if (accountPasswordField.getText().toString().length() < 6 || accountPasswordField.getText().toString().length() > 16) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_passwd_tip", "string", getActivity().getPackageName(), getActivity())));
				} else {

					showLoading();

					mainLayout.setVisibility(View.GONE);
					tipsLayout.setVisibility(View.VISIBLE);
					tipsText.setText(accountNameField.getText().toString()
							+ getActivity().getString(
									CommonUtils.getResId("i8_loading",
											"string", getActivity()
													.getPackageName(),
											getActivity())));
					changingAccount = false;
					loginMode = 0; // 设置为默认的登录类型
					loginHandler.sendEmptyMessageDelayed(MSG_ACCOUNT_LOGIN,
							3000); // 发送账号登录消息，耗时操作将在接收消息后处理
				}
			}
		});

		accountPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		// This toggle only switches password masking (masked when checked); it stores no
		// auto-login preference.
		autoLoginToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					accountPasswordField
							.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
									| InputType.TYPE_CLASS_TEXT);
				} else {
					accountPasswordField
							.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
			}
		});

		// Lists the usernames of stored type-1 records, newest first, and shows a toast when there
		// are none.
		accountSelectButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String current = accountNameField.getText().toString();
				final List<I8LoginRes> accounts = AccountFileStore
						.loadLogins(getActivity());
				List<String> usernames = new ArrayList<String>();
				if (accounts != null) {
					for (I8LoginRes u : accounts) {
						if (u.getType() == 1) {
							usernames.add(u.getUsername());
						}
					}
				}
				if (usernames == null || usernames.size() == 0) {
					CommonUtils.showToast(
							getActivity(),
							getActivity().getString(
									CommonUtils.getResId("i8_not_account_history_record",
													"string", getActivity()
															.getPackageName(),
													getActivity())));
					return;
				}
				Collections.reverse(usernames);
				AccountSelectorDialog dialog = new AccountSelectorDialog(
						getActivity(), usernames,
						current,
						getActivity().getString(
								CommonUtils.getResId("i8_select_account",
										"string", getActivity()
												.getPackageName(),
										getActivity())), true,
						1, new I8LoginCallback() {

							@Override
							public void onFailture(int code, String info) {
								if (code == 1) {
									if (!isAccountSaved(accountNameField
											.getText().toString())) {
										fillSavedLogin();
									}
								} else if (code == 0) {
									accountNameField.setText("");
									accountPasswordField.setText("");

								}
							}

							@Override
							public void onLoginSuccess(Userinfo u) {
								accountNameField.setText(u.getUsername());

								String pwd = "";
								for (I8LoginRes user : accounts) {
									// The password comes from the last stored record with that
									// username.
									if (user.getUsername().equals(
											u.getUsername())) {
										pwd = user.getPassword();
									}
								}
								accountPasswordField.setText(pwd + "");

							}

						});

				dialog.show();
			}
		});

		accountForgotPassword.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),I8WebviewActivity.class);
				intent.putExtra("TOI8WEBVIEWACTIVITYLOADURL", "http://203.0.113.10/I8GameWeb/PersonalPage/Retrieve_password_index.html");
				intent.putExtra("TOI8WEBVIEWACTIVITYTITLE", "找回密码");
				getActivity().startActivity(intent);
			}
		});

		// Emptying the name also empties the password, so a stale password is not sent with a new
		// name.
		accountNameField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (accountNameField.getText().length() == 0) {
					accountPasswordField.setText("");
				}
			}
		});
	}

	/**
	 * These views are found through the generated R ids directly, while the other bind methods
	 * resolve ids by name at run time.
	 */
	private void bindCopyViews() {
		inputViewLayout = (LinearLayout) findView(R.id.ll_input_view);
		rootLayout = (RelativeLayout) findView(R.id.ll_root_view);

		copyBanButton = (TextView) findView(R.id.copyban_btn);
		copyBanButton.setOnClickListener(this);

		nextTextView = (TextView) findView(R.id.next_tv);
		nextTextView.setOnClickListener(this);
		lastTextView = (TextView) findView(R.id.last_tv);
		lastTextView.setOnClickListener(this);

	}

	/**
	 * Binds the account registration page: fields, the eye toggle, the agreement text and
	 * checkbox, the submit button and the links to the other pages.
	 */
	private void bindRegViews() {
		regAgreementText = (TextView) findView(CommonUtils.getResId(
				"i8_regAgreement", "id", getActivity().getPackageName(),
				getActivity()));
		regAgreeCheck = (CheckBox) findView(CommonUtils.getResId(
				"i8_reg_Agree", "id", getActivity().getPackageName(),
				getActivity()));
		regReturnLogin = findView(CommonUtils.getResId("i8_reg_returnLogin",
				"id", getActivity().getPackageName(), getActivity()));
		regToMessageLogin = findView(CommonUtils.getResId(
				"i8_reg_toMessageLogin", "id", getActivity().getPackageName(),
				getActivity()));
		regNameField = (EditText) findView(CommonUtils.getResId("i8_reg_name",
				"id", getActivity().getPackageName(), getActivity()));
		regEyeToggle = (ToggleButton) findView(CommonUtils.getResId(
				"i8_regAccount_eye", "id", getActivity().getPackageName(),
				getActivity()));

		regPasswordField = (EditText) findView(CommonUtils.getResId(
				"i8_reg_password", "id", getActivity().getPackageName(),
				getActivity()));
		regSubmitButton = findView(CommonUtils.getResId("i8_reg_toRegNow", "id",
				getActivity().getPackageName(), getActivity()));

		regQqLogin = findView(CommonUtils.getResId("i8_regLogin_toQQLogin",
				"id", getActivity().getPackageName(), getActivity()));
		regMobileLogin = findView(CommonUtils.getResId("i8_regMobileLogin",
				"id", getActivity().getPackageName(), getActivity()));

		// 设置输入框获得焦点事件
		regNameField.setOnTouchListener(this);
		regPasswordField.setOnTouchListener(this);

		// 密码不可输入汉字
		regPasswordField
				.setKeyListener(DigitsKeyListener
						.getInstance("\"`-=[];'\\,./~!@#$%^*()_+{}:|?·-=【】；’、，。/～！@#￥%……×（）——+『』：“”|？《》&<>0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));

		regQqLogin.setOnClickListener(new QqLoginClickListener());
		regMobileLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(accountLoginView, "i8_title_account_login");
			}
		});

		String agreeText = "<font "
				+ " color=\"#696969\">&nbsp;&nbsp;我已经阅读并同意《</font><font"
				+ " color=\"#41c1f0\">示例科技用户注册协议</font>" + "<font "
				+ " color=\"#696969\"> 》</font>";
		regAgreementText.setText(Html.fromHtml(agreeText));
		regAgreementText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(getActivity(),I8WebviewActivity.class);
				intent.putExtra("TOI8WEBVIEWACTIVITYLOADURL", "http://203.0.113.10/I8GameWeb/agreement.html");
				intent.putExtra("TOI8WEBVIEWACTIVITYTITLE", "服务协议");
				getActivity().startActivity(intent);
			}
		});
		regReturnLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(accountLoginView, "i8_title_account_login");
			}
		});
		regToMessageLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hasMobileLoginRecord()) {
					showPage(captchaLoginView, "i8_title_mobile_reg");
				} else {
					showPage(messageLoginView, "i8_title_mobile_reg");
				}
			}
		});

		// The name must have 5 to 15 characters and not be all digits, the password 6 to 16
		// characters, and the agreement must be checked. From the sixth registration of the day
		// (daily kind-2 count above 4), a captcha dialog must succeed first.
		regSubmitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (regNameField.getText().toString().length() < 5 || regNameField.getText().toString().length() >15) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_username_tip", "string", getActivity().getPackageName(), getActivity())));
					return;
				} 
				if (Pattern.matches("^\\d+$", regNameField.getText().toString())) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_username_tip_number", "string", getActivity().getPackageName(), getActivity())));
					return;
				} else if (regPasswordField.getText().toString().length() < 6 || regPasswordField.getText().toString().length() > 16) {
					CommonUtils.showToast(getActivity(), getActivity().getString(
							CommonUtils.getResId("i8_passwd_tip", "string", getActivity().getPackageName(), getActivity())));
					return;
				} else if (!regAgreeCheck.isChecked()) {
					CommonUtils
							.showToast(
									getActivity(),
									getActivity()
											.getString(
													CommonUtils
															.getResId("i8_must_agree_tip",
																	"string",
																	getActivity()
																			.getPackageName(),
																	getActivity())));
					return;
				} else {
					if (PrefsStore.getDailyRegTimes(getActivity(), 2) > 4) {
						I8CaptchaDialog dialog = new I8CaptchaDialog(
								getActivity(), new CaptchaCallBack() {
									@Override
									public void onDismiss(boolean success) {
										if (success) {
											submitRegister();
										}
									}
								});
						dialog.show();
					} else {
						submitRegister();
					}
				}
			}
		});

		regEyeToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					regPasswordField
							.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
									| InputType.TYPE_CLASS_TEXT);
				} else {
					regPasswordField
							.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
			}
		});
	}

	/**
	 * Registers the typed name and password. On success it increases the daily kind-2 count,
	 * unmasks the password field and completes as an account login (type 1).
	 */
	private void submitRegister() {
		showLoading();
		final I8LoginReq req = new I8LoginReq(PrefsStore.getAppId(getActivity()),
				PrefsStore.getAppKey(getActivity()), PrefsStore
						.getCkey(getActivity()), "1.0", PrefsStore
						.getToken(getActivity()));
		RequestParams params = new RequestParams();
		req.setSerial(DeviceUtils.getSerial(getActivity()));
		req.setUsername(regNameField.getText().toString());
		req.setPassword(regPasswordField.getText().toString());
		params.put("json", gson.toJson(req));
		ApiHelper.requestWithNetworkCheck(getActivity(),
				"http://203.0.113.10/I8GameApi/account/regUser.do", params, new Handler() {
					public void dispatchMessage(Message msg) {
						super.dispatchMessage(msg);
						hideLoading();
						switch (msg.what) {
						case 1:// 账号注册
							I8BaseRes res = gson.fromJson(msg.obj.toString(),
									I8BaseRes.class);
							PrefsStore.setSid(getActivity(), res.getSid());
							
							if (res.getStatus() == 1) {
								try {
									JSONObject data = new JSONObject(msg.obj
											.toString()).getJSONObject("data");
									loginResult = parseLoginResult(data);
									PrefsStore
											.incrementDailyRegTimes(
													getActivity(),
													2);
									regPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
									CommonUtils
											.showToast(
													getActivity(),
													getActivity()
															.getString(
																	CommonUtils
																			.getResId("i8_reg_success_tip",
																					"string",
																					getActivity()
																							.getPackageName(),
																					getActivity())));
									resetForm();
									finishLogin(1);
								} catch (Exception e) {
								}
							} else {
								CommonUtils.showToast(getActivity(),
										res.getMsg());
							}
							break;
						case -1:
							CommonUtils.showToast(getActivity(),
									msg.obj.toString());
							break;
						}
					}
				});
	}

	/**
	 * Runs for every touch event on the four name and password fields, not only the first press.
	 * It returns false so the field still handles the touch, including focus and cursor placement.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.i8_accountLogin_name:
			toggleInput(inputPanelOpen, accountNameField);
			break;
		case R.id.i8_accountLogin_password:
			toggleInput(inputPanelOpen, accountPasswordField);
			break;
		case R.id.i8_reg_name:
			toggleInput(inputPanelOpen, regNameField);
			break;
		case R.id.i8_reg_password:
			toggleInput(inputPanelOpen, regPasswordField);
			break;

		}
		return false;
	}

	/**
	 * With the custom panel enabled, it focuses the field, hooks the keyboard listener and shows
	 * the panel. Otherwise it only shows the soft keyboard for the field.
	 */
	private void toggleInput(boolean isInputPanelOpen, EditText editView) {
		if (isInputPanelOpen) {
			focusInput(editView);
			inputViewLayout.setVisibility(View.VISIBLE);
		} else {
			InputUtils.showKeyboardWithFocus(getActivity(), inputMethodManager,
					editView);
		}
	}

	/**
	 * 显示转圈等待的视图
	 */
	private void showLoading() {

		loadingView.setVisibility(View.VISIBLE);

	}

	/**
	 * 隐藏转圈等待的视图
	 */
	private void hideLoading() {

		loadingView.setVisibility(View.GONE);
	}

	/**
	 * The layout is looked up by name, so it must exist as a layout resource called
	 * "i8_login_main" in the host package.
	 */
	@Override
	protected View createRootView() {
		return inflateView(CommonUtils.getResId("i8_login_main", "layout", getActivity().getPackageName(), getActivity()));
	}
	
	
}

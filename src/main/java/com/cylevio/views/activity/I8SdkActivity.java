/*
 * Hosts one SDK page inside a single activity, choosing it from the request-type extra of the
 * launching intent. onCreate sets the layout, and on API 23 and later it first asks for
 * external-storage read access; initContent then builds a login, pay, user-center, register or
 * account-login view and adds its root view to the i8_content frame. After that, messages,
 * activity results and key presses are forwarded to that page object. onResume registers an exit
 * receiver for the "ExitApp" action and locks the orientation. Two back presses within 2000 ms
 * broadcast that action and finish.
 */
package com.cylevio.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cylevio.BroadcasrReceivers.ExitBroadcastReceiver;
import com.cylevio.I8Constants;
import com.cylevio.page.ActivityView;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.InputUtils;
import com.cylevio.utils.MyApp;
import com.cylevio.utils.PermissionUtil;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.view.LoginView;
import com.cylevio.views.view.PayCenterView;
import com.cylevio.views.view.UserCenterView;
import com.cylevio.vo.Payinfo;
import com.umeng.analytics.MobclickAgent;

public class I8SdkActivity extends Activity {

	/**
	 * The page object that receives every forwarded message, result and key. It is set only in
	 * initContent, so it stays null while the permission answer is pending or when the request
	 * type matches no case.
	 */
	private ActivityView page;

	private FrameLayout contentLayout;

	private ExitBroadcastReceiver exitReceiver;

	/**
	 * Read from the intent in initContent and read again in onResume to choose the screen
	 * orientation.
	 */
	private int requestType = 0;

	private Payinfo payInfo;

	private static final int REQUEST_ONE = 1;

	/**
	 * Request code that onRequestPermissionsResult matches to continue the start-up that
	 * checkPermissionAndInit began.
	 */
	private static final int REQUEST_PERMISSION = 2;

	// 最后一次按下返回键的时间戳
	private long lastBackTime = 0;

	/**
	 * 初始化页面内容
	 */
	private void initContent() {
		// The view id is looked up by resource name and package at runtime, not through a compiled
		// R constant.
		contentLayout = (FrameLayout) findViewById(CommonUtils.getResourceId(
				"i8_content", "id", getPackageName(), I8SdkActivity.this));

		requestType = this.getIntent().getIntExtra(I8Constants.REQUEST_KEY, 0);
		// The activity is registered with MyApp before the switch, so it is registered even in the
		// error branch that finishes at once.
		MyApp.getInstance().addActivity(I8SdkActivity.this);
		switch (requestType) {
		case I8Constants.REQUEST_LOGIN:
			page = new LoginView(this);
			break;
		case I8Constants.REQUEST_PAY:
			try {
				// If reading or casting the extra throws, the exception is only printed and
				// payInfo is passed on to PayCenterView as it is.
				payInfo = (Payinfo) this.getIntent().getSerializableExtra(
						"payInfo");
			} catch (Exception e) {
				e.printStackTrace();
			}
			page = new PayCenterView(this, payInfo);
			break;
		case I8Constants.REQUEST_USER_CENTER:
			page = new UserCenterView(this);
			break;
		case I8Constants.REQUEST_ACCOUNT_REGISTER:
			page = new LoginView(this, "i8_title_account_reg");
			break;
		case I8Constants.REQUEST_ACCOUNT_LOGIN:
			page = new LoginView(this, "i8_title_account_login", "");
			break;
		default:
			Toast.makeText(I8SdkActivity.this, "请求错误！", Toast.LENGTH_LONG)
					.show();
			// Returns after finish so that addView below is never reached with a null page.
			finish();
			return;
		}

		contentLayout.addView(page.getRootView());
	}

	/**
	 * 检查SD卡读取权限，已授权时初始化页面内容
	 */
	private void checkPermissionAndInit() {
		// On API 24 and later, a set Nougat flag in PrefsStore is cleared each time this start-up
		// runs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				&& PrefsStore.getNougatFlag(this)) {
			PrefsStore.setNougatFlag(this, false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(getApplicationContext(),
					"android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
				// The answer arrives in onRequestPermissionsResult, which initializes the content
				// whether the permission is granted or denied.
				ActivityCompat.requestPermissions(this,
						new String[] { "android.permission.READ_EXTERNAL_STORAGE" },
						REQUEST_PERMISSION);
			} else {
				initContent();
			}
		} else {
			initContent();
		}
	}

	/**
	 * 处理来自activity的消息 由联动view处理消息
	 */
	public void receiveMessage(Message msg) {
		page.handleMessage(msg);
	}

	/**
	 * 包含延时处理时处理消息
	 * 
	 * @param msg
	 */
	public void forwardMessage(final Message msg) {
		page.handleDelayedMessage(msg);
	}

	/**
	 * 当页面跳转的时候activity接收到返回结果，并将它传递下去
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that arrive before initContent has built the page are dropped.
		if (page != null) {

			page.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(CommonUtils.getResourceId("i8_sdk_activity", "layout",
				getPackageName(), I8SdkActivity.this));
		checkPermissionAndInit();
	}

	/**
	 * 当Activity销毁时
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver exists only after onResume has run at least once, hence the null check.
		if (exitReceiver != null) {
			unregisterReceiver(exitReceiver);
		}
		InputUtils.hideKeyboard(I8SdkActivity.this);
	}

	/**
	 * 监控返回键，不同的页面实现不同的方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The page sees every key first; the back-key logic below then runs no matter what the
		// page did. Example: lastBackTime 0 and a press at 10000 ms give a gap of 10000 > 2000, so
		// the hint toast shows and 10000 is stored. A second press at 11500 gives 1500, so the app
		// exits.
		page.onKeyEvent(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - lastBackTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackTime = currentTime;
			} else {
				Intent intent = new Intent();
				intent.setAction("ExitApp");
				// Every activity whose ExitBroadcastReceiver is registered for "ExitApp" receives
				// this, including this one.
				sendBroadcast(intent);
				finish();
			}
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("I8SdkActivity");
		MobclickAgent.onPause(this);
		InputUtils.hideKeyboard(I8SdkActivity.this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
		case REQUEST_PERMISSION:

			// Android delivers an empty grantResults array when the request is interrupted, so the
			// length is checked before index 0.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission Granted

				// init data
				initContent();

			} else {

				PermissionUtil
						.showPermissionSettingDialog(this, "请求SD卡读取权限", "请允许打开SD卡读写权限，不然部分功能(语音、书签功能)不能使用，是否打开？");
				// Permission Denied: only voice and bookmarks need it, so the page is built all the same
				initContent();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("I8SdkActivity");
		MobclickAgent.onResume(this);

		IntentFilter exitFilter = new IntentFilter();
		exitFilter.addAction("ExitApp");

		if (exitReceiver == null) {
			exitReceiver = new ExitBroadcastReceiver();
		}
		// The same receiver instance is reused on every resume and unregistered in onDestroy.
		registerReceiver(exitReceiver, exitFilter);

		// 设置横屏或竖屏
		if (requestType == I8Constants.REQUEST_LOGIN) {
			// Only the login page follows the global I8Constants.screenOrientation; every other
			// request type is forced to portrait.
			if (I8Constants.screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 当点击屏幕时隐藏软键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes reach here; the keyboard is hidden and default
		// handling still runs.
		InputUtils.hideKeyboard(I8SdkActivity.this);
		return super.onTouchEvent(event);
	}

}

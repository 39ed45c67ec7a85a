/*
 * Test page for the SDK. onCreate initializes I8Sdk with the appid and appkey from the manifest
 * and marks that the first start is over. Each button then calls one SDK entry point: switch
 * account, user center, login, pay or logout. Success and failure callbacks write their results
 * into the notify text view.
 */
package com.cylevio.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.I8LoginCallback;
import com.cylevio.I8LogoutCallback;
import com.cylevio.I8PayCallback;
import com.cylevio.I8Sdk;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.vo.Payinfo;
import com.cylevio.vo.Userinfo;

/**
 * 首次启动的页面：初始化SDK，各按钮调用对应的SDK接口，notify显示回调结果
 */
public class MainActivity extends Activity implements View.OnClickListener {
	// manifest中SDK的appid、appkey的meta-data名
	private static final String appIdKey = "I8_APPID";
	/**
	 * With appIdKey, this names the manifest meta-data that is passed to I8Sdk.init.
	 */
	private static final String appKeyKey = "I8_APPKEY";

	private EditText payQtyText;
	private TextView notifyView;

	/**
	 * Shared by login and account switching, so both report the result through the same text view.
	 */
	private I8LoginCallback loginCallback = new I8LoginCallback() {
		@Override
		public void onLoginSuccess(Userinfo userinfo) {
			notifyView.setText("登录成功：" + userinfo.getUsername());
		}

		@Override
		public void onFailture(int code, String msg) {
			notifyView.setText("code:" + code + " msg:" + msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The SDK is initialized before any click listener is registered, so no SDK call can come
		// before init.
		I8Sdk.getInstance().init(this, ApiUtils.getMetaData(this, appIdKey), ApiUtils.getMetaData(this, appKeyKey));
		// Clears the first-start flag that is stored through PrefsStore.
		PrefsStore.setFirst(getApplicationContext(), false);

		// Despite its id, payQtyBtn is the text field that holds the payment amount.
		payQtyText = (EditText) findViewById(R.id.payQtyBtn);
		notifyView = (TextView) findViewById(R.id.notify);
		findViewById(R.id.registerBtn).setOnClickListener(this);
		findViewById(R.id.usercenterBtn).setOnClickListener(this);
		findViewById(R.id.loginBtn).setOnClickListener(this);
		findViewById(R.id.payBtn).setOnClickListener(this);
		findViewById(R.id.logoutBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The register button opens account switching and reuses the login callback.
		if (id == R.id.registerBtn) {
			I8Sdk.getInstance().switchAccount(this, loginCallback);
		} else if (id == R.id.usercenterBtn) {
			I8Sdk.getInstance().openUserCenter(this);
		} else if (id == R.id.loginBtn) {
			I8Sdk.getInstance().login(this, loginCallback);
		} else if (id == R.id.payBtn) {
			Payinfo payinfo = new Payinfo();
			try {
				// For example "12.5" gives 12.5, while empty or non-numeric text throws
				// NumberFormatException and the code below stops the payment.
				payinfo.setPayMoney(Double.parseDouble(payQtyText.getText().toString()));
			} catch (NumberFormatException e) {
				// Nothing is sent to the SDK when the amount cannot be parsed.
				notifyView.setText("请输入支付金额");
				return;
			}
			I8Sdk.getInstance().pay(this, payinfo, new I8PayCallback() {
				@Override
				public void onPaySuccess(String orderId) {
					notifyView.setText("支付成功：" + orderId);
				}

				@Override
				public void onFailture(int code, String msg) {
					notifyView.setText("code:" + code + " msg:" + msg);
				}
			});
		} else if (id == R.id.logoutBtn) {
			// The logout callback shows the name of the user who logged out.
			I8Sdk.getInstance().logoutUser(this, new I8LogoutCallback() {
				@Override
				public void onLogoutSuccess(Userinfo userinfo) {
					notifyView.setText("已退出：" + userinfo.getUsername());
				}

				@Override
				public void onFailture(int code, String msg) {
					notifyView.setText("code:" + code + " msg:" + msg);
				}
			});
		}
	}
}

/*
 * Shows the splash advertisement, using the bitmap that ImageLoaderCache already holds, for at
 * most three seconds. onCreate records the display time under the picture URL and schedules an
 * automatic skip. A tap on the image leads to the same exit, but it also asks the home page to
 * open the notice. Either way goOn cancels the pending skip, starts the home page or the login
 * flow, and finishes this activity.
 */
package com.cylevio.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.bean.I8AdvertisementInfo;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.imageLoader.ImageLoaderCache;

/**
 * 启动广告页：显示启动页已加载的公告图片，点击图片在主页打开公告，否则稍后直接进入主页
 */
public class AdvertisementActivity extends Activity {
	// 广告停留时间
	private static final int showMillis = 3000;
	/**
	 * Comes from the launching intent; its first message supplies the picture URL that keys the
	 * stored display time.
	 */
	private I8AdvertisementInfo advertisementInfo;
	private String userId;
	private String sid;
	/**
	 * Created on the UI thread, so skipRunnable runs there.
	 */
	private Handler handler = new Handler();
	private Runnable skipRunnable = new Runnable() {
		@Override
		public void run() {
			// When the time runs out, the home page is opened without the notice.
			goOn(false);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_advertisment_view);
		advertisementInfo = (I8AdvertisementInfo) getIntent().getSerializableExtra("advertisementInfo");
		userId = getIntent().getStringExtra(ApiHelper.userIdKey);
		sid = getIntent().getStringExtra(ApiHelper.sessionIdKey);
		ImageView adsView = (ImageView) findViewById(R.id.iv_ads);
		// Shows whatever bitmap was cached most recently and does not download one here.
		adsView.setImageBitmap(ImageLoaderCache.cachedBitmap);
		// 记录本次展示时间，启动页在间隔时间内不再展示
		PrefsStore.putLongPref(getApplicationContext(), advertisementInfo.getMsg().get(0).getPicUrl(),
				System.currentTimeMillis());
		adsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goOn(true);
			}
		});
		// After 3000 ms the page moves on even if the image was not tapped.
		handler.postDelayed(skipRunnable, showMillis);
	}

	private void goOn(boolean openNotice) {
		// Removing the pending skip first keeps a tap close to the timeout from starting the next
		// page twice.
		handler.removeCallbacks(skipRunnable);
		// The home page is opened directly only when both the user id and the sid came with the
		// intent; otherwise the login flow takes over.
		if (userId != null && sid != null) {
			Intent intent = new Intent(this, I8WanHomeActivity.class);
			if (openNotice) {
				// 主页读取公告并打开公告页面
				PrefsStore.setAdsFirst(getApplicationContext(), true);
				PrefsStore.setSign(getApplicationContext(), true);
				intent.putExtra("adversInfoType", advertisementInfo);
				intent.putExtra(ApiHelper.userIdKey, userId);
				intent.putExtra(ApiHelper.sessionIdKey, sid);
			}
			startActivity(intent);
		} else {
			ApiUtils.loginAndEnterHome(this);
		}
		// The slide animation has to be set right after startActivity and before finish for it to
		// apply.
		overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
		finish();
	}
}

/*
 * Shows the guide pages once after an install. Three drawables become full-size pages in a
 * ViewPager, and the start button clears the install flag before returning to the welcome page.
 */
package com.cylevio.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.adapter.ViewPagerAdapter;
import com.cylevio.utils.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版本安装后的引导页，点击开始后回到启动页继续登录
 */
public class GuideActivity extends Activity {
	/**
	 * The order of this array is the order of the pages.
	 */
	private int[] pageIds = {R.drawable.jiayuan_page1, R.drawable.jiayuan_page2, R.drawable.jiayuan_page3};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		List<View> pages = new ArrayList<View>();
		for (int pageId : pageIds) {
			ImageView page = new ImageView(this);
			// FIT_XY stretches each image to fill its page without keeping the aspect ratio.
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setImageResource(pageId);
			pages.add(page);
		}
		((ViewPager) findViewById(R.id.vp_guide)).setAdapter(new ViewPagerAdapter(pages));
		findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 引导只显示一次
				PrefsStore.setInstallSuccess(getApplicationContext(), false);
				// The welcome page takes over from here, and finish removes the guide from the
				// back stack.
				startActivity(new Intent(GuideActivity.this, I8wanWelcomeActivity.class));
				overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
				finish();
			}
		});
	}
}

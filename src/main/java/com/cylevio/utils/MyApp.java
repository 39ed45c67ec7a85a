/*
 * Application subclass that, when the process starts, initializes JPush and the MobclickAgent
 * analytics, then stores itself in a static field. getCurrentInstance returns that field as it is,
 * which is null until onCreate has run. expandedGroups is a static set of Integer values shared
 * across the whole process.
 */
package com.cylevio.utils;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.cylevio.weixinTinker.SampleApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class MyApp extends SampleApplication {
	private List<Activity> activityList = new LinkedList<>();
	private static MyApp instance;
	static public String TAG = null;
	/**
	 * Static and public, so it outlives any single activity and is shared by every caller that
	 * touches it.
	 */
	public static HashSet<Integer> expandedGroups = new HashSet<Integer>();

	public MyApp() {

	}

	public MyApp(List<Activity> activityList) {
		super();
		this.activityList = activityList;
	}

	// 单例模式中获取唯一的MyApplication实例
	public static MyApp getInstance() {
		if (null == instance) {
			instance = new MyApp();
		}
		return instance;
	}

	public static MyApp getCurrentInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
	}

	public void exit() {
	}


	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.setDebugMode(false); 	//设置开启日志,发布时请关闭日志
		JPushInterface.init(this);     		// 初始化 JPush
		// The analytics app key and channel come from ApiUtils.getMetaData, read under the names
		// ApiHelper.jpushAppKey and ApiHelper.channelIdKey.
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, ApiUtils.getMetaData(this, ApiHelper.jpushAppKey), ApiUtils.getMetaData(this, ApiHelper.channelIdKey), MobclickAgent.EScenarioType.E_UM_NORMAL, false));
		MobclickAgent.d(false);
		MobclickAgent.e(false);
		MobclickAgent.a(true);

		TAG = this.getClass().getSimpleName();
		// Assigned last, so getCurrentInstance stays null until the setup above has finished.
		instance =this;
	}

}

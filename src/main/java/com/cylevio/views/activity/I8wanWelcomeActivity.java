/*
 * Runs the startup screen that decides where the app goes after launch. onCreate reads the cached
 * uid and sid, starts an advertisement fetch, and then calls submitPhoneInfo and checkUpdate (on
 * API level N and above, only after the phone-state permission check or its result). checkUpdate
 * fetches update data on a worker thread and, on the UI thread, shows a full-version dialog, an
 * existing-APK dialog or a hot-update dialog, or goes straight on. Each path ends in
 * openMainActivity or autoLogin. autoLogin checks the session and picks the home, advertisement or
 * login screen from advertisement fields that loadAdvertisement writes on another thread.
 */
package com.cylevio.views.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.b.a;
import com.google.android.gms.b.f;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.BroadcasrReceivers.ExitBroadcastReceiver;
import com.cylevio.I8LoginCallback;
import com.cylevio.I8Sdk;
import com.cylevio.bean.I8AccountData;
import com.cylevio.bean.I8AdvertisementInfo;
import com.cylevio.bean.I8WanHotUpdateInfo;
import com.cylevio.bean.I8WanUpdateInfo;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.MyApp;
import com.cylevio.utils.PrefsStore;
import com.cylevio.utils.WindowUtils;
import com.cylevio.views.MainActivity;
import com.cylevio.views.activity.imageLoader.ImageLoader;
import com.cylevio.views.activity.imageLoader.ImageLoaderCache;
import com.cylevio.views.dialog.I8WanExistVersionUpdataDialog;
import com.cylevio.views.dialog.I8WanVersionUpdataDialog;
import com.cylevio.vo.Userinfo;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class I8wanWelcomeActivity extends Activity {
	// 获取更新信息的网络请求路径
	private String updateInfoUrl = "";
	// 获取热更新信息的网络请求路径
	private String hotUpdateUrl = "";
	// 新的版本信息
	private I8WanUpdateInfo updateInfo;
	// app的下载地址
	private String apkUrl;
	// app的MD5校验码
	private String apkMd5;
	// 新版本的更新内容
	private String newFeature;
	// 广告内容类型
	private int contentType;
	/** 保存存储卡app文件的名字 */
	String apkFileName;

	// 有无上次登录信息的标记，如果没有上次的登录信息，为true，有上次的登录信息，为false
	private boolean hasNoCredentials = true;
	private boolean initialFlag = true;
	/**
	 * Status copied from the fetched advertisement; only 0 makes loadAdvertisement parse the entry
	 * and load its image.
	 */
	private int adStatus;
	/**
	 * Copied from the first advertisement entry by parseAdvertisement.
	 */
	private int notifyType;
	// 启动应用的缓存帐号
	private String lastUid;
	// 启动应用的缓存会话id
	private String lastSid;

	/**
	 * Result of fetchHotUpdateInfo, stored by checkUpdate on its worker thread.
	 */
	private I8WanHotUpdateInfo hotUpdateInfo;
	/**
	 * Hot-update data from Beta.getUpgradeInfo(); null makes both checkUpdate and handleHotUpdate
	 * skip the hot-update dialog and route straight on.
	 */
	private UpgradeInfo upgradeInfo;
	/**
	 * Read from preferences by checkUpdate, next to the full-update file name.
	 */
	String hotApkFileName;
	/**
	 * First character of newFeature, or "0" when newFeature is empty; for example "1Fixes" gives
	 * "1".
	 */
	private String featureType;
	/**
	 * newFeature without its first character, or a fixed placeholder text when newFeature is
	 * empty; for example "1Fixes" gives "Fixes".
	 */
	private String featureDesc;
	/**
	 * featureType when it is "0" or "1", otherwise "0", so the Integer.parseInt calls in
	 * checkUpdate always get a digit.
	 */
	private String upgradeType;
	/**
	 * Built in onCreate; onStart and onStop use it, so onCreate must create it first.
	 */
	private GoogleApiClient googleApiClient;


	/**
	 * Shows the full-version dialog from info.getMsg(), which must be non-null. Cancel falls
	 * through to handleHotUpdate, close ends the process, and confirm downloads the APK from the
	 * message URL.
	 */
	private void showVersionUpdateDialog(final I8WanUpdateInfo info) {
		I8WanVersionUpdataDialog updataDialog = new I8WanVersionUpdataDialog(info.getMsg().getDesc(),
				info.getMsg().getUpdateType(), this, "版本升级", "请升级APP版本至" + info.getMsg().getVersion() + ":", "更新",
				"取消", new I8WanVersionUpdataDialog.I8WanVersionUpdataDialogCallBack() {
			@Override
			public void cancle(boolean cancle) {
				// A declined full update still gets the hot-update check, and handleHotUpdate then
				// routes to the main or login path.
				handleHotUpdate();
			}

			@Override
			public void close(boolean close) {
				// Tells the analytics agent before the process is killed in the next line.
				MobclickAgent.onKillProcess(I8wanWelcomeActivity.this);
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void sureDelete(boolean sure) {
				// The URL is read from info at tap time, so the download uses the same message the
				// dialog showed.
				downloadApk(info.getMsg().getUrl());
			}

		});
		// With both flags false, neither the back key nor an outside touch can close the dialog,
		// so one of the three callbacks always continues the flow.
		updataDialog.setCanceledOnTouchOutside(false);
		updataDialog.setCancelable(false);
		updataDialog.show();
	}

	/**
	 * Parses text in "yyyy-MM-dd HH:mm:ss" form in the default time zone into epoch milliseconds;
	 * text in any other form throws ParseException to the caller.
	 */
	private Long parseTimeToMillis(String datetime) throws ParseException {
		Calendar mycalendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		mycalendar.setTime(sdf.parse(datetime));
		return mycalendar.getTimeInMillis();
	}

	/**
	 * Shows a progress dialog that cannot be cancelled and downloads the APK on a new thread to
	 * external storage. It checks the file's MD5 against updateInfo and installs on the UI thread;
	 * any failure shows a toast and routes by credentials.
	 */
	private void downloadApk(String url) {
			// 创建一个进度条对话框
			final ProgressDialog dialog = new ProgressDialog(this);
			// 普通水平样式进度条
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// 设置对话框不能取消
			dialog.setCancelable(false);
			// 设置对话框标题
			dialog.setTitle("正在下载...");
			// 设置对话框信息
			dialog.setMessage("请稍候...");
			// 将下载提示框的进度设置为0
			dialog.setProgress(0);
			dialog.show();
			// Network I/O runs off the main thread, since Android throws
			// NetworkOnMainThreadException for it there.
			new Thread(){
				public void run() {
					try {
						URL realUrl = new URL(url);
						HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
						// A 3-second connect or read stall throws, and the catch below turns it
						// into the "download failed" path.
						conn.setReadTimeout(3 * 1000);
						conn.setConnectTimeout(3 * 1000);
						conn.setRequestProperty("Charset", "UTF-8");
						conn.setRequestMethod("GET");
						// Only HTTP 200 proceeds; any other code is thrown as an IOException so it
						// shares the same catch.
						if (conn.getResponseCode() == 200) {
							// 获取需要下载的APK文件的字节数
							int length = conn.getContentLength();
							InputStream is = conn.getInputStream();
							FileOutputStream fos = null;
							// 设置进度条的最大值
							dialog.setMax(100);
							if (is != null) {
								// The file name uses the last package segment; for example package
								// "a.b.game" gives parts ["a","b","game"], index 2 and
								// "i8jiayuan_game_<today>.apk".
								String[] packageNameParts = getPackageName().split("\\.");
								int index = packageNameParts.length - 1;
								// The name is written to apkFileName and saved through
								// setDownloadBag, which checkUpdate reads back with getDownloadBag
								// on a later launch to find this file.
								apkFileName = "i8jiayuan_" + packageNameParts[index] + "_" + ApiUtils.getTodayDate() + ".apk";
								// 保存存储卡的包名
								PrefsStore.setDownloadBag(I8wanWelcomeActivity.this, apkFileName);
								File apkFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
										apkFileName);
								fos = new FileOutputStream(apkFile);
								// 声明一个1kb的字节数组用来缓冲
								byte[] temp = new byte[1024];
								// 定义每个循环读取的字节的的长度
								int size = 0;
								// 定义循环读取的字节的总长度
								int totalLength = 0;
								// 当size=-1表示已经从服务器端读取完了字节流，结束循环
								while ((size = is.read(temp)) != -1) {
									// Progress is totalLength * 100L / length in long math, so
									// large files cannot overflow int; for example 512000 of
									// 2048000 bytes gives 25, and an unknown length (-1) leaves it
									// at 0.
									fos.write(temp, 0, size);
									// 把总的字节长度加上每个循环获取的长度
									totalLength += size;
									// 设置当前进度
									dialog.setProgress(length > 0 ? (int) (totalLength * 100L / length) : 0);
								}
								is.close();
							}
							// fos stays null when the input stream was null, so nothing is closed
							// in that case.
							if (fos != null) {
								fos.flush();
								fos.close();
							}
							// 校验下载文件的MD5，与服务器返回的MD5不一致时不安装
							File downloadedApk = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
									apkFileName);
							// The expected MD5 always comes from updateInfo, including when the
							// download was started from the existing-version dialog.
							String expectedMd5 = (updateInfo != null && updateInfo.getMsg() != null)
									? updateInfo.getMsg().getMd5() : null;
							String md5ByFile = WindowUtils.fileMd5(downloadedApk);
							// A missing expected value, a missing file hash or a mismatch deletes
							// the file and throws, so a rejected file is never handed to the
							// installer.
							if (expectedMd5 == null || md5ByFile == null || !md5ByFile.equals(expectedMd5)) {
								downloadedApk.delete();
								throw new IOException("下载文件校验失败");
							}
							// Closing the dialog and starting the installer are UI work, so they
							// are posted back to the main thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog.cancel();
									installApk();
								}
							});
						} else {
							throw new IOException("HTTP " + conn.getResponseCode());
						}
					} catch (Exception e) {
						// Every failure, including a rejected MD5, ends here: the dialog is
						// closed, a toast is shown, and the app continues to the main or login
						// path.
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// 隐藏进度条
								dialog.cancel();
								Toast.makeText(I8wanWelcomeActivity.this.getApplicationContext(), "下载失败", Toast.LENGTH_LONG)
										.show();

								if (hasNoCredentials) {
									openMainActivity();
								}else {
									autoLogin();
								}

							}
						});
					}
				}
			}.start();
	}

	/**
	 * Runs after the full-version dialog is cancelled or the existing-version dialog is closed. It
	 * shows the hot-update dialog from upgradeInfo when the saved flag is true, or when the server
	 * MD5 differs from the saved one, and otherwise routes on.
	 */
	private void handleHotUpdate() {
		if (upgradeInfo != null) {
			apkUrl = upgradeInfo.apkUrl;
			apkMd5 = upgradeInfo.apkMd5;
			newFeature = upgradeInfo.newFeature;
			if (apkUrl != null) {
				// When the flag is true, the dialog is shown, the flag is cleared and the MD5 is
				// saved; cancel sets the flag back to true, so the next launch prompts again.
				if (PrefsStore.isHotUpdata(I8wanWelcomeActivity.this.getApplicationContext())) {
					// 更新保存的标记位为false
					PrefsStore.setHotUpdata(I8wanWelcomeActivity.this.getApplicationContext(), false);
					// 更新保存的md5值
					PrefsStore.setMd5Hot(I8wanWelcomeActivity.this.getApplicationContext(), apkMd5);
					I8WanVersionUpdataDialog updataDialog = new I8WanVersionUpdataDialog(newFeature,
							upgradeInfo.upgradeType, I8wanWelcomeActivity.this, "热更新",
							"请升级APP版本至" + upgradeInfo.versionCode + ":", "更新", "取消",
							new I8WanVersionUpdataDialog.I8WanVersionUpdataDialogCallBack() {
								@Override
								public void cancle(boolean cancle) {
									// 取消下载时,更新保存的标记位为true
									PrefsStore.setHotUpdata(I8wanWelcomeActivity.this.getApplication(), true);
									if (hasNoCredentials) {
										openMainActivity();
									} else {
										autoLogin();
									}
								}

								@Override
								public void close(boolean close) {
									android.os.Process.killProcess(android.os.Process.myPid());
								}

								@Override
								public void sureDelete(boolean sure) {

									// Routing continues in this same callback right after the
									// patch download call.
									Beta.downloadPatch();
									if (hasNoCredentials) {
										openMainActivity();
									} else {
										autoLogin();
									}
								}
							});
					updataDialog.setCanceledOnTouchOutside(false);
					updataDialog.setCancelable(false);
					updataDialog.show();
				} else {
					// With the flag false, the dialog only appears for a new patch: saved "A" and
					// server "A" skips it, while server "B" saves "B" and prompts.
					if (apkMd5.equals(PrefsStore.getMd5Hot(I8wanWelcomeActivity.this.getApplicationContext()))) {
						if (hasNoCredentials) {
							openMainActivity();
						} else {
							autoLogin();
						}
					} else {
						// 更新保存的md5值
						PrefsStore.setMd5Hot(I8wanWelcomeActivity.this.getApplicationContext(), apkMd5);
						I8WanVersionUpdataDialog updataDialog = new I8WanVersionUpdataDialog(newFeature,
								upgradeInfo.upgradeType, I8wanWelcomeActivity.this, "热更新",
								"请升级APP版本至" + upgradeInfo.versionCode + ":", "更新", "取消",
								new I8WanVersionUpdataDialog.I8WanVersionUpdataDialogCallBack() {
									@Override
									public void cancle(boolean cancle) {
										// 取消下载时保存的标记位为true
										PrefsStore.setHotUpdata(I8wanWelcomeActivity.this.getApplication(), true);
										if (hasNoCredentials) {
											openMainActivity();
										} else {
											autoLogin();
										}
									}

									@Override
									public void close(boolean close) {
										android.os.Process.killProcess(android.os.Process.myPid());
									}

									@Override
									public void sureDelete(boolean sure) {

										Beta.downloadPatch();
										if (hasNoCredentials) {
											openMainActivity();
										} else {
											autoLogin();
										}
									}
								});
						updataDialog.setCanceledOnTouchOutside(false);
						updataDialog.setCancelable(false);
						updataDialog.show();
					}
				}
			} else {
				// upgradeInfo without an APK URL counts as no hot update.
				if (hasNoCredentials) {
					openMainActivity();
				} else {
					autoLogin();
				}
			}
		} else {
			// No hot-update data at all: route to the main or login path.
			if (hasNoCredentials) {
				openMainActivity();
			} else {
				autoLogin();
			}
		}
	}

	/**
	 * The runnable goes through handler with no delay, so it runs on the main looper after the
	 * current callback returns. The first-launch flag picks MainActivity; otherwise autoLogin
	 * runs.
	 */
	private void openMainActivity() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (PrefsStore.isFirst(I8wanWelcomeActivity.this.getApplicationContext())) {
					Intent intent = new Intent(I8wanWelcomeActivity.this, MainActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
					// The welcome screen is finished so back navigation does not return to it.
					finish();
				} else {
					autoLogin();
				}
			}
		}, 0);
	}

	/**
	 * Opens the system installer for the file named by apkFileName in external storage, with the
	 * APK MIME type and a new task flag.
	 */
	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), apkFileName)),
				"application/vnd.android.package-archive");
		// Request code 10 is the value onActivityResult checks for.
		startActivityForResult(intent, 10);
		// 程序进程退出
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 10 coming back cancelled opens GuideActivity.
		if (requestCode == 10 && resultCode == Activity.RESULT_CANCELED) {
			startActivity(new Intent(I8wanWelcomeActivity.this, GuideActivity.class));
			overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
		}
	}


	/**
	 * Uploads device info with type 1; both callbacks only log, so routing never waits for or
	 * depends on the result.
	 */
	private void submitPhoneInfo() {
		I8Sdk.getInstance().uploadDeviceInfo(this, 1, new I8LoginCallback() {
			@Override
			public void onLoginSuccess(Userinfo userinfo) {
				Log.d("text","提交手机信息成功");
			}

			@Override
			public void onFailture(int code, String errMsg) {
				Log.d("text","提交手机信息失败");
			}

		});
	}

	/**
	 * Checks lastUid and lastSid with the session-check URL on a worker thread. A null reply means
	 * a network failure: it shows a toast and goes to login. The success code routes to home or
	 * the advertisement. Any other result clears the cached session, sets the timeout flag and
	 * then goes to login or the advertisement.
	 */
	private void autoLogin() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				I8AccountData accountData = ApiUtils.fetchAccountWithLog(ApiUtils.buildSessionCheckUrl(lastUid, lastSid));
				if (accountData!=null) {
					if (accountData.getResult()==ApiHelper.successCode) {
						// The uid is reported to analytics only after the server accepts the
						// session.
						MobclickAgent.onProfileSignIn(lastUid);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// advertisementInfo starts as an empty object, so it is null here
								// only when loadAdvertisement's fetch returned null.
								if (advertisementInfo != null) {
									// Only content type 1 takes part in the timing rules; other
									// types go straight home.
									if (contentType == 1) {
										// Nothing cached for the image yet: go home and fetch the
										// advertisement again.
										if (ImageLoaderCache.cachedBitmap == null && ImageLoaderCache.cachedUrl == null) {
											Intent intent = new Intent(I8wanWelcomeActivity.this, I8WanHomeActivity.class);
											startActivity(intent);
											overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
											loadAdvertisement();
											finish();
										} else if (currentMillis >= endMillis) {
											Intent intent = new Intent(I8wanWelcomeActivity.this, I8WanHomeActivity.class);
											startActivity(intent);
											overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
											loadAdvertisement();
											finish();
										} else if (currentMillis < endMillis && currentMillis <
												PrefsStore.getLongPref(getApplicationContext(), picUrl) + durationMillis) {
											Intent intent = new Intent(I8wanWelcomeActivity.this, I8WanHomeActivity.class);
											startActivity(intent);
											overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
											finish();
										} else if (currentMillis < endMillis && currentMillis >=
												PrefsStore.getLongPref(getApplicationContext(), picUrl) + durationMillis) {
											Intent intent = new Intent(I8wanWelcomeActivity.this, AdvertisementActivity.class);
											Bundle bundle = new Bundle();
											bundle.putSerializable("advertisementInfo", advertisementInfo);
											intent.putExtras(bundle);
											// The advertisement screen gets the cached uid and sid
											// under the ApiHelper keys.
											intent.putExtra(ApiHelper.userIdKey, lastUid);
											intent.putExtra(ApiHelper.sessionIdKey, lastSid);
											startActivity(intent);
											overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
											loadAdvertisement();
											finish();
										} else {
											Intent intent = new Intent(I8wanWelcomeActivity.this, AdvertisementActivity.class);
											Bundle bundle = new Bundle();
											bundle.putSerializable("advertisementInfo", advertisementInfo);
											intent.putExtras(bundle);
											intent.putExtra(ApiHelper.userIdKey, lastUid);
											intent.putExtra(ApiHelper.sessionIdKey, lastSid);
											startActivity(intent);
											overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
											loadAdvertisement();
											finish();
										}
									} else {
										Intent intent = new Intent(I8wanWelcomeActivity.this, I8WanHomeActivity.class);
										startActivity(intent);
										overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
										finish();
									}
								} else {
									Intent intent = new Intent(I8wanWelcomeActivity.this, I8WanHomeActivity.class);
									startActivity(intent);
									overridePendingTransition(R.anim.i8_from_right, R.anim.i8_to_left);
									finish();
								}
							}
						});

					}else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// An uid or sid the server rejected is cleared, so the next launch
								// sets hasNoCredentials to true in onCreate.
								PrefsStore.setLastUid(getApplicationContext(),"");
								PrefsStore.setLastSid(getApplicationContext(),"");
								PrefsStore.setTimeOutFlag(getApplicationContext(),true);
								// The same timing rules as the success branch, except that login
								// replaces home and the advertisement screen gets no uid or sid.
								if (contentType == 1) {
									if (ImageLoaderCache.cachedBitmap == null && ImageLoaderCache.cachedUrl == null) {
										ApiUtils.loginAndEnterHome(I8wanWelcomeActivity.this);
										loadAdvertisement();
										finish();
										overridePendingTransition(R.anim.i8_from_right,
												R.anim.i8_to_left);
									} else if (currentMillis >= endMillis) {
										ApiUtils.loginAndEnterHome(I8wanWelcomeActivity.this);
										loadAdvertisement();
										finish();
										overridePendingTransition(R.anim.i8_from_right,
												R.anim.i8_to_left);
									} else if (currentMillis < endMillis && currentMillis <
											PrefsStore.getLongPref(getApplicationContext(), picUrl) +
													durationMillis) {
										ApiUtils.loginAndEnterHome(I8wanWelcomeActivity.this);
										finish();
										overridePendingTransition(R.anim.i8_from_right,
												R.anim.i8_to_left);
									} else if (currentMillis < endMillis && currentMillis >=
											PrefsStore.getLongPref(getApplicationContext(), picUrl) +
													durationMillis) {
										Intent intent = new Intent(I8wanWelcomeActivity.this,
												AdvertisementActivity.class);
										Bundle bundle = new Bundle();
										bundle.putSerializable("advertisementInfo", advertisementInfo);
										intent.putExtras(bundle);
										startActivity(intent);
										overridePendingTransition(R.anim.i8_from_right,
												R.anim.i8_to_left);
										loadAdvertisement();
										finish();
									} else {
										Intent intent = new Intent(I8wanWelcomeActivity.this,
												AdvertisementActivity.class);
										Bundle bundle = new Bundle();
										bundle.putSerializable("advertisementInfo", advertisementInfo);
										intent.putExtras(bundle);
										startActivity(intent);
										overridePendingTransition(R.anim.i8_from_right,
												R.anim.i8_to_left);
										loadAdvertisement();
										finish();
									}
								} else {
									ApiUtils.loginAndEnterHome(I8wanWelcomeActivity.this);
								}
							}
						});
					}

				}else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A null account reply is treated as a network failure.
							Toast.makeText(I8wanWelcomeActivity.this,"网络不给力或连接失败，请检查网络后重新登录。",Toast.LENGTH_LONG).show();
							ApiUtils.loginAndEnterHome(I8wanWelcomeActivity.this);
						}
					});

				}
			}
		}).start();
	}

	/**
	 * Epoch milliseconds written by parseAdvertisement on the advertisement thread and read by
	 * autoLogin on the UI thread.
	 */
	private long currentMillis;
	private long beginMillis;
	private long endMillis;
	/**
	 * Minimum interval between advertisement showings, derived from minute.
	 */
	private long durationMillis;
	private int minute;

	/**
	 * Fetches the advertisement on a worker thread and replaces advertisementInfo with the result,
	 * which may be null. Only status 0 is parsed, and only content type 1 loads its image.
	 * onCreate calls it before the update check, and autoLogin calls it again in several branches.
	 */
	private void loadAdvertisement() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				advertisementInfo = ApiUtils.fetchAdvertisement(buildNoticeUrl());
				if (advertisementInfo != null) {
					adStatus = advertisementInfo.getStatus();
					if (adStatus == 0) {
						try {
							// A ParseException is only logged; fields assigned before the failing
							// parse keep their new values. For example, a bad begin time on the
							// first fetch leaves endMillis and currentMillis at 0, which autoLogin
							// treats as the window being over.
							parseAdvertisement();
						} catch (ParseException e) {
							e.printStackTrace();
						}
						if (contentType == 1) {
							I8wanWelcomeActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The ImageView can only be touched on the UI thread.
									ImageLoader.loadImage(picUrl, adImageView, null, null);
								}
							});
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Joins noticeUrlPrefix, the version name, "&channelId=", the stored ckey, "&plateform=" and
	 * "android"; for example version "2.1" and ckey "k" end with
	 * "2.1&channelId=k&plateform=android".
	 */
	private String buildNoticeUrl() {
		String noticeUrl = noticeUrlPrefix + getVersionName() + channelIdParam + PrefsStore.getCkey(getApplicationContext())
				+ platformParam + "android";
		Log.d("text:拼接后：", noticeUrl);
		return noticeUrl;
	}

	/**
	 * Returns null when the package lookup fails, which string concatenation in buildNoticeUrl
	 * turns into the text "null".
	 */
	private String getVersionName() {
		// 当前应用的版本名称
		String versionName = null;
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Reads only the first advertisement entry, so the message list must hold at least one
	 * element.
	 */
	private void parseAdvertisement() throws ParseException {
			picUrl = advertisementInfo.getMsg().get(0).getPicUrl();
			webUrl = advertisementInfo.getMsg().get(0).getWebURL();
			notifyType = advertisementInfo.getMsg().get(0).getNotifyType();
			contentType = advertisementInfo.getMsg().get(0).getContentType();
			beginTime = advertisementInfo.getMsg().get(0).getBegin();
			endTime = advertisementInfo.getMsg().get(0).getEnd();
			minute = advertisementInfo.getMsg().get(0).getMinute();
			beginMillis = parseTimeToMillis(beginTime);
			endMillis = parseTimeToMillis(endTime);
			currentMillis = System.currentTimeMillis();

			// Computed in int before widening, so 30 minutes gives 1800000 and values stay exact
			// up to 35791 minutes.
			durationMillis = minute * 60 * 1000;
			Log.d("text", "日期[2016-12-31 12:30:45]对应毫秒：" + beginMillis + "----" + currentMillis + "----" + endMillis);

	}

	/**
	 * Sends a GET to updateInfoUrl with 2-second timeouts, joins the body lines without line
	 * breaks and parses them with Gson. It returns null for a non-200 reply or any exception,
	 * including bad JSON.
	 */
	public I8WanUpdateInfo fetchUpdateInfo() {
		StringBuffer info = new StringBuffer();
		BufferedReader reader = null;
		try {
			URL url;
			url = new URL(updateInfoUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(2000);
			if (conn.getResponseCode() == 200) {
				InputStream in = conn.getInputStream();
				reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					info.append(line);
				}
				String json = info.toString();
				Log.d("text", "aaainfo==" + json);
				Gson gson = new Gson();
				Type type = new TypeToken<I8WanUpdateInfo>() {
				}.getType();
				// The finally block still closes the reader after this return.
				return gson.fromJson(json, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached only when the response code was not 200.
		return null;
	}

	/**
	 * Same steps as fetchUpdateInfo, run against hotUpdateUrl and parsed into I8WanHotUpdateInfo.
	 */
	public I8WanHotUpdateInfo fetchHotUpdateInfo() {
		StringBuffer info = new StringBuffer();
		BufferedReader reader = null;
		try {
			URL url;
			url = new URL(hotUpdateUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(2000);
			if (conn.getResponseCode() == 200) {
				InputStream in = conn.getInputStream();
				reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					info.append(line);
				}
				String json = info.toString();
				Log.d("text", "hotInfo==" + json);
				Gson gson = new Gson();
				Type type = new TypeToken<I8WanHotUpdateInfo>() {
				}.getType();
				return gson.fromJson(json, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Shown when a file from an earlier download has the server's MD5. Install reuses it, close
	 * goes to handleHotUpdate, and redownload calls downloadApk again.
	 */
	private void showExistingVersionDialog(final I8WanUpdateInfo info) {
		I8WanExistVersionUpdataDialog updataDialog = new I8WanExistVersionUpdataDialog(info.getMsg().getDesc(),
				info.getMsg().getUpdateType(), this, "版本更新", "温馨提示：检测到本机已存在最新版本的安装包" + apkFileName + "，可选择立即安装或重新下载。",
				"立即安装", "重新下载",
				new I8WanExistVersionUpdataDialog.I8WanExistVersionUpdataDialogCallBack() {
					@Override
					public void sureUpdata(boolean sure) {
						// installApk uses apkFileName, which checkUpdate loaded from preferences
						// before this dialog opened.
						installApk();
					}

					@Override
					public void close(boolean close) {
						handleHotUpdate();
					}

					@Override
					public void downloadAgain(boolean again) {
						// 执行重新下载
						downloadApk(info.getMsg().getUrl());
					}
				});
		updataDialog.setCanceledOnTouchOutside(false);
		updataDialog.setCancelable(false);
		updataDialog.show();
	}

	/**
	 * Fetches the full update, hot update and Beta data one after another on a worker thread,
	 * applies non-zero server settings to ApiHelper, and then picks a dialog or route on the UI
	 * thread.
	 */
	private void checkUpdate() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				updateInfo = fetchUpdateInfo();
				hotUpdateInfo = fetchHotUpdateInfo();
				// 获取Bugly上传的热更新数据
				upgradeInfo = Beta.getUpgradeInfo();
				// A null reply (network, HTTP or JSON failure) skips all update dialogs, including
				// the hot-update one.
				if (updateInfo == null) {
					Log.d("text", "没有更新");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// 返回值为空时，直接进入APP
							if (hasNoCredentials) {
								openMainActivity();
							} else {
								autoLogin();
							}
						}
					});
				} else {
					Log.d("text", "有更新");
					// Zero means "not set": for space, markCount and open, the ApiHelper values
					// are replaced only by non-zero server values.
					if (updateInfo.getMsg().getSpace() != 0) {
						ApiHelper.spaceValue = updateInfo.getMsg().getSpace();
						Log.d("text", "AppClient.HOMEPAGE1==" + ApiHelper.spaceValue);
					}
					Log.d("text", "AppClient.HOMEPAGE2==" + ApiHelper.spaceValue);
					Log.d("text", "spac==" + updateInfo.getMsg().getSpace());
					if (updateInfo.getMsg().getMarkCount() != 0) {
						ApiHelper.pageSize = updateInfo.getMsg().getMarkCount();
					}
					if (updateInfo.getMsg().getOpen() != 0) {
						ApiHelper.invokeCheckMode = updateInfo.getMsg().getOpen();
					}
					Log.d("text", "isopen = " + updateInfo.getMsg().getOpen());
					// The name saved by an earlier downloadApk call lets the check below find that
					// file.
					apkFileName = PrefsStore.getDownloadBag(I8wanWelcomeActivity.this);
					hotApkFileName = PrefsStore.getHotDownloadBag(I8wanWelcomeActivity.this);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A non-null URL means a full update. The install-success flag set
							// here is what later sends credentialed users to GuideActivity in the
							// branches below.
							if (updateInfo.getMsg().getUrl() != null) {
								PrefsStore.setInstallSuccess(getApplicationContext(), true);
								// Only update type 0 looks for an earlier download; other types
								// always show the download dialog.
								if (updateInfo.getMsg().getUpdateType() == 0) {
									File apkFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
											apkFileName);
									if (apkFile.exists()) {
										try {
											String md5ByFile = WindowUtils.fileMd5(apkFile);
											if (md5ByFile != null && md5ByFile.equals(updateInfo.getMsg().getMd5())) {
												Log.d("text", "md5ByFile=---=" + md5ByFile);
												Log.d("text", "回传md5=---=" + updateInfo.getMsg().getMd5());
												showExistingVersionDialog(updateInfo);
											} else {
												Log.d("text", "md5不相等--");
												showVersionUpdateDialog(updateInfo);
											}
										} catch (FileNotFoundException e) {
											Log.d("text", "md5错误===" + e.toString());
											e.printStackTrace();
											if (hasNoCredentials) {
												openMainActivity();
											} else {
												autoLogin();
											}
										}

									} else {
										showVersionUpdateDialog(updateInfo);
									}
								} else {
									showVersionUpdateDialog(updateInfo);
								}
							} else if (upgradeInfo != null) {
								apkUrl = upgradeInfo.apkUrl;
								apkMd5 = upgradeInfo.apkMd5;
								newFeature = upgradeInfo.newFeature;
								// An empty newFeature gives type "0" and a placeholder
								// description.
								if(newFeature.equals("")){
									featureType = "0";
									featureDesc = "暂无配置信息";
								}else{
									featureType = newFeature.substring(0,1);
									featureDesc = newFeature.substring(1);
								}
								if (featureType.equals("0")){
									upgradeType = featureType;
								}else if (featureType.equals("1")){
									upgradeType = featureType;
								}else{
									upgradeType = "0";
								}
								Log.d("text:==22=====", featureDesc);
								Log.d("text:==22=====", "type:"+featureType);
								if (apkUrl != null) {
									if (PrefsStore.isHotUpdata(I8wanWelcomeActivity.this.getApplicationContext())) {
										// 更新保存的标记位为false
										PrefsStore.setHotUpdata(I8wanWelcomeActivity.this.getApplicationContext(), false);
										// 更新保存的md5值
										PrefsStore.setMd5Hot(I8wanWelcomeActivity.this.getApplicationContext(), apkMd5);
										I8WanVersionUpdataDialog updataDialog = new I8WanVersionUpdataDialog(featureDesc,
												Integer.parseInt(upgradeType), I8wanWelcomeActivity.this, "热更新",
												"请升级APP版本至" + upgradeInfo.versionCode + ":", "更新", "取消",
												new I8WanVersionUpdataDialog.I8WanVersionUpdataDialogCallBack() {
													@Override
													public void cancle(boolean cancle) {
														// 取消下载时,更新保存的标记位为true
														PrefsStore.setHotUpdata(I8wanWelcomeActivity.this.getApplication(), true);
														if (hasNoCredentials) {
															openMainActivity();
														} else {
															autoLogin();
														}
													}

													// Unlike the close handler in handleHotUpdate, this
													// one sets the flag back to true before killing the
													// process.
													@Override
													public void close(boolean close) {
														// 更新保存的标记位为true
														PrefsStore.setHotUpdata(I8wanWelcomeActivity.this.getApplication(), true);
														android.os.Process.killProcess(android.os.Process.myPid());
													}

													@Override
													public void sureDelete(boolean sure) {
														Beta.downloadPatch();
														if (hasNoCredentials) {
															openMainActivity();
														} else {
															autoLogin();
														}
													}
												});
										updataDialog.setCanceledOnTouchOutside(false);
										updataDialog.setCancelable(false);
										updataDialog.show();
									} else {
										// With the flag false, a prompt appears only when the
										// server MD5 differs from the saved one.
										if (apkMd5.equals(PrefsStore.getMd5Hot(I8wanWelcomeActivity.this.getApplicationContext()))) {
											if (hasNoCredentials) {
												openMainActivity();
											} else {
												autoLogin();
											}
										} else {
											// 更新保存的md5值
											PrefsStore.setMd5Hot(I8wanWelcomeActivity.this.getApplicationContext(), apkMd5);
											I8WanVersionUpdataDialog updataDialog = new I8WanVersionUpdataDialog(featureDesc,
													Integer.parseInt(upgradeType), I8wanWelcomeActivity.this, "热更新",
													"请升级APP版本至" + upgradeInfo.versionCode + ":", "更新", "取消",
													new I8WanVersionUpdataDialog.I8WanVersionUpdataDialogCallBack() {
														@Override
														public void cancle(boolean cancle) {
															// 取消下载时保存的标记位为true
															PrefsStore.setHotUpdata(I8wanWelcomeActivity.this.getApplication(), true);
															if (hasNoCredentials) {
																openMainActivity();
															} else {
																autoLogin();
															}
														}

														@Override
														public void close(boolean close) {
															// 更新保存的标记位为true
															PrefsStore.setHotUpdata(I8wanWelcomeActivity.this.getApplication(), true);
															android.os.Process.killProcess(android.os.Process.myPid());
														}

														@Override
														public void sureDelete(boolean sure) {
															Beta.downloadPatch();
															if (hasNoCredentials) {
																openMainActivity();
															} else {
																autoLogin();
															}
														}
													});
											updataDialog.setCanceledOnTouchOutside(false);
											updataDialog.setCancelable(false);
											updataDialog.show();
										}
									}
								} else {
									if (hasNoCredentials) {
										openMainActivity();
									} else {
										// A set install-success flag sends a credentialed user to
										// GuideActivity instead of autoLogin.
										if (PrefsStore.isInstallSuccess(I8wanWelcomeActivity.this.getApplicationContext())) {
											Intent guideIntent = new Intent(I8wanWelcomeActivity.this, GuideActivity.class);
											startActivity(guideIntent);
											finish();
										} else {
											autoLogin();
										}
									}
								}
							} else {
								if (hasNoCredentials) {
									openMainActivity();
								} else {
									if (PrefsStore.isInstallSuccess(I8wanWelcomeActivity.this.getApplicationContext())) {
										Intent guideIntent = new Intent(I8wanWelcomeActivity.this, GuideActivity.class);
										startActivity(guideIntent);
										finish();
									} else {
										autoLogin();
									}
								}
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Order matters here: the layout must be set before the ImageView lookup, and the URLs and
	 * credentials must be in place before checkUpdate or autoLogin can run. Any exception in the
	 * startup block falls back to openMainActivity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.i8_wan_welcomes);
		MyApp.getInstance().addActivity(this);

		adImageView = (ImageView) findViewById(R.id.ads_load);

		updateInfoUrl = ApiUtils.buildVersionCheckUrl(this);
		hotUpdateUrl = ApiUtils.buildHotMsgUrl(this);
		Log.d("text", "path==" + updateInfoUrl + "------hotPath:" + hotUpdateUrl);

		try {
			lastUid = PrefsStore.getLastUid(this);
			lastSid = PrefsStore.getLastSid(this);
			// Both values must be non-null and non-empty for the session to be tried again.
			if (lastSid != null && !"".equals(lastSid) && lastUid != null && !"".equals(lastUid)) {
				hasNoCredentials = false;
			}
			// The advertisement fetch starts before the update check, so its fields may be filled
			// by the time autoLogin routes.
			loadAdvertisement();
			// On API level N and above without the permission, submitPhoneInfo and checkUpdate
			// wait for onRequestPermissionsResult.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)
						!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this,
							new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION_CODE);
				} else {
					submitPhoneInfo();
					checkUpdate();
				}
			} else {
				submitPhoneInfo();
				checkUpdate();
			}
		} catch (Exception e) {
			openMainActivity();
			e.printStackTrace();

		}

		// The client is built here because onStart, which always follows onCreate, uses it.
		googleApiClient = new GoogleApiClient.Builder(this).a(com.google.android.gms.b.c.a_4)
				.c();
	}

	/**
	 * 构建本页面的浏览动作
	 */
	public a getAppIndexAction() {
		f viewObject = new f.a()
				.c("I8wanWelcome Page")
				.b(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
				.b();
		// A new object is built on each call, so onStart and onStop each pass their own.
		return new a.a_2("http://schema.org/ViewAction")
				.a(viewObject)
				.b("http://schema.org/CompletedActionStatus")
				.a();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// exitReceiver is set only after onResume has run, so the null check covers an activity
		// destroyed before it resumed.
		if (exitReceiver != null) {
			unregisterReceiver(exitReceiver);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Uses the client created in onCreate.
		googleApiClient.e();
		com.google.android.gms.b.c.c.b(googleApiClient, getAppIndexAction());
	}

	@Override
	public void onStop() {
		super.onStop();
		// The counterpart of the calls in onStart.
		com.google.android.gms.b.c.c.c(googleApiClient, getAppIndexAction());
		googleApiClient.g();
	}

	// 应用退出广播
	private ExitBroadcastReceiver exitReceiver;

	/**
	 * Starts analytics page tracking and registers exitReceiver for the "ExitApp" action; the
	 * receiver object is created once and reused.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("I8wanWelcomeActivity");
		MobclickAgent.onResume(this);
		// 注册应用退出广播
		IntentFilter exFilter = new IntentFilter();
		exFilter.addAction("ExitApp");
		if (exitReceiver == null) {
			exitReceiver = new ExitBroadcastReceiver();
		}
		registerReceiver(exitReceiver, exFilter);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page tracking started in onResume.
		MobclickAgent.onPageEnd("I8wanWelcomeActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * The request code passed to requestPermissions in onCreate and matched in
	 * onRequestPermissionsResult.
	 */
	private static final int REQUEST_PERMISSION_CODE = 1;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_PERMISSION_CODE:
				// An empty result array, as from an interrupted request, counts as a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					submitPhoneInfo();
					checkUpdate();
				} else {
					// A denial still runs checkUpdate so startup continues, but device info is not
					// uploaded.
					Toast.makeText(this, "不允许会影响部分功能的哟", Toast.LENGTH_SHORT).show();
					checkUpdate();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	/**
	 * Created during instance setup on the main thread, so the runnables from openMainActivity run
	 * there.
	 */
	private Handler handler = new Handler();
	private final int sentinel = 0;
	/** 广告图片 */
	private ImageView adImageView;
	/**
	 * Starts as an empty object rather than null; loadAdvertisement replaces it with the fetch
	 * result.
	 */
	private I8AdvertisementInfo advertisementInfo = new I8AdvertisementInfo();
	/**
	 * Query fragments that buildNoticeUrl joins after the version name.
	 */
	private String channelIdParam = "&channelId=";
	private String platformParam = "&plateform=";
	private String noticeUrlPrefix = "http://h5.notify.example/SimpleApp/notify/get.go?version=";
	/**
	 * The first entry's image URL; it is also the preference key for the long that autoLogin
	 * compares against.
	 */
	private String picUrl;
	private String webUrl;
	private String beginTime;
	private String endTime;
}

/*
 * Drives the app's slide-out menu: it shows the account nickname and app version, and routes taps
 * to mail, bookmarks, account switching, logout, settings, quitting and a version check. The
 * version check sets updateInfoUrl, then checkUpdate runs fetchUpdateInfo on a worker thread and,
 * back on the UI thread, offers either to install an APK already on disk whose MD5 matches the
 * server's or to download one. downloadApk saves and verifies the file, then calls installApk.
 * Declining either dialog leads to showHotUpdateDialog, which reads the patch info that
 * checkUpdate stored in upgradeInfo. The fields apkFileName, updateMd5, upgradeInfo and
 * updateInfoUrl carry state between these steps, so their order matters.
 */
package com.cylevio.leftmenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.I8LoginCallback;
import com.cylevio.I8Sdk;
import com.cylevio.bean.I8AccountData;
import com.cylevio.bean.I8LoginResHome;
import com.cylevio.bean.I8WanUpdateInfo;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.MyApp;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.utils.WindowUtils;
import com.cylevio.utils.ApiUtils;
import com.cylevio.views.activity.I8WanBookmarkActivity;
import com.cylevio.views.activity.I8WanHomeActivity;
import com.cylevio.views.activity.I8WanHomeSettingActivity;
import com.cylevio.views.dialog.I8WanExistVersionUpdataDialog;
import com.cylevio.views.dialog.I8WanVersionUpdataDialog;
import com.cylevio.views.dialog.i8wanDeleteDialog;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Acts as its own click listener so initViews can register this one instance on every menu entry;
 * onClick dispatches on the view id.
 */
public class LeftMenuFragment extends Fragment implements View.OnClickListener {

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public LeftMenuFragment() {
		super();
	}

	private TextView accountText,mailboxText,bookmarkText,registerText,exitAccountText,versionUpdaText,settingText;
	private TextView quitText,versionText;
	/**
	 * Static, so it holds the red dot of the most recently inflated instance; fetchUnreadMsgCount
	 * toggles it.
	 */
	public static ImageView redPointView;
	/**
	 * Host captured in onAttach; dialogs and toasts use it, while other paths call getActivity()
	 * and check it for null.
	 */
	private Activity activity;
	
	/**
	 * Loaded from AccountFileStore, given the fetched nickname for matching entries, and saved
	 * back.
	 */
	private List<I8LoginResHome> loginHomes,bookmarkHomes;
	
	/**
	 * bookmarkUid is the id matched against stored entries; uid and sid are appended to the
	 * mailbox URL.
	 */
	private String bookmarkUid,uid,sid;

	private UpgradeInfo upgradeInfo;
	/**
	 * Name of the downloaded package under the external storage root; checkUpdate reads it from
	 * PrefsStore, downloadApk rebuilds it, and installApk opens it.
	 */
	String apkFileName = "";
	private final String msgboxUrl = "http://h5.app.example/msgbox/index.action?uid=";
	private final String sidParam = "&sid=";
	/**
	 * Set in onClick right before checkUpdate; fetchUpdateInfo reads it.
	 */
	private String updateInfoUrl = "";
	private String apkUrl, apkMd5, newFeature, featureFlag, featureText,updateType;
	/**
	 * Server MD5 stored by checkUpdate; downloadApk checks the saved file against it.
	 */
	private String updateMd5;
	
	/**
	 * 检查当前版本更新
	 * */
	private void checkUpdate() {
		// Network and JSON work run off the main thread; only view and dialog changes are posted
		// back through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 获取更新信息
				final I8WanUpdateInfo info = fetchUpdateInfo();
				Activity host = getActivity();
				// The fragment detached while the request ran, so there is no host to post the
				// result to.
				if (host == null) {
					return;
				}
				// A null result covers a non-200 status, an IO error or a parse error; the button
				// is re-enabled here because no dialog will do it.
				if (info == null) {
					host.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							versionUpdaText.setEnabled(true);
							Toast.makeText(activity, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
						}
					});
				} else {//信息正常
					// Zero is treated as absent: only non-zero server values override the shared
					// ApiHelper settings, so a space of 0 leaves spaceValue unchanged.
					if(info.getMsg().getSpace()!=0){
						ApiHelper.spaceValue = info.getMsg().getSpace();
						Log.d("text", "AppClient.HOMEPAGE1=="+ApiHelper.spaceValue);
					}
					Log.d("text", "AppClient.HOMEPAGE2=="+ApiHelper.spaceValue);
					Log.d("text", "spac=="+info.getMsg().getSpace());
					if(info.getMsg().getMarkCount()!=0){
						ApiHelper.pageSize = info.getMsg().getMarkCount();
					}
					if(info.getMsg().getOpen()!=0){
						ApiHelper.invokeCheckMode = info.getMsg().getOpen();
					}
					
					// These are read on the worker thread and stored in fields for the UI-thread
					// step and for showHotUpdateDialog later.
					apkFileName = PrefsStore.getDownloadBag(host);
					upgradeInfo = Beta.getUpgradeInfo();
					updateMd5 = info.getMsg().getMd5();
					
					host.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A null download URL means there is no newer version.
							if (info.getMsg().getUrl() != null) {
								String path = Environment.getExternalStorageDirectory()
									.getAbsolutePath();
								File file = new File(path, apkFileName);
								// A package from an earlier download exists: if its MD5 equals the
								// server's, the user can install it directly; otherwise the
								// download dialog is shown.
								if (file.exists()) {
									// 文件已经下载
									try {
										String md5ByFile = WindowUtils.fileMd5(file);
										if (md5ByFile != null && md5ByFile.equals(info.getMsg().getMd5())) {
											Log.d("text","md5ByFile=---="+md5ByFile);
											Log.d("text","回传md5=---="+info.getMsg().getMd5());
											showExistingVersionDialog(info);
										}else{
											Log.d("text","md5不相等--");												
											showVersionUpdateDialog(info);
										}
									} catch (FileNotFoundException e) {
										Log.d("text","md5错误==="+e.toString());
										e.printStackTrace();
									}
								}else {
									showVersionUpdateDialog(info);
								}
							} else {
								versionUpdaText.setEnabled(true);
								Toast.makeText(activity, "已经是最新版本", Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 显示本地存在更新版本提示
	 * 
	 * @param info
	 * */
	private void showExistingVersionDialog(final I8WanUpdateInfo info) {
		// Three outcomes: install the package already on disk, fetch it again from the server URL,
		// or close, which moves on to the hot-update prompt.
		I8WanExistVersionUpdataDialog dialog = new I8WanExistVersionUpdataDialog(info.getMsg().getDesc(), info.getMsg().getUpdateType(),
				activity, "版本更新",
				"温馨提示：检测到本机已存在最新版本的安装包"+apkFileName+"，可选择立即安装或重新下载。", "立即安装",
				"重新下载",
				new I8WanExistVersionUpdataDialog.I8WanExistVersionUpdataDialogCallBack() {
					@Override
					public void sureUpdata(boolean obj) {
						installApk();
					}

					@Override
					public void downloadAgain(boolean obj) {
						downloadApk(info.getMsg().getUrl());
					}

					@Override
					public void close(boolean obj) {
						showHotUpdateDialog();
					}
				});
		dialog.show();
		// Re-enables the check button however the dialog ends; it pairs with setEnabled(false) in
		// onClick.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				versionUpdaText.setEnabled(true);
			}
		});
	}

	/**
	 * 显示下载更新版本提示
	 * 
	 * @param info
	 * */
	private void showVersionUpdateDialog(final I8WanUpdateInfo info) {
		// Confirming downloads from the server URL; cancelling moves on to the hot-update prompt;
		// closing is left to the dismiss listener below.
		I8WanVersionUpdataDialog dialog = new I8WanVersionUpdataDialog(info.getMsg().getDesc(), info.getMsg().getUpdateType(),
				activity, "版本升级", "请升级APP版本至"
						+ info.getMsg().getVersion() + ":",
				"更新", "取消", new I8WanVersionUpdataDialog.I8WanVersionUpdataDialogCallBack() {
					@Override
					public void sureDelete(boolean obj) {
						downloadApk(info.getMsg().getUrl());
					}

					@Override
					public void cancle(boolean obj) {
						showHotUpdateDialog();//弹出热更新
					}

					@Override
					public void close(boolean obj) {
						
					}
				});
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				versionUpdaText.setEnabled(true);
			}
		});
	}

	/**
	 * 下载新版本APK文件
	 * 
	 * @param url
	 *            apk的下载链接
	 * */
	private void downloadApk(final String url) {
		// The progress dialog cannot be cancelled by the user; only the success or failure path
		// below closes it.
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setCancelable(false);
		dialog.setTitle("正在下载...");
		dialog.setMessage("请稍候...");
		dialog.setProgress(0);
		dialog.show();

		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url)
							.openConnection();
					conn.setReadTimeout(5000);
					conn.setConnectTimeout(5000);
					conn.setRequestProperty("Charset", "UTF-8");
					conn.setRequestMethod("GET");
					// Any other status is thrown as an IOException so that the single catch block
					// shows the failure toast.
					if (conn.getResponseCode() == 200) {
						int length = conn.getContentLength();
						InputStream is = conn.getInputStream();
						// Progress is shown as a percentage, so the maximum is 100.
						dialog.setMax(100);
						FileOutputStream fileOutputStream = null;
						File file = null;
						if (is != null) {
							// The name uses the last segment of the package name plus today's
							// date: package a.b.game gives "i8jiayuan_game_" +
							// ApiUtils.getTodayDate() + ".apk". It is saved to PrefsStore so a
							// later checkUpdate can find the file.
							String[] packageNameParts = activity.getPackageName().split(
									"\\.");
							apkFileName = "i8jiayuan_"
									+ packageNameParts[packageNameParts.length-1] + "_" + ApiUtils.getTodayDate()+".apk";
							PrefsStore.setDownloadBag(activity, apkFileName);
							file = new File(Environment
									.getExternalStorageDirectory()
									.getAbsolutePath(), apkFileName);
							fileOutputStream = new FileOutputStream(file);
							byte[] buf = new byte[1024];
							int size = -1;
							int count = 0;
							while ((size = is.read(buf)) != -1) {
								fileOutputStream.write(buf, 0, size);
								count += size;
								// The multiply is done in long: 30,000,000 bytes times 100 is
								// above the int maximum of 2,147,483,647. An unknown length (0 or
								// -1) keeps the bar at 0.
								dialog.setProgress(length > 0 ? (int) (count * 100L / length) : 0);
							}
							is.close();
						}
						if (fileOutputStream != null) {
							fileOutputStream.flush();
							fileOutputStream.close();
						}
						if (file != null) {
							// The file is checked against the MD5 from checkUpdate; on a mismatch
							// it is deleted and the failure path runs.
							String md5ByFile = WindowUtils.fileMd5(file);
							if (md5ByFile == null || !md5ByFile.equals(updateMd5)) {
								file.delete();
								throw new IOException("md5 mismatch");
							}
						}
						Activity host = getActivity();
						if (host == null) {
							return;
						}
						host.runOnUiThread(new Runnable() {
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
					e.printStackTrace();
					Activity host = getActivity();
					if (host == null) {
						return;
					}
					host.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.cancel();
							Toast.makeText(activity, "下载失败", Toast.LENGTH_LONG)
									.show();
						}
					});
				}
			};
		}.start();
	}

	private void showExitDialog() {
		// Confirming reports the process end to analytics and then calls MyApp's exit; cancelling
		// does nothing.
		i8wanDeleteDialog deleteDialog = new i8wanDeleteDialog(activity,
				"退出APP", "呜呜呜，你确定要把我关闭了吗？我还有好多好玩的东东你没看到呢~",
				"退 出", "取 消",
				new i8wanDeleteDialog.I8DeleteDialogCallBack() {
					@Override
					public void sureDelete(boolean obj) {
						MobclickAgent.onKillProcess(getActivity());
						MyApp.getInstance().exit();
					}

					@Override
					public void cancel(boolean obj) {
						
					}
				}, true);
		deleteDialog.show();
		deleteDialog.thinkButton
				.setBackgroundResource(R.drawable.i8_popwin_comfirm_think_bg);
	}

	private void fetchUnreadMsgCount(String uid, String sid){
		String url = "http://h5.app.example/msgbox/getUnReadMsgCount.action?uid=" + uid + "&sid=" + sid;
		Log.d("text", "侧拉--邮件未读数地址===="+url);
		// The handler gets what 1 with the count as a string: any value other than "0" shows the
		// red dot. For what -1, the error text is shown as a toast.
		ApiHelper.request(getActivity(), url, null, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					String readMsg = (String)msg.obj;
					Log.i("text", "侧拉--未读邮件有===="+readMsg);
					if(!readMsg.equals("0")){
						redPointView.setVisibility(View.VISIBLE);
						Log.i("text", "侧拉--小红点可见");
					}else{
						redPointView.setVisibility(View.GONE);
					}
					break;
				case -1:
					CommonUtils.showToast(getActivity(), msg.obj.toString());
					break;
				}
			}
		});
	}
	
	public void initViews(View view) {
		accountText = (TextView) view.findViewById(R.id.tv_account);
		mailboxText = (TextView) view.findViewById(R.id.tv_mailbox);
		redPointView = (ImageView) view.findViewById(R.id.red_point);
		// Kept for the mailbox URL built in onClick.
		uid = PrefsStore.getLastUid(getActivity());
		sid = PrefsStore.getLastSid(getActivity());
		
		bookmarkText = (TextView) view.findViewById(R.id.tv_bookmark);
		registerText = (TextView) view.findViewById(R.id.tv_register);
		exitAccountText = (TextView) view.findViewById(R.id.tv_exit_account);
		versionUpdaText = (TextView) view.findViewById(R.id.tv_versionUpda);
		settingText = (TextView) view.findViewById(R.id.tv_setting);
		quitText = (TextView) view.findViewById(R.id.tv_quit);
		versionText = (TextView) view.findViewById(R.id.tv_version);

		mailboxText.setOnClickListener(this);
		bookmarkText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		exitAccountText.setOnClickListener(this);
		versionUpdaText.setOnClickListener(this);
		settingText.setOnClickListener(this);
		quitText.setOnClickListener(this);

		try {
			PackageInfo pi=getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			versionText.setText("魔法花园" + " " + pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Prefer the last uid and sid; if either is null or empty, fall back to the hid and sid
		// stored in PrefsStore. bookmarkUid takes whichever id is used. The local sid hides the
		// field.
		String url = null;
		String hid = PrefsStore.getLastUid(getActivity());
		String sid = PrefsStore.getLastSid(getActivity());
		if (hid == null || "".equals(hid) || sid == null || "".equals(sid)) {
			hid = PrefsStore.getHid(getActivity());
			sid = PrefsStore.getSid(getActivity());
			url = ApiUtils.buildSessionCheckUrl(hid, sid);
			bookmarkUid = hid;
		} else {
			url = ApiUtils.buildSessionCheckUrl(hid, sid);
			bookmarkUid = hid;
		}
		final String finalUrl = url;
		// The account lookup runs on a worker thread; the result is applied on the UI thread only
		// while the fragment is still attached.
		new Thread(new Runnable() {
			public void run() {
				final I8AccountData i8AccountData = ApiUtils.fetchAccountWithLog(finalUrl);
				if (getActivity() != null) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// With a nickname in hand, show it, write it into every entry in both
							// stored lists whose bookmark uid matches, then persist both lists.
							// Without one, refreshAccountName falls back to stored data.
							if (i8AccountData != null) {
								if (i8AccountData.getData() != null) {
									accountText.setText(i8AccountData.getData());
									Log.d("text", "i8AccountData.getData()=="+i8AccountData.getData());
									loginHomes = AccountFileStore.loadHomes(getActivity());
									bookmarkHomes = AccountFileStore.loadBookmarks(getActivity());
									if (loginHomes != null && loginHomes.size() > 0) {
										for (I8LoginResHome i8LoginResHome : loginHomes) {
											if (bookmarkUid.equals(i8LoginResHome.getBookmarkUid())) {
												i8LoginResHome.setNickName(i8AccountData.getData());
												Log.d("text", "账号设置昵称");
											}
										}
									}
									if (bookmarkHomes != null 
											&& bookmarkHomes.size() > 0) {
										for (I8LoginResHome i8LoginResHome : bookmarkHomes) {
											if (bookmarkUid.equals(i8LoginResHome.getBookmarkUid())) {
												i8LoginResHome.setNickName(i8AccountData.getData());
												Log.d("text", "书签设置昵称");
											}
										}
									}
									AccountFileStore.saveHomes(getActivity(), loginHomes);
									AccountFileStore.saveBookmarks(getActivity(), bookmarkHomes);
								} else {
									refreshAccountName();
								}
							} else {
								refreshAccountName();
							}
						}
					});
				}
			}
			
		}).start();
	}
	
	/**
	 * 设置游戏账号昵称
	 * */
	private void refreshAccountName() {
		
		// Stored login homes are searched first. For a match, the nickname is used, else the
		// username, else "用户(ID: <uid>)". Bookmarks are searched only when no home matched, and
		// have no username step. When several entries match, the last one sets the text.
		boolean foundInHomes = false;
		
		loginHomes = AccountFileStore.loadHomes(getActivity());

		if(loginHomes != null){
			for (I8LoginResHome i8LoginResHome : loginHomes) {
				if(i8LoginResHome.getBookmarkUid() != null && i8LoginResHome.getBookmarkUid().equals(bookmarkUid)){
					foundInHomes = true;
					if(i8LoginResHome.getNickName() != null){
						accountText.setText(i8LoginResHome.getNickName());
						foundInHomes = true;
					}else if(i8LoginResHome.getUsername() != null){
						accountText.setText(i8LoginResHome.getUsername());
						foundInHomes = true;
					}else{
						accountText.setText("用户"+"(ID: "+bookmarkUid+")");
					}
				}
			}
		}
		if(!foundInHomes){
			bookmarkHomes = AccountFileStore.loadBookmarks(getActivity());
			if(bookmarkHomes != null){
				for (I8LoginResHome i8LoginResHome : bookmarkHomes) {
					if(i8LoginResHome.getBookmarkUid() != null && i8LoginResHome.getBookmarkUid().equals(bookmarkUid)){
						if(i8LoginResHome.getNickName() != null){
							accountText.setText(i8LoginResHome.getNickName());
						}else{
							accountText.setText("用户"+"(ID: "+bookmarkUid+")");
						}
					}
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Request code 10 matches the one installApk uses; a cancelled install is reported with a
	    // toast.
	    if (requestCode == 10) {
	        if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(activity, "取消安装", Toast.LENGTH_LONG).show();
	        }
	    }
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_mailbox:
			MobclickAgent.onEvent(activity, "mailbox");
			// On the home activity, close the sliding menu and load the mailbox page in its web
			// view; elsewhere, toggle the menu and start the home activity.
			WebView wv_home = (WebView) getActivity().findViewById(R.id.wv_home);
				if(CommonUtils.isHomeActivity(getActivity())){
				if(I8WanHomeActivity.slidingMenu!=null){
					I8WanHomeActivity.slidingMenu.toggle();
				}
				wv_home.loadUrl(msgboxUrl + uid + sidParam + sid);
				}else{
					if(I8WanHomeActivity.slidingMenu!=null){
						I8WanHomeActivity.slidingMenu.toggle();
						Intent intent = new Intent(getActivity(), I8WanHomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				}
			Log.i("text", "信箱=="+msgboxUrl + uid + sidParam + sid);
			break;
		case R.id.tv_bookmark:
			MobclickAgent.onEvent(activity, "bookmark");
			Intent bookmarkIntent = new Intent(activity, I8WanBookmarkActivity.class);
			startActivity(bookmarkIntent);
			break;
		case R.id.tv_register:
			MobclickAgent.onEvent(activity, "register");
			MobclickAgent.onProfileSignOff();
			// If the switch succeeds, the home activity starts again and the current one finishes;
			// if it fails, the code and message are shown.
			I8Sdk.getInstance().switchAccount(getActivity(), new I8LoginCallback() {
				@Override
				public void onLoginSuccess(Userinfo userInfo) {
					Intent intent = new Intent(getActivity(), I8WanHomeActivity.class);
		            startActivity(intent);
		            getActivity().finish();
				}
				@Override
				public void onFailture(int responseCode, String msg) {
					Toast.makeText(getActivity(), "code:"+responseCode+" msg:"+msg, Toast.LENGTH_LONG).show();
				}
			});
			break;
		case R.id.tv_exit_account:
			MobclickAgent.onEvent(activity, "exit");
			MobclickAgent.onProfileSignOff();
			ApiUtils.loginAndEnterHome(getActivity());
			getActivity().finish();
			break;
		case R.id.tv_versionUpda:
			MobclickAgent.onEvent(activity, "upda");
			// The URL must be set before checkUpdate reads it. The button stays disabled until a
			// dialog is dismissed or the check fails.
			updateInfoUrl = ApiUtils.buildVersionCheckUrl(getActivity());
			versionUpdaText.setEnabled(false);
			// This catch only sees errors thrown while starting the thread; failures inside the
			// thread are handled there.
			try {
				checkUpdate();
			} catch (Exception e) {
				versionUpdaText.setEnabled(true);
			}
			break;
		case R.id.tv_setting:
			MobclickAgent.onEvent(activity, "setting");
			Intent settingIntent = new Intent(activity, I8WanHomeSettingActivity.class);
			startActivity(settingIntent);
			break;
		case R.id.tv_quit:
			MobclickAgent.onEvent(activity, "quit");
			Intent exitIntent = new Intent();
			// Sends a broadcast with action "ExitApp" to any receiver registered for it, then
			// finishes this activity.
			exitIntent.setAction("ExitApp");
			getActivity().sendBroadcast(exitIntent);
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root view's layout params come from the fragment's
		// container.
		View view = inflater.inflate(R.layout.i8wan_menu_fragment_layout, null);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LeftFeagment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LeftFeagment");
	}
	
	/**
	 * Does nothing unless checkUpdate has stored a non-null upgradeInfo.
	 */
	private void showHotUpdateDialog() {
		// 热更新弹框提示
		if(upgradeInfo != null){
			apkUrl = upgradeInfo.apkUrl;
			apkMd5 = upgradeInfo.apkMd5;
			newFeature = upgradeInfo.newFeature;
			// The first character of newFeature is the update type and the rest is the text: "1Fix
			// login" gives flag "1" and text "Fix login". An empty string gives flag "0" and a
			// placeholder text.
			if(newFeature.equals("")){//未配置更新信息
				featureFlag = "0";
				featureText = "暂无配置信息";
			}else{//已配置更新信息
				featureFlag = newFeature.substring(0, 1);
				featureText = newFeature.substring(1);
			}
			// Only "0" and "1" pass through; any other flag becomes "0", so the later
			// Integer.parseInt always gets a digit.
			if(featureFlag.equals("0")){
				updateType = featureFlag;
			}else if(featureFlag.equals("1")){
				updateType = featureFlag;
			}else{
				updateType = "0";
			}
			if(apkUrl != null){
				//判断是否是同一个apk
				if(PrefsStore.isHotUpdata(getContext())){//同一个apk
					//未下载热更新
					PrefsStore.setHotUpdata(getContext(),false);
					PrefsStore.setMd5Hot(getContext(),apkMd5);
					final I8WanVersionUpdataDialog i8wanHotUpdataDialog = new I8WanVersionUpdataDialog(featureText, Integer.parseInt(updateType), getContext(), 
							"热更新", "请升级APP版本至"
									+ upgradeInfo.versionCode + ":",
							"更新", "取消", new I8WanVersionUpdataDialog.I8WanVersionUpdataDialogCallBack() {
								
								@Override
								public void sureDelete(boolean obj) {
									Beta.downloadPatch();
								}
								
								@Override
								public void close(boolean obj) {
									PrefsStore.setHotUpdata(getContext(),true);
									android.os.Process.killProcess(android.os.Process.myPid());
								}
								
								@Override
								public void cancle(boolean obj) {
									PrefsStore.setHotUpdata(getContext(),true);
								}
							});
					// The dialog cannot be dismissed by touching outside or pressing back, so one
					// of its buttons must be chosen.
					i8wanHotUpdataDialog.setCanceledOnTouchOutside(false);
					i8wanHotUpdataDialog.setCancelable(false);
					i8wanHotUpdataDialog.show();
				}else if(!apkMd5.equals(PrefsStore.getMd5Hot(getContext()))){//不是同一个热更新包
					//未下载热更新
					PrefsStore.setMd5Hot(getContext(),apkMd5);
					final I8WanVersionUpdataDialog i8wanHotUpdataDialog = new I8WanVersionUpdataDialog(featureText, Integer.parseInt(updateType), getContext(), 
							"热更新", "请升级APP版本至"
									+ upgradeInfo.versionCode + ":",
							"更新", "取消", new I8WanVersionUpdataDialog.I8WanVersionUpdataDialogCallBack() {
								
								@Override
								public void sureDelete(boolean obj) {
									Beta.downloadPatch();
								}
								
								@Override
								public void close(boolean obj) {
									PrefsStore.setHotUpdata(getContext(),true);
									android.os.Process.killProcess(android.os.Process.myPid());
								}
								
								@Override
								public void cancle(boolean obj) {
									PrefsStore.setHotUpdata(getContext(),true);
								}
							});
					i8wanHotUpdataDialog.setCanceledOnTouchOutside(false);
					i8wanHotUpdataDialog.setCancelable(false);
					i8wanHotUpdataDialog.show();
				}
			}
		}
	}
	

	/*获取网络更新的版本信息*/
	public I8WanUpdateInfo fetchUpdateInfo() {
		// Returns null on a non-200 status, an IO error or a JSON error. Body lines are joined
		// without separators before Gson parses them.
		BufferedReader reader = null;
		StringBuilder content = new StringBuilder();
		try {
			URL url = new URL(updateInfoUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			// Two-second connect and read timeouts keep a slow server from blocking the check for
			// long.
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(2000);
			if (connection.getResponseCode() != 200) {
				return null;
			}
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),"UTF-8"));
			String line;

			while ((line = reader.readLine()) != null) {
				content.append(line);
			}

			return new Gson().fromJson(content.toString(), new TypeToken<I8WanUpdateInfo>() {}.getType());

		} catch (IOException | JsonParseException e) {
			e.printStackTrace();
		} finally {
			// The reader is closed on every path where it was opened; on the non-200 return it is
			// still null.
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/*安装下载好的新版本*/
	private void installApk() {
		// Opens the package at the external storage root named apkFileName with the system package
		// installer.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), apkFileName)),
				"application/vnd.android.package-archive");
		startActivityForResult(intent, 10);
		// After the hand-off, the app reports the process end to analytics and ends its own
		// process.
		MobclickAgent.onKillProcess(getActivity());
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}

/*
 * Implements the account center screen: one layout holds a home panel showing the user's balances
 * and a recharge panel for choosing an amount and pay method, and the back button switches between
 * them. The constructor loads the views, then asks the server for the user's info and for the card
 * types. Pressing pay builds a recharge request from payType, payMoney and, for cards, the card
 * fields. The reply's pay link is opened in a web dialog, an external view intent, or a background
 * fetch whose result comes back through handleDelayedMessage. User-info replies reach
 * handleMessage, which fills the balance text views on both panels.
 */
package com.cylevio.views.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylevio.I8LoginCallback;
import com.cylevio.I8PayCallback;
import com.cylevio.page.ActivityView;
import com.cylevio.bean.I8BaseRes;
import com.cylevio.bean.I8BaseUserReq;
import com.cylevio.bean.I8DayouRechargeReq;
import com.cylevio.bean.I8EbaoPayType;
import com.cylevio.http.RequestParams;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.HttpUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8SdkActivity;
import com.cylevio.views.dialog.AccountSelectorDialog;
import com.cylevio.views.dialog.ChangePasswordDialog;
import com.cylevio.views.dialog.CustomServiceDialog;
import com.cylevio.views.dialog.SafetyCenterDialog;
import com.cylevio.views.dialog.WebViewDialog;
import com.cylevio.vo.Userinfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *I8用户中心
 */
public class UserCenterView extends ActivityView{
	
	public Activity activity;
	/**
	 * Not read anywhere in this class; the live pay method is the payType field.
	 */
	private final int unsetPayType = -1;
	private final int defaultPayType = 1;
	/**
	 * Set in the constructor before any view exists; startPayThread posts the fetched pay result
	 * to it from a worker thread.
	 */
	private Handler activityHandler;
	private static final int PAY_TYPE_ALIPAY = 1;
	private static final int PAY_TYPE_WECHAT = 2;
	/**
	 * Static, so it is shared by every instance; it holds the order number from the latest
	 * recharge reply and is passed to the web pay dialog.
	 */
	private static String orderNo;
	
	private View loadingView;
	private View userCenterPanel,rechargePanel;//用户中心、在线充值
	private View backButton;
	
	private View toRechargeButton;//去充金豆
	private View toChangeButton;//去兑换彩贝
	private View historyButton;//历史记录
	private ToggleButton autoLoginToggle;
	private View modifyPasswordLayout;
	private View safeCenterLayout;//安全中心
	private View rechargeQQLayout;//联系客服 充值
	private TextView nicknameText,idText,goldBeanText,bindGoldBeanText,shellsText;
	private UserInfoHandler userInfoHandler;
	
	private TextView rechargeUserId,rechargeBalance,rechargeTypeName,ebaoPayTypeText;//充值页面ID、充值余额、
	private View typeSelectorLayout;
	private TextView titleText;
	private View payNowButton;
	private LinearLayout option10Layout,option30Layout,option50Layout,option100Layout,option300Layout,option500Layout,option1000Layout,option3000Layout,option5000Layout,optionOtherLayout;
	
	private EditText otherMoney;
	private View ebaoPayTypeSelector;
	private View ebaoPayLayout;

	private EditText cardNo,cardPassword;//序列号、密码
	/**
	 * 1 matches PAY_TYPE_ALIPAY. PayTypeListListener sets 1 to 5 from the position of the chosen
	 * name. 5 selects the card path in the pay button handler.
	 */
	private Integer payType = 1;//默认第一种方式
	/**
	 * Card type code sent with card recharges. It stays 0 until the user picks a type in
	 * EbaoTypeSelectListener.
	 */
	private int ebaoType;
	/**
	 * 0 means "use the typed amount": the otherMoney text watcher sets it, and the pay button then
	 * parses the text field instead.
	 */
	private double payMoney = 10d;
	
	/**
	 * Null until the card type request succeeds; EbaoTypeSelectListener does nothing while it is
	 * null.
	 */
	private List<I8EbaoPayType> ebaoPayTypes;
	private List<String> ebaoPayTypeNames;
	private Gson gson = new Gson();
	
	/**
	 * Shared by all ten amount tiles, including the "other" tile, which has no entry in the arrays
	 * below.
	 */
	View.OnClickListener amountClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			resetAmountSelection();
			// Clearing the text can fire the watcher, which zeroes payMoney and resets every tile.
			// The checked background and the preset amount are therefore applied after this line,
			// or the watcher would undo them.
			otherMoney.setText("");
			v.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneychecked", "drawable", activity.getPackageName(), activity));
			LinearLayout[] options = {option10Layout, option30Layout, option50Layout, option100Layout, option300Layout, option500Layout, option1000Layout, option3000Layout, option5000Layout};
			int[] amounts = {10, 30, 50, 100, 300, 500, 1000, 3000, 5000};
			// Matches by identity against the nine preset tiles, e.g. tapping option50Layout sets
			// payMoney to 50. A tap on optionOtherLayout matches nothing and leaves payMoney as
			// the clear left it.
			for (int i = 0; i < options.length; i++) {
				if (v == options[i]) {
					payMoney = amounts[i];
				}
			}
		}
		
	};

	public UserCenterView(Activity context) {
		// activity must be assigned before initUserCenterViews, because every resource lookup
		// there calls activity.getPackageName().
		super(context);
		// The cast requires the host activity to be an I8SdkActivity, or construction throws
		// ClassCastException.
		activityHandler = new ActivityMessageHandler((I8SdkActivity)getActivity());
		payType = PAY_TYPE_ALIPAY;
		payMoney = 10d;
		activity =getActivity();
		initUserCenterViews();
	}

	/**
	 * Order matters: loadingView must exist before loadUserInfo calls showLoading. The recharge
	 * views must exist before a user-info reply writes rechargeUserId and rechargeBalance.
	 */
	private void initUserCenterViews() {
		initUserCenterPanel();
		initHomeViews();
		initRechargeViews();
		loadUserInfo();
		loadEbaoPayTypes();
	}

	private void showLoading(){
		loadingView.setVisibility(View.VISIBLE);
	}
	
	private void hideLoading(){
		loadingView.setVisibility(View.GONE);
	}
	
	/**
	 * 初始化用户中心框架视图
	 */
	private void initUserCenterPanel() {
		userInfoHandler = new UserInfoHandler((I8SdkActivity) getActivity());
		loadingView = findView(CommonUtils.getResourceId("netload", "id", activity.getPackageName(),activity));
		userCenterPanel = findView(CommonUtils.getResourceId("i8_usercenter_user", "id", activity.getPackageName(),activity));
		rechargePanel = findView(CommonUtils.getResourceId("i8_usercenter_recharge", "id", activity.getPackageName(),activity));
		backButton = findView(CommonUtils.getResourceId("i8_usercenterHome_back", "id", activity.getPackageName(),activity));
		backButton.requestFocus();
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// On the home panel, back closes the activity; on the recharge panel, it only
				// returns to the home panel.
				if(userCenterPanel.getVisibility() == View.VISIBLE){
					getActivity().finish();
				}else{
					userCenterPanel.setVisibility(View.VISIBLE);
					rechargePanel.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * 用户中心首页布局加载
	 */
	private void initHomeViews(){
		nicknameText = (TextView)findView(CommonUtils.getResourceId("i8_usercenterHomeNickname", "id", activity.getPackageName(),activity));
		idText = (TextView)findView(CommonUtils.getResourceId("i8_usercenterHomeID", "id", activity.getPackageName(),activity));
		goldBeanText = (TextView)findView(CommonUtils.getResourceId("i8_usercenterHomeUsereBean", "id", activity.getPackageName(),activity));
		bindGoldBeanText = (TextView)findView(CommonUtils.getResourceId("i8_usercenterHomeBindBean", "id", activity.getPackageName(),activity));
		shellsText = (TextView)findView(CommonUtils.getResourceId("i8_usercenterHomeShells", "id", activity.getPackageName(),activity));
		//充值QQ
		rechargeQQLayout = findView(CommonUtils.getResourceId("i8_usercenterHomeRechargeQQ", "id", activity.getPackageName(),activity));
		toRechargeButton = findView(CommonUtils.getResourceId("i8_usercenterHomeToRecharge", "id", activity.getPackageName(),activity));
		toChangeButton = findView(CommonUtils.getResourceId("i8_usercenterHomeToChange", "id", activity.getPackageName(),activity));
		historyButton = findView(CommonUtils.getResourceId("i8_usercenter_history", "id", activity.getPackageName(),activity));
		autoLoginToggle = (ToggleButton)findView(CommonUtils.getResourceId("i8_usercenter_autoLogin", "id", activity.getPackageName(),activity));
		modifyPasswordLayout =findView(CommonUtils.getResourceId("i8_usercenterHomeModifyPasswordLayout", "id", activity.getPackageName(),activity));
		safeCenterLayout = findView(CommonUtils.getResourceId("i8_usercenterHomeToSafeCenter", "id", activity.getPackageName(),activity));
		safeCenterLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new SafetyCenterDialog(getActivity()).show();
			}
		});
		modifyPasswordLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ChangePasswordDialog(getActivity()).show();
			}
		});
		// Shows the saved auto-login flag; each toggle writes the new value straight back to
		// PrefsStore.
		autoLoginToggle.setChecked(PrefsStore.isAutoLogin(getActivity()));
		autoLoginToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				PrefsStore.setAutoLogin(getActivity(), isChecked);
			}
		});
		historyButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The history page gets the stored user id and session id as uid and sid query
				// parameters. The exchange button below builds its address the same way.
				new WebViewDialog(getActivity(), PrefsStore.getPayHistoryUrl(getActivity())+"?uid="+PrefsStore.getUi(getActivity())+"&sid="+PrefsStore.getSid(getActivity()), "充值查询", null, "").show();
			}
		});
		toChangeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new WebViewDialog(getActivity(), PrefsStore.getChargerShell(getActivity())+"?uid="+PrefsStore.getUi(getActivity())+"&sid="+PrefsStore.getSid(getActivity()), "兑换彩贝", null, "").show();	
			}
		});
		
		toRechargeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				userCenterPanel.setVisibility(View.GONE);
				rechargePanel.setVisibility(View.VISIBLE);
			}
		});
		
		rechargeQQLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new CustomServiceDialog(getActivity()).show();
			}
		});
	}
	
	/**
	 * 重置所有金额选项为未选中背景
	 */
	private void resetAmountSelection() {
		option10Layout.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneyunchecked", "drawable", activity.getPackageName(), activity));
		option30Layout.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneyunchecked", "drawable", activity.getPackageName(), activity));
		option50Layout.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneyunchecked", "drawable", activity.getPackageName(), activity));
		option100Layout.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneyunchecked", "drawable", activity.getPackageName(), activity));
		option300Layout.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneyunchecked", "drawable", activity.getPackageName(), activity));
		option500Layout.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneyunchecked", "drawable", activity.getPackageName(), activity));
		option1000Layout.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneyunchecked", "drawable", activity.getPackageName(), activity));
		option3000Layout.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneyunchecked", "drawable", activity.getPackageName(), activity));
		option5000Layout.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneyunchecked", "drawable", activity.getPackageName(), activity));
		optionOtherLayout.setBackgroundResource(CommonUtils.getResourceId("i8_wallet_moneyunchecked", "drawable", activity.getPackageName(), activity));
	}
	
	/**
	 * 初始化 充值布局页面
	 */
	private void initRechargeViews(){
		payNowButton = findView(CommonUtils.getResourceId("i8_wallet_payNow", "id", activity.getPackageName(), activity));
		rechargeUserId = (TextView)findView(CommonUtils.getResourceId("i8_usercenterRechargeUserid", "id", activity.getPackageName(), activity));
		rechargeBalance = (TextView)findView(CommonUtils.getResourceId("i8_usercenterRechargeBalance", "id", activity.getPackageName(), activity));
		typeSelectorLayout = findView(CommonUtils.getResourceId("i8_wallet_selectorLayout", "id", activity.getPackageName(), activity));
		rechargeTypeName = (TextView)findView(CommonUtils.getResourceId("i8_usercenterRechargeTypeName", "id", activity.getPackageName(), activity));
		option10Layout = (LinearLayout)findView(CommonUtils.getResourceId("i8_wallet_10", "id", activity.getPackageName(), activity));
		option30Layout = (LinearLayout)findView(CommonUtils.getResourceId("i8_wallet_30", "id", activity.getPackageName(), activity));
		option50Layout = (LinearLayout)findView(CommonUtils.getResourceId("i8_wallet_50", "id", activity.getPackageName(), activity));
		option100Layout = (LinearLayout)findView(CommonUtils.getResourceId("i8_wallet_100", "id", activity.getPackageName(), activity));
		option300Layout = (LinearLayout)findView(CommonUtils.getResourceId("i8_wallet_300", "id", activity.getPackageName(), activity));
		option500Layout = (LinearLayout)findView(CommonUtils.getResourceId("i8_wallet_500", "id", activity.getPackageName(), activity));
		option1000Layout = (LinearLayout)findView(CommonUtils.getResourceId("i8_wallet_1000", "id", activity.getPackageName(), activity));
		option3000Layout = (LinearLayout)findView(CommonUtils.getResourceId("i8_wallet_3000", "id", activity.getPackageName(), activity));
		option5000Layout = (LinearLayout)findView(CommonUtils.getResourceId("i8_wallet_5000", "id", activity.getPackageName(), activity));
		optionOtherLayout = (LinearLayout)findView(CommonUtils.getResourceId("i8_wallet_other", "id", activity.getPackageName(), activity));
		otherMoney = (EditText)findView(CommonUtils.getResourceId("i8_wallet_otherMoney", "id", activity.getPackageName(), activity));
		otherMoney.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Any edit, including the clear done by amountClickListener, switches to
				// typed-amount mode and unchecks every tile.
				payMoney = 0;
				resetAmountSelection();
			}
		});
		ebaoPayLayout  = findView(CommonUtils.getResourceId("i8_wallet_ebaoPayLayout", "id", activity.getPackageName(), activity));
		ebaoPayTypeText = (TextView)findView(CommonUtils.getResourceId("i8_wallet_ebaoPayTypeText", "id", activity.getPackageName(), activity));
		ebaoPayTypeSelector = findView(CommonUtils.getResourceId("i8_wallet_ebaoPayTypeSelector", "id", activity.getPackageName(), activity));
		cardNo = (EditText)findView(CommonUtils.getResourceId("i8_wallet_cardNo", "id", activity.getPackageName(), activity));
		cardPassword = (EditText)findView(CommonUtils.getResourceId("i8_wallet_cardPassword", "id", activity.getPackageName(), activity));
		
		//绑定充值按钮点击监听
		option10Layout.setOnClickListener(amountClickListener);
		option30Layout.setOnClickListener(amountClickListener);
		option50Layout.setOnClickListener(amountClickListener);
		option100Layout.setOnClickListener(amountClickListener);
		option300Layout.setOnClickListener(amountClickListener);
		option500Layout.setOnClickListener(amountClickListener);
		option1000Layout.setOnClickListener(amountClickListener);
		option3000Layout.setOnClickListener(amountClickListener);
		option5000Layout.setOnClickListener(amountClickListener);
		optionOtherLayout.setOnClickListener(amountClickListener);
		ebaoPayTypeSelector.setOnClickListener(new EbaoTypeSelectListener());
		ebaoPayTypeText.setOnClickListener(new EbaoTypeSelectListener());
		typeSelectorLayout.setOnClickListener(new PayTypeListListener());
		rechargeTypeName.setOnClickListener(new PayTypeListListener());
		payNowButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// For pay type 1, the pay app must be installed, checked by its package name;
				// other types skip this check.
				if(payType == PAY_TYPE_ALIPAY && !CommonUtils.isAppInstalled(getActivity(), "com.eg.android.AlipayGphone") ){
					Toast.makeText(getActivity(), "您没有安装支付宝，请先安装.", Toast.LENGTH_LONG).show();
					return;
				}
				// In typed-amount mode, the text must have at least two characters and is divided
				// by 10. E.g. "35" gives 3.5 and "05" gives 0.5, which the next check rejects.
				// Unparsable text returns silently. Because payMoney is overwritten here, later
				// presses reuse 3.5 until the text changes.
				if(payMoney ==0){
					try {
						if(otherMoney.getText().toString().length() < 2){
							Toast.makeText(getActivity(), "请输入不小于10的数量", Toast.LENGTH_LONG).show();
							return;
						}
						payMoney = Double.parseDouble(otherMoney.getText().toString())/10;
					} catch (Exception e) {
						return;
					}
	
				}
				if(payMoney < 1){
					Toast.makeText(getActivity(), "最少充值10金豆（1元）", Toast.LENGTH_LONG).show();
					return;
				}
				// Credentials, token and user id all come from PrefsStore. The request is sent as
				// one JSON string under the "json" parameter.
				I8DayouRechargeReq request = new I8DayouRechargeReq(PrefsStore.getAppId(getActivity()), PrefsStore.getAppKey(getActivity()), PrefsStore.getCkey(getActivity()), "1.0", PrefsStore.getToken(getActivity()));
				request.setUserid(PrefsStore.getUi(getActivity()));
				request.setPayType(payType);
				request.setPayMoney(payMoney);
				request.setGoodsName("金豆");
				request.setGoodsDescription("充值金豆");
				// Card recharges are capped at 100 and need both serial and password. They also
				// carry the card type chosen in EbaoTypeSelectListener, which is 0 if none was
				// chosen.
				if(payType == 5){
					if(payMoney>100){
						Toast.makeText(getActivity(), "充值卡充值不能超过100元", Toast.LENGTH_LONG).show();
						return;
					}
					String no = cardNo.getText().toString();
					String pwd = cardPassword.getText().toString();
					if(no.length()==0 || pwd.length() == 0){
						Toast.makeText(getActivity(), "请输入序列号及密码", Toast.LENGTH_LONG).show();
						return;
					}
					request.setEbaoType(ebaoType);
					request.setCardNo(no);
					request.setCardPassword(pwd);
				}
				RequestParams requestParams = new RequestParams();
				requestParams.put("json", gson.toJson(request));
				showLoading();
				// The reply arrives as msg.what 1 with the JSON text in msg.obj, or as -1 with an
				// error text. Loading is hidden before either is handled.
				ApiHelper.request(getActivity(), "http://203.0.113.10/I8GameApi/recharge/recharge.do", requestParams, new Handler() {
					@Override
					public void dispatchMessage(Message msg) {
						super.dispatchMessage(msg);
						hideLoading();
						switch (msg.what) {
						case 1:
							I8BaseRes res = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
							if(res.getStatus() == 1){
								// Card payments get no pay link: the server message is shown and
								// the card fields are cleared. Every other type reads data.payInfo
								// and data.orderNo.
								if(payType != 5){
									try {
										JSONObject object = new JSONObject(msg.obj.toString());
										JSONObject data = object.getJSONObject("data");
										String payLink = data.get("payInfo").toString();
										orderNo = data.get("orderNo").toString();
										// payType is read when the reply arrives, not when the
										// request was sent.
										switch (payType) {
										case PAY_TYPE_ALIPAY:
										// The pay link is fetched on a worker thread; its result
										// returns through handleDelayedMessage.
										startPayThread(payLink);
										break;
										case PAY_TYPE_WECHAT:
											
											// The web pay dialog needs the user's uid and sid
											// appended. A success callback reloads the balances.
											payLink +="&uid="+PrefsStore.getUi(getActivity())+"&sid="+PrefsStore.getSid(getActivity());
											new WebViewDialog(getActivity(), payLink, "微信支付", new I8PayCallback() {
												@Override
												public void onPaySuccess(String info) {
													Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_LONG).show();
													loadUserInfo();
												}
												
												@Override
												public void onFailture(int code, String msg) {
													Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
												}
											},orderNo).show();
										break;
										case 3:
											// Type 3 hands the link to whatever app handles an
											// ACTION_VIEW intent, with no result expected.
											Intent intent = new Intent();
											intent.setAction(Intent.ACTION_VIEW); 
											intent.setData(Uri.parse(payLink));
											getActivity().startActivity(intent);
											break;
										case 4:
											// Type 4 starts the view intent for a result, which
											// comes back through onActivityResult; the
											// fall-through into default only breaks.
											openPayUrl(payLink);
										default:
											break;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}else{
									Toast.makeText(getActivity(), res.getMsg(), Toast.LENGTH_LONG).show();
									cardNo.setText("");
									cardPassword.setText("");
									
								}
							}else{
								Toast.makeText(getActivity(), res.getMsg(), Toast.LENGTH_LONG).show();
							}
							break;
						case -1:
							Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
							break;

						default:
							break;
						}
					}
				});
			}
		});
	}
	
	/**
	 * 用户详细信息查询
	 */
	private void loadUserInfo(){
		// The loading view shown here is hidden by handleMessage. The reply goes to
		// userInfoHandler, which passes it to the activity's receiveMessage.
		showLoading();
		I8BaseUserReq request = new I8BaseUserReq(PrefsStore.getAppId(getActivity()), PrefsStore.getAppKey(getActivity()), PrefsStore.getCkey(getActivity()), "1.0", PrefsStore.getToken(getActivity()));
		request.setUserid(PrefsStore.getUi(getActivity()));
		RequestParams requestParams = new RequestParams();
		requestParams.put("json", gson.toJson(request));
		ApiHelper.request(getActivity(), "http://203.0.113.10/I8GameApi/user/userInfo.do", requestParams, userInfoHandler);
	}
	
	/**
	 * 充值卡类型查询
	 */
	private void loadEbaoPayTypes(){
		// Sent without a loading indicator, and failed replies are ignored. The card type selector
		// simply stays inactive until a status-1 reply fills ebaoPayTypes.
		I8BaseUserReq request = new I8BaseUserReq(PrefsStore.getAppId(getActivity()), PrefsStore.getAppKey(getActivity()), PrefsStore.getCkey(getActivity()), "1.0", PrefsStore.getToken(getActivity()));
		request.setUserid(PrefsStore.getUi(getActivity()));
		RequestParams requestParams = new RequestParams();
		requestParams.put("json", gson.toJson(request));
		ApiHelper.request(getActivity(), ApiHelper.apiBaseUrl + ApiHelper.ebaoCardsPath, requestParams, new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				if (msg.what == 1) {
					I8BaseRes res = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
					if (res.getStatus() == 1) {
						// The data part of the reply is turned back into text and parsed a second
						// time as a list of card types.
						ebaoPayTypes = gson.fromJson(res.getData().toString(), new TypeToken<List<I8EbaoPayType>>() {
						}.getType());
					}
				}
			}
		});
	}
	
	private void openPayUrl(String url){
		// Request code 0; the result is read from the "pay_result" extra in onActivityResult.
		getActivity().startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0);
	}
	
	/**
	 * 启动支付线程，支付地址的结果交给handleDelayedMessage
	 */
	private void startPayThread(final String payInfoUrl){
		Thread payThread = new Thread(){
			@Override
			public void run() {
				// Sending from the worker thread through activityHandler moves the result back
				// onto the handler's thread. There, the activity's forwardMessage receives it,
				// with what set to PAY_TYPE_ALIPAY.
				Message msg = new Message();
				msg.what = PAY_TYPE_ALIPAY;
				// The network fetch runs here, off the thread that built the views.
				msg.obj = HttpUtils.fetchText(payInfoUrl);
				activityHandler.sendMessage(msg);
			}
		};
		payThread.start();
	}

	@Override
	protected View createRootView() {
		return this.inflateView(CommonUtils.getResourceId("i8_usercenter_home", "layout", getActivity().getPackageName(),getActivity()));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Compared case-insensitively against success, fail and cancel. Only success reloads
			// the balances, and any other value shows nothing.
			String payResult = data.getExtras().getString("pay_result");
			if(payResult.equalsIgnoreCase("success")){
				Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_LONG).show();
				loadUserInfo();
			}else if(payResult.equalsIgnoreCase("fail")){
				Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_LONG).show();
			}else if(payResult.equalsIgnoreCase("cancel")){
				Toast.makeText(getActivity(), "取消支付", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
	@Override
	public void handleMessage(Message msg) {
		hideLoading();
		switch (msg.what) {
		case 1:
			I8BaseRes res = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
			if(res.getStatus() == 1){
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					JSONObject data = object.getJSONObject("data");
					nicknameText.setText(data.getString("nickname"));
					idText.setText("ID："+PrefsStore.getUi(getActivity()));
					goldBeanText.setText("金豆："+data.getString("goldBean"));
					bindGoldBeanText.setText("金豆(绑定)："+data.getString("bindGoldBean"));
					shellsText.setText("彩贝："+data.getString("shells"));
					rechargeUserId.setText("ID："+PrefsStore.getUi(getActivity()));
					rechargeBalance.setText(data.getString("goldBean"));
					
				} catch (Exception e) {
				}
			}else{
				Toast.makeText(getActivity(), res.getMsg(), Toast.LENGTH_LONG).show();
			}
			break;
		case -1:
			Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		// Returns true for every key code.
		return true;
	}

	/*
	 * 处理支付结果消息
	 */
	@Override
	public void handleDelayedMessage(Message msg) {
		try {
			// Expects the text fetched by startPayThread. A null or non-string object throws, and
			// the catch below swallows it.
			String resultInfo = (String) msg.obj;
			switch (msg.what) {
			case PAY_TYPE_ALIPAY:
				// Finds the first ";"-separated segment containing "resultStatus=" and strips the
				// braces. E.g. "resultStatus={9000};memo={}" yields 9000, which shows the success
				// toast and reloads balances. Unlisted codes show nothing.
				String[] result = resultInfo.split(";");
				for (int i = 0; i < result.length; i++) {
					if (result[i].contains("resultStatus=")) {
						int resultStatus = Integer.parseInt(result[i].replace(
								"resultStatus={", "").replace("}", ""));
						switch (resultStatus) {
						case 4000:
							Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG)
									.show();
							break;
						case 4001:
							Toast.makeText(activity, "参数错误", Toast.LENGTH_LONG)
									.show();
							break;
						case 6001:
							Toast.makeText(activity, "取消充值", Toast.LENGTH_LONG)
									.show();
							break;
						case 6002:
							Toast.makeText(activity, "网络异常", Toast.LENGTH_LONG)
									.show();
							break;
						case 8000:
							Toast.makeText(activity, "处理中", Toast.LENGTH_LONG)
									.show();
							break;
						case 9000:
							Toast.makeText(activity, "充值成功", Toast.LENGTH_LONG)
									.show();
							loadUserInfo();
							break;

						default:
							break;
						}
						// Stops at the first matching segment, so later resultStatus segments are
						// never read.
						break;
					}
				}
			// Every what value, including PAY_TYPE_ALIPAY after its loop, ends here.
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Static and holding only a weak reference, so a pending reply does not keep a finished
	 * activity alive. Replies arriving after the activity is collected are dropped.
	 */
	private static class UserInfoHandler extends Handler{
		
		private final WeakReference<I8SdkActivity> activityRef;
		
		public UserInfoHandler(I8SdkActivity activity){
			activityRef = new WeakReference<I8SdkActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			if( activityRef.get() != null){
				activityRef.get().receiveMessage(msg);
			}
		}
		
	};
	
	/**
	 * Same weak-reference pattern as UserInfoHandler, but delivers to forwardMessage; it carries
	 * the pay results from startPayThread.
	 */
	private static class ActivityMessageHandler extends Handler{
		
		private final WeakReference<I8SdkActivity> activityRef;
		
		public ActivityMessageHandler(I8SdkActivity activity){
			activityRef = new WeakReference<I8SdkActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if( activityRef.get() != null){
				activityRef.get().forwardMessage(msg);
			}
		}
		
		
	}
	
	private class PayTypeListListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The list order defines the pay type codes: position plus one, so the fifth name
			// gives 5, the card path.
			final List<String> dataList = new ArrayList<String>();
			dataList.add("支付宝");
			dataList.add("微信");
			dataList.add("QQ钱包");
			dataList.add("银联");
			dataList.add("充值卡");
			new AccountSelectorDialog(getActivity(), dataList,
					"请选择充值方式", false, new I8LoginCallback() {
						@Override
						public void onLoginSuccess(Userinfo userinfo) {// 用户选择充值方式
							// The selector dialog reuses the login callback and returns the chosen
							// text as the username. A name missing from the list gives indexOf -1,
							// which yields 0.
							payType = dataList.indexOf(userinfo.getUsername()) + 1;
							rechargeTypeName.setText(userinfo.getUsername());
						}

						@Override
						public void onFailture(int errorCode, String errorMsg) {

						}

					}).show();
		}
		
	}
	
	private class EbaoTypeSelectListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (ebaoPayTypes == null) {
				return;
			}
			// The names are built once from ebaoPayTypes and reused on later clicks.
			if (ebaoPayTypeNames == null || ebaoPayTypeNames.size() == 0) {
				ebaoPayTypeNames = new ArrayList<String>();
				for (I8EbaoPayType ebao : ebaoPayTypes) {
					ebaoPayTypeNames.add(ebao.getName());
				}
			}

			new AccountSelectorDialog(getActivity(), ebaoPayTypeNames,
					"请选择支付方式", false, new I8LoginCallback() {
						@Override
						public void onLoginSuccess(Userinfo userinfo) {// 用户选择支付类型
							// Matches by display name without breaking, so if two types share a
							// name, the last one's code wins.
							for (I8EbaoPayType ebao : ebaoPayTypes) {
								if (ebao.getName().equals(userinfo.getUsername())) {
									ebaoType = ebao.getType();
									ebaoPayTypeText.setText(userinfo.getUsername());
								}
							}
						}

						@Override
						public void onFailture(int errorCode, String errorMsg) {

						}

					}).show();
		}
		
		
		
	}
}

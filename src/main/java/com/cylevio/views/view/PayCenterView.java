/*
 * Shows a payment screen where the user picks a payment channel, submits a recharge request built
 * from the given Payinfo, and then finishes the payment through whatever follow-up that channel
 * needs. The constructor builds one I8GamePayReq and wires every view. Each pay-now tap fills that
 * request with the user id, the channel number and any card or password fields, and posts it as
 * JSON. The response handler either reports success at once or starts a background fetch, a web
 * dialog or an external activity. Later results arrive through handleDelayedMessage or
 * onActivityResult, which report the orderNo saved from the recharge response. A separate
 * three-step flow verifies the login password and sets a payment password, then returns to the
 * main layout.
 */
package com.cylevio.views.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylevio.I8LoginCallback;
import com.cylevio.I8PayCallback;
import com.cylevio.I8Constants;
import com.cylevio.bean.I8BaseRes;
import com.cylevio.bean.I8BaseUserReq;
import com.cylevio.bean.I8EbaoPayType;
import com.cylevio.bean.I8GamePayReq;
import com.cylevio.http.RequestParams;
import com.cylevio.page.ActivityView;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.HttpUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.I8SdkActivity;
import com.cylevio.views.dialog.AccountSelectorDialog;
import com.cylevio.views.dialog.WebViewDialog;
import com.cylevio.vo.Payinfo;
import com.cylevio.vo.Userinfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayCenterView extends ActivityView {

    private View paymenttip_middlelayout;
    private View loadingView, closeButton, backButton;
    private TextView paymoneyText;
    private View alipayView, uniopayView, wechatpayView, qqmoneypayView, beanpayView, cardpayView;
    private View payNowButton;
    private Payinfo payinfo;

    /**
     * Channel number read by the pay-now click and its response handler. Values 1 to 6 follow the
     * order of payViews in payTypeClickListener, and the two bean choices set 6 or 7. The default
     * of 1 means the first channel applies until the user taps another.
     */
    private int payType = 1;

    /**
     * Assigned from the recharge response's data object before any external payment flow starts.
     * The later success callbacks in handleDelayedMessage, onActivityResult and the payment dialog
     * report this value. It stays null until a successful response has been parsed.
     */
    private String orderNo;

    /**
     * Field initializers run after the ActivityView constructor returns, so getActivity() is
     * called at that point. The cast requires the hosting activity to be an I8SdkActivity.
     */
    private Handler activityHandler = new WeakActivityHandler((I8SdkActivity) getActivity());

    /**
     * Copies the static callback once per instance, so a callback assigned to I8Constants after
     * construction is not seen by this view.
     */
    private I8PayCallback payCallback = I8Constants.payCallback;

    private Gson gson;

    /**
     * One request object is shared by every pay-now tap and mutated in place. Fields set by an
     * earlier tap, such as the card number or payment password, remain on it for later
     * submissions.
     */
    private I8GamePayReq payReq;
    private Activity activity;

    /**
     * Takes the host activity and the order to pay. It builds the shared request from stored app
     * credentials and the token before any view is wired, because the pay-now listener writes into
     * that request when clicked.
     */
    public PayCenterView(Activity context, Payinfo payinfo) {
        super(context);
        this.payinfo = payinfo;
        this.gson = new Gson();
        this.activity = context;

        payReq = new I8GamePayReq(PrefsStore.getAppId(getActivity()), PrefsStore
                .getAppKey(getActivity()), PrefsStore.getCkey(getActivity()), "1.0", PrefsStore
                .getToken(getActivity()));
        payReq.setReq(payinfo);

        // Marks a zero-amount order as type 2 and any other amount as type 1. For example,
        // payMoney 0 gives 2 and payMoney 6 gives 1.
        if (payinfo.getPayMoney() == 0) {
            payReq.setOrderType(2);
        } else {
            payReq.setOrderType(1);
        }

        // Runs after payReq exists. initEbaoViews inside it also starts the asynchronous load of
        // card types.
        initPayCenterViews();
    }

    /**
     * Opens the URL through ACTION_VIEW with request code 0, so any result comes back through
     * onActivityResult, which reads a pay_result extra.
     */
    private void startWebPay(String payUrl) {
        getActivity().startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)), 0);
    }

    /**
     * Runs the blocking fetch off the calling thread and hands the fetched text to activityHandler
     * as message what 1. The handler forwards it to the activity only while the activity can still
     * be reached.
     */
    private void startPayThread(final String payInfoUrl) {
        Thread payThread = new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = HttpUtils.fetchText(payInfoUrl);
                activityHandler.sendMessage(msg);
            }
        };
        payThread.start();
    }

    /**
     * initPayViews assigns mainPayLayout and payNowButton, which the bean-pay listeners set up
     * later toggle when they are clicked.
     */
    private void initPayCenterViews() {
        initPayViews();
        initEbaoViews();
        initBeanPayViews();
    }

    /**
     * The loading view is shown before each pay or password request, and each response handler
     * hides it first, in both the success and the error case.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Finds the shared views by resource name, attaches the cancel handlers and channel selection,
     * and defines the pay-now flow with its response handling. Every view ID comes from
     * CommonUtils.getResourceId using a name, the type "id" and the host package.
     */
    private void initPayViews() {
        loadingView = findView(CommonUtils.getResourceId("netload", "id", activity.getPackageName(), activity));

        backButton = findView(CommonUtils.getResourceId("i8_paycenter_back", "id", activity.getPackageName(), activity));
        closeButton = findView(CommonUtils.getResourceId("i8_paycenter_cloe", "id", activity.getPackageName(), activity));

        // The back and close buttons behave the same: each reports code 102 with a cancel message
        // and then closes the activity. Leaving through either one therefore reaches the caller as
        // a failure.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payCallback.onFailture(102, "取消支付");
                getActivity().finish();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payCallback.onFailture(102, "取消支付");
                getActivity().finish();
            }
        });

        mainPayLayout = findView(CommonUtils.getResourceId("i8_pacenter_mainPayLayout", "id", activity.getPackageName(), activity));

        paymoneyText = (TextView) findView(CommonUtils.getResourceId("i8_paycenter_paymoney", "id", activity.getPackageName(), activity));
        // Shows payMoney prefixed with the currency sign, exactly as the value converts to text,
        // with no number formatting.
        paymoneyText.setText("￥：" + payinfo.getPayMoney());

        alipayView = findView(CommonUtils.getResourceId("i8_paycenter_alipay", "id", activity.getPackageName(), activity));
        uniopayView = findView(CommonUtils.getResourceId("i8_paycenter_uniopay", "id", activity.getPackageName(), activity));
        wechatpayView = findView(CommonUtils.getResourceId("i8_paycenter_wechatpay", "id", activity.getPackageName(), activity));
        qqmoneypayView = findView(CommonUtils.getResourceId("i8_paycenter_qqmoneypay", "id", activity.getPackageName(),
                activity));
        cardpayView = findView(CommonUtils.getResourceId("i8_paycenter_cardpay", "id", activity.getPackageName(),
                activity));
        beanpayView = findView(CommonUtils.getResourceId("i8_paycenter_beanpay", "id", activity.getPackageName(), activity));

        // All six channel views share one listener, which works out payType by comparing the
        // tapped view against its array.
        alipayView.setOnClickListener(payTypeClickListener);
        uniopayView.setOnClickListener(payTypeClickListener);
        wechatpayView.setOnClickListener(payTypeClickListener);
        qqmoneypayView.setOnClickListener(payTypeClickListener);
        cardpayView.setOnClickListener(payTypeClickListener);
        beanpayView.setOnClickListener(payTypeClickListener);

        //立即充值
        payNowButton = findView(CommonUtils.getResourceId("i8_paycenter_paynow", "id", activity.getPackageName(), activity));
        payNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For channel 1, the code checks that a specific app package is installed before
                // any request is built. If the package is missing, a toast is shown and nothing is
                // sent.
                if (payType == 1) {
                    if (!CommonUtils.isAppInstalled(getActivity(), "com.eg.android.AlipayGphone")) {
                        Toast.makeText(getActivity(), "您没有安装支付宝，请先安装.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }


                // The user id is read from PrefsStore on every tap, so the currently stored login
                // is used.
                payReq.setUserid(PrefsStore.getUi(getActivity()));
                payReq.setPayType(payType);
                String cardNo = null, cardPassword = null, payPassword = null;
                // Card payment (channel 5) refuses amounts above 100 before reading the inputs. An
                // amount of 100 passes and 101 is refused.
                if (payType == 5) {
                    if (payinfo.getPayMoney() > 100) {
                        Toast.makeText(getActivity(), "充值卡充值不能超过100元,请选择其他充值方式。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    cardNo = cardNoInput.getText().toString();
                    cardPassword = cardPasswordInput.getText().toString();
                    // Both the card number and the card password must be non-empty. The ebaoType
                    // picked in the card-type selector is sent with them; if no type was picked it
                    // is still the int default 0.
                    if (cardNo.length() == 0 || cardPassword.length() == 0) {
                        Toast.makeText(getActivity(), "请输入序列号及密码", Toast.LENGTH_LONG)
                                .show();
                        return;
                    } else {
                        payReq.setEbaoType(ebaoType);
                        payReq.setCardNo(cardNo);
                        payReq.setCardPassword(cardPassword);
                    }
                }

                // Bean channels 6 and 7 need a payment password of at least six characters. No
                // upper limit is checked here, unlike the 6 to 20 rule in the setup flow.
                if (payType == 6 || payType == 7) {
                    payPassword = beanPayPasswordInput.getText().toString();
                    if (payPassword.length() < 6) {
                        Toast.makeText(getActivity(), "请输入支付密码", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        payReq.setPayPassword(payPassword);
                    }
                }

                // The whole request is serialized with Gson and sent as a single "json" parameter.
                RequestParams requestParams = new RequestParams();
                requestParams.put("json", gson.toJson(payReq));
                showLoading();
                // The handler below treats what 1 as a response body and what -1 as error text in
                // msg.obj. Any other what value only hides the loading view.
                ApiHelper.request(getActivity(), "http://203.0.113.10/I8GameApi/recharge/recharge.do", requestParams, new Handler() {
                    @Override
                    public void dispatchMessage(Message msg) {
                        super.dispatchMessage(msg);
                        hideLoading();
                        switch (msg.what) {
                            case 1:
                                // Status 1 means the server accepted the recharge. Any other
                                // status shows the server's msg as a toast and leaves the screen
                                // open.
                                I8BaseRes baseRes = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                                if (baseRes.getStatus() == 1) {
                                    // The card channel finishes on the server. The handler reads
                                    // data.orderNo, reports success with it and closes the
                                    // activity. If the JSON lacks these keys, the exception is
                                    // caught and no callback is made.
                                    if (payType == 5) {
                                        try {
                                            JSONObject jsonResult = new JSONObject(msg.obj.toString());
                                            JSONObject resultData = jsonResult.getJSONObject("data");
                                            orderNo = resultData.get("orderNo").toString();
                                            Toast.makeText(getActivity(), baseRes.getMsg(), Toast.LENGTH_LONG).show();
                                            payCallback.onPaySuccess(orderNo);
                                            getActivity().finish();
                                        } catch (Exception ex) {

                                        }

                                    } else if (payType == 6 || payType == 7) {
                                        try {
                                            JSONObject jsonResult = new JSONObject(msg.obj.toString());
                                            JSONObject resultData = jsonResult.getJSONObject("data");
                                            orderNo = resultData.get("orderNo").toString();
                                            Toast.makeText(getActivity(), baseRes.getMsg(), Toast.LENGTH_LONG).show();
                                            payCallback.onPaySuccess(orderNo);
                                            getActivity().finish();
                                        } catch (Exception ex) {

                                        }
                                    } else {
                                        // The remaining channels 1 to 4 also need data.payInfo.
                                        // orderNo is saved first, so callbacks from the external
                                        // flow can report it.
                                        try {
                                            JSONObject jsonResult = new JSONObject(msg.obj.toString());
                                            JSONObject resultData = jsonResult.getJSONObject("data");
                                            String payInfo = resultData.get("payInfo").toString();
                                            orderNo = resultData.get("orderNo").toString();

                                            switch (payType) {
                                                case 1:
                                                    // For channel 1, payInfo is used as a URL whose text
                                                    // is fetched on a background thread and passed to
                                                    // activityHandler.
                                                    startPayThread(payInfo);

                                                    break;
                                                case 2:
                                                    // For channel 2, the stored uid and sid are appended
                                                    // as extra query parameters. Because the suffix
                                                    // starts with '&', payInfo must already carry a
                                                    // query string; for example "p?a=1" becomes
                                                    // "p?a=1&uid=U&sid=S".
                                                    String weixinPayUrl = payInfo + "&uid=" + PrefsStore.getUi(getActivity()) + "&sid=" + PrefsStore.getSid
                                                            (getActivity());

                                                    //show weixin dialog
                                                    new WebViewDialog(getActivity(), weixinPayUrl, "微信支付", new I8PayCallback() {
                                                        @Override
                                                        public void onFailture(int code, String msg) {
                                                            payCallback.onFailture(code, msg);
                                                        }

                                                        @Override
                                                        public void onPaySuccess(String payOrderNo) {
                                                            payCallback.onPaySuccess(payOrderNo);
                                                            getActivity().finish();
                                                        }
                                                    }, orderNo).show();
                                                    break;
                                                case 3:
                                                    // For channel 3, payInfo is opened with
                                                    // startActivity rather than startActivityForResult,
                                                    // so no result comes back to onActivityResult from
                                                    // this launch.
                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse(payInfo));
                                                    getActivity().startActivity(intent);
                                                    break;
                                                case 4:
                                                    // For channel 4, the launch goes through
                                                    // startWebPay, so its outcome arrives in
                                                    // onActivityResult.
                                                    startWebPay(payInfo);
                                                    break;
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } else {
                                    Toast.makeText(getActivity(), baseRes.getMsg(), Toast.LENGTH_LONG).show();
                                }
                                break;
                            case -1:
                                // Shows the error text that the request layer puts in msg.obj.
                                Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Assigned in initPayViews. It is hidden while the bean password setup flow is on screen and
     * shown again when that flow ends.
     */
    private View mainPayLayout;

    /**
     * 金豆支付相关视图
     */
    private View beanPayLayout;//金豆支付主布局
    private View beanPayView;//金豆支付子布局
    private View beanPaySelector;//金豆类型选择
    private ImageView beanPayIcon;
    private TextView beanPayTypeText;
    private EditText beanPayPasswordInput;
    private View toSetBeanPayPassword, clickToSetPassword;

    //开通金豆支付
    private View beanSetLayout;
    /**
     * These views make up the setup flow: step 1 verifies the login password, step 2 sets the
     * payment password, and setSuccessTips confirms the result. Which step is active depends only
     * on which of step1Layout, step2Layout and setSuccessTips is visible.
     */
    private TextView step1Tips, step1Line;
    private ImageView step2Icon;
    private TextView step2Line, step2Tips;
    private ImageView step3Icon;
    private TextView step3Tips;
    private View step1Layout;
    private EditText userPasswordInput;
    private View step2Layout;
    private EditText setPayPasswordInput, confirmPayPasswordInput;
    private View setSuccessTips, nextButton;

    /**
     * Finds the bean-pay and setup-flow views, then wires the Next button, the entry link into the
     * setup flow and the bean type selector.
     */
    private void initBeanPayViews() {
        beanPayLayout = findView(CommonUtils.getResourceId("i8_paycenter_beanPayLayout", "id", activity.getPackageName(), activity));
        beanPayView = findView(CommonUtils.getResourceId("i8_paycenter_beanPay", "id", activity.getPackageName(), activity));
        beanPaySelector = findView(CommonUtils.getResourceId("i8_pyacenter_beanPaySelector", "id", activity.getPackageName(), activity));

        beanPayIcon = (ImageView) findView(CommonUtils.getResourceId("i8_paycenter_beanPayIcon", "id", activity.getPackageName(),
                activity));
        beanPayTypeText = (TextView) findView(CommonUtils.getResourceId("i8_wallet_beanPayTypeText", "id", activity.getPackageName(),
                activity));
        beanPayPasswordInput = (EditText) findView(CommonUtils.getResourceId("i8_paycenter_beanPayPassword", "id", activity.getPackageName(),
                activity));
        toSetBeanPayPassword = findView(CommonUtils.getResourceId("i8_paycenter_toSetBeanPayPassword", "id", activity.getPackageName(), activity));
        clickToSetPassword = findView(CommonUtils.getResourceId("i8_paycenter_clickToSet", "id", activity.getPackageName(), activity));
        beanSetLayout = findView(CommonUtils.getResourceId("i8_paycenter_beanSetLayout", "id", activity.getPackageName(),
                activity));
        step1Line = (TextView) findView(CommonUtils.getResourceId("i8_paycenter_step1Line", "id", activity.getPackageName(),
                activity));
        step1Tips = (TextView) findView(CommonUtils.getResourceId("i8_paycenter_step1Tips", "id", activity.getPackageName(),
                activity));

        step2Icon = (ImageView) findView(CommonUtils.getResourceId("i8_paycenter_step2Icon", "id", activity.getPackageName(),
                activity));
        step2Line = (TextView) findView(CommonUtils.getResourceId("i8_paycenter_step2Line", "id", activity.getPackageName(),
                activity));
        step2Tips = (TextView) findView(CommonUtils.getResourceId("i8_paycenter_step2Tips", "id", activity.getPackageName(),
                activity));

        step3Icon = (ImageView) findView(CommonUtils.getResourceId("i8_paycenter_step3Icon", "id", activity.getPackageName(),
                activity));
        step3Tips = (TextView) findView(CommonUtils.getResourceId("i8_paycenter_step3Tips", "id", activity.getPackageName(),
                activity));
        step1Layout = findView(CommonUtils.getResourceId("i8_paycenter_step1Layout", "id", activity.getPackageName(),
                activity));
        userPasswordInput = (EditText) findView(CommonUtils.getResourceId("i8_paycenter_userpassword", "id", activity.getPackageName(),
                activity));
        step2Layout = findView(CommonUtils.getResourceId("i8_paycenter_step2Layout", "id", activity.getPackageName(),
                activity));
        setPayPasswordInput = (EditText) findView(CommonUtils.getResourceId("i8_paycenter_setPayPassword", "id", activity.getPackageName(),
                activity));

        confirmPayPasswordInput = (EditText) findView(CommonUtils.getResourceId("i8_paycenter_confirmPayPassword", "id", activity.getPackageName(), activity));
        setSuccessTips = findView(CommonUtils.getResourceId("i8_paycenter_setSuccessTips", "id", activity.getPackageName(),
                activity));

        nextButton = findView(CommonUtils.getResourceId("i8_paycenter_next", "id", activity.getPackageName(),
                activity));

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Next button acts on the first visible layout in the order step 1, step 2,
                // success tips. If none of them is visible, the tap does nothing.
                if (step1Layout.getVisibility() == View.VISIBLE) {
                    String userPassword = userPasswordInput.getText().toString();
                    // The login password must be 6 to 20 characters inclusive. Five characters are
                    // rejected and twenty are accepted.
                    if (userPassword.length() < 6 || userPassword.length() > 20) {
                        Toast.makeText(getActivity(), "请输入6~20位的密码", Toast.LENGTH_LONG).show();
                        userPasswordInput.requestFocus();
                        return;
                    }
                    // Each attempt builds a fresh request that carries only the credentials,
                    // token, login password and user id.
                    I8BaseUserReq userReq = new I8BaseUserReq(PrefsStore.getAppId(getActivity()), PrefsStore
                            .getAppKey
                                    (getActivity()), PrefsStore.getCkey(getActivity()), "1.0", PrefsStore.getToken(getActivity()));
                    userReq.setLoginPassword(userPassword);
                    userReq.setUserid(PrefsStore.getUi(getActivity()));
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("json", gson.toJson(userReq));
                    showLoading();
                    ApiHelper.request(getActivity(), "http://203.0.113.10/I8GameApi/recharge/verifyLoginPwd.do",
                            requestParams, new Handler() {
                                @Override
                                public void dispatchMessage(Message msg) {
                                    super.dispatchMessage(msg);
                                    hideLoading();
                                    switch (msg.what) {
                                        case 1:
                                            I8BaseRes baseRes = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                                            // On success, step 2 is shown. Step 1's label turns
                                            // grey, the connector line and step 2's label take the
                                            // highlight colour, and step 2's icon switches to its
                                            // done drawable.
                                            if (baseRes.getStatus() == 1) {
                                                step1Layout.setVisibility(View.GONE);
                                                step2Layout.setVisibility(View.VISIBLE);

                                                step1Tips.setTextColor(getActivity().getResources().getColor(CommonUtils
                                                        .getResourceId
                                                                ("i8_light_grey", "color", activity.getPackageName(), activity)));
                                                step1Line.setTextColor(getActivity().getResources().getColor(CommonUtils
                                                        .getResourceId
                                                                ("i8_recharge_yellow", "color", activity.getPackageName(), activity)));
                                                step2Tips.setTextColor(getActivity().getResources().getColor(CommonUtils
                                                        .getResourceId
                                                                ("i8_recharge_yellow", "color", activity.getPackageName(), activity)));
                                                step2Icon.setImageResource(CommonUtils.getResourceId("i8_paycenter_done_step2", "drawable",
                                                        activity.getPackageName(), activity));
                                            } else {
                                                Toast.makeText(getActivity(), baseRes.getMsg(), Toast.LENGTH_LONG).show();
                                            }
                                            break;
                                        case -1:
                                            Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                                            break;
                                    }
                                }
                            });
                } else if (step2Layout.getVisibility() == View.VISIBLE) {
                    String payPassword = setPayPasswordInput.getText().toString();
                    String surePayPassword = confirmPayPasswordInput.getText().toString();

                    // Both entries must be 6 to 20 characters and identical. For example, "123456"
                    // and "1234567" both pass the length check but fail the equality check.
                    if (payPassword.length() < 6 || payPassword.length() > 20) {
                        Toast.makeText(getActivity(), "请输入6~20位的密码", Toast.LENGTH_LONG).show();
                        return;

                    }
                    if (surePayPassword.length() < 6 || surePayPassword.length() > 20) {
                        Toast.makeText(getActivity(), "请输入6~20位的密码", Toast.LENGTH_LONG).show();
                        return;

                    }
                    if (!payPassword.equals(surePayPassword)) {
                        Toast.makeText(getActivity(), "两次密码不一致，请重新输入", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        I8BaseUserReq userReq = new I8BaseUserReq(PrefsStore.getAppId(getActivity()), PrefsStore
                                .getAppKey
                                        (getActivity()), PrefsStore.getCkey(getActivity()), "1.0", PrefsStore.getToken(getActivity()));
                        userReq.setPayPassword(payPassword);
                        userReq.setSurePayPassword(surePayPassword);
                        userReq.setUserid(PrefsStore.getUi(getActivity()));

                        RequestParams requestParams = new RequestParams();
                        requestParams.put("json", gson.toJson(userReq));
                        showLoading();
                        ApiHelper.request(getActivity(), "http://203.0.113.10/I8GameApi/recharge/openPayPassword.do", requestParams, new Handler() {
                            @Override
                            public void dispatchMessage(Message msg) {
                                super.dispatchMessage(msg);
                                hideLoading();
                                switch (msg.what) {
                                    case 1:
                                        I8BaseRes baseRes = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                                        // On success, the success tips replace step 2, and the
                                        // indicators move on to step 3 in the same way as the step
                                        // 1 to step 2 change.
                                        if (baseRes.getStatus() == 1) {
                                            step2Layout.setVisibility(View.GONE);
                                            setSuccessTips.setVisibility(View.VISIBLE);

                                            step2Tips.setTextColor(getActivity().getResources().getColor(CommonUtils.getResourceId
                                                    ("i8_light_grey", "color", activity.getPackageName(), activity)));
                                            step2Line.setTextColor(getActivity().getResources().getColor(CommonUtils.getResourceId
                                                    ("i8_recharge_yellow", "color", activity.getPackageName(), activity)));
                                            step3Tips.setTextColor(getActivity().getResources().getColor(CommonUtils.getResourceId
                                                    ("i8_recharge_yellow", "color", activity.getPackageName(), activity)));
                                            step3Icon.setImageResource(CommonUtils.getResourceId("i8_paycenter_done_step3", "drawable",
                                                    activity.getPackageName(), activity));
                                        } else {
                                            Toast.makeText(getActivity(), baseRes.getMsg(), Toast.LENGTH_LONG).show();
                                        }
                                        break;
                                    case -1:
                                        Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                                        break;
                                }
                            }
                        });

                    }
                } else if (setSuccessTips.getVisibility() == View.VISIBLE) {
                    // The final tap makes step 1 visible again for the next time the flow opens.
                    // It hides the setup flow and restores the bean-pay view, the main layout and
                    // the pay-now button. The text inputs keep whatever was typed.
                    step1Layout.setVisibility(View.VISIBLE);
                    setSuccessTips.setVisibility(View.GONE);
                    beanPayView.setVisibility(View.VISIBLE);
                    beanSetLayout.setVisibility(View.GONE);
                    mainPayLayout.setVisibility(View.VISIBLE);
                    payNowButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Opens the setup flow at step 1 and hides the main layout, the pay-now button, the
        // set-password prompt and the bean-pay subview.
        clickToSetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainPayLayout.setVisibility(View.GONE);
                payNowButton.setVisibility(View.GONE);
                toSetBeanPayPassword.setVisibility(View.GONE);
                beanPayView.setVisibility(View.GONE);
                beanSetLayout.setVisibility(View.VISIBLE);
                step1Layout.setVisibility(View.VISIBLE);
            }
        });

        beanPaySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order of this list sets the channel: payType is 6 plus the index of the
                // chosen text, so the first entry gives 6 and the second gives 7. The dialog
                // returns the chosen text as the Userinfo's username.
                final List<String> beanTypes = new ArrayList<>();
                beanTypes.add("金豆");
                beanTypes.add("绑定金豆");
                new AccountSelectorDialog(getActivity(), beanTypes, "请选择支付方式", false, new I8LoginCallback() {
                    @Override
                    public void onLoginSuccess(Userinfo info) {
                        payType = 6 + beanTypes.indexOf(info.getUsername());
                        beanPayTypeText.setText(info.getUsername());
                    }

                    @Override
                    public void onFailture(int code, String message) {

                    }
                }).show();
            }
        });

    }

    //易宝支付
    private View ebaoPayLayout;
    private int ebaoType;
    private List<I8EbaoPayType> ebaoPayTypes;
    private List<String> ebaoPayTypeNames;
    private TextView ebaoPayTypeText;
    private View ebaoPayTypeSelector;
    private EditText cardNoInput, cardPasswordInput;

    /**
     * The selector and its label each get their own listener instance with the same behaviour. The
     * list of card types is requested here, during construction.
     */
    private void initEbaoViews() {
        ebaoPayLayout = findView(CommonUtils.getResourceId("i8_wallet_ebaoPayLayout", "id", activity.getPackageName(),
                activity));
        ebaoPayTypeText = (TextView) findView(CommonUtils.getResourceId("i8_wallet_ebaoPayTypeText", "id", activity.getPackageName(),
                activity));
        ebaoPayTypeSelector = findView(CommonUtils.getResourceId("i8_wallet_ebaoPayTypeSelector", "id", activity.getPackageName(),
                activity));
        cardNoInput = (EditText) findView(CommonUtils.getResourceId("i8_wallet_cardNo", "id", activity.getPackageName(),
                activity));
        cardPasswordInput = (EditText) findView(CommonUtils.getResourceId("i8_wallet_cardPassword", "id", activity.getPackageName(),
                activity));

        ebaoPayTypeSelector.setOnClickListener(new EbaoTypeClickListener());
        ebaoPayTypeText.setOnClickListener(new EbaoTypeClickListener());
        loadEbaoPayTypes();
    }

    /**
     * Fetches the available card types and stores them in ebaoPayTypes when the status is 1. No
     * loading view is shown, and error replies or other statuses leave the list unchanged.
     */
    private void loadEbaoPayTypes() {
        I8BaseUserReq userReq = new I8BaseUserReq(PrefsStore.getAppId(getActivity()), PrefsStore.getAppKey(getActivity()),
                PrefsStore.getCkey(getActivity()), "1.0", PrefsStore.getToken(getActivity()));
        userReq.setUserid(PrefsStore.getUi(getActivity()));
        RequestParams requestParams = new RequestParams();
        requestParams.put("json", gson.toJson(userReq));
        ApiHelper.request(getActivity(), ApiHelper.apiBaseUrl + ApiHelper.ebaoCardsPath, requestParams, new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                if (msg.what == 1) {
                    I8BaseRes baseRes = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                    if (baseRes.getStatus() == 1) {
                        // The data is turned back into a string and parsed again. A TypeToken
                        // supplies the element type, because a plain class literal cannot express
                        // List<I8EbaoPayType>.
                        ebaoPayTypes = gson.fromJson(baseRes.getData().toString(), new TypeToken<List<I8EbaoPayType>>() {
                        }.getType());
                    }
                }
            }
        });
    }

    /**
     * Opens a chooser listing the card type names and stores the chosen type's numeric code in
     * ebaoType.
     */
    private class EbaoTypeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The name list is built from ebaoPayTypes on the first click and reused while it is
            // non-empty. An empty list is rebuilt on the next click.
            if (ebaoPayTypeNames == null || ebaoPayTypeNames.size() == 0) {
                ebaoPayTypeNames = new ArrayList<>();
                for (I8EbaoPayType i8EbaoPayType : ebaoPayTypes) {
                    ebaoPayTypeNames.add(i8EbaoPayType.getName());
                }
            }
            new AccountSelectorDialog(getActivity(), ebaoPayTypeNames, "请选择支付方式", false, new I8LoginCallback() {
                @Override
                public void onLoginSuccess(Userinfo info) {
                    // The chosen name is matched against every type without stopping early, so if
                    // two types share a name, the last one in the list sets ebaoType.
                    for (I8EbaoPayType i8EbaoPayType : ebaoPayTypes) {
                        if (i8EbaoPayType.getName().equals(info.getUsername())) {
                            ebaoType = i8EbaoPayType.getType();
                            ebaoPayTypeText.setText(info.getUsername());
                        }
                    }
                }

                @Override
                public void onFailture(int code, String message) {

                }
            }).show();
        }
    }


    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initPayViews attaches it. The array order sets the numbers: alipayView 1, wechatpayView 2,
     * qqmoneypayView 3, uniopayView 4, cardpayView 5 and beanpayView 6.
     */
    View.OnClickListener payTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resetPayTypeBackgrounds();
            view.setBackgroundResource(CommonUtils.getResourceId("i8_paycenter_checked", "drawable", activity.getPackageName(), activity));
            View[] payViews = {alipayView, wechatpayView, qqmoneypayView, uniopayView, cardpayView, beanpayView};
            for (int i = 0; i < payViews.length; i++) {
                if (view == payViews[i]) {
                    payType = i + 1;
                }
            }
        }
    };

    /**
     * Sets the unchecked background on all six channel views, so only the view the listener marks
     * afterwards appears checked.
     */
    private void resetPayTypeBackgrounds() {
        alipayView.setBackgroundResource(CommonUtils.getResourceId("i8_paycenter_unchecked", "drawable",
                activity.getPackageName(), activity));
        uniopayView.setBackgroundResource(CommonUtils.getResourceId("i8_paycenter_unchecked", "drawable",
                activity.getPackageName(), activity));
        wechatpayView.setBackgroundResource(CommonUtils.getResourceId("i8_paycenter_unchecked", "drawable",
                activity.getPackageName(), activity));
        qqmoneypayView.setBackgroundResource(CommonUtils.getResourceId("i8_paycenter_unchecked", "drawable",
                activity.getPackageName(), activity));
        cardpayView.setBackgroundResource(CommonUtils.getResourceId("i8_paycenter_unchecked", "drawable",
                activity.getPackageName(), activity));
        beanpayView.setBackgroundResource(CommonUtils.getResourceId("i8_paycenter_unchecked", "drawable",
                activity.getPackageName(), activity));
    }


    /**
     * Inflates the layout named i8_paycenter from the host package's resources.
     */
    @Override
    protected View createRootView() {
        return inflateView(CommonUtils.getResourceId("i8_paycenter", "layout", getActivity().getPackageName(),
                getActivity()));
    }

    /**
     * Reads the pay_result extra, compared without regard to case. Success reports the saved
     * orderNo and closes the activity; fail and cancel report code 102 with the screen left open.
     * A null Intent or any other value does nothing, and requestCode is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String payResult = data.getExtras().getString("pay_result");
            if (payResult.equalsIgnoreCase("success")) {
                payCallback.onPaySuccess(orderNo);
                getActivity().finish();
            } else if (payResult.equalsIgnoreCase("fail")) {
                payCallback.onFailture(102, "支付失败");
            } else if (payResult.equalsIgnoreCase("cancel")) {
                payCallback.onFailture(102, "取消支付");
            }
        }
    }


    /**
     * Holds the activity weakly, so a pending message does not keep it alive. Messages that arrive
     * after the activity has been collected are dropped.
     */
    private static class WeakActivityHandler extends Handler {
        private final WeakReference<I8SdkActivity> activityRef;

        public WeakActivityHandler(I8SdkActivity activity) {
            activityRef = new WeakReference<I8SdkActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                activityRef.get().forwardMessage(msg);
            }

        }
    }


    /**
     * Handles what 1 by splitting the text on ';' and reading the first segment that contains
     * "resultStatus=". For example, "resultStatus={9000};memo={}" yields 9000.
     */
    @Override
    public void handleDelayedMessage(Message msg) {
        try {
            String resultInfo = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    String[] infos = resultInfo.split(";");
                    // If no segment has the key, status stays -1, which falls to the default
                    // branch and reports nothing.
                    int status = -1;
                    for (int i = 0; i < infos.length; i++) {
                        if (infos[i].contains("resultStatus=")) {
                            String resultStatus = infos[i].replace("resultStatus={", "").replace("}", "");
                            status = Integer.parseInt(resultStatus);
                            break;
                        }
                    }
                    // Status 9000 reports success with orderNo and closes the activity. Statuses
                    // 8000, 4000, 6001 and 4001 report code 102 with different messages, and 6002
                    // reports code 104. Any other value reports nothing.
                    switch (status) {
                        case 9000:
                            payCallback.onPaySuccess(orderNo);
                            getActivity().finish();

                            break;
                        case 8000:
                            payCallback.onFailture(102, "处理中");
                            break;
                        case 4000:
                            payCallback.onFailture(102, "支付失败");
                            break;
                        case 6001:
                            payCallback.onFailture(102, "取消充值");
                            break;
                        case 6002:
                            payCallback.onFailture(104, "网络异常");
                            break;
                        case 4001:
                            payCallback.onFailture(102, "参数错误");
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like WeakActivityHandler: it holds the activity weakly but passes messages to
     * receiveMessage instead of forwardMessage.
     */
    private static class WeakAlipayHandler extends Handler {
        private final WeakReference<I8SdkActivity> activityRef;

        public WeakAlipayHandler(I8SdkActivity activity) {
            activityRef = new WeakReference<I8SdkActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                activityRef.get().receiveMessage(msg);
            }

        }
    }
}

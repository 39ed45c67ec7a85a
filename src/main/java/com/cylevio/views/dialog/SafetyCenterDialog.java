/*
 * Full-screen dialog that shows the logged-in user's security status for the security mobile,
 * email and security questions, and lets the user bind each one through a remote API. onCreate
 * looks up every view by resource name, wires the click handlers and fetches the status into
 * securityInfo; refreshStatusViews repaints the home rows from that object, and each successful
 * bind updates securityInfo locally and repaints rather than fetching again. Every sub-screen is a
 * panel inside the same layout, and navigation works by toggling visibility between homeLayout and
 * that panel. Each request builds a request bean from credentials kept in PrefsStore, serializes
 * it with Gson into a single "json" parameter, shows the shared loading view and handles the reply
 * in a Handler, where what -1 carries an error text and 1 carries the response body.
 */
package com.cylevio.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylevio.I8LoginCallback;
import com.cylevio.bean.I8Answer;
import com.cylevio.bean.I8AnswerReq;
import com.cylevio.bean.I8Ask;
import com.cylevio.bean.I8BaseRes;
import com.cylevio.bean.I8BaseUserReq;
import com.cylevio.bean.I8UserSecurityInfo;
import com.cylevio.http.RequestParams;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.vo.Userinfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * All screen state lives in the fields below and in the visibility of the panels, so a
 * sub-screen's position, such as whether the captcha step is showing, survives hiding and showing
 * its panel until the code resets it.
 */
public class SafetyCenterDialog extends Dialog {
    private EditText emailInput;
    private View emailCaptchaLayout;
    private EditText emailCaptchaInput;
    private View emailSubmitButton;
    private View mobileBindPanel;
    private View toBindMobileLayout;
    private View mobileBindLayout;
    private EditText mobileInput;
    private View mobileCaptchaLayout;
    private EditText mobileCaptchaInput;
    private View mobileSubmitButton;
    private View hasBindOtherLayout;
    private TextView boundMobileOtherText;
    private TextView boundIdOtherText;
    private TextView newMobileTipsText;
    private View newMobileConfirmButton;
    private View newMobileBackButton;
    /**
     * Conflict fields: requestMobileBinding fills bindUsername, bindUserId and pendingMobile when
     * the server says the number is already bound to another account, and the confirm button in
     * initBindMobileViews sends them back unchanged.
     */
    private String bindUsername;
    private String bindUserId;
    private String pendingMobile;
    private View hasBindLayout;
    private TextView hasBindMobileText;
    private EditText newMobileInput;
    private View newMobileSubmitButton;
    /**
     * Starts empty in initQuestionViews and is replaced by the list parsed from each questions
     * reply.
     */
    private List<I8Ask> questionList;
    private View questionPanel;
    /**
     * Both question ids default to 0 until a questions reply or a selection sets them, so before
     * any load the two slots hold the same id.
     */
    private int firstQuestionId;
    private View firstQuestionSelector;
    private TextView firstQuestionText;
    private EditText firstQuestionAnswer;
    private int secondQuestionId;
    private View secondQuestionSelector;
    private TextView secondQuestionText;
    private EditText secondQuestionAnswer;
    private View questionSubmitButton;
    private TextView titleText;
    private View backButton; // usercenterHome_back
    private TextView nicknameText;
    private TextView idText;
    private View loadingView; // netload
    /**
     * Null until the first status fetch succeeds; every home-row click handler returns early while
     * it is null, and refreshStatusViews must not run before it is set.
     */
    private I8UserSecurityInfo securityInfo;
    private View homeLayout;
    private View loginMobileLayout;
    private ImageView loginMobileStatusImage;
    private TextView loginMobileText;
    private TextView loginMobileSettingText;
    private View emailLayout;
    private ImageView emailStatusImage;
    private TextView emailText;
    private TextView emailSettingText;
    private View questionLayout;
    private ImageView questionStatusImage;
    private TextView questionSettingText;
    private View mobileLayout;
    private ImageView mobileStatusImage;
    private TextView mobileText;
    private TextView mobileSettingText;
    private View emailBindPanel;
    private View emailBindLayout;
    /**
     * Maps question text to question id so that a choice made by its text in the selector can be
     * turned back into the id sent to the server.
     */
    private Map<String, Integer> questionIdMap = new HashMap<>();
    private Activity activity;
    private Gson gson;

    /**
     * Keeps the activity for resource lookups by name, for its package name and for network calls;
     * no views are looked up here, because the content view is only set in onCreate.
     */
    public SafetyCenterDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        gson = new Gson();
    }

    /**
     * Resolves the home screen's views through CommonUtils.getResourceId by name and type against
     * the activity's package, then fills the header from PrefsStore. It must run after
     * setContentView, and before setupSectionClicks and refreshStatusViews, which use these
     * fields.
     */
    private void initHomeViews() {
        titleText = (TextView) findViewById(CommonUtils.getResourceId("i8_usercenterHome_title", "id", activity.getPackageName(), activity));
        backButton = findViewById(CommonUtils.getResourceId("i8_usercenterHome_back", "id", activity.getPackageName(), activity));
        nicknameText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenterHomeNickname", "id", activity.getPackageName(), activity));
        idText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenterHomeID", "id", activity.getPackageName(), activity));
        titleText.setText("安全中心");
        nicknameText.setText(PrefsStore.getUsername(activity));
        // The header shows the stored user id after an "ID:" prefix; the nickname above uses the
        // stored username.
        idText.setText("ID:" + PrefsStore.getUi(activity));
        // One loading view is shared by every request in the dialog; showLoading and hideLoading
        // only toggle its visibility.
        loadingView = findViewById(CommonUtils.getResourceId("netload", "id", activity.getPackageName(), activity));

        homeLayout = findViewById(CommonUtils.getResourceId("i8_safecenterHomeLayout", "id", activity.getPackageName(), activity));

        loginMobileLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_loginMobileLayout", "id", activity.getPackageName(), activity));
        loginMobileStatusImage = (ImageView) findViewById(CommonUtils.getResourceId("i8_safecenter_loginMobileStatusImage", "id", activity.getPackageName(), activity));
        loginMobileText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_loginMobile", "id", activity.getPackageName(), activity));
        loginMobileSettingText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_loginMobileSettingText", "id", activity.getPackageName(), activity));

        emailLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_emailLayout", "id", activity.getPackageName(), activity));
        emailStatusImage = (ImageView) findViewById(CommonUtils.getResourceId("i8_safecenter_emailStatusImage", "id", activity.getPackageName(), activity));
        emailText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_email", "id", activity.getPackageName(), activity));
        emailSettingText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_emailSettingText", "id", activity.getPackageName(), activity));

        questionLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_questionLayout", "id", activity.getPackageName(), activity));
        questionStatusImage = (ImageView) findViewById(CommonUtils.getResourceId("i8_safecenter_questionStatusImage", "id", activity.getPackageName(), activity));
        questionSettingText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_questionSettingText", "id", activity.getPackageName(), activity));

        mobileLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_mobileLayout", "id", activity.getPackageName(), activity));
        mobileStatusImage = (ImageView) findViewById(CommonUtils.getResourceId("i8_safecenter_mobileStatusImage", "id", activity.getPackageName(), activity));
        mobileText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_mobile", "id", activity.getPackageName(), activity));
        mobileSettingText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_mobileSettingText", "id", activity.getPackageName(), activity));
    }

    /**
     * Sends a mobile binding and handles the reply; captcha doubles as a mode switch. A non-null
     * captcha is the first-time flow from the captcha step and goes to the security-mobile path;
     * null is the change-number flow from hasBindLayout and goes to the new-mobile path with an
     * empty captcha. On success either the number is bound and home is shown, or the server names
     * another account holding it and the panel switches to the hasBindOther confirmation.
     */
    private void requestMobileBinding(final String mobile, String captcha) {
        // Only an empty non-null captcha is rejected here; null passes, and the number itself is
        // not checked in either mode.
        if (captcha != null && captcha.length() < 1) {
            Toast.makeText(this.getContext(), "请输入验证码", Toast.LENGTH_LONG).show();
            return;
        }
        // Common request envelope: app id, app key, ckey, the fixed version string "1.0" and the
        // login token, all read from PrefsStore at call time.
        I8BaseUserReq baseUserReq = new I8BaseUserReq(
                PrefsStore.getAppId(getContext()),
                PrefsStore.getAppKey(getContext()),
                PrefsStore.getCkey(getContext()),
                "1.0",
                PrefsStore.getToken(getContext()));

        baseUserReq.setUserid(PrefsStore.getUi(this.getContext()));
        baseUserReq.setMobile(mobile);

        // Null becomes an empty string so the serialized request always carries a captcha value.
        baseUserReq.setCaptcha(captcha == null ? "" : captcha);

        RequestParams params = new RequestParams();
        params.put("json", gson.toJson(baseUserReq));
        // Shown before the asynchronous call; the callback hides it first, whatever the outcome.
        showLoading();

        // Null captcha selects the new-mobile path, a typed captcha selects the security-mobile
        // path.
        String requestPath = captcha == null ? "/user/bindNewMobile.do" : "/user/setSecurityMobile.do";

        // requestWithNetworkCheck reports the outcome to this Handler; only what values -1 and 1
        // are handled, and any other value only hides the loading view.
        ApiHelper.requestWithNetworkCheck(this.activity, "http://203.0.113.1/I8GameApi" + requestPath, params, new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                hideLoading();
                switch (msg.what) {
                    case -1:
                        // For what -1, msg.obj holds the error text, which is shown as-is.
                        Toast.makeText(SafetyCenterDialog.this.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                        break;
                    case 1: {
                        // The body is parsed once with Gson for status and msg, then again below
                        // as a JSONObject to inspect the data object's fields.
                        I8BaseRes response = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                        if (response.getStatus() == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                // A plain success is a missing data object, a null bindUsername,
                                // or an empty bindUsername; for example
                                // {"status":1,"data":{"bindUsername":""}} takes this branch, while
                                // a non-empty bindUsername is treated as a conflict.
                                if (jsonObject.isNull("data") || jsonObject.getJSONObject("data").isNull("bindUsername") || "".equals(jsonObject.getJSONObject("data").get("bindUsername"))) {
                                    Toast.makeText(SafetyCenterDialog.this.getContext(), "恭喜您，密保手机绑定成功", Toast.LENGTH_LONG).show();

                                    // The local copy is updated instead of refetching, so the home
                                    // row reflects the change immediately.
                                    securityInfo.setSecurityMobileStatus(1);
                                    // Masks the number by keeping the first three and last three
                                    // characters; for example 13812345678 becomes 138******678.
                                    securityInfo.setSecurityMobile(mobile.substring(0, 3) + "******" + mobile.substring(mobile.length() - 3, mobile.length()));

                                    // Both steps are reset so the next visit to the panel starts
                                    // at the number entry with empty fields.
                                    mobileInput.setText("");
                                    mobileCaptchaInput.setText("");
                                    mobileBindLayout.setVisibility(View.VISIBLE);
                                    mobileCaptchaLayout.setVisibility(View.GONE);
                                    newMobileInput.setText("");

                                    // Repaints the rows, including hasBindMobileText, from the
                                    // updated securityInfo before returning to home.
                                    refreshStatusViews();

                                    homeLayout.setVisibility(View.VISIBLE);
                                    mobileBindPanel.setVisibility(View.GONE);
                                    hasBindLayout.setVisibility(View.GONE);
                                } else {
                                    // The number is already bound to another account; offer to move the binding
                                    JSONObject jsonData = jsonObject.getJSONObject("data");
                                    // Kept for the confirm button, which resends this number with
                                    // the other account's details.
                                    pendingMobile = mobile;
                                    bindUsername = jsonData.getString("bindUsername");
                                    // getString throws if bindUserid is absent; the catch below
                                    // then only logs, after pendingMobile and bindUsername are
                                    // already set and with the views unchanged.
                                    bindUserId = jsonData.getString("bindUserid");

                                    // Leaves the panel showing only the conflict confirmation,
                                    // with the entry step reset for a later visit.
                                    mobileBindLayout.setVisibility(View.VISIBLE);
                                    mobileCaptchaLayout.setVisibility(View.GONE);
                                    toBindMobileLayout.setVisibility(View.GONE);
                                    hasBindOtherLayout.setVisibility(View.VISIBLE);

                                    boundMobileOtherText.setText(mobile);
                                    boundIdOtherText.setText(bindUserId);
                                    // The tip asks the user to move the binding to the current
                                    // account and shows its id from PrefsStore.
                                    newMobileTipsText.setText("请确定是否解除该绑定，重新绑定您\n目前的ID：" + PrefsStore.getUi(activity));
                                }
                            } catch (Exception e) {
                                // Any JSON error in the body is only logged; no toast is shown,
                                // and the loading view has already been hidden.
                                e.printStackTrace();
                            }
                        } else {
                            // A status other than 1 shows the server's message and leaves every
                            // view as it is.
                            Toast.makeText(SafetyCenterDialog.this.getContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * The header back button dismisses the whole dialog from any panel; it is the only dismissal
     * the dialog wires, since onKeyDown consumes every key.
     */
    private void setBackClickListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              SafetyCenterDialog.this.dismiss();
                                          }
                                      }
        );
    }

    /**
     * Looks up the mobile panel's three sub-layouts, toBindMobileLayout for number entry then
     * captcha, hasBindOtherLayout for the conflict confirmation and hasBindLayout for changing a
     * bound number, and wires their buttons. It must run after setContentView; hasBindMobileText
     * found here is later filled by refreshStatusViews.
     */
    private void initBindMobileViews() {
        mobileBindPanel = findViewById(CommonUtils.getResourceId("i8_safecenter_bindmobile", "id", activity.getPackageName(), activity));
        toBindMobileLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_toBindMobileLayout", "id", activity.getPackageName(), activity));
        mobileBindLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_bindMobileBindLayout", "id", activity.getPackageName(), activity));
        mobileInput = (EditText) findViewById(CommonUtils.getResourceId("i8_safecenter_bindMobile", "id", activity.getPackageName(), activity));
        mobileCaptchaLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_bindMobileCaptchaLayout", "id", activity.getPackageName(), activity));
        mobileCaptchaInput = (EditText) findViewById(CommonUtils.getResourceId("i8_safecenter_bindMobileCaptcha", "id", activity.getPackageName(), activity));
        mobileSubmitButton = findViewById(CommonUtils.getResourceId("i8_safecenter_bindMobileSubmit", "id", activity.getPackageName(), activity));

        hasBindOtherLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_hasBindOther", "id", activity.getPackageName(), activity));
        boundMobileOtherText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_hasBindMobileOther", "id", activity.getPackageName(), activity));
        boundIdOtherText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_hasBindIDOther", "id", activity.getPackageName(), activity));
        newMobileTipsText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_bindNewMobileTips", "id", activity.getPackageName(), activity));
        newMobileConfirmButton = findViewById(CommonUtils.getResourceId("i8_safecenter_bindNewMobileConfirm", "id", activity.getPackageName(), activity));
        newMobileBackButton = findViewById(CommonUtils.getResourceId("i8_safecenter_bindNewMobileBack", "id", activity.getPackageName(), activity));

        hasBindLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_hasBindLayout", "id", activity.getPackageName(), activity));
        hasBindMobileText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_hasBindMobile", "id", activity.getPackageName(), activity));
        newMobileInput = (EditText) findViewById(CommonUtils.getResourceId("i8_safecenter_newBindMobile", "id", activity.getPackageName(), activity));
        newMobileSubmitButton = findViewById(CommonUtils.getResourceId("i8_safecenter_bindNewMobileSubmit", "id", activity.getPackageName(), activity));

        // Leaves the conflict confirmation for home without sending anything; pendingMobile and
        // the other account's fields keep their values until the next conflict reply.
        newMobileBackButton.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       homeLayout.setVisibility(View.VISIBLE);
                                                       hasBindOtherLayout.setVisibility(View.GONE);
                                                   }
                                               }
        );

        // Confirms moving the binding: resends pendingMobile together with the other account's id
        // and name captured by requestMobileBinding, to the new-mobile path with no captcha set.
        // It only makes sense after a conflict reply has filled those three fields.
        newMobileConfirmButton.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {
                                                          I8BaseUserReq baseUserReq = new I8BaseUserReq(
                                                                  PrefsStore.getAppId(getContext()),
                                                                  PrefsStore.getAppKey(getContext()),
                                                                  PrefsStore.getCkey(getContext()),
                                                                  "1.0",
                                                                  PrefsStore.getToken(getContext()));

                                                          baseUserReq.setUserid(PrefsStore.getUi(activity));
                                                          baseUserReq.setMobile(pendingMobile);
                                                          baseUserReq.setBindUserid(bindUserId);
                                                          baseUserReq.setBindUsername(bindUsername);

                                                          RequestParams params = new RequestParams();
                                                          params.put("json", gson.toJson(baseUserReq));

                                                          showLoading();

                                                          // Success here does not inspect the data object for
                                                          // another conflict; status 1 alone counts as bound.
                                                          ApiHelper.requestWithNetworkCheck(activity, "http://203.0.113.1/I8GameApi/user/bindNewMobile.do", params, new Handler() {
                                                              @Override
                                                              public void dispatchMessage(Message msg) {
                                                                  super.dispatchMessage(msg);
                                                                  hideLoading();
                                                                  switch (msg.what) {
                                                                      case -1:
                                                                          Toast.makeText(SafetyCenterDialog.this.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                                                                          break;
                                                                      case 1: {
                                                                          I8BaseRes response = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                                                                          if (response.getStatus() == 1) {
                                                                              Toast.makeText(SafetyCenterDialog.this.getContext(), "恭喜您，手机绑定成功", Toast.LENGTH_LONG).show();
                                                                              securityInfo.setSecurityMobileStatus(1);
                                                                              // Same masking as the first-time flow, applied to
                                                                              // the number kept from the conflict reply.
                                                                              securityInfo.setSecurityMobile(pendingMobile.substring(0, 3) + "******" + pendingMobile.substring(pendingMobile.length() - 3, pendingMobile.length()));
                                                                              homeLayout.setVisibility(View.VISIBLE);
                                                                              hasBindOtherLayout.setVisibility(View.GONE);

                                                                              // Repainting updates both the home mobile row and
                                                                              // the current-number label on the change-number
                                                                              // screen.
                                                                              refreshStatusViews();
                                                                          } else {
                                                                              Toast.makeText(SafetyCenterDialog.this.getContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                                                                          }
                                                                      }
                                                                      break;
                                                                  }
                                                              }
                                                          });
                                                      }
                                                  }
        );


        // Change-number submit: passing null as captcha selects the new-mobile mode in
        // requestMobileBinding, which skips the captcha step entirely.
        newMobileSubmitButton.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         requestMobileBinding(newMobileInput.getText().toString(), null);
                                                     }
                                                 }
        );

        // One button serves both steps and the visible step decides the action. The captcha
        // request is asynchronous, so on the click that requests it the captcha layout is still
        // hidden and the second check does not fire; the layouts only swap when the reply arrives.
        mobileSubmitButton.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      if (mobileBindLayout.getVisibility() == View.VISIBLE) {
                                                          requestMobileCaptcha();
                                                      }
                                                      if (mobileCaptchaLayout.getVisibility() == View.VISIBLE) {
                                                          requestMobileBinding(mobileInput.getText().toString(), mobileCaptchaInput.getText().toString());
                                                      }
                                                  }
                                              }
        );
    }

    /**
     * Checks the typed number, asks the server to send a captcha to it, and on success swaps the
     * entry step for the captcha step, so the next click of the shared button submits the binding
     * with that captcha.
     */
    private void requestMobileCaptcha() {
        String mobile = mobileInput.getText().toString();
        // Only the length is checked: a 10-character entry such as 1381234567 is rejected, while
        // any entry of 11 or more characters passes, digits or not.
        if (mobile.length() < 11) {
            Toast.makeText(this.getContext(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            return;
        }
        I8BaseUserReq baseUserReq = new I8BaseUserReq(
                PrefsStore.getAppId(getContext()),
                PrefsStore.getAppKey(getContext()),
                PrefsStore.getCkey(getContext()),
                "1.0",
                PrefsStore.getToken(getContext()));

        baseUserReq.setUserid(PrefsStore.getUi(this.getContext()));
        baseUserReq.setMobile(mobile);

        RequestParams params = new RequestParams();
        params.put("json", gson.toJson(baseUserReq));
        showLoading();

        ApiHelper.requestWithNetworkCheck(this.activity, "http://203.0.113.1/I8GameApi/account/getMobileCaptcha.do", params, new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                hideLoading();
                switch (msg.what) {
                    case -1:
                        Toast.makeText(SafetyCenterDialog.this.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                        break;
                    case 1: {
                        I8BaseRes response = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                        if (response.getStatus() == 1) {
                            // Swapping the steps is what makes the shared submit button switch
                            // from requesting a captcha to submitting the binding.
                            mobileBindLayout.setVisibility(View.GONE);
                            mobileCaptchaLayout.setVisibility(View.VISIBLE);

                            Toast.makeText(SafetyCenterDialog.this.getContext(), "验证码已经发送到您的手机", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(SafetyCenterDialog.this.getContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Looks up the email panel's entry and captcha steps and wires the shared submit button; it
     * must run after setContentView and follows the same two-step pattern as the mobile panel.
     */
    private void initBindEmailViews() {
        emailBindPanel = findViewById(CommonUtils.getResourceId("i8_safecenter_bindemail", "id", activity.getPackageName(), activity));
        emailBindLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_bindEmailBindLayout", "id", activity.getPackageName(), activity));
        emailInput = (EditText) findViewById(CommonUtils.getResourceId("i8_safecenter_bindEmail", "id", activity.getPackageName(), activity));
        emailCaptchaLayout = findViewById(CommonUtils.getResourceId("i8_safecenter_bindEmailCaptchaLayout", "id", activity.getPackageName(), activity));
        emailCaptchaInput = (EditText) findViewById(CommonUtils.getResourceId("i8_safecenter_bindEmailCaptcha", "id", activity.getPackageName(), activity));
        emailSubmitButton = findViewById(CommonUtils.getResourceId("i8_safecenter_bindEmailSubmit", "id", activity.getPackageName(), activity));

        emailSubmitButton.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     // As in the mobile panel, the captcha reply swaps
                                                     // the steps asynchronously, so one click never both
                                                     // requests a captcha and submits.
                                                     if (emailBindLayout.getVisibility() == View.VISIBLE) {
                                                         requestEmailCaptcha();
                                                     }
                                                     if (emailCaptchaLayout.getVisibility() == View.VISIBLE) {
                                                         submitEmailBinding();
                                                     }
                                                 }
                                             }
        );
    }

    /**
     * Checks the typed email, asks the server to mail a captcha, and on success swaps to the
     * captcha step.
     */
    private void requestEmailCaptcha() {
        String email = emailInput.getText().toString();
        if (email.length() < 5) {
            Toast.makeText(this.getContext(), "请输入正确的邮箱", Toast.LENGTH_LONG).show();
            return;
        }
        I8BaseUserReq baseUserReq = new I8BaseUserReq(
                PrefsStore.getAppId(getContext()),
                PrefsStore.getAppKey(getContext()),
                PrefsStore.getCkey(getContext()),
                "1.0",
                PrefsStore.getToken(getContext()));

        baseUserReq.setUserid(PrefsStore.getUi(this.getContext()));
        baseUserReq.setEmail(email);

        RequestParams params = new RequestParams();
        params.put("json", gson.toJson(baseUserReq));
        showLoading();

        ApiHelper.requestWithNetworkCheck(this.activity, "http://203.0.113.1/I8GameApi/user/sendMailCaptcha.do", params, new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                hideLoading();
                switch (msg.what) {
                    case -1:
                        Toast.makeText(SafetyCenterDialog.this.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                        break;
                    case 1: {
                        I8BaseRes response = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                        if (response.getStatus() == 1) {
                            emailBindLayout.setVisibility(View.GONE);
                            emailCaptchaLayout.setVisibility(View.VISIBLE);

                            Toast.makeText(SafetyCenterDialog.this.getContext(), "验证码已经发送到您的邮箱", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(SafetyCenterDialog.this.getContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Submits the email together with the captcha the user typed; on success records the email as
     * bound in securityInfo, resets both steps and returns home. The email is read again from the
     * input at submit time rather than kept from the captcha request.
     */
    private void submitEmailBinding() {
        final String email = emailInput.getText().toString();
        String captcha = emailCaptchaInput.getText().toString();
        // An empty captcha is rejected before any request; the email is not checked again here.
        if (captcha.length() < 1) {
            Toast.makeText(this.getContext(), "请输入验证码", Toast.LENGTH_LONG).show();
            return;
        }
        I8BaseUserReq baseUserReq = new I8BaseUserReq(
                PrefsStore.getAppId(getContext()),
                PrefsStore.getAppKey(getContext()),
                PrefsStore.getCkey(getContext()),
                "1.0",
                PrefsStore.getToken(getContext()));

        baseUserReq.setUserid(PrefsStore.getUi(this.getContext()));
        baseUserReq.setEmail(email);
        baseUserReq.setCaptcha(captcha);

        RequestParams params = new RequestParams();
        params.put("json", gson.toJson(baseUserReq));
        showLoading();

        ApiHelper.requestWithNetworkCheck(this.activity, "http://203.0.113.1/I8GameApi/user/bindMail.do", params, new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                hideLoading();
                switch (msg.what) {
                    case -1:
                        Toast.makeText(SafetyCenterDialog.this.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                        break;
                    case 1: {
                        I8BaseRes response = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                        if (response.getStatus() == 1) {
                            emailBindLayout.setVisibility(View.GONE);
                            emailCaptchaLayout.setVisibility(View.VISIBLE);

                            Toast.makeText(SafetyCenterDialog.this.getContext(), "恭喜您，邮箱绑定成功", Toast.LENGTH_LONG).show();

                            // The local copy is updated so the home row shows the new email
                            // without another status fetch.
                            securityInfo.setBindEmailStatus(1);
                            securityInfo.setBindEmail(email);
                            // The fields are cleared and the entry step shown so a later visit to
                            // the panel starts fresh.
                            emailInput.setText("");
                            emailCaptchaInput.setText("");
                            emailBindLayout.setVisibility(View.VISIBLE);
                            emailCaptchaLayout.setVisibility(View.GONE);

                            refreshStatusViews();

                            homeLayout.setVisibility(View.VISIBLE);
                            emailBindPanel.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(SafetyCenterDialog.this.getContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Looks up the question panel; the two selectors get separate QuestionSelectListener instances
     * that tell the slots apart by the clicked view's id. It must run after setContentView.
     */
    private void initQuestionViews() {
        questionList = new ArrayList<>();

        questionPanel = findViewById(CommonUtils.getResourceId("i8_safecenter_bindquestion", "id", activity.getPackageName(), activity));
        firstQuestionSelector = findViewById(CommonUtils.getResourceId("i8_safecenter_firsQuestionSelector", "id", activity.getPackageName(), activity));
        firstQuestionText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_firsQuestionText", "id", activity.getPackageName(), activity));
        firstQuestionAnswer = (EditText) findViewById(CommonUtils.getResourceId("i8_safecenter_firsQuestionAnswer", "id", activity.getPackageName(), activity));
        firstQuestionSelector.setOnClickListener(new QuestionSelectListener());

        secondQuestionSelector = findViewById(CommonUtils.getResourceId("i8_safecenter_secondQuestionSelector", "id", activity.getPackageName(), activity));
        secondQuestionText = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenter_secondQuestionText", "id", activity.getPackageName(), activity));
        secondQuestionAnswer = (EditText) findViewById(CommonUtils.getResourceId("i8_safecenter_secondQuestionAnswer", "id", activity.getPackageName(), activity));
        secondQuestionSelector.setOnClickListener(new QuestionSelectListener());

        questionSubmitButton = findViewById(CommonUtils.getResourceId("i8_safecenter_bindQuestionSubmit", "id", activity.getPackageName(), activity));

        questionSubmitButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        submitSecurityAnswers();
                                                    }
                                                }
        );
    }

    /**
     * Fetches the selectable security questions, fills questionIdMap with text-to-id entries and
     * preselects the first two questions into the two slots. It is called each time the questions
     * row is opened.
     */
    private void requestSecurityQuestions() {
        I8BaseUserReq baseUserReq = new I8BaseUserReq(
                PrefsStore.getAppId(getContext()),
                PrefsStore.getAppKey(getContext()),
                PrefsStore.getCkey(getContext()),
                "1.0",
                PrefsStore.getToken(getContext()));

        baseUserReq.setUserid(PrefsStore.getUi(this.getContext()));

        RequestParams params = new RequestParams();
        params.put("json", gson.toJson(baseUserReq));
        showLoading();

        ApiHelper.requestWithNetworkCheck(this.activity, "http://203.0.113.1/I8GameApi/user/getSecurityQuestion.do", params, new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                hideLoading();
                switch (msg.what) {
                    case -1:
                        Toast.makeText(SafetyCenterDialog.this.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                        break;
                    case 1: {
                        I8BaseRes response = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                        if (response.getStatus() == 1) {
                            // The data is turned back into a JSON string and parsed with a
                            // TypeToken, which carries the List<I8Ask> element type that a plain
                            // class literal cannot.
                            questionList = gson.fromJson(response.getData().toString(), new TypeToken<List<I8Ask>>() {
                            }.getType());

                            // The index places questions: 0 fills the first slot, 1 the second,
                            // and later ones only enter the map. For example, replies A(7), B(9),
                            // C(12) give first id 7, second id 9 and a map of all three.
                            int index = 0;
                            for (I8Ask quest : questionList) {
                                // The map is never cleared, so entries from earlier replies
                                // remain, and a repeated text overwrites its id with the latest
                                // one.
                                questionIdMap.put(quest.getAsk(), quest.getAskId());
                                switch (index) {
                                    case 0:
                                        firstQuestionId = quest.getAskId();
                                        firstQuestionText.setText(quest.getAsk());

                                        break;
                                    case 1:
                                        secondQuestionId = quest.getAskId();
                                        secondQuestionText.setText(quest.getAsk());

                                        break;
                                }
                                index++;
                            }
                        } else {
                            Toast.makeText(SafetyCenterDialog.this.getContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Opens AccountSelectorDialog over questionIdMap so the user picks a question; the pick comes
     * back through the login callback with the chosen question text in Userinfo's username. Any
     * clicked view other than firstQuestionSelector updates the second slot, and the failure
     * callback is ignored.
     */
    class QuestionSelectListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            new AccountSelectorDialog(activity, questionIdMap, "请选择问题", false, new I8LoginCallback() {
                @Override
                public void onFailture(int errorCode, String desc) {
                }

                @Override
                public void onLoginSuccess(Userinfo userInfo) {
                    if (view.getId() == firstQuestionSelector.getId()) {
                        // The returned text is looked up in questionIdMap, so it must be one of
                        // the map's keys for the int slot to receive an id.
                        firstQuestionId = questionIdMap.get(userInfo.getUsername());
                        firstQuestionText.setText(userInfo.getUsername());
                    } else {
                        secondQuestionId = questionIdMap.get(userInfo.getUsername());
                        secondQuestionText.setText(userInfo.getUsername());
                    }
                }
            }).show();
        }
    }

    /**
     * Checks for two different questions with non-empty answers, sends both as an I8Answer list,
     * and on success marks the questions as set and returns home.
     */
    private void submitSecurityAnswers() {
        // Compares ids, not texts. Before any questions reply both ids are still 0, so submitting
        // then is rejected as a duplicate.
        if (firstQuestionId == secondQuestionId) {
            Toast.makeText(activity, "问题重复，请重新选择", Toast.LENGTH_LONG).show();
            return;
        }
        String firstAnswer = firstQuestionAnswer.getText().toString();
        String secondAnswer = secondQuestionAnswer.getText().toString();
        // Either answer being empty rejects the submission; answers are not trimmed, so a single
        // space counts as an answer.
        if (firstAnswer.length() < 1 || secondAnswer.length() < 1) {
            Toast.makeText(activity, "请填入问题答案", Toast.LENGTH_LONG).show();
            return;
        }
        I8Answer firstAnswerItem = new I8Answer();
        firstAnswerItem.setAskId(firstQuestionId);
        firstAnswerItem.setAnswer(firstAnswer);
        I8Answer secondAnswerItem = new I8Answer();
        secondAnswerItem.setAskId(secondQuestionId);
        secondAnswerItem.setAnswer(secondAnswer);

        // The first slot's answer always comes first in the list, the second slot's after it.
        List<I8Answer> answers = new ArrayList<>();
        answers.add(firstAnswerItem);
        answers.add(secondAnswerItem);
        I8AnswerReq answerReq = new I8AnswerReq(
                PrefsStore.getAppId(getContext()),
                PrefsStore.getAppKey(getContext()),
                PrefsStore.getCkey(getContext()),
                "1.0",
                PrefsStore.getToken(getContext()));

        // Appending an empty string turns the stored id into the String this request bean takes.
        answerReq.setUserid(PrefsStore.getUi(this.getContext()) + "");
        answerReq.setI8Answers(answers);

        RequestParams params = new RequestParams();
        params.put("json", gson.toJson(answerReq));
        showLoading();

        ApiHelper.requestWithNetworkCheck(this.activity, "http://203.0.113.1/I8GameApi/user/setSecurityQuestion.do", params, new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                hideLoading();
                switch (msg.what) {
                    case -1:
                        Toast.makeText(SafetyCenterDialog.this.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                        break;
                    case 1: {
                        I8BaseRes response = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                        if (response.getStatus() == 1) {
                            Toast.makeText(SafetyCenterDialog.this.getContext(), "设置成功", Toast.LENGTH_LONG).show();
                            // Only the status flag is updated; the answers are not kept locally.
                            securityInfo.setBindAnswerStatus(1);

                            refreshStatusViews();

                            homeLayout.setVisibility(View.VISIBLE);
                            questionPanel.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(SafetyCenterDialog.this.getContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Wires the four home rows; each ignores clicks until securityInfo has been fetched, then
     * opens its panel by hiding homeLayout. It must run after initHomeViews; the panels it shows
     * are looked up later in onCreate, which returns before any click can be handled.
     */
    private void setupSectionClicks() {
        loginMobileLayout.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     if (securityInfo == null) {
                                                         return;
                                                     }
                                                     if (securityInfo.getBindMobileStatus() == 1) {
                                                     }
                                                 }
                                             }
        );

        emailLayout.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               if (securityInfo == null) {
                                                   return;
                                               }
                                               // When an email is already bound only a notice is
                                               // shown; there is no flow here to change it.
                                               if (securityInfo.getBindEmailStatus() == 1) {
                                                   Toast.makeText(SafetyCenterDialog.this.getContext(), "您已经绑定了邮箱", Toast.LENGTH_LONG).show();
                                               } else {
                                                   homeLayout.setVisibility(View.GONE);
                                                   emailBindPanel.setVisibility(View.VISIBLE);
                                               }
                                           }
                                       }
        );

        questionLayout.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  if (securityInfo == null) {
                                                      return;
                                                  }
                                                  if (securityInfo.getBindAnswerStatus() == 1) {
                                                      requestSecurityQuestions();
                                                  } else {
                                                      // Questions are fetched before the panel is shown,
                                                      // so the slots fill in when the reply arrives,
                                                      // possibly after the panel is already visible.
                                                      requestSecurityQuestions();

                                                      homeLayout.setVisibility(View.GONE);
                                                      questionPanel.setVisibility(View.VISIBLE);
                                                  }
                                              }
                                          }
        );

        mobileLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (securityInfo == null) {
                                                    return;
                                                }
                                                // A bound security mobile opens the change-number
                                                // layout; otherwise the number entry layout is
                                                // shown.
                                                if (securityInfo.getSecurityMobileStatus() == 1) {
                                                    homeLayout.setVisibility(View.GONE);
                                                    mobileBindPanel.setVisibility(View.VISIBLE);
                                                    toBindMobileLayout.setVisibility(View.GONE);
                                                    hasBindLayout.setVisibility(View.VISIBLE);
                                                } else {
                                                    homeLayout.setVisibility(View.GONE);
                                                    mobileBindPanel.setVisibility(View.VISIBLE);
                                                    toBindMobileLayout.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
        );
    }

    /**
     * Loads the security status into securityInfo and repaints the rows. Until this succeeds
     * securityInfo stays null and the home rows ignore clicks; it is only called from onCreate, so
     * a failure is not retried.
     */
    private void requestSecurityInfo() {
        I8BaseUserReq baseUserReq = new I8BaseUserReq(
                PrefsStore.getAppId(getContext()),
                PrefsStore.getAppKey(getContext()),
                PrefsStore.getCkey(getContext()),
                "1.0",
                PrefsStore.getToken(getContext()));

        baseUserReq.setUserid(PrefsStore.getUi(this.getContext()));

        RequestParams params = new RequestParams();
        params.put("json", gson.toJson(baseUserReq));
        showLoading();

        ApiHelper.requestWithNetworkCheck(this.activity, "http://203.0.113.1/I8GameApi/user/getSecurityInfo.do", params, new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                hideLoading();
                switch (msg.what) {
                    case -1:
                        Toast.makeText(SafetyCenterDialog.this.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                        break;
                    case 1: {
                        I8BaseRes response = gson.fromJson(msg.obj.toString(), I8BaseRes.class);
                        if (response.getStatus() == 1) {
                            // The data is turned back into a JSON string and parsed into
                            // I8UserSecurityInfo, replacing any earlier value.
                            securityInfo = gson.fromJson(response.getData().toString(), I8UserSecurityInfo.class);

                            refreshStatusViews();
                        } else {
                            Toast.makeText(SafetyCenterDialog.this.getContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Repaints the three status rows from securityInfo, setting each icon by drawable name, its
     * label and the bound value. Status 1 means set and any other value counts as unset. It needs
     * securityInfo non-null and runs after the fetch and after each local update.
     */
    private void refreshStatusViews() {
        if (securityInfo.getBindAnswerStatus() == 1) {
            questionStatusImage.setImageResource(CommonUtils.getResourceId("i8_safecenter_question_bind", "drawable", activity.getPackageName(), activity));
            questionSettingText.setText("已设置");
        } else {
            questionStatusImage.setImageResource(CommonUtils.getResourceId("i8_safecenter_question_unbind", "drawable", activity.getPackageName(), activity));
            questionSettingText.setText("未设置");
        }
        if (securityInfo.getBindEmailStatus() == 1) {
            emailStatusImage.setImageResource(CommonUtils.getResourceId("i8_safecenter_email_bind", "drawable", activity.getPackageName(), activity));
            emailSettingText.setText("已设置");
            emailText.setText(securityInfo.getBindEmail());
        } else {
            emailStatusImage.setImageResource(CommonUtils.getResourceId("i8_safecenter_email_unbind", "drawable", activity.getPackageName(), activity));
            emailSettingText.setText("未设置");
            emailText.setText("");
        }
        if (securityInfo.getSecurityMobileStatus() == 1) {
            mobileStatusImage.setImageResource(CommonUtils.getResourceId("i8_safecenter_mobile_bind", "drawable", activity.getPackageName(), activity));
            mobileSettingText.setText("已设置");
            // For the mobile, the stored value is already masked when it comes from a bind in this
            // dialog.
            mobileText.setText(securityInfo.getSecurityMobile());

            // Also feeds the change-number screen's current-number label, which the unbound branch
            // leaves untouched.
            hasBindMobileText.setText(securityInfo.getSecurityMobile());
        } else {
            mobileStatusImage.setImageResource(CommonUtils.getResourceId("i8_safecenter_mobile_unbind", "drawable", activity.getPackageName(), activity));
            mobileSettingText.setText("未设置");
            mobileText.setText("");
        }
    }

    /**
     * There is no request counting: with two requests in flight, the first reply hides the view
     * while the second is still pending.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Order matters here: the theme is set and the layout inflated before any lookup, since every
     * init method finds its views in the content view, and setupSectionClicks needs the home views
     * from initHomeViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen theme is applied to the dialog's context before the layout is inflated.
        this.getContext().setTheme(CommonUtils.getResourceId("i8_full_screen_dialog", "style", activity.getPackageName(), activity));
        this.setContentView(CommonUtils.getResourceId("i8_safecenter_home", "layout", activity.getPackageName(), activity));

        initHomeViews();
        setupSectionClicks();
        // The status fetch starts before the panels are initialized; its reply also fills
        // hasBindMobileText from the mobile panel.
        requestSecurityInfo();
        initBindMobileViews();
        initBindEmailViews();
        initQuestionViews();

        setBackClickListener();
    }

    /**
     * Returning true for every key consumes the back key as well, so the dialog can only be closed
     * with the header back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}

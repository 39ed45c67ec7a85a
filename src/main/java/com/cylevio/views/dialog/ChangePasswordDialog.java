/*
 * Shows a change-password screen that checks the three password fields locally, then sends the old
 * and new passwords with the stored app and user credentials. initViews, called from onCreate
 * after the layout is set, looks up the views and attaches the click listeners. A successful
 * response stores the new password in PrefsStore and closes the dialog. Failures and rejections
 * are reported with a toast.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cylevio.bean.I8BaseRes;
import com.cylevio.bean.I8BaseUserReq;
import com.cylevio.http.RequestParams;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;

public class ChangePasswordDialog extends Dialog {

    /**
     * The host activity; every resource ID and preference value is resolved through it.
     */
    private Activity activity;

    public ChangePasswordDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private View backView;
    private TextView nicknameView;
    private TextView idView;
    private View submitView;
    private TextView titleView;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;

    /**
     * Must run after setContentView, because each findViewById looks up an ID by name and type
     * inside the inflated layout.
     */
    private void initViews() {
        titleView = (TextView) findViewById(CommonUtils.getResourceId("i8_usercenterHome_title", "id", activity.getPackageName(), activity));
        backView = findViewById(CommonUtils.getResourceId("i8_usercenterHome_back", "id", activity.getPackageName(), activity));
        nicknameView = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenterHomeNickname", "id", activity.getPackageName(), activity));
        idView = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenterHomeID", "id", activity.getPackageName(), activity));
        oldPasswordEdit = (EditText) findViewById(CommonUtils.getResourceId("i8_scChangepwOldpw", "id", activity.getPackageName(), activity));
        newPasswordEdit = (EditText) findViewById(CommonUtils.getResourceId("i8_scChangepwNewpw", "id", activity.getPackageName(), activity));
        confirmPasswordEdit = (EditText) findViewById(CommonUtils.getResourceId("i8_scChangepwConfirmpw", "id", activity.getPackageName(), activity));
        submitView = findViewById(CommonUtils.getResourceId("i8_scChangepwSubmit", "id", activity.getPackageName(), activity));

        titleView.setText("密码修改");
        // The header shows the stored username and user ID, so it reflects PrefsStore at the
        // moment the dialog opens.
        nicknameView.setText(PrefsStore.getUsername(activity));
        idView.setText("ID:" + PrefsStore.getUi(activity));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so leading or trailing spaces count toward the length
                // limits and the equality checks.
                String oldPassword = oldPasswordEdit.getText().toString();
                String newPassword = newPasswordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();
                // The checks run in order: length, then confirmation, then reuse. For example, old
                // "abc123", new "abcdefgh" and confirm "abcdefgx" pass the 6–16 length check but
                // stop at the mismatch toast. Only the first failing rule is reported.
                if (oldPassword.length() < 6 || newPassword.length() < 6 || confirmPassword.length() < 6 || oldPassword.length() > 16
                        || newPassword.length() > 16
                        || confirmPassword.length() > 16) {
                    Toast.makeText(getContext(), "请输入6~16位的密码", Toast.LENGTH_LONG).show();
                } else if (!newPassword.equals(confirmPassword)) {
                    Toast.makeText(getContext(), "新密码跟确认密码不一致", Toast.LENGTH_LONG).show();
                } else if (oldPassword.equals(newPassword)) {
                    Toast.makeText(getContext(), "新密码不能跟旧密码一样，请重新设置", Toast.LENGTH_LONG).show();
                } else {

                    // The request carries app ID, app key, channel key, SDK version "1.0" and
                    // token from PrefsStore. The user ID and both passwords are set on it
                    // afterwards.
                    I8BaseUserReq i8BaseUserReq = new I8BaseUserReq(PrefsStore.getAppId(getContext()), PrefsStore.getAppKey(getContext()), PrefsStore.getCkey(getContext()), "1.0", PrefsStore.getToken(getContext()));
                    i8BaseUserReq.setUserid(PrefsStore.getUi(getContext()));
                    i8BaseUserReq.setOldPassword(oldPassword);
                    i8BaseUserReq.setPassword(newPassword);
                    Gson gson = new Gson();
                    RequestParams params = new RequestParams();
                    // The whole request object is sent as one JSON string under the single "json"
                    // parameter.
                    params.put("json", gson.toJson(i8BaseUserReq));
                    // The Handler is created inside a click callback, which runs on the UI thread,
                    // so the response cases below run on that thread too.
                    ApiHelper.requestWithNetworkCheck(activity, "http://203.0.113.10/I8GameApi/user/editPassword.do", params, new Handler() {
                        @Override
                        public void dispatchMessage(Message msg) {
                            super.dispatchMessage(msg);

                            // what -1 carries a displayable error text in obj, and what 1 carries
                            // the response JSON. Any other value is ignored.
                            switch (msg.what) {
                                case -1:
                                    Toast.makeText(getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                                    break;
                                case 1:
                                    I8BaseRes i8BaseRes = new Gson().fromJson(msg.obj.toString(), I8BaseRes.class);
                                    if (i8BaseRes.getStatus() == 1) {//修改成功
                                        Toast.makeText(getContext(), "修改密码成功，请记住新密码", Toast.LENGTH_LONG).show();
                                        // The new password is read again from the field when the
                                        // response arrives, not taken from the local captured at
                                        // submit time.
                                        PrefsStore.setPassword(getContext(), newPasswordEdit.getText().toString());
                                        dismiss();
                                    } else {
                                        Toast.makeText(getContext(), i8BaseRes.getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtils.getResourceId("i8_full_screen_dialog", "style", activity.getPackageName(), activity));
        setContentView(CommonUtils.getResourceId("i8_safecenter_changepw", "layout", activity.getPackageName(), activity));
        initViews();
    }

    /**
     * Every key, including back, is consumed, so the dialog closes only through the back view or a
     * successful change.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}

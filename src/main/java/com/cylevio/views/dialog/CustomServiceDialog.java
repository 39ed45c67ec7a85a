/*
 * Shows a customer-service screen with the stored username and ID and an entry that opens an
 * online-service page. The page is opened in a WebViewDialog whose URL carries the stored user ID
 * and session ID as the uid and sid query parameters.
 */
package com.cylevio.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;

public class CustomServiceDialog extends Dialog {
    /**
     * Needed for resource lookups and preference reads, which both go through the activity.
     */
    private Activity activity;

    public CustomServiceDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private View backView;
    private TextView nicknameView;
    private TextView idView;
    private View onlineServiceView;
    private TextView titleView;

    private void initViews() {
        titleView = (TextView) findViewById(CommonUtils.getResourceId("i8_usercenterHome_title", "id", activity.getPackageName(), activity));
        backView = findViewById(CommonUtils.getResourceId("i8_usercenterHome_back", "id", activity.getPackageName(), activity));
        nicknameView = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenterHomeNickname", "id", activity.getPackageName(), activity));
        idView = (TextView) findViewById(CommonUtils.getResourceId("i8_safecenterHomeID", "id", activity.getPackageName(), activity));
        onlineServiceView = findViewById(CommonUtils.getResourceId("i8_safecenter_onlineService", "id", activity.getPackageName(), activity));
        titleView.setText("客服咨询");
        nicknameView.setText(PrefsStore.getUsername(activity));
        idView.setText("ID:" + PrefsStore.getUi(activity));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each tap builds a new WebViewDialog, so repeated taps stack several pages. The URL is
        // built from PrefsStore values at tap time.
        onlineServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDialog webViewDialog = new WebViewDialog(activity, "http://h5.service.example/customer/index.action?uid=" + PrefsStore.getUi(activity) + "&sid=" + PrefsStore.getSid(activity), "在线客服", null, "");
                webViewDialog.show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtils.getResourceId("i8_full_screen_dialog", "style", activity.getPackageName(), activity));
        setContentView(CommonUtils.getResourceId("i8_custom_service", "layout", activity.getPackageName(), activity));
        initViews();
    }

    /**
     * Unlike the password dialog, any key press closes this dialog and is then reported as
     * handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        dismiss();
        return true;
    }
}

/*
 * Shows a modal captcha check made of an image from the shared CaptchaManager, a text field, a
 * refresh button and a confirm button. onCreate applies the theme, loads the layout and calls
 * initViews, which looks up the views by resource name and wires the listeners. Confirm compares
 * the typed text with CaptchaManager's current text, ignoring case. Only a match reports
 * onDismiss(true) and closes the dialog. Outside touches and all keys are ignored, so a correct
 * entry is the only way to close it.
 */
package com.cylevio.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevio.utils.CaptchaManager;
import com.cylevio.utils.CommonUtils;

public class I8CaptchaDialog extends Dialog {

    private Context context;
    private ImageView captchaImage;
    private EditText captchaInput;
    private ImageView refreshButton;
    private TextView confirmButton;
    /**
     * Receives onDismiss(true) after a correct entry; the shown code never passes false.
     */
    private CaptchaCallBack callback;

    public I8CaptchaDialog(Context context, CaptchaCallBack callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    private void initViews() {
        // Views are looked up by name through CommonUtils.getResId, so the layout must define
        // these ids. This runs after setContentView, because before that findViewById has no views
        // to search.
        captchaInput = (EditText) findViewById(CommonUtils.getResId("i8_captcha_popwin_input", "id", context.getPackageName(),context));
        captchaImage = (ImageView) findViewById(CommonUtils.getResId("i8_captcha_popwin_image", "id", context.getPackageName(),context));
        refreshButton = (ImageView) findViewById(CommonUtils.getResId("i8_captcha_popwin_refresh", "id", context.getPackageName(),context));
        confirmButton = (TextView) findViewById(CommonUtils.getResId("i8_popwin_captcha_sureBtn", "id", context.getPackageName(),context));
        // The first image is drawn when the views are bound, before any confirm tap can compare
        // against the captcha text.
        captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both sides are upper-cased, so a captcha of aB3x accepts the input ab3X.
                String captcha = CaptchaManager.getInstance().getCaptchaText().toUpperCase();
                String inputcaptcha = captchaInput.getText().toString().toUpperCase();

                if (TextUtils.isEmpty(inputcaptcha)) {
                    CommonUtils.showToast(context, context.getString(CommonUtils.getResId("i8_input_captcha_tip", "string", context.getPackageName(), context)));
                    return;
                } else if (inputcaptcha.length() != 4){
                    CommonUtils.showToast(context, context.getString(CommonUtils.getResId("i8_captcha_error_tip", "string", context.getPackageName(), context)));
                    return;
                }

                // If the manager has no captcha text, the tap does nothing.
                if (!TextUtils.isEmpty(captcha)) {
                    if (captcha.equals(inputcaptcha)) {
                        callback.onDismiss(true);
                        I8CaptchaDialog.this.dismiss();
                    } else {
                        //验证码生成
                        captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
                        CommonUtils.showToast(context, context.getString(CommonUtils.getResId("i8_captcha_error_tip", "string", context.getPackageName(), context)));
                        captchaInput.setText("");
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set on the context before setContentView so the inflated layout picks it
        // up.
        getContext().setTheme(CommonUtils.getResId("i8_dialog_login", "style", context.getPackageName(), context));
        setCanceledOnTouchOutside(false);
        setContentView(CommonUtils.getResId("i8_popwin_captcha", "layout", context.getPackageName(), context));
        initViews();
    }

    public interface CaptchaCallBack{

        void onDismiss(boolean isSure);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming every key, Back included, keeps the dialog open until the captcha is solved.
        return true;
    }
}

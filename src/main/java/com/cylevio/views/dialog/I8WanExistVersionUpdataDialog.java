/*
 * Offers an update choice made of a title, a message followed by extra text, an update button, a
 * download-again button and a close icon. The outcome is reported through
 * I8WanExistVersionUpdataDialogCallBack. The constructor only stores the texts and the callback.
 * onCreate applies the theme, inflates the layout, binds the views by resource name, fills the
 * texts and attaches one listener per button. Every handler calls its callback method with true
 * and then dismisses, and all keys are swallowed, so tapping a button is the only way to close the
 * dialog.
 */
package com.cylevio.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylevio.utils.CommonUtils;

public class I8WanExistVersionUpdataDialog extends Dialog {
    private TextView titleView;
    private ImageView closeButton;
    private TextView tipView;
    private TextView sureUpdateButton;
    private TextView downloadAgainButton;
    private TextView constraintUpdateButton;
    private Context context;
    private I8WanExistVersionUpdataDialogCallBack callback;
    private String titleText;
    private String messageText;
    private String sureText;
    private String downloadText;

    private LinearLayout optionLayout;

    /**
     * Note the argument order: extraText and closeOption come before the context, unlike the other
     * dialogs in this package.
     */
    public I8WanExistVersionUpdataDialog(String extraText, int closeOption, Context context, String titleText, String messageText, String sureText, String downloadText,I8WanExistVersionUpdataDialogCallBack callback) {
        super(context);
        this.extraText = extraText;
        this.closeOption = closeOption;
        this.context = context;
        this.titleText = titleText;
        this.messageText = messageText;
        this.sureText = sureText;
        this.downloadText = downloadText;
        this.callback = callback;
    }

    private String extraText;
    private int closeOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtils.getResId("i8_dialog_login", "style", context.getPackageName(), context));
        setContentView(View.inflate(context, CommonUtils.getResId("i8wan_version_updata_dialog", "layout", context.getPackageName(), context), null));

        // The layout i8wan_version_updata_dialog must define these confirm-style ids, as well as
        // tv_constraintUpdata and ll_OptionUpdata.
        titleView = (TextView) findViewById(CommonUtils.getResId("i8_comfirm_dialog_title", "id", context.getPackageName(), context));
        closeButton = (ImageView) findViewById(CommonUtils.getResId("i8_comfirm_dialog_close", "id", context.getPackageName(), context));
        tipView = (TextView) findViewById(CommonUtils.getResId("i8_comfirm_dialog_tipText", "id", context.getPackageName(), context));
        sureUpdateButton = (TextView) findViewById(CommonUtils.getResId("i8_comfirm_dialog_sureDelete", "id", context.getPackageName(), context));
        downloadAgainButton = (TextView) findViewById(CommonUtils.getResId("i8_comfirm_dialog_think", "id", context.getPackageName(), context));
        constraintUpdateButton = (TextView) findViewById(CommonUtils.getResId("tv_constraintUpdata", "id", context.getPackageName(), context));
        optionLayout = (LinearLayout) findViewById(CommonUtils.getResId("ll_OptionUpdata", "id", context.getPackageName(), context));

        // The close icon is forced visible whatever the layout sets, so the close outcome is
        // always reachable.
        closeButton.setVisibility(View.VISIBLE);

        titleView.setText(titleText);
        // The message and the extra text are separated by a blank line; for example, New version
        // found and Size 20 MB appear as two paragraphs. A null extraText would print as the word
        // null.
        tipView.setText(messageText + "\n\n" + extraText);
        sureUpdateButton.setText(sureText);
        downloadAgainButton.setText(downloadText);


        sureUpdateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the dialog still open.
                callback.sureUpdata(true);
                I8WanExistVersionUpdataDialog.this.dismiss();
            }
        });

        downloadAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.downloadAgain(true);
                I8WanExistVersionUpdataDialog.this.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.close(true);
                I8WanExistVersionUpdataDialog.this.dismiss();
            }
        });

    }


    /**
     * Every shown caller passes true, so which method is called is what tells the caller which
     * button was tapped.
     */
    public interface I8WanExistVersionUpdataDialogCallBack {
        void sureUpdata(boolean isSure);

        void downloadAgain(boolean isSure);

        void close(boolean isSure);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming every key means Back cannot bypass the three callbacks.
        return true;//不处理返回键
    }


}

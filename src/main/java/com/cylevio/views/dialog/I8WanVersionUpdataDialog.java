/*
 * Shows an update prompt whose layout depends on updateType. Type 0 shows two option buttons. Any
 * other value hides them and shows a close icon and a single update button. Every user action
 * reports through the callback interface with the argument true, then dismisses. The back key is
 * swallowed, so the callback path is the only way out.
 */
package com.cylevio.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylevio.utils.CommonUtils;

public class I8WanVersionUpdataDialog extends Dialog {
    private I8WanVersionUpdataDialogCallBack callBack;
    private String message;
    private String title;
    private String detail;
    private String sureText;
    private String thinkText;
    private Context context;
    /**
     * A positive value overrides the content view's layout width. The initial -1 leaves the width
     * set by the layout.
     */
    private int dialogWidth = -1;
    private TextView tipView, sureView, thinkView, titleView;

    public I8WanVersionUpdataDialog(String message, int updateType, Context context, String title, String detail, String sureText, String thinkText, I8WanVersionUpdataDialogCallBack callBack) {
        super(context);
        this.message = message;
        this.updateType = updateType;
        this.context = context;
        this.title = title;
        this.detail = detail;
        this.sureText = sureText;
        this.thinkText = thinkText;
        this.callBack = callBack;
    }

    /**
     * Declared after the constructor, but field initializers run before the constructor body, so
     * updateType still holds the constructor argument and defaultUpdateType is 0.
     */
    private int updateType, defaultUpdateType = 0;
    private ImageView closeView;
    private TextView updateButtonView;
    private LinearLayout optionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtils.getResourceId("i8_dialog_login", "style", context.getPackageName(), context));
        View contentView = View.inflate(context, CommonUtils.getResourceId("i8wan_version_updata_dialog", "layout", context.getPackageName(), context), null);
        setContentView(contentView);
        // The layout params exist only after setContentView attaches the view, so this must follow
        // it.
        if(dialogWidth > 0) {
            contentView.getLayoutParams().width = dialogWidth;
        }
        titleView = (TextView) findViewById(CommonUtils.getResourceId("i8_comfirm_dialog_title", "id", context.getPackageName(), context));
        tipView = (TextView) findViewById(CommonUtils.getResourceId("i8_comfirm_dialog_tipText", "id", context.getPackageName(), context));
        sureView = (TextView) findViewById(CommonUtils.getResourceId("i8_comfirm_dialog_sureDelete", "id", context.getPackageName(), context));
        thinkView = (TextView) findViewById(CommonUtils.getResourceId("i8_comfirm_dialog_think", "id", context.getPackageName(), context));
        updateButtonView=(TextView)findViewById(CommonUtils.getResourceId("tv_constraintUpdata", "id", context.getPackageName(), context));
        optionLayout=(LinearLayout)findViewById(CommonUtils.getResourceId("ll_OptionUpdata", "id", context.getPackageName(), context));
        closeView = (ImageView)findViewById(CommonUtils.getResourceId("i8_comfirm_dialog_close", "id", context.getPackageName(), context));
        titleView.setText(title);
        tipView.setText(message);
        Log.d("text", "AAAAAAupdateType==" + updateType);
        // updateType 0 selects the optional update, where sureText and thinkText label the two
        // buttons. For example, 1 takes the forced branch instead.
        if (defaultUpdateType == updateType) {
            sureView.setText(sureText);
            thinkView.setText(thinkText);
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.sureDelete(true);
                    dismiss();
                }
            });
            thinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.cancle(true);
                    dismiss();
                }
            });
            Log.d("text", "AAAAAA选择更新");


        } else {
            Log.d("text", "AAAAAA强制更新");
            // The close icon is shown only in the forced layout, and it reports through close
            // rather than cancle.
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.close(true);
                    dismiss();
                }
            });

            optionLayout.setVisibility(View.GONE);
            updateButtonView.setVisibility(View.VISIBLE);
            updateButtonView.setText(sureText);
            // In the forced layout a tap calls sureDelete, dismisses, and then also calls cancle.
            // A callback implementation sees both calls, in that order.
            updateButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.sureDelete(true);
                    dismiss();
                    callBack.cancle(true);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        return true;
    }

    /**
     * Callers implement this to learn which control was tapped. Every shown call passes true.
     */
    public interface I8WanVersionUpdataDialogCallBack {
        void sureDelete(boolean b);
        void cancle(boolean b);
        void close(boolean b);
    }
   
}

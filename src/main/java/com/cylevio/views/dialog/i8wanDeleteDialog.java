/*
 * Asks the user to confirm a deletion with a title, a message and two labelled buttons, and
 * reports the choice through I8DeleteDialogCallBack. The short constructor fills in default
 * Chinese labels for the confirm and reconsider buttons; the long one takes custom labels and a
 * reportCancel flag. onCreate inflates the layout, applies the texts and wires the buttons.
 * Confirm calls sureDelete(true) and closes in both modes, the reconsider button calls
 * cancel(true) only when reportCancel is set, and the close icon only dismisses. Every key press
 * is consumed, so the back key cannot close the dialog.
 */
package com.cylevio.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevio.utils.CommonUtils;

// 删除提示
public class i8wanDeleteDialog extends Dialog {

    /**
     * Public so callers can reach the reconsider button, but it is assigned only in onCreate and
     * is null until the dialog has been shown.
     */
    public TextView thinkButton;
    private TextView titleView;
    private ImageView closeButton;
    private String dialogTitle;
    private String tipMessage;
    private TextView tipView;
    private TextView sureDeleteButton;
    private I8DeleteDialogCallBack callback;
    private View rootView;
    /**
     * -1 keeps the layout's own width; a positive value replaces the root view's layout width in
     * onCreate.
     */
    private int dialogWidth = -1;
    private String sureDeleteText;
    private String thinkText;
    /**
     * False with the short constructor, where the reconsider button just dismisses without
     * notifying the callback.
     */
    private boolean reportCancel = false;

    public i8wanDeleteDialog(Context context, String title, String message,
                             I8DeleteDialogCallBack callback) {
        super(context);
        // The context field is declared lower in the class and supplies the package name for every
        // resource lookup in onCreate.
        this.context = context;
        this.dialogTitle = title;
        this.tipMessage = message;
        this.callback = callback;
        this.sureDeleteText = "确定删除";
        this.thinkText = "再考虑一下";
    }

    public i8wanDeleteDialog(Context context, String title, String message,
                             String sureDeleteText, String thinkText,
                             I8DeleteDialogCallBack callback, boolean reportCancel) {
        super(context);
        this.context = context;
        this.dialogTitle = title;
        this.tipMessage = message;
        this.sureDeleteText = sureDeleteText;
        this.thinkText = thinkText;
        this.callback = callback;
        this.reportCancel = reportCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(
                CommonUtils.getResourceId("i8_dialog_login", "style", context
                        .getPackageName(), context));
        // Inflating the root view here keeps a reference for the width override, whose layout
        // params are read only after setContentView has attached the view to the window.
        View view = View.inflate(context, CommonUtils.getResourceId(
                "i8_popwin_selector_comfirm", "layout", context
                        .getPackageName(), context), null);
        setContentView(view);

        if (dialogWidth > 0) {
            view.getLayoutParams().width = dialogWidth;
        }
        titleView = (TextView) findViewById(CommonUtils.getResourceId(
                "i8_comfirm_dialog_title", "id", context.getPackageName(),
                context));
        closeButton = (ImageView) findViewById(CommonUtils.getResourceId(
                "i8_comfirm_dialog_close", "id", context.getPackageName(),
                context));
        tipView = (TextView) findViewById(CommonUtils.getResourceId(
                "i8_comfirm_dialog_tipText", "id", context.getPackageName(),
                context));
        sureDeleteButton = (TextView) findViewById(CommonUtils.getResourceId(
                "i8_comfirm_dialog_sureDelete", "id", context.getPackageName(),
                context));
        thinkButton = (TextView) findViewById(CommonUtils.getResourceId(
                "i8_comfirm_dialog_think", "id", context.getPackageName(),
                context));

        titleView.setText(dialogTitle);
        tipView.setText(tipMessage);
        sureDeleteButton.setText(sureDeleteText);
        thinkButton.setText(thinkText);

        // The two branches differ only in the reconsider button: with reportCancel it calls
        // cancel(true) before dismissing, and without it it only dismisses. In neither branch does
        // the close icon notify the callback.
        if (reportCancel) {
            sureDeleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callback.sureDelete(true);
                    i8wanDeleteDialog.this.dismiss();
                }
            });

            thinkButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callback.cancel(true);
                    i8wanDeleteDialog.this.dismiss();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    i8wanDeleteDialog.this.dismiss();

                }
            });
        } else {
            sureDeleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callback.sureDelete(true);
                    i8wanDeleteDialog.this.dismiss();
                }
            });

            thinkButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    i8wanDeleteDialog.this.dismiss();

                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    i8wanDeleteDialog.this.dismiss();
                }
            });
        }
    }

    private Context context;

    /**
     * Every call site in this dialog passes true to both methods.
     */
    public interface I8DeleteDialogCallBack {
        public void sureDelete(boolean flag);

        public void cancel(boolean flag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}

/*
 * Lets the user edit a piece of text in a modal dialog and reports the result through
 * I8ClipboardDialogCallBack. The caller passes a title and the starting text, then must call
 * setCallBack before the user taps confirm with changed text or taps cancel, since both handlers
 * call it directly. onCreate sets the theme and layout, and then initViews binds the views, fills
 * them and attaches the three button listeners.
 */
package com.cylevio.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevio.utils.CommonUtils;

public class I8ClipboardDialog extends Dialog {

    private Context context;
    private TextView titleView;
    private ImageView closeButton;
    private EditText contentInput;
    private TextView sureButton;
    private TextView cancelButton;
    private String titleText;
    /**
     * Used both to prefill the field and, on confirm, to decide whether anything changed. It must
     * not be null, because its length places the cursor.
     */
    private String initialText;
    private I8ClipboardDialogCallBack callBack;

    public I8ClipboardDialog(Context context, String titleText, String initialText) {
        super(context);
        this.context = context;
        this.titleText = titleText;
        this.initialText = initialText;
    }

    private void initViews() {
        titleView = (TextView) findViewById(CommonUtils.getResId("i8_copy_dialog_title", "id", context.getPackageName(), context));
        closeButton = (ImageView) findViewById(CommonUtils.getResId("i8_copy_dialog_close", "id", context.getPackageName(), context));
        contentInput = (EditText) findViewById(CommonUtils.getResId("i8_copy_dialog_et", "id", context.getPackageName(), context));
        sureButton = (TextView) findViewById(CommonUtils.getResId("i8_copy_sure", "id", context.getPackageName(), context));
        cancelButton = (TextView) findViewById(CommonUtils.getResId("i8_copy_cancle", "id", context.getPackageName(), context));

        titleView.setText(titleText);
        contentInput.setText(initialText);
        // Puts the cursor after the last character, for example at position 5 for hello.
        contentInput.setSelection(initialText.length());

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentText = contentInput.getText().toString();
                // sureEdit fires only when the text differs from the starting text. Confirming
                // unchanged text just closes, so the callback never receives an edit that changed
                // nothing.
                if (!currentText.equals(initialText)) {
                    callBack.sureEdit(currentText);
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports cancelEdit before closing, while the close icon closes with no
                // callback.
                callBack.cancelEdit();
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCallBack(I8ClipboardDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtils.getResId("i8_dialog_login", "style", context.getPackageName(), context));
        setContentView(View.inflate(context, CommonUtils.getResId("i8_clipboard_dialog", "layout", context.getPackageName(), context), null));
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back closes the dialog without any callback, like the close icon; every other key is
        // swallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return true;
    }

    public interface I8ClipboardDialogCallBack {
        void sureEdit(String edit);

        void cancelEdit();
    }
}

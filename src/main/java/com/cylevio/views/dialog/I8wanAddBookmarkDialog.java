/*
 * Shows an editable bookmark-name prompt prefilled with a default text and a title. The confirm
 * button checks the trimmed input and reports through BookmarkSureAddCallBack. Only a non-empty
 * name of at most maxLength characters closes the dialog. The close icon and the cancel label
 * dismiss without any callback.
 */
package com.cylevio.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevio.utils.CommonUtils;

public class I8wanAddBookmarkDialog extends Dialog {
    private Context context;
    private String defaultContent;
    private BookmarkSureAddCallBack callBack;
    /**
     * Upper bound, in Java chars, on an accepted bookmark name.
     */
    private int maxLength = 30;
    private String title;

    public I8wanAddBookmarkDialog(Context context, String defaultContent, String title, BookmarkSureAddCallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.defaultContent = defaultContent;
        this.title = title;
    }

    private ImageView closeView;
    private TextView cancelView;
    private TextView sureView;
    private EditText contentEdit;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtils.getResourceId("i8_dialog_login", "style", context.getPackageName(), context));
        setContentView(View.inflate(context, CommonUtils.getResourceId("i8wan_bookmark_add", "layout", context.getPackageName(), context), null));

        closeView = (ImageView) findViewById(CommonUtils.getResourceId("tv_bookmark_add_dialog_del", "id", context.getPackageName(), context));
        cancelView = (TextView) findViewById(CommonUtils.getResourceId("tv_bookmark_add_colse", "id", context.getPackageName(), context));
        sureView = (TextView) findViewById(CommonUtils.getResourceId("tv_bookmark_add_sure", "id", context.getPackageName(), context));
        contentEdit = (EditText) findViewById(CommonUtils.getResourceId("tv_bookmark_add_content", "id", context.getPackageName(), context));
        titleView = (TextView) findViewById(CommonUtils.getResourceId("tv_bookmark_add_title", "id", context.getPackageName(), context));
        titleView.setText(title);
        contentEdit.setText(defaultContent);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty.
                String inputContentString = contentEdit.getText().toString().trim();
                if (inputContentString == null || inputContentString.equals("")) {
                    // Empty input hands the default text back through falseAdd and leaves the
                    // dialog open.
                    callBack.falseAdd(true, defaultContent);
                } else if (inputContentString.length() > maxLength) {
                    callBack.sureAdd(false, "");
                } else if (inputContentString.length() <= maxLength) {
                    callBack.sureAdd(true, inputContentString);
                    dismiss();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Consumes every key, so back does not close the prompt.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * sureAdd reports acceptance or a too-long rejection. falseAdd returns the default text when
     * the input was empty.
     */
    public interface BookmarkSureAddCallBack {
        void sureAdd(boolean b, String text);
        void falseAdd(boolean b, String text);
    }
}

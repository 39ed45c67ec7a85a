/*
 * Shows a bookmark hint layout that closes when its close icon is tapped. Other keys keep the
 * default Dialog behaviour, so back also closes it.
 */
package com.cylevio.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cylevio.utils.CommonUtils;

public class I8wanBookmarkHintDialog extends Dialog {
    private Context context;

    public I8wanBookmarkHintDialog(Context context) {
        super(context);
        this.context = context;
    }

    private ImageView closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied to the context before the layout is inflated from it, so the
        // inflated views pick up that style.
        getContext().setTheme(CommonUtils.getResourceId("i8_dialog_login", "style", context.getPackageName(), context));
        setContentView(View.inflate(context, CommonUtils.getResourceId("i8wan_bookmark_hint_dialog", "layout", context.getPackageName(), context), null));
        closeView = (ImageView) findViewById(CommonUtils.getResourceId("i8wan_bookmarkhint_close", "id", context.getPackageName(), context));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}

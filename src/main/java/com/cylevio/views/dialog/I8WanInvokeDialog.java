/*
 * Asks the user for an experience code and checks it with a server call, and offers a second
 * button that starts login instead. onCreate sets the theme and layout, binds the views, hides the
 * delete icon and fills in the title, reminder and hint. A tap on the activate button first checks
 * the input on the UI thread. A new thread then builds the verify URL from invokeKey and the code,
 * fetches the response and reports success, rejection or failure through InvokeTrue.
 */
package com.cylevio.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylevio.bean.InvokeBack;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.CommonUtils;

public class I8WanInvokeDialog extends Dialog {
    private Context context;
    private TextView invokeButton;
    private TextView loginButton;
    private TextView titleView;
    private TextView reminderView;
    private ImageView deleteButton;
    private EditText contentInput;
    private String titleText;
    private String reminderText;
    private String hintText;
    /**
     * Passed with the typed code to ApiUtils.buildVerifyTouchUrl to form the verification request.
     */
    private String invokeKey;
    private InvokeTrue callback;

    public I8WanInvokeDialog(Context context,String title,String reminder,String hint,String invokeKey,InvokeTrue callback) {
        super(context);
        this.context = context;
        this.titleText = title;
        this.reminderText = reminder;
        this.hintText = hint;
        this.invokeKey = invokeKey;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtils.getResId("i8_dialog_login", "style", context.getPackageName(), context));
        setContentView(View.inflate(context, CommonUtils.getResId("i8wan_invoke_dialog", "layout", context.getPackageName(), context), null));

        deleteButton  = (ImageView)findViewById(CommonUtils.getResId("tv_invoke_add_dialog_del","id",context.getPackageName(), context));
        invokeButton  = (TextView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_invoke","id",context.getPackageName(), context));
        loginButton  = (TextView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_login","id",context.getPackageName(), context));
        titleView  = (TextView)findViewById(CommonUtils.getResId("tv_invoke_add_title","id",context.getPackageName(), context));
        reminderView  = (TextView)findViewById(CommonUtils.getResId("tv_invoke_add_reminder","id",context.getPackageName(), context));
        contentInput  = (EditText)findViewById(CommonUtils.getResId("tv_invoke_add_content","id",context.getPackageName(), context));
        deleteButton.setVisibility(View.GONE);
        contentInput.setHint(hintText);
        reminderView.setText(reminderText);
        titleView.setText(titleText);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login neither dismisses this dialog nor calls the callback.
                ApiUtils.loginAndEnterHome(context);
            }
        });
        invokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ct = contentInput.getText().toString().trim();
                // The input is trimmed first, so spaces alone count as empty and show the toast
                // asking the user to enter or paste the code.
                if (ct != null && !"".equals(ct)) {
                    // The network call runs off the main thread. Each tap starts its own thread,
                    // so repeated taps send repeated requests.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final String url = ApiUtils.buildVerifyTouchUrl(invokeKey,contentInput.getText().toString().trim());
                            InvokeBack back = ApiUtils.fetchInvokeBack(url);
                            if(back != null){
                                // Only STATUS_SUCCESS dismisses the dialog; any other status
                                // leaves it open for another try, and a null response means the
                                // request itself failed.
                                if(back.getStatus()==ApiHelper.STATUS_SUCCESS){
                                    dismiss();
                                    // All three callbacks run on this worker thread, so any UI
                                    // work in them must be posted to the main thread.
                                    // Dialog.dismiss itself posts to the dialog's thread when
                                    // called from another thread.
                                    callback.isTrue();
                                }else{
                                    callback.notRight();
                                }
                            }else{
                                callback.isError();
                            }
                        }
                    });
                    thread.start();
                } else {
                    Toast.makeText(context, "请先输入或粘贴你的限量体验码，再来激活。", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Exactly one of the three methods is called for each request the worker thread completes.
     */
    public  interface InvokeTrue {
        void isTrue();

        void notRight();

        void isError();
    }
}

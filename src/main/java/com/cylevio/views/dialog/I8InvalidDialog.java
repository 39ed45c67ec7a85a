/*
 * Tells the user that a bookmark is invalid or expired and offers to log in or add a bookmark. It
 * reuses the confirmation layout and its view ids, and in onCreate it relabels the two buttons
 * with fixed Chinese text. The caller learns the choice through I8InvalidCallBack: true for login,
 * false for add bookmark.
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

public class I8InvalidDialog extends Dialog {
	private TextView titleView;
	private ImageView closeButton;
	private TextView tipView;
	private TextView loginButton;
	private TextView addBookmarkButton;
	private Context context;
	private I8InvalidCallBack callback;

	public I8InvalidDialog(Context context, I8InvalidCallBack callback) {
		super(context);
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(View.inflate(context, CommonUtils.getResId("i8_popwin_selector_comfirm", "layout", context.getPackageName(), context), null));

		titleView  = (TextView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_title","id",context.getPackageName(), context));
		closeButton  = (ImageView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_close","id",context.getPackageName(), context));
		tipView  = (TextView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_tipText","id",context.getPackageName(), context));
		// The confirm layout's delete and think buttons serve here as the login and add-bookmark
		// buttons.
		loginButton  = (TextView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_sureDelete","id",context.getPackageName(), context));
		addBookmarkButton  = (TextView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_think","id",context.getPackageName(), context));
		titleView.setText("温馨提示");
		tipView.setText("该书签已失效或已过期，请重新登录或重新添加书签");
		loginButton.setText("登录");
		addBookmarkButton.setText("添加书签");
		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.callBack(true);
				I8InvalidDialog.this.dismiss();
			}
		});

		addBookmarkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.callBack(false);
				I8InvalidDialog.this.dismiss();
			}
		});

		// The close icon dismisses without calling the callback, so in that case the caller
		// receives neither true nor false.
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				I8InvalidDialog.this.dismiss();
			}
		});

	}


	public interface I8InvalidCallBack{
		void callBack(boolean isSure);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, so Back does not close the dialog.
		return true;
	}

}

/*
 * A two-button confirmation dialog with a title, a message and a close icon, which reports only
 * the positive choice through SureComfirmCallBack. The short constructor builds a fixed prompt
 * about deleting an account's stored data, with fixed button labels. The long constructor takes
 * all the texts plus an optional width. onCreate inflates the layout, applies the width, then
 * binds and labels the views and attaches the listeners.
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

public class I8ComfirmDialog extends Dialog {
	private TextView titleView;
	private ImageView closeButton;
	private TextView tipView;
	private TextView sureDeleteButton;
	private TextView thinkButton;
	private Context context;
	private SureComfirmCallBack callback;
	private View contentView;
	private String titleText;
	private String tipText;
	private String sureText;
	private String thinkText;
	/**
	 * -1, or any value of 0 or less, keeps the width from the layout; a positive value is applied
	 * as the content view's width in pixels.
	 */
	private int dialogWidth = -1;


	public I8ComfirmDialog(Context context,String title, String accountName,SureComfirmCallBack callback) {
		super(context);
		this.context = context;
		this.titleText = title;
		// The account name is placed into a fixed Chinese sentence that asks whether to delete
		// that account's information stored on this device.
		this.tipText = "你确定要删除帐号“"+accountName+"”在本设备中的存储信息吗？";
		this.callback = callback;
		this.sureText = "确定删除";
		this.thinkText = "再考虑一下";
	}

    public I8ComfirmDialog(Context context, String title, String tip, String sureText, String thinkText, int dialogWidth,SureComfirmCallBack callback) {
		super(context);
		this.context = context;
		this.titleText = title;
		this.tipText = tip;
		this.sureText = sureText;
		this.thinkText = thinkText;
		this.dialogWidth = dialogWidth;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(CommonUtils.getResId("i8_dialog_login", "style",  context.getPackageName(), context));

		contentView = View.inflate(context, CommonUtils.getResId("i8_popwin_selector_comfirm", "layout", context.getPackageName(), context), null);
		setContentView(contentView);
		// setContentView must run first, because it attaches the inflated view and gives it the
		// layout params that are changed here.
		if(dialogWidth>0){
			contentView.getLayoutParams().width = dialogWidth;
		}

		titleView  = (TextView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_title","id",context.getPackageName(), context));
		closeButton  = (ImageView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_close","id",context.getPackageName(), context));
		tipView  = (TextView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_tipText","id",context.getPackageName(), context));
		sureDeleteButton  = (TextView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_sureDelete","id",context.getPackageName(), context));
		thinkButton  = (TextView)findViewById(CommonUtils.getResId("i8_comfirm_dialog_think","id",context.getPackageName(), context));
		titleView.setText(titleText);
		tipView.setText(tipText);
		sureDeleteButton.setText(sureText);
		thinkButton.setText(thinkText);
		sureDeleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the confirm button reaches the callback, and always with true; the other
				// two buttons close without notifying it.
				callback.sureDelete(true);
				I8ComfirmDialog.this.dismiss();
			}
		});

		thinkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				I8ComfirmDialog.this.dismiss();
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				I8ComfirmDialog.this.dismiss();
			}
		});

	}


	public interface SureComfirmCallBack{
		void sureDelete(boolean isSure);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// All keys, Back included, are consumed, so the dialog closes only through its buttons.
		return true;
	}

}

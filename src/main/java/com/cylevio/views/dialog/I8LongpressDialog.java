/*
 * Shows two tappable labels and forwards the tap to LongpressDialogCallBack as change or delete
 * before dismissing. Unlike the other dialogs in this package, it loads its layout and ids through
 * the generated R class. It does not override onKeyDown, so Back behaves as it does for a plain
 * Dialog.
 */
package com.cylevio.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.utils.CommonUtils;

public class I8LongpressDialog extends Dialog {
	private TextView changeText;
	private TextView deleteText;
	private String changeLabel;
	private String deleteLabel;
	private Context context;
	private LongpressDialogCallBack callback;

	
	public I8LongpressDialog(Context context,String changeLabel,String deleteLabel,LongpressDialogCallBack callback) {
		super(context);
		this.context = context;
		this.changeLabel = changeLabel;
		this.deleteLabel = deleteLabel;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(CommonUtils.getResId("i8_dialog_login", "style", context.getPackageName(), context));
		// The theme set above comes before this inflation so the layout uses it.
		View contentView = View.inflate(context, R.layout.i8_wan_longpressdialog, null);
		setContentView(contentView);

		changeText  = (TextView) contentView.findViewById(R.id.tv_longpress_one);
		deleteText = (TextView) contentView.findViewById(R.id.tv_longpress_two);


		changeText.setText(changeLabel);
		deleteText.setText(deleteLabel);

		changeText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each handler calls its callback before dismissing, so the callback runs while
				// the dialog is still showing.
				callback.change();
				I8LongpressDialog.this.dismiss();
			}
		});

		deleteText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.delete();
				I8LongpressDialog.this.dismiss();
			}
		});


		
	}
	
	
	public interface LongpressDialogCallBack{
		void change();
		void delete();
	}
	
	
	
}

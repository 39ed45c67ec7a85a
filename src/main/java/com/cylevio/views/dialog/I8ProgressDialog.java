/*
 * A loading indicator built through the static createDialog factory, which also stores the new
 * dialog in a static field shared by all instances. setMessage and onWindowFocusChanged look up
 * their views on that shared dialog, so after a second createDialog call they act on the newest
 * one. The dialog cannot be cancelled by Back or by touching outside it, so the caller must
 * dismiss it.
 */
package com.cylevio.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevio.utils.CommonUtils;

/**
 * <b>Class:</b><br>
 * 自定义的进度提示框<br>
 * <br>
 * <b>Description:</b><br>
 * 使用静态变量，使对象唯一<br>
 */
public class I8ProgressDialog extends Dialog {
	private Context context = null;
	/**
	 * Holds the last dialog made by createDialog, which keeps that dialog and its context alive
	 * until it is replaced.
	 */
	private static I8ProgressDialog current = null;

	public I8ProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	public I8ProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public static I8ProgressDialog createDialog(Context context) {
		// The style and layout are looked up by name, so the app must define CustomProgressDialog
		// and i8_progress_dialog.
		current = new I8ProgressDialog(context, CommonUtils.getResId("CustomProgressDialog", "style", context.getPackageName(),context));
		current.setContentView(CommonUtils.getResId("i8_progress_dialog", "layout", context.getPackageName(), context));
		current.getWindow().getAttributes().gravity = Gravity.CENTER;
		current.setCancelable(false);
		current.setCanceledOnTouchOutside(false);
		return current;
	}

	public I8ProgressDialog withMessage(String strMessage) {
		return current;
	}

	public I8ProgressDialog setMessage(String message) {
		// If the layout has no message view, the text is skipped without an error; returning the
		// instance allows chaining.
		TextView tvMsg = (TextView) current.findViewById(CommonUtils.getResId("id_tv_loadingmsg", "id", context.getPackageName(), context));
		if (tvMsg != null) {
			tvMsg.setText(message);
		}
		return current;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (current == null) {
			return;
		}
		ImageView imageView = (ImageView) current.findViewById(CommonUtils.getResId("loadingImageView", "id", context.getPackageName(), context));
		// The image's background must be an AnimationDrawable or the cast throws. Starting it
		// here, once the window has focus, lets the frame animation run after the view is
		// attached.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}
}

/*
 * A WebView subclass that only passes the three standard constructors to its superclass and adds
 * no behavior of its own.
 */
package com.cylevio.views.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class text extends WebView{

	public text(Context context) {
		super(context);
	}
	public text(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public text(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

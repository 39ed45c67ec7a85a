/*
 * Wraps an Activity in a reusable page object that owns one full-size root view and receives
 * lifecycle, key, back-press, intent and message callbacks. The constructor takes the Activity and
 * obtains a LayoutInflater, then calls createRootView and gives that view MATCH_PARENT sizing. It
 * then calls initViews, so subclasses build their content there. Every hook here is empty or
 * returns false until a subclass overrides it.
 */
package com.cylevio.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class ActivityView {
	private Activity activity;
	protected View rootView;
	/**
	 * One Handler is shared by every instance and is bound to the Looper of the thread that first
	 * loads this class.
	 */
	protected static final Handler uiHandler = new Handler();
	private LayoutInflater inflater;

	public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
	public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

	public ActivityView(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// The override runs before a subclass's own field initializers, so it must not depend on
		// them.
		View view = createRootView();
		if (view == null)
			throw new NullPointerException("getParent() must return a non-null View.");
		view.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		this.rootView = view;

		// This runs last, after rootView is set, so overrides can already call findView.
		initViews();
	}

	protected View createRootView() {
		return new RelativeLayout(getActivity());
	}

	public View findView(int id) {
		return this.rootView.findViewById(id);
	}

	public void handleDelayedMessage(Message message) {
	}

	public void handleMessage(Message message) {
	}

	/**
	 * 当返回键被监听， 应该返回{@code true} 如果当前事件已经在这里被消耗， 否则返回 {@code false}
	 */
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Returning false by default leaves the key event unconsumed.
	 */
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	public View inflateView(int resource) {
		// With a null parent, the layout parameters declared on the resource's root element are
		// not applied.
		return inflater.inflate(resource, null);
	}

	public final View getRootView() {
		return rootView;
	}

	public void onNewIntent(Context context, Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	protected void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	protected void onStop() {
	}

	protected void initViews() {
	}

	public Activity getActivity() {
		return activity;
	}
}

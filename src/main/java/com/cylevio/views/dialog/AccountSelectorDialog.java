/*
 * Shows a list of account names in a dialog and reports the one the user taps through the login
 * callback. The constructors take either a plain name list or a map from name to numeric id, and
 * the map form builds the name list from the map's keys. onCreate loads the themed layout, wires
 * the exit button and an I8SelectorAdapter over the names, and on a tap builds a Userinfo. Its id
 * comes from the map when the tapped name is a key and from the row position otherwise, then
 * onLoginSuccess is called and the dialog dismisses.
 */
package com.cylevio.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylevio.I8LoginCallback;
import com.cylevio.adapter.I8SelectorAdapter;
import com.cylevio.utils.CommonUtils;
import com.cylevio.vo.Userinfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 账号列表dialog
public class AccountSelectorDialog extends Dialog {

	private Context context;
	private I8SelectorAdapter accountAdapter;
	/**
	 * Set only by the map constructor and null otherwise, which makes item taps fall back to the
	 * row position as the user id.
	 */
	private Map<String, Integer> accountIdMap;
	private TextView titleText;
	/**
	 * Starts empty and only the first constructor replaces it; it is handed to the adapter along
	 * with editable and selectedPosition.
	 */
	private String selectedName = "";
	private View exitButton;
	private ListView accountList;
	private boolean editable;
	private String dialogTitle;
	private List<String> accounts;
	private I8LoginCallback loginCallback;
	/**
	 * Stays 0 unless the first constructor sets it.
	 */
	private int selectedPosition;

	public AccountSelectorDialog(Context context, List<String> accounts,
			String selectedName, String dialogTitle, boolean editable,
			int selectedPosition, I8LoginCallback loginCallback) {
		super(context);
		this.loginCallback = loginCallback;
		this.context = context;
		this.accounts = accounts;
		this.dialogTitle = dialogTitle;
		this.editable = editable;
		this.selectedName = selectedName;
		this.selectedPosition = selectedPosition;
	}

	public AccountSelectorDialog(Context context, List<String> accounts,
			String dialogTitle, boolean editable, I8LoginCallback loginCallback) {
		super(context);
		this.loginCallback = loginCallback;
		this.context = context;
		this.accounts = accounts;
		this.dialogTitle = dialogTitle;
		this.editable = editable;
	}

	public AccountSelectorDialog(Context context,
			Map<String, Integer> accountIdMap, String dialogTitle,
			boolean editable, I8LoginCallback loginCallback) {
		super(context);
		this.loginCallback = loginCallback;
		this.context = context;
		this.accountIdMap = accountIdMap;
		this.dialogTitle = dialogTitle;
		this.editable = editable;
		// Row order follows the map's own key iteration order, so a HashMap gives no fixed
		// ordering of the list.
		accounts = new ArrayList<String>();
		for (String name : accountIdMap.keySet()) {
			accounts.add(name);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Style, layout and ids are resolved by name at runtime through CommonUtils against the
		// context's package, so those names must exist in the host app's resources.
		getContext().setTheme(
				CommonUtils.getResourceId("i8_dialog_login", "style", context
						.getPackageName(), context));
		setContentView(CommonUtils.getResourceId("i8_popwin_selector",
				"layout", context.getPackageName(), context));
		exitButton = findViewById(CommonUtils.getResourceId("zs_exit", "id",
				context.getPackageName(), context));
		accountList = (ListView) findViewById(CommonUtils.getResourceId(
				"zs_accounts", "id", context.getPackageName(), context));
		titleText = (TextView) findViewById(CommonUtils.getResourceId(
				"zs_title", "id", context.getPackageName(), context));
		titleText.setText(dialogTitle);
		exitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The cast requires the context passed to the constructor to be an Activity; any other
		// Context fails here with a ClassCastException.
		accountAdapter = new I8SelectorAdapter(getContext(),
				((Activity) context).getLayoutInflater(), accounts,
				selectedName, editable, selectedPosition, loginCallback,
				new I8SelectorAdapter.SelectorCallBack() {

					// Called by the adapter when its list is cleared; the dialog closes since no
					// account is left to pick.
					@Override
					public void deleteAll() {
						// 清空账号回调
						dismiss();
					}
				});
		accountList.setAdapter(accountAdapter);
		accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Userinfo userinfo = new Userinfo();
				// Example: with map {"alice"→42}, tapping "alice" gives userid "42"; tapping a
				// name absent from the map on row 3 gives userid "3".
				if (accountIdMap != null
						&& accountIdMap.containsKey(accountAdapter
								.getItemString(position))) {
					userinfo
							.setUserid(""
									+ accountIdMap.get(accountAdapter
											.getItemString(position)));
				} else {
					userinfo.setUserid("" + position);
				}
				userinfo.setUsername(accountAdapter.getItemString(position));
				loginCallback.onLoginSuccess(userinfo);
				dismiss();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}
}

/*
 * Lists saved account names for one account type, highlights the entry matching a given name and,
 * when deletion is enabled, lets the user remove an account after a confirm dialog. A delete
 * removes the entry from AccountFileStore, clears the remembered login in PrefsStore if it is the
 * same account, then rebuilds the list from the stored logins, refreshes the view and reports the
 * outcome through I8LoginCallback and, when one was given, SelectorCallBack. Layouts, drawables
 * and ids are looked up by name at runtime through CommonUtils.getResourceId, not through
 * generated R fields.
 */
package com.cylevio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylevio.I8LoginCallback;
import com.cylevio.bean.I8LoginRes;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.dialog.I8ComfirmDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class I8SelectorAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;
    private LayoutInflater inflater;
    private boolean showDelete;
    private I8LoginCallback loginCallback;
    private String selectedName = "";
    /**
     * Index in items drawn highlighted; -1 means no row is highlighted.
     */
    private int selectedPosition;
    /**
     * Chooses which field fills the rebuilt list after a delete: the mobile number for 0, the
     * username for any other type.
     */
    private int accountType;
    private SelectorCallBack selectorCallBack;

    public I8SelectorAdapter(Context context, LayoutInflater inflater, List<String> items, String selectedName, boolean showDelete, int accountType, I8LoginCallback loginCallback, SelectorCallBack selectorCallBack) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
        this.showDelete = showDelete;
        this.loginCallback = loginCallback;
        this.selectedName = selectedName;
        // Computed once here from the initial list; if selectedName is absent the result is -1 and
        // no row is highlighted.
        this.selectedPosition = findPosition(items, selectedName);
        this.accountType = accountType;
        this.selectorCallBack = selectorCallBack;
    }

    /**
     * This form highlights nothing and leaves accountType at 0 and selectorCallBack null, so a
     * delete rebuilds the list from the mobile numbers of type-0 logins and deleteAll is never
     * called.
     */
    public I8SelectorAdapter(Context context, LayoutInflater inflater, List<String> items, boolean showDelete, I8LoginCallback loginCallback) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
        this.showDelete = showDelete;
        this.loginCallback = loginCallback;
        this.selectedPosition = -1;
    }

    /**
     * Linear search by equals: for items [a, b, c] and name b it returns 1, and a name not in the
     * list gives -1; the list and its elements must be non-null.
     */
    private int findPosition(List<String> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    // 删除的帐号正是保存的当前帐号时，清空保存的登录信息
    private void clearSavedAccount(String username, int accountType) {
        // Both the name and the login type must match, so an account with the same name under
        // another type leaves the saved credentials in place.
        if (PrefsStore.getUsername(context).equals(username) && PrefsStore.getLoginType(context) == accountType) {
            PrefsStore.setPassword(context, "");
            PrefsStore.setUsername(context, "");
            PrefsStore.setToken(context, "");
        }
    }

    public String getItemString(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemString(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row builds its ViewHolder once and stores it as the view tag; a recycled row
        // fetches that holder back instead of looking the views up again.
        if (convertView == null) {
            convertView = inflater.inflate(CommonUtils.getResourceId("i8_popwin_selector_item", "layout", context.getPackageName(), context), null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position));

        holder.deleteView.setVisibility(showDelete ? View.VISIBLE : View.GONE);

        // Both branches set background and text colour, so a recycled row never keeps the previous
        // row's highlighted or plain look.
        if (selectedPosition == position) {
            convertView.setBackgroundResource(CommonUtils.getResourceId("i8_popwin_selector_item_bg_blue", "drawable", context.getPackageName(), context));
            holder.nameView.setTextColor(Color.BLACK);
        } else {
            convertView.setBackgroundResource(CommonUtils.getResourceId("i8_popwin_selector_item_selector", "drawable", context.getPackageName(), context));
            holder.nameView.setTextColor(Color.GRAY);
        }

        if (showDelete) {
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this row's position; the dialog shows the account name
                    // found at that index when the button is clicked.
                    new I8ComfirmDialog(context, "删除帐号信息", items.get(position), new I8ComfirmDialog.SureComfirmCallBack() {
                        @Override
                        public void sureDelete(boolean isLogOut) {
                            if (isLogOut) {
                                // Removal from storage is keyed by both the name and the account
                                // type.
                                AccountFileStore.removeLogin(context, items.get(position), accountType);
                                clearSavedAccount(items.get(position), accountType);

                                // The list is rebuilt from storage rather than by dropping one
                                // item, keeping only logins of this adapter's type; after the
                                // reverse, the last stored login is listed first.
                                List<I8LoginRes> savedLogins = AccountFileStore.loadLogins(context);
                                List<String> newData = new ArrayList<>();
                                if (savedLogins != null) {
                                    for (I8LoginRes res : savedLogins) {
                                        if (res.getType().intValue() == accountType) {
                                            newData.add(accountType == 0 ? res.getMobile() : res.getUsername());
                                        }
                                    }
                                }
                                Collections.reverse(newData);
                                items = newData;
                                // The highlight follows selectedName, not the old index, so
                                // deleting a row above it keeps the same account highlighted,
                                // while deleting the selected account itself gives -1.
                                selectedPosition = findPosition(items, selectedName);
                                notifyDataSetChanged();
                                // The caller gets code 1 while accounts of this type remain and
                                // code 0 once none are left, followed by deleteAll when a
                                // SelectorCallBack was given.
                                if (newData.size() > 0) {
                                    loginCallback.onFailture(1, "");
                                } else {
                                    loginCallback.onFailture(0, "");
                                    if (selectorCallBack != null) {
                                        selectorCallBack.deleteAll();
                                    }
                                }
                            }
                        }
                    }).show();
                }
            });
        }
        return convertView;
    }

    public interface SelectorCallBack {
        void deleteAll();
    }

    /**
     * Inner class so it can reach the adapter's context for name-based resource lookups; it holds
     * the row's name text and its delete button.
     */
    public class ViewHolder {
        public TextView nameView;
        private View deleteView;

        public ViewHolder(View v) {
            nameView = (TextView) v.findViewById(CommonUtils.getResourceId("zs_name", "id", context.getPackageName(), context));
            deleteView = v.findViewById(CommonUtils.getResourceId("zs_delete", "id", context.getPackageName(), context));
        }
    }
}

/*
 * Helpers that show or hide the soft keyboard through InputMethodManager, move or clear focus
 * between EditTexts, color a pair of tab labels, and set up a ListView's footer, selector and
 * divider. They keep no state and act only on the views and manager passed in. The show methods
 * request focus before calling showSoftInput, because the input method attaches to the focused
 * view.
 */
package com.cylevio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.i8dayou.an.mfhy_tt.R;

public class InputUtils {
    /**
     * Hiding needs the token of the focused view's window, so nothing happens when no view has
     * focus.
     */
    public static void hideKeyboard(Activity activity){
        //隐藏虚拟键盘
        if(activity.getCurrentFocus()!=null){
            ((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),0);	//关闭软键盘
        }
    }
    /**
     * selectedTab 0 gives firstTab textColor and secondTab copy_change, 1 swaps the two colors, and
     * any other value leaves both unchanged.
     */
    public static void setTextColorPair(Activity activity,int selectedTab,TextView firstTab, TextView secondTab){
        switch(selectedTab)
        {
            case 0:
                firstTab.setTextColor(activity.getResources().getColor(R.color.textColor));
                secondTab.setTextColor(activity.getResources().getColor(R.color.copy_change));
                break;
            case 1:
                secondTab.setTextColor(activity.getResources().getColor(R.color.textColor));
                firstTab.setTextColor(activity.getResources().getColor(R.color.copy_change));
                break;
        }
    }
    public static void hideKeyboardAndView(Activity activity,InputMethodManager imm,View viewToHide){
        // isActive() with no argument reports whether any view is active in the input method. When
        // it is false, the keyboard call is skipped and viewToHide stays visible too.
        if (imm.isActive()){
            // Using the decor view's token hides the keyboard whichever view in the window owns
            // it.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),0);        //隐藏软键盘
            viewToHide.setVisibility(View.GONE);
        }
    }
    public static void showKeyboardWithFocus(Activity activity,InputMethodManager imm,EditText editText){
        editText.requestFocus();
        if (editText != null) {
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, not just when
            // focus moves.
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);  //强制显示软键盘
        }
    }
    public static void showKeyboard(Activity activity,EditText editText){
        editText.requestFocus();
        if (editText != null) {
            // Unlike showKeyboardWithFocus, this fetches the manager from the activity on each
            // call.
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);  //强制显示软键盘
        }
    }
    public static void clearFocusAndHide(Activity activity,EditText editText,InputMethodManager imm,View viewToHide){
        // Focus is cleared first, then the keyboard is hidden with the EditText's own window
        // token.
        editText.clearFocus();
        if (imm.isActive()){
            imm.hideSoftInputFromWindow(editText.getWindowToken(),0);        //隐藏软键盘
            viewToHide.setVisibility(View.GONE);
        }
    }

    /**
     * 优化ListView：添加FooterView到ListView的结尾和设置选中时的背景色
     */

    public static void setupListView(Context context,ListView listview, int selectorId) {
        // An empty footer together with footer dividers draws a divider under the last real row.
        listview.addFooterView(new ViewStub(context)); // Empty footer view;
        listview.setFooterDividersEnabled(true);

        // Use a custom selector
        listview.setSelector(selectorId);

        // Use a matching divider
        Drawable divider = context.getResources().getDrawable(R.color.listview_divider);
        // The color resource loads as a drawable, which then serves as the divider between rows.
        listview.setDivider(divider);
        // The divider height is in pixels, so it stays one physical pixel on every screen density.
        listview.setDividerHeight(1);
    }
    public static void moveFocus (EditText editTextOld, EditText editTextNew, View view) {
        // isShown() is true only when the view and all its ancestors are visible, so a hidden
        // panel leaves focus unchanged.
        if (view.isShown()) {

            editTextOld.clearFocus();

            // requestFocus fails on a view that is not focusable, so both flags are set before
            // asking.
            editTextNew.setFocusable(true);
            editTextNew.setFocusableInTouchMode(true);
            editTextNew.requestFocus();

            // Move cursor to end of text.
            editTextNew.setSelection(editTextNew.getText().length());
        }
    }
    public static void clearFocusAndHideKeyboard(Activity activity,EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the manager reports no active view, only focus is cleared and the keyboard call is
        // skipped.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(editText.getWindowToken(),0);        //隐藏软键盘
        }
    }
}

/*
 * Drives I8WanCopyBanSettingActivity under Robolectric, with a history page and a phrases page.
 * open() passes both lists as ArrayList extras; tests switch pages with page(), use long-press
 * popups through menu(), type into the edit dialog with enter() and answer the clear question with
 * answer(). assertResult then checks the result code together with the list under one key: code 1
 * with mdatasClear for history, 2 with mdatasAddClear for phrases, and 3 with mdatasAdd when a
 * history entry becomes a phrase. Until something changes the result stays RESULT_CANCELED.
 * Phrases are also checked in AccountFileStore.
 */
package com.cylevio.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.b.AppResources.ViewIds;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.PrefsStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The clipboard settings, opened as the home screen opens it: extras datas (clipboard history) and mdatasAdd (phrases). */
@RunWith(RobolectricTestRunner.class)
public class I8WanCopyBanSettingActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced by each open() call.
     */
    private I8WanCopyBanSettingActivity activity;

    @Test
    public void browseHistoryAndPhrases() {
        open(Arrays.asList("订单号123", "hello"), new ArrayList<String>());
        ListView history = list(ViewIds.copy_listview);
        assertEquals(2, count(history));
        assertEquals("订单号123", text(history, 0));
        // With history present, the empty view is hidden; the add-phrase button appears only on
        // the phrases page.
        assertEquals(View.GONE, activity.findViewById(ViewIds.rl_copyview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.add_word_tv).getVisibility());
        page(1);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.rl_copyview_add).getVisibility());
        // An empty phrases list shows its empty view and disables clear.
        assertFalse(activity.findViewById(ViewIds.clear).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.add_word_tv).getVisibility());
        activity.findViewById(ViewIds.back).performClick();
        assertTrue(activity.isFinishing());
        // Leaving without a change reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void editAnEntry() {
        open(Arrays.asList("a1", "b2"), Arrays.asList("p1"));
        ListView history = list(ViewIds.copy_listview);
        history.performItemClick(row(history, 0), 0, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("编辑信息", ((TextView) edit.findViewById(ViewIds.i8_copy_dialog_title)).getText().toString());
        // Confirming the edit dialog unchanged leaves the result cancelled.
        edit.findViewById(ViewIds.i8_copy_sure).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        history.performItemClick(row(history, 0), 0, 0);
        enter("a1 改");
        assertEquals("a1 改", text(history, 0));
        // An edit reports the whole history list under code 1, with the edited entry in place.
        assertResult(1, "mdatasClear", "a1 改", "b2");
    }

    @Test
    public void deleteAnEntryOrAddItToPhrases() {
        open(Arrays.asList("a1", "b2"), Arrays.asList("p1"));
        ListView history = list(ViewIds.copy_listview);
        menu(history, 1).getContentView().findViewById(ViewIds.add_to_word).performClick();
        assertEquals("成功添加到短语", ShadowToast.getTextOfLatestToast());
        // A new phrase is put before the existing ones and saved to the file.
        assertEquals(Arrays.asList("b2", "p1"), AccountFileStore.loadAddWords(context));
        assertResult(3, "mdatasAdd", "b2", "p1");
        menu(history, 1).getContentView().findViewById(ViewIds.add_to_word).performClick();
        // Adding the same entry again is refused with a toast and the file keeps two phrases.
        assertEquals("该短语已经存在！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AccountFileStore.loadAddWords(context).size());

        menu(history, 0).getContentView().findViewById(ViewIds.copy_delete).performClick();
        assertEquals(1, count(history));
        // Deleting an entry reports the remaining history under code 1.
        assertResult(1, "mdatasClear", "b2");
        page(1);
        ListView phrases = list(ViewIds.copy_listview_add);
        // A phrase's popup hides the add-to-phrases action.
        assertEquals(View.GONE, menu(phrases, 0).getContentView().findViewById(ViewIds.add_to_word).getVisibility());
    }

    @Test
    public void clearAllAsksFirst() {
        open(Arrays.asList("a1", "b2"), Arrays.asList("p1"));
        activity.findViewById(ViewIds.clear).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除提示", shadowOf(ask).getTitle().toString());
        assertEquals("是否清空剪贴板？", shadowOf(ask).getMessage().toString());
        // The negative answer leaves the history untouched.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, count(list(ViewIds.copy_listview)));
        activity.findViewById(ViewIds.clear).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, count(list(ViewIds.copy_listview)));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.rl_copyview).getVisibility());
        assertFalse(activity.findViewById(ViewIds.clear).isEnabled());
        // Clearing reports an empty list under code 1 and shows the empty view.
        assertResult(1, "mdatasClear");

        page(1);
        activity.findViewById(ViewIds.clear).performClick();
        assertEquals("是否清空常用短语？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        // Clearing on the phrases page reports code 2 instead.
        assertResult(2, "mdatasAddClear");
    }

    @Test
    public void addAPhraseButNotAnEmptyOrSecondOne() {
        open(Arrays.asList("a1"), Arrays.asList("p1"));
        page(1);
        activity.findViewById(ViewIds.add_word_tv).performClick();
        assertEquals("添加短语", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.i8_copy_dialog_title)).getText().toString());
        enter("");
        // An empty phrase is ignored and the result stays cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        activity.findViewById(ViewIds.add_word_tv).performClick();
        enter("p2");
        assertEquals("成功新增短语", ShadowToast.getTextOfLatestToast());
        assertEquals("p2", text(list(ViewIds.copy_listview_add), 0));
        assertResult(2, "mdatasAddClear", "p2", "p1");
        activity.findViewById(ViewIds.add_word_tv).performClick();
        enter("p1");
        assertEquals("该短语已经存在！", ShadowToast.getTextOfLatestToast());
        // A duplicate phrase is refused and the previous result is left as it was.
        assertResult(2, "mdatasAddClear", "p2", "p1");
    }

    @Test
    public void thePhraseAddedToAnEmptyListCanBeEdited() {
        open(Arrays.asList("a1"), new ArrayList<String>());
        page(1);
        activity.findViewById(ViewIds.add_word_tv).performClick();
        enter("p1");
        ListView phrases = list(ViewIds.copy_listview_add);
        // The row added to a list that started empty must react to a click with the edit dialog.
        phrases.performItemClick(row(phrases, 0), 0, 0);
        assertEquals("编辑信息", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.i8_copy_dialog_title)).getText().toString());
    }

    @Test
    public void theCallerGetsTheLastChangeUnderItsCodeAndKey() {
        // what the home screen keeps and hands over
        PrefsStore.saveEditDatas(context, Arrays.asList("a1", "b2"));
        AccountFileStore.saveAddWords(context, Arrays.asList("p1"));
        open(PrefsStore.<String>getEditDatas(context), AccountFileStore.loadAddWords(context));
        menu(list(ViewIds.copy_listview), 0).getContentView().findViewById(ViewIds.add_to_word).performClick();
        // The history entry becomes a phrase in front of p1, reported under code 3.
        assertResult(3, "mdatasAdd", "a1", "p1");
        page(1);
        ListView phrases = list(ViewIds.copy_listview_add);
        // Position 1 is p1, because a1 was put in front of it.
        phrases.performItemClick(row(phrases, 1), 1, 1);
        enter("p1 改");
        assertResult(2, "mdatasAddClear", "a1", "p1 改");
        page(0);
        activity.findViewById(ViewIds.clear).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        activity.findViewById(ViewIds.back).performClick();
        // Each change overwrites the result, so after codes 3, 2 and 1 only the clear under code 1
        // remains.
        assertResult(1, "mdatasClear");
        // the home screen stores a code-1 list as the clipboard history
        PrefsStore.saveEditDatas(context, (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("mdatasClear"));
        // Storing the returned empty list leaves the history empty.
        assertTrue(PrefsStore.getEditDatas(context).isEmpty());
    }

    private void open(List<String> history, List<String> phrases) {
        Intent intent = new Intent(context, I8WanCopyBanSettingActivity.class);
        Bundle bundle = new Bundle();
        // Copied into new ArrayLists, so the extras hold ArrayLists whatever List type the test
        // passes.
        bundle.putSerializable("datas", new ArrayList<String>(history));
        bundle.putSerializable("mdatasAdd", new ArrayList<String>(phrases));
        intent.putExtras(bundle);
        activity = Robolectric.buildActivity(I8WanCopyBanSettingActivity.class, intent).setup().get();
    }

    private ListView list(int id) {
        // Idling first lets posted adapter updates reach the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(id);
    }

    /** The entries shown, without the empty footer the list is set up with. */
    private static int count(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // The index is among the laid-out children; getChildAt gives null for a row that is not
        // laid out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(ViewIds.copy_text)).getText().toString();
    }

    private void page(int page) {
        // Page 0 clicks the history tab and any other number clicks the phrases tab.
        activity.findViewById(page == 0 ? ViewIds.copy : ViewIds.add_copy).performClick();
        // Advances the main looper by 300 ms, so work posted with a delay of up to that runs
        // before the page is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Long-presses an entry; its menu is a popup. */
    private PopupWindow menu(ListView list, int position) {
        // Calls the long-click listener directly and takes the popup it showed from the
        // application's shadow.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Answers the clear question; the dialog hands the answer over through the main looper. */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the open clipboard dialog and confirms. */
    private static void enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.i8_copy_dialog_et)).setText(text);
        dialog.findViewById(ViewIds.i8_copy_sure).performClick();
    }

    private void assertResult(int code, String key, String... items) {
        // The items are compared as a List, so order matters, and no items means an empty list is
        // expected.
        assertEquals(code, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(items), shadowOf(activity).getResultIntent().getSerializableExtra(key));
    }
}

/*
 * Exercises I8WanBookmarkActivity under Robolectric against a local server that the test starts
 * and stops. saveAccounts registers two accounts and signs both in, makes alice the current
 * account in PrefsStore and writes both account homes to AccountFileStore, with one bookmark under
 * alice. Each test builds the activity through open(), acts on the ExpandableListView through the
 * row, title and longPress helpers, then checks the started intent, toasts, dialogs, the saved
 * file or the server's bookmark list. Server answers arrive asynchronously, so results are polled
 * with waitFor, waitForDialog and waitForStart instead of being asserted straight after a click.
 * expire logs a session out on the server to drive the expired-session paths.
 */
package com.cylevio.views.activity;

import static com.cylevio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.b.AppResources.ViewIds;
import com.cylevio.I8Constants;
import com.cylevio.I8Sdk;
import com.cylevio.bean.I8ChildMark;
import com.cylevio.bean.I8LoginResHome;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.ApiUtils;
import com.cylevio.utils.Encryptor;
import com.cylevio.utils.HttpUtils;
import com.cylevio.utils.MyApp;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.dialog.i8wanDeleteDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The saved accounts and bookmarks are what the home screen saves, with real sessions. */
@RunWith(RobolectricTestRunner.class)
public class I8WanBookmarkActivityTest {

    /**
     * The uid and sid are appended per test, so a decrypted bookmark url can be compared with the
     * exact page that was saved.
     */
    private static final String FRIENDS = "http://h5.portal.example/friend/index.action?uid=";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Started fresh before each test and stopped after it.
     */
    private StandInServer server;
    private String alice, bob;
    /**
     * Each array holds the session token at index 0, which expire sends to logout, and the sid at
     * index 1, which goes into prefs, homes and intents.
     */
    private String[] aliceSession, bobSession;
    /**
     * Replaced on every open() call, so assertions after a reopen see the new instance and its
     * list.
     */
    private I8WanBookmarkActivity activity;
    private ExpandableListView list;

    @Before
    public void saveAccounts() throws Exception {
        server = StandInServer.startAndProxy();
        // expandedGroups is static and outlives a test; clearing it keeps the reopen check in
        // browseShowsAccountsAndTheirBookmarks from seeing groups expanded by earlier tests.
        MyApp.expandedGroups.clear();
        I8Sdk.getInstance().init(context, "10086", "appkey10086");
        alice = server.addAccount("alice01", "secret1", null);
        bob = server.addAccount("bob0002", "secret2", "13800000002");
        aliceSession = server.signIn(alice);
        bobSession = server.signIn(bob);
        // alice is signed in: the home screen made her the current account and put her first
        PrefsStore.setHid(context, alice);
        PrefsStore.setSid(context, aliceSession[1]);
        PrefsStore.setLastUid(context, alice);
        PrefsStore.setLastSid(context, aliceSession[1]);
        // Group positions follow this order: alice is group 0 and bob is group 1, which every test
        // relies on.
        List<I8LoginResHome> homes = new ArrayList<I8LoginResHome>();
        homes.add(home(alice, aliceSession[1], "alice01", null));
        homes.add(home(bob, bobSession[1], "bob0002", "13800000002"));
        // the left menu names an account by what its session check answers
        homes.get(1).setNickName("bob0002");
        ArrayList<I8ChildMark> marks = new ArrayList<I8ChildMark>();
        // saveMark also adds the bookmark on the server, so the server-side rename and delete
        // tests find it at index 0 of alice's list.
        marks.add(saveMark(alice, "好友", FRIENDS + alice + "&sid=" + aliceSession[1]));
        homes.get(0).setChilList(marks);
        AccountFileStore.saveHomes(context, homes);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void browseShowsAccountsAndTheirBookmarks() {
        open();
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("alice01", title(0, -1).getText().toString());
        // Only bob's title carries his uid in parentheses; alice's title is her username alone.
        assertEquals("bob0002(" + bob + ")", title(1, -1).getText().toString());
        // The first group gets a different background from the second, and only the first shows
        // the mark icon.
        assertEquals(0xfff1f1f3, ((ColorDrawable) row(0, -1).findViewById(ViewIds.ll_group).getBackground()).getColor());
        assertEquals(0xffffffff, ((ColorDrawable) row(1, -1).findViewById(ViewIds.ll_group).getBackground()).getColor());
        assertEquals(View.VISIBLE, row(0, -1).findViewById(ViewIds.iv_mark_group).getVisibility());
        assertEquals(View.GONE, row(1, -1).findViewById(ViewIds.iv_mark_group).getVisibility());
        list.expandGroup(0);
        assertEquals("好友", title(0, 0).getText().toString());
        activity.findViewById(ViewIds.tv_breakmark_back).performClick();
        assertTrue(activity.isFinishing());
        // the next visit opens the groups that were open
        open();
        // Lets posted work run, so the restored expansion state is applied before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(1));
    }

    @Test
    public void anAccountSavedWithoutAUidIsListedByItsName() {
        List<I8LoginResHome> homes = AccountFileStore.loadHomes(context);
        // This account has no uid or sid; it is appended, so it is group 2, and its title falls
        // back to the username.
        homes.add(home(null, null, "carol03", null));
        AccountFileStore.saveHomes(context, homes);
        open();
        assertEquals("carol03", title(2, -1).getText().toString());
    }

    @Test
    public void enterAnAccountsHomeAfterItsSessionCheck() throws Exception {
        // alice's session is ended before the activity opens, so clicking her group leads to the
        // expired dialog rather than her home.
        expire(aliceSession);
        open();
        title(0, -1).performClick();
        Dialog expired = waitForDialog("书签失效");
        // Choosing this button in the expired dialog starts nothing and leaves the list open.
        expired.findViewById(ViewIds.i8_comfirm_dialog_think).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        title(1, -1).performClick();
        Intent home = waitForStart(activity);
        assertEquals(I8WanHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(bob, home.getStringExtra("userid"));
        assertEquals(bobSession[1], home.getStringExtra("sid"));
        // The default of true makes the check fail if the extra is missing.
        assertFalse(home.getBooleanExtra("isHomeUid", true));
        // Entering an account also switches the last uid and sid in prefs to that account.
        assertEquals(bob, PrefsStore.getLastUid(context));
        assertEquals(bobSession[1], PrefsStore.getLastSid(context));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openABookmarkWithItsUrlDecrypted() throws Exception {
        open();
        list.expandGroup(0);
        title(0, 0).performClick();
        Intent home = waitForStart(activity);
        // The stored url was saved encrypted with its sid stripped, yet the intent carries the
        // full page with alice's sid on it.
        assertEquals(FRIENDS + alice + "&sid=" + aliceSession[1], home.getStringExtra("MarkUrl"));
        assertEquals(alice, home.getStringExtra("userid"));
        assertTrue(activity.isFinishing());

        // The same click after expiry only shows a toast and starts nothing.
        expire(aliceSession);
        open();
        list.expandGroup(0);
        title(0, 0).performClick();
        waitFor(() -> "账号过久没登录，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refreshAnAccountsBookmarksFromTheServer() throws Exception {
        // bob saved a bookmark on another device; its cipher text has a '+', which the query turns into a space
        String page = null;
        // Tries fid from 200 upward until the encrypted, sid-stripped page contains a '+'; the
        // null check makes the first pass build a page before encrypting.
        for (int fid = 200; page == null || !Encryptor.encrypt(ApiUtils.stripSidParam(page)).contains("+"); fid++) {
            page = "http://h5.portal.example/bbs/forumList.action?fid=" + fid + "&uid=" + bob + "&sid=" + bobSession[1];
        }
        saveMark(bob, "论坛", page);
        open();
        // Long-pressing bob's group and choosing refresh replaces his bookmarks with the server's
        // list.
        longPress(title(1, -1), "更新书签列表");
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("论坛", AccountFileStore.loadHomes(context).get(1).getChilList().get(0).getName());
        list.expandGroup(1);
        assertEquals("论坛", title(1, 0).getText().toString());
        title(1, 0).performClick();
        // The url handed on equals the stripped page plus bob's sid, so the '+' in the cipher text
        // survived the server round trip.
        assertEquals(ApiUtils.stripSidParam(page) + "&sid=" + bobSession[1], waitForStart(activity).getStringExtra("MarkUrl"));
    }

    @Test
    public void deleteAnAccountAndTheCurrentOneAsksForALogin() throws Exception {
        open();
        longPress(title(1, -1), "删除");
        // Deleting a non-current account removes it from the list and the file and keeps the
        // activity open.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, AccountFileStore.loadHomes(context).size());
        assertFalse(activity.isFinishing());

        // Deleting the remaining, current account empties the file and sends the user to login.
        longPress(title(0, -1), "删除");
        assertEquals(0, AccountFileStore.loadHomes(context).size());
        assertLoginStarted();
    }

    @Test
    public void renameABookmarkOnTheServerAndHere() throws Exception {
        open();
        list.expandGroup(0);
        longPress(title(0, 0), "修改书签名称");
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = (EditText) rename.findViewById(ViewIds.tv_bookmark_add_content);
        assertEquals("好友", name.getText().toString());
        // A name of a single space is rejected with a toast before anything is sent.
        name.setText(" ");
        rename.findViewById(ViewIds.tv_bookmark_add_sure).performClick();
        assertEquals("书签名称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("我的好友");
        rename.findViewById(ViewIds.tv_bookmark_add_sure).performClick();
        // The rename goes through the server first, so the file is polled until it shows the new
        // name.
        waitFor(() -> "我的好友".equals(AccountFileStore.loadHomes(context).get(0).getChilList().get(0).getName()));
        assertEquals("我的好友", serverMarks(alice).get(0).getName());
        assertEquals("我的好友", title(0, 0).getText().toString());
    }

    @Test
    public void deleteABookmarkOnTheServerAndHere() throws Exception {
        open();
        list.expandGroup(0);
        longPress(title(0, 0), "删除");
        waitFor(() -> AccountFileStore.loadHomes(context).get(0).getChilList().isEmpty());
        assertTrue(serverMarks(alice).isEmpty());
        // The deletion is reflected on the server, in the file and in the expanded group's child
        // count.
        assertEquals(0, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void logInFromTheListOrAnExpiredBookmark() throws Exception {
        open();
        activity.findViewById(ViewIds.tv_bookmark_login).performClick();
        assertLoginStarted();

        // A refresh for an expired account shows the expired dialog, whose confirm button leads to
        // login.
        expire(bobSession);
        open();
        longPress(title(1, -1), "更新书签列表");
        waitForDialog("书签失效").findViewById(ViewIds.i8_comfirm_dialog_sureDelete).performClick();
        assertLoginStarted();
    }

    private void open() {
        // setup() runs create, start and resume, so the list is ready for the helpers.
        activity = Robolectric.buildActivity(I8WanBookmarkActivity.class).setup().get();
        list = (ExpandableListView) activity.findViewById(ViewIds.elv_mark);
    }

    /** The laid-out row of a group (child -1) or of one of its bookmarks. */
    private View row(int group, int child) {
        // Idling first lets the list lay out its rows. The packed position is turned into a flat
        // position and offset by the first visible row; for example, child 0 of an expanded group
        // 0 is flat position 1. getChildAt gives null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        return list.getChildAt(list.getFlatListPosition(packed) - list.getFirstVisiblePosition());
    }

    private TextView title(int group, int child) {
        // Group rows hold their text in tv_group and bookmark rows in tv_child.
        return (TextView) row(group, child).findViewById(child < 0 ? ViewIds.tv_group : ViewIds.tv_child);
    }

    /** Long-presses a row and picks one of the two actions its menu offers. */
    private static void longPress(View view, String action) {
        view.performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView one = (TextView) menu.findViewById(ViewIds.tv_longpress_one);
        (action.equals(one.getText().toString()) ? one : menu.findViewById(ViewIds.tv_longpress_two)).performClick();
    }

    private static Dialog waitForDialog(String title) throws Exception {
        // Waits until the latest dialog is an i8wanDeleteDialog, then asserts its title.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof i8wanDeleteDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(ViewIds.i8_comfirm_dialog_title)).getText().toString());
        return dialog;
    }

    private static Intent waitForStart(final Activity from) throws Exception {
        // peek leaves the intent in place until it appears; getNext then consumes it, so later
        // checks see only newer starts.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private void assertLoginStarted() {
        // Consumes the next started intent; 0 is the default when the request code extra is
        // missing.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(I8SdkActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(I8Constants.REQUEST_ACCOUNT_LOGIN, login.getIntExtra(I8Constants.REQUEST_KEY, 0));
        assertTrue(activity.isFinishing());
    }

    private static I8LoginResHome home(String uid, String sid, String username, String mobile) {
        I8LoginResHome home = new I8LoginResHome();
        home.setSid(sid);
        home.setBookmarkUid(uid);
        home.setIsBookmark(false);
        home.setUsername(username);
        home.setPassword("secret");
        home.setMobile(mobile);
        // Accounts without a mobile get type 1 and those with one get type 0.
        home.setType(mobile == null ? 1 : 0);
        return home;
    }

    /** Saves a page as the home screen's "存为书签" does: sid stripped, url encrypted, added on the server. */
    private static I8ChildMark saveMark(String uid, String name, String page) throws Exception {
        // The sid is stripped before encryption and spaces are removed from the cipher text before
        // it is sent.
        String url = Encryptor.encrypt(ApiUtils.stripSidParam(page)).replace(" ", "");
        String time = HttpUtils.fetchText(HttpUtils.buildAddBookmarkUrl(uid, URLEncoder.encode(name, "UTF-8"), url));
        I8ChildMark mark = new I8ChildMark();
        mark.setName(name);
        // The first and last characters of the server's answer are dropped to give the stored
        // time.
        mark.setTime(time.substring(1, time.length() - 1));
        mark.setUrl(url);
        return mark;
    }

    private static List<I8ChildMark> serverMarks(String uid) {
        // Reads the uid's bookmarks straight from the server, bypassing the activity and the file.
        return HttpUtils.fetchChildMarks(HttpUtils.buildGetBookmarksUrl(uid));
    }

    /** Ends the session on the server, as the account's logout does. */
    private static void expire(String[] session) throws Exception {
        // The token goes into a JSON body, URL-encoded into the json query parameter.
        HttpUtils.fetchText("http://203.0.113.10/GameApi/account/logoutUser.do?json="
                + URLEncoder.encode("{\"token\":\"" + session[0] + "\"}", "UTF-8"));
    }
}

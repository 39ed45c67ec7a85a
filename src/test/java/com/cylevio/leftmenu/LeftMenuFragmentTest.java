/*
 * Tests the sliding left menu of the portal home. The home, the signed-in account and
 * StandInServer all come from HomeTestBase helpers such as open, click, view and nextStarted. The
 * tests cover the account name, the mailbox, bookmark and settings screens, registering, signing
 * out and quitting. Most of the tests exercise the version check and its full update path: offer
 * dialog, download, digest check and install intent, or hot patch. Background replies are awaited
 * with TestSupport.waitFor, so conditions are polled while the main looper runs.
 */
package com.cylevio.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.b.AppResources;
import com.cylevio.I8Constants;
import com.cylevio.TestSupport;
import com.cylevio.utils.AccountFileStore;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.HomeTestBase;
import com.cylevio.views.activity.I8SdkActivity;
import com.cylevio.views.activity.I8WanBookmarkActivity;
import com.cylevio.views.activity.I8WanHomeActivity;
import com.cylevio.views.activity.I8WanHomeSettingActivity;
import com.cylevio.views.dialog.I8WanVersionUpdataDialog;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeftMenuFragmentTest extends HomeTestBase {

    @Test
    public void showsTheNicknameOfAValidSessionOrElseTheSavedName() throws Exception {
        // An unknown sid makes the session check fail, so the menu falls back to the saved account
        // name and no nickname is stored.
        PrefsStore.setSid(app, "expired");
        open();
        TestSupport.waitFor(() -> "alice01".equals(text(AppResources.ViewIds.tv_account)));
        assertNull(AccountFileStore.loadHomes(app).get(0).getNickName());

        // With a valid session the server's nickname is written into the first saved home, and the
        // menu shows it.
        saveSession(uid, "alice01");
        open();
        TestSupport.waitFor(() -> AccountFileStore.loadHomes(app).get(0).getNickName() != null);
        assertEquals("alice01", AccountFileStore.loadHomes(app).get(0).getNickName());
        assertEquals("alice01", text(AppResources.ViewIds.tv_account));
        assertEquals("魔法花园 1.0", text(AppResources.ViewIds.tv_version));
    }

    @Test
    public void theMailboxOpensInTheHomeAndTheMenuCloses() throws Exception {
        open();
        click(AppResources.ViewIds.iv_setting);
        click(AppResources.ViewIds.tv_mailbox);
        assertFalse(I8WanHomeActivity.slidingMenu.isMenuShowing());
        // The mailbox loads in the home's main web view with uid and sid appended, and the sliding
        // menu closes.
        assertEquals("http://h5.app.example/msgbox/index.action?uid=" + uid + "&sid=" + sid, main().getLastLoadedUrl());
    }

    @Test
    public void bookmarksAndSettingsOpenTheirScreens() throws Exception {
        open();
        click(AppResources.ViewIds.tv_bookmark);
        assertEquals(I8WanBookmarkActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(AppResources.ViewIds.tv_setting);
        assertEquals(I8WanHomeSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registeringAnotherAccountOpensItsHome() throws Exception {
        open();
        click(AppResources.ViewIds.tv_register);
        Intent register = nextStarted();
        // Registering goes through I8SdkActivity, with the request kind passed as an int extra.
        assertEquals(I8Constants.REQUEST_ACCOUNT_REGISTER, register.getIntExtra(I8Constants.REQUEST_KEY, 0));
        // The registration page needs storage read permission, so it is granted before the page is
        // built.
        shadowOf(home.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        I8SdkActivity page = Robolectric.buildActivity(I8SdkActivity.class, register).setup().get();
        ((EditText) page.findViewById(AppResources.ViewIds.i8_reg_name)).setText("carol03");
        ((EditText) page.findViewById(AppResources.ViewIds.i8_reg_password)).setText("secret3");
        ((CheckBox) page.findViewById(AppResources.ViewIds.i8_reg_Agree)).setChecked(true);
        page.findViewById(AppResources.ViewIds.i8_reg_toRegNow).performClick();
        // nextStarted takes one queued intent per poll, so earlier starts are drained until the
        // new home appears.
        TestSupport.waitFor(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(I8WanHomeActivity.class.getName());
        });
        assertTrue(home.isFinishing());
        assertEquals("carol03", PrefsStore.getUsername(app));
    }

    @Test
    public void exitAccountGoesToTheLoginPageAndQuitClosesTheApp() throws Exception {
        open();
        click(AppResources.ViewIds.tv_exit_account);
        assertEquals(I8Constants.REQUEST_ACCOUNT_LOGIN, nextStarted().getIntExtra(I8Constants.REQUEST_KEY, 0));
        assertTrue(home.isFinishing());

        // A second open is needed because the first home is already finishing.
        open();
        // Not idled after: Robolectric hands registered receivers the ContextImpl, not the registering activity,
        // so ExitBroadcastReceiver's cast to Activity only holds on a device.
        view(AppResources.ViewIds.tv_quit).performClick();
        // Quitting sends an ExitApp broadcast and finishes the home itself.
        assertEquals("ExitApp", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theVersionCheckSaysUpToDateOrOfflineAndKeepsTheServersSettings() throws Exception {
        // The counter is reset first, because the check must raise it to 1 for this one click.
        ApiHelper.invokeCheckMode = 0;
        open();
        click(AppResources.ViewIds.tv_versionUpda);
        TestSupport.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ApiHelper.invokeCheckMode);
        // The button is turned back on once the check has ended.
        assertTrue(view(AppResources.ViewIds.tv_versionUpda).isEnabled());

        // With the server stopped, the request fails and the offline toast appears. A new server
        // is then started and stored in the field.
        server.stop();
        click(AppResources.ViewIds.tv_versionUpda);
        TestSupport.waitFor(() -> "网络不给力，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        server = standin.StandInServer.startAndProxy();

        // A server that answers an error page instead of the update's JSON.
        server.publishFile("/SimpleApp/version/check.go", "<html>502 Bad Gateway</html>".getBytes("UTF-8"));
        // The count is taken first because the previous step left the same offline text as the
        // latest toast. Without it, the wait would pass at once.
        int toasts = ShadowToast.shownToastCount();
        click(AppResources.ViewIds.tv_versionUpda);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts && "网络不给力，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingTheHomeWhileTheVersionCheckRunsCrashesNothing() throws Exception {
        open();
        final List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on any thread are collected instead of ending the run, and the
        // handler is put back in finally.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            final Thread[] check = new Thread[1];
            // Holding the server's monitor keeps its reply waiting until the activity has been
            // destroyed.
            synchronized (server) { // the server answers once the user has left
                click(AppResources.ViewIds.tv_versionUpda);
                // Waits until some thread is running LeftMenuFragment.fetchUpdateInfo, which shows
                // the check is in flight before the home is torn down.
                TestSupport.waitFor(() -> (check[0] = threadIn("fetchUpdateInfo")) != null);
                controller.pause().stop().destroy();
            }
            // The lock is released above, so the reply now reaches a destroyed fragment. The join
            // waits up to 5 s for the check to finish.
            check[0].join(5000);
            // Comparing against "[]" puts any collected exceptions into the failure message.
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void anOfferedUpdateIsDownloadedCheckedAndInstalled() throws Exception {
        String apk = "mfhy_tt 9.0 package";
        server.publishFile("/SimpleApp/apk/mfhy_tt_9.0.apk", apk.getBytes("UTF-8"));
        // The offered digest is the one CommonUtils computes for the published bytes, so the
        // downloaded file passes the check.
        server.publishUpdate("9.0", "http://h5.portal.example/SimpleApp/apk/mfhy_tt_9.0.apk", CommonUtils.digest(apk), 0, "新的花园");
        open();
        Dialog offer = offeredUpdate();
        assertEquals("版本升级", ((TextView) offer.findViewById(AppResources.ViewIds.i8_comfirm_dialog_title)).getText().toString());
        assertEquals("新的花园", ((TextView) offer.findViewById(AppResources.ViewIds.i8_comfirm_dialog_tipText)).getText().toString());
        offer.findViewById(AppResources.ViewIds.i8_comfirm_dialog_sureDelete).performClick();
        // Once the install intent is started, the process is killed, so a killed pid shows the
        // whole download has finished.
        TestSupport.waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the downloaded file, which holds exactly the published
        // bytes and sits directly in external storage.
        assertEquals(apk, new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), new File(install.getData().getPath()).getParent());
    }

    @Test
    public void aDeclinedUpdateOffersTheHotPatch() throws Exception {
        server.publishUpdate("9.0", "http://h5.portal.example/SimpleApp/apk/mfhy_tt_9.0.apk", "0", 0, "新的花园");
        UpgradeInfo patch = new UpgradeInfo();
        patch.newFeature = "0修复书签";
        patch.apkMd5 = "patchmd5";
        patch.apkUrl = "http://h5.portal.example/patch/1.apk";
        patch.versionCode = 2;
        // Beta's upgrade info is a static, so it is cleared in finally to keep other tests from
        // seeing a patch.
        Beta.publishUpgradeInfo(patch);
        // The counter is reset so the check below counts only this test's download.
        Beta.downloadPatchCalls = 0;
        try {
            open();
            offeredUpdate().findViewById(AppResources.ViewIds.i8_comfirm_dialog_think).performClick();
            Dialog hot = ShadowDialog.getLatestDialog();
            assertEquals("热更新", ((TextView) hot.findViewById(AppResources.ViewIds.i8_comfirm_dialog_title)).getText().toString());
            hot.findViewById(AppResources.ViewIds.i8_comfirm_dialog_sureDelete).performClick();
            // Declining the version update opens the hot-patch dialog, and confirming it requests
            // the patch download exactly once.
            assertEquals(1, Beta.downloadPatchCalls);
        } finally {
            Beta.publishUpgradeInfo(null);
        }
    }

    @Test
    public void aDownloadTheServerRefusesFailsAndClosesItsProgress() throws Exception {
        // missing.apk is never published, so the download gets an error from the server.
        server.publishUpdate("9.0", "http://h5.portal.example/SimpleApp/apk/missing.apk", "0", 0, "新的花园");
        open();
        offeredUpdate().findViewById(AppResources.ViewIds.i8_comfirm_dialog_sureDelete).performClick();
        // The progress dialog is captured right after confirming, before the failure replaces it
        // as the latest dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    /**
     * Searches every live thread's stack for a frame of the given LeftMenuFragment method. The
     * first thread found is returned, in the map's own order.
     */
    private static Thread threadIn(String method) {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(LeftMenuFragment.class.getName()) && frame.getMethodName().equals(method)) {
                    return thread.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Waits until the latest dialog is the version update dialog, not merely any dialog.
     */
    private Dialog offeredUpdate() throws Exception {
        click(AppResources.ViewIds.tv_versionUpda);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof I8WanVersionUpdataDialog);
        return ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }
}

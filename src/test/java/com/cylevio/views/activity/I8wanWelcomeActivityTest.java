/*
 * Runs the app's start-up screen I8wanWelcomeActivity under Robolectric against a StandInServer
 * that setUp starts and tearDown stops. start() builds the welcome activity from the manifest's
 * launcher intent. started() polls the started-activity queue, because the routing choice comes
 * after background work, and launch() combines the two. signIn() registers an account on the
 * server and saves its uid and sid as a login would, which lets tests reach the home, quick login,
 * guide and notice routes. setUp clears the image cache and the published upgrade info so that one
 * test's notice image or patch cannot leak into the next.
 */
package com.cylevio.views.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevio.I8Constants;
import com.cylevio.TestSupport;
import com.cylevio.bean.I8AdvertisementInfo;
import com.cylevio.utils.MyApp;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.MainActivity;
import com.cylevio.views.activity.imageLoader.ImageLoaderCache;
import com.i8dayou.an.mfhy_tt.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The start through the launcher and the stand-in server: routing, update, hot patch, notice, device upload. */
@RunWith(RobolectricTestRunner.class)
public class I8wanWelcomeActivityTest {

    /**
     * Robolectric creates the manifest's application class, which the first test checks is MyApp.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    /**
     * The last welcome activity built, needed later for permission results and the splash image.
     */
    private Activity welcome;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startAndProxy();
        // the user allowed reading the phone state when asked
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // These caches are static and survive across tests, so each test starts with no notice
        // image.
        ImageLoaderCache.cachedBitmap = null;
        ImageLoaderCache.cachedUrl = null;
        // Clears any patch that an earlier test published.
        Beta.publishUpgradeInfo(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the manifest's launcher activity. */
    private void start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        welcome = Robolectric.buildActivity(I8wanWelcomeActivity.class, launcher).setup().get();
    }

    /** Starts the launcher activity and returns the first activity it starts. */
    private Intent launch() throws Exception {
        start();
        return started();
    }

    private Intent started() throws Exception {
        // A one-slot array because the lambda can only capture effectively final locals; the poll
        // stores the intent it found.
        final Intent[] next = new Intent[1];
        // Each poll removes an intent from the queue, so a later call sees only newer starts.
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertOpens(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    /** The first run: the splash opens MainActivity, which initialises the SDK. */
    private MainActivity firstRun() throws Exception {
        Intent next = launch();
        assertOpens(MainActivity.class, next);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** What the app saves after a login: the home's last uid and sid, for a session the server opened. */
    private String[] signIn() {
        String uid = server.addAccount("alice01", "secret1", "13800000001");
        // Index 1 of the server's reply is the session id saved below.
        String sid = server.signIn(uid)[1];
        PrefsStore.setLastUid(app, uid);
        PrefsStore.setLastSid(app, sid);
        return new String[]{uid, sid};
    }

    private static Dialog shownDialog() throws Exception {
        // Waits until a dialog exists and is showing, since dialogs appear only after server
        // replies.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String md5(byte[] bytes) throws Exception {
        // Formats the digest as 32 lowercase hex digits; signum 1 keeps the BigInteger positive,
        // and %032x keeps leading zeros, so a digest starting with byte 0x0a gives "0a…".
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    @Test
    public void firstRunOpensMainActivityWhoseButtonsCallTheInitialisedSdk() throws Exception {
        assertTrue(app instanceof MyApp);
        assertSame(app, MyApp.getCurrentInstance());
        MainActivity main = firstRun();
        // The first run saves these ids and clears the first-run flag.
        assertEquals("i8appid0001", PrefsStore.getAppId(app));
        assertEquals("i8channel01", PrefsStore.getCkey(app));
        assertFalse(PrefsStore.isFirst(app));

        main.findViewById(R.id.loginBtn).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertOpens(I8SdkActivity.class, login);
        // The login button asks the SDK screen for REQUEST_LOGIN; a missing extra would read as 0.
        assertEquals(I8Constants.REQUEST_LOGIN, login.getIntExtra(I8Constants.REQUEST_KEY, 0));
        ((EditText) main.findViewById(R.id.payQtyBtn)).setText("6");
        main.findViewById(R.id.payBtn).performClick();
        // Paying for quantity 6 before any login must report code 104 in the notify text.
        assertEquals("code:104 msg:用户未登录", ((TextView) main.findViewById(R.id.notify)).getText().toString());
    }

    @Test
    public void aValidSavedSessionEntersTheHome() throws Exception {
        signIn();
        assertOpens(I8WanHomeActivity.class, launch());
        // Once it has routed, the welcome screen closes itself.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aSessionTheServerCannotConfirmGoesToQuickLogin() throws Exception {
        firstRun();
        String uid = signIn()[0];
        // The server never issued this sid, so its check of the session fails.
        PrefsStore.setLastSid(app, "expired");
        Intent login = launch();
        assertOpens(I8SdkActivity.class, login);
        assertEquals(I8Constants.REQUEST_ACCOUNT_LOGIN, login.getIntExtra(I8Constants.REQUEST_KEY, 0));
        // A rejected session also clears the saved uid to an empty string.
        assertEquals("", PrefsStore.getLastUid(app));

        signIn();
        // With the server gone, the session check cannot complete, and the route is still quick
        // login plus a toast.
        server.stop();
        login = launch();
        assertOpens(I8SdkActivity.class, login);
        assertEquals(I8Constants.REQUEST_ACCOUNT_LOGIN, login.getIntExtra(I8Constants.REQUEST_KEY, 0));
        assertEquals("网络不给力或连接失败，请检查网络后重新登录。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPublishedUpdateIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "apk version 2.0".getBytes("UTF-8");
        server.publishFile("/download/app.apk", apk);
        // The update points at the file published just above and carries the MD5 of the same
        // bytes.
        server.publishUpdate("2.0", "http://h5.portal.example/download/app.apk", md5(apk), 0, "修复问题");
        start();
        Dialog dialog = shownDialog();
        assertEquals("版本升级", text(dialog, R.id.i8_comfirm_dialog_title));
        // The confirm button accepts the update.
        dialog.findViewById(R.id.i8_comfirm_dialog_sureDelete).performClick();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives the apk MIME type and a file holding exactly the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // After handing over to the installer, the app kills its own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // a download that does not match the published MD5 is deleted, not installed
        ShadowProcess.clearKilledProcesses();
        // The published MD5 now belongs to other bytes, so the downloaded file does not match.
        server.publishUpdate("2.0", "http://h5.portal.example/download/app.apk", md5("other".getBytes("UTF-8")), 0, "修复问题");
        start();
        shownDialog().findViewById(R.id.i8_comfirm_dialog_sureDelete).performClick();
        assertOpens(MainActivity.class, started());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // The mismatched download went to the same path and has been removed.
        assertFalse(new File(install.getData().getPath()).exists());

        // a download the server does not have fails the same way
        ShadowToast.reset();
        // This path was never published, so the download cannot succeed.
        server.publishUpdate("2.0", "http://h5.portal.example/download/gone.apk", md5(apk), 0, "修复问题");
        start();
        shownDialog().findViewById(R.id.i8_comfirm_dialog_sureDelete).performClick();
        assertOpens(MainActivity.class, started());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPublishedHotPatchIsOfferedOnceAndItsDownloadAsked() throws Exception {
        UpgradeInfo patch = new UpgradeInfo();
        patch.apkUrl = "http://h5.portal.example/download/patch.apk";
        patch.apkMd5 = "0123456789abcdef0123456789abcdef";
        patch.newFeature = "0修复登录问题";
        patch.versionCode = 2;
        Beta.publishUpgradeInfo(patch);
        // downloadPatchCalls is a running static count, so the check compares it with its value
        // before this start.
        int asked = Beta.downloadPatchCalls;
        start();
        Dialog dialog = shownDialog();
        assertEquals("热更新", text(dialog, R.id.i8_comfirm_dialog_title));
        // The dialog shows newFeature without its leading character.
        assertEquals("修复登录问题", text(dialog, R.id.i8_comfirm_dialog_tipText));
        dialog.findViewById(R.id.i8_comfirm_dialog_sureDelete).performClick();
        assertEquals(asked + 1, Beta.downloadPatchCalls);
        assertOpens(MainActivity.class, started());

        // the same patch is not offered again
        ShadowDialog.reset();
        assertOpens(MainActivity.class, launch());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDueNoticeImageShowsOnTheSplashAndItsNoticeOpensInTheHome() throws Exception {
        // A 60 by 20 image; its width of 60 is what identifies it on both screens.
        BufferedImage picture = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        server.publishFile("/notice/pic.png", png.toByteArray());
        String picUrl = "http://h5.notify.example/notice/pic.png";
        server.publishNotice(picUrl, "http://h5.portal.example/notice/page.action?id=1", 1, 30,
                System.currentTimeMillis() + 3600000);
        firstRun();
        // Image loading is asynchronous, so the test waits until the cache holds this URL.
        TestSupport.waitFor(() -> picUrl.equals(ImageLoaderCache.cachedUrl));
        ImageView splashImage = (ImageView) welcome.findViewById(R.id.ads_load);
        // The splash shows the same Bitmap object that the cache holds.
        assertSame(ImageLoaderCache.cachedBitmap, ((BitmapDrawable) splashImage.getDrawable()).getBitmap());
        assertEquals(60, ImageLoaderCache.cachedBitmap.getWidth());

        String[] session = signIn();
        Intent ads = launch();
        assertOpens(AdvertisementActivity.class, ads);
        Activity adsView = Robolectric.buildActivity(AdvertisementActivity.class, ads).setup().get();
        ImageView shown = (ImageView) adsView.findViewById(R.id.iv_ads);
        assertEquals(60, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        // A positive stored time under the picture URL records that the notice was shown.
        assertTrue(PrefsStore.getLongPref(app, picUrl) > 0);
        shown.performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertOpens(I8WanHomeActivity.class, home);
        // A tap on the notice opens the home with the notice info and the saved session's uid and
        // sid as extras.
        assertEquals(picUrl, ((I8AdvertisementInfo) home.getSerializableExtra("adversInfoType")).getMsg().get(0).getPicUrl());
        assertEquals(session[0], home.getStringExtra("userid"));
        assertEquals(session[1], home.getStringExtra("sid"));
        assertTrue(PrefsStore.isAdsFirst(app) && PrefsStore.isSign(app));

        // shown once in the notice's interval: the next start goes straight to the home
        assertOpens(I8WanHomeActivity.class, launch());
    }

    @Test
    public void theDeviceIsUploadedOnStartOnlyWhenThePhoneStateIsAllowed() throws Exception {
        // The server answers a device upload with close value 1, so PrefsStore.getClose changing
        // to 1 shows that an upload took place.
        server.setClose(1);
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        start();
        // With the permission denied, the welcome screen asks for it at start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        // Simulates the user refusing, using request code 1.
        welcome.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("不允许会影响部分功能的哟", ShadowToast.getTextOfLatestToast());
        // After a refusal, start-up still goes on to MainActivity, and no upload is made, so close
        // stays 0.
        assertOpens(MainActivity.class, started());
        assertEquals(0, PrefsStore.getClose(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch();
        // The upload runs in the background, so the test waits for the stored value.
        TestSupport.waitFor(() -> PrefsStore.getClose(app) == 1);
    }

    @Test
    public void afterAnInstalledUpdateTheGuideShowsOnceThenTheSplashGoesOn() throws Exception {
        signIn();
        // saved by the splash when it offered the update
        PrefsStore.setInstallSuccess(app, true);
        Intent guide = launch();
        assertOpens(GuideActivity.class, guide);
        Activity guideView = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        // The guide pager has three pages.
        assertEquals(3, ((ViewPager) guideView.findViewById(R.id.vp_guide)).getAdapter().getCount());
        guideView.findViewById(R.id.btn_start).performClick();
        // The start button returns to the welcome screen.
        assertOpens(I8wanWelcomeActivity.class, shadowOf(app).getNextStartedActivity());
        // Clearing the flag makes the guide show only once, so the next launch goes to the home.
        assertFalse(PrefsStore.isInstallSuccess(app));
        assertOpens(I8WanHomeActivity.class, launch());
    }
}

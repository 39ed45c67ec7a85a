/*
 * Robolectric tests of the press-to-talk recording page. Each test starts its own StandInServer
 * with one account and stores that account's uid and session in PrefsStore, so the page uploads as
 * that user. Presses are synthetic touch events on the recorder button. hold writes known bytes
 * into the recorder's current file and keeps draining the main looper in real time, so the
 * recorder's timer can post its work. Each test then checks the button and hint texts, whether the
 * file and dialog remain, whether the page finishes and what the server stored.
 */
package com.cylevio.views.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.b.AppResources.ViewIds;
import com.cylevio.TestSupport;
import com.cylevio.audiomanager.AudioManager;
import com.cylevio.utils.PrefsStore;
import com.cylevio.views.activity.AudioRecorderActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** R1: the recording page the portal's startAudioRecord opens; ShadowMediaRecorder stands in for the microphone. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String uid;
    private AudioRecorderActivity page;
    private AudioRecorderButton button;

    @Before
    public void signedIn() throws Exception {
        server = StandInServer.startAndProxy();
        uid = server.addAccount("alice01", "secret1", "13800000001");
        PrefsStore.setLastUid(app, uid);
        // signIn returns an array whose second element is the session stored as the last sid.
        PrefsStore.setLastSid(app, server.signIn(uid)[1]);
        // Mounted storage is the default here; the no-storage test switches it off before opening
        // the page.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open() {
        page = Robolectric.buildActivity(AudioRecorderActivity.class, new Intent(app, AudioRecorderActivity.class)).setup().get();
        button = page.findViewById(ViewIds.audio_recorder);
    }

    private void touch(int action, float y) {
        // Down time and event time are both set to now. x stays at 10, while y places the finger
        // over the button or slid away above it.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
        button.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Presses, lets the recorder's timer thread run for the given real time, and returns the recording file. */
    private File hold(long millis, byte[] sound) throws Exception {
        touch(MotionEvent.ACTION_DOWN, 10);
        // Runs what the press posted to the main looper, so the recorder has begun and its file
        // path is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        File file = new File(AudioManager.getCurrentFilePath());
        // The shadow recorder writes no sound, so known bytes go into the file and the upload can
        // be compared with them.
        FileOutputStream out = new FileOutputStream(file);
        out.write(sound);
        out.close();
        long end = System.currentTimeMillis() + millis;
        // Sleeps in 50 ms steps and drains the main looper each time, so work posted from the
        // timer thread runs; a 1500 ms hold makes about 30 passes.
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return file;
    }

    private static String hint() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.recorder_dialogtext)).getText().toString();
    }

    @Test
    public void heldRecordingIsUploadedForTheUserAndThePageCloses() throws Exception {
        open();
        byte[] sound = {1, 2, 3, 4, 5};
        File file = hold(1500, sound);
        assertTrue(file.getPath().contains("/dayouAudio/") && file.getName().endsWith(".mp3"));
        // mediaRecorder is private in AudioManager, so reflection reads it from the instance that
        // getInstance returns.
        Field recorder = AudioManager.class.getDeclaredField("mediaRecorder");
        recorder.setAccessible(true);
        // AAC encoders take some thousands of bits per second at least
        assertTrue(shadowOf((MediaRecorder) recorder.get(AudioManager.getInstance(null, null))).getAudioEncodingBitRate() >= 8000);
        assertEquals("松开结束", button.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        touch(MotionEvent.ACTION_UP, 10);
        TestSupport.waitFor(() -> page.isFinishing());
        // Exactly one upload reached the server, and it carries the bytes written during the hold.
        assertEquals(1, server.recordings(uid).size());
        assertArrayEquals(sound, server.recordings(uid).get(0));
        assertEquals("按住说话", button.getText().toString());
    }

    @Test
    public void aPressHeldPastTheLimitIsUploadedAndItsReleaseKeepsIt() throws Exception {
        open();
        touch(MotionEvent.ACTION_DOWN, 10);
        // the recorder gets prepared 59 s into the press, so its timer reaches the 60 s limit within a second
        Field time = AudioRecorderButton.class.getDeclaredField("recordTime");
        time.setAccessible(true);
        // The field is a float, hence setFloat.
        time.setFloat(button, 59000);
        File file = new File(AudioManager.getCurrentFilePath());
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{6});
        out.close();
        // The page finishes without any release, because reaching the limit uploads by itself.
        TestSupport.waitFor(() -> page.isFinishing());
        // The release after the limit must not delete the file or upload again, so the count stays
        // at one.
        touch(MotionEvent.ACTION_UP, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.recordings(uid).size());
    }

    @Test
    public void aStaleSessionIsRefusedAndThePageStays() throws Exception {
        // The server does not know this session, so the upload is refused.
        PrefsStore.setLastSid(app, "stale");
        open();
        hold(1500, new byte[]{7});
        touch(MotionEvent.ACTION_UP, 10);
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertTrue(server.recordings(uid).isEmpty());
    }

    @Test
    public void slidingAwayCancelsAndDeletesTheRecording() throws Exception {
        open();
        File file = hold(1500, new byte[]{9});
        // Moving to 200 pixels above the button switches both the button and the hint to the
        // cancel text.
        touch(MotionEvent.ACTION_MOVE, -200);
        assertEquals("松开手指，取消发送", button.getText().toString());
        assertEquals("松开手指，取消发送", hint());
        touch(MotionEvent.ACTION_UP, -200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
        assertTrue(server.recordings(uid).isEmpty());
    }

    @Test
    public void aShortPressShowsTheTooShortHintAndUploadsNothing() throws Exception {
        open();
        // A 200 ms hold is too short to count as a recording.
        File file = hold(200, new byte[]{9});
        touch(MotionEvent.ACTION_UP, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("录音时间过短", hint());
        assertFalse(file.exists());
        // The hint dialog closes itself after a delay, which these 400 ms of looper time cover.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.recordings(uid).isEmpty());
    }

    @Test
    public void withoutStorageThePageSaysSoAndCloses() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        open();
        assertEquals("不存在SD卡", ShadowToast.getTextOfLatestToast());
        // The close control still finishes the page.
        page.findViewById(ViewIds.close_ll).performClick();
        assertTrue(page.isFinishing());
    }
}

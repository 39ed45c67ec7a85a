/*
 * Implements a hold-to-record button. Pressing vibrates briefly and starts the AudioManager
 * recording. The manager's wellPrepared callback then marks recording as live, shows the dialog
 * and starts a background timer. Releasing delivers, cancels or discards the file. The timer
 * thread and the touch handling share isRecording, recordTime and currentState; the thread adds
 * 100 ms per tick and posts volume and finish messages to the Handler, so dialog and recorder
 * calls run on the Handler's thread. Sliding outside the cancel zone switches to the cancel state,
 * and reset returns everything to normal, which also ends the timer loop.
 */
package com.cylevio.views.view;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.audiomanager.AudioManager;
import com.cylevio.audiomanager.DialogManger;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PermissionUtil;

import java.io.IOException;

public class AudioRecorderButton extends Button {
    public static final String AUDIO_DIR_NAME = "dayouAudio";

    public final static int STATE_NORMAL = 1;
    public final static int STATE_RECORDING = 2;
    public final static int STATE_CANCEL = 3;

    /**
     * Changed only through setState, which redraws just when the value changes; ACTION_UP reads
     * STATE_NORMAL as a recording that has already finished.
     */
    private int currentState = STATE_NORMAL;
    /**
     * Set true only once the manager reports preparation, and cleared by reset; the timer thread
     * loops while it holds, so clearing it stops the thread after its current sleep.
     */
    private volatile boolean isRecording;

    private DialogManger dialogManager;
    private AudioManager audioManager;

    public static final int MSG_WELL_PREPARED = 0X11;
    public static final int MSG_UPDATE_VOLUME = 0X12;
    public static final int MSG_DISMISS_DIALOG = 0X13;
    public static final int MSG_FINISH = 0X14;
    public static final int MAX_RECORD_SECONDS = 60;

    /**
     * Milliseconds counted by the timer thread from preparation, not from touch-down;
     * touchDownTime is only logged.
     */
    private volatile float recordTime;
    private long touchDownTime;

    private Vibrator vibrator;
    public static final String TAG = AudioRecorderButton.class.getSimpleName();

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    /**
     * Created without a looper argument, so it is bound to the thread that builds the view, and
     * every case below runs there rather than on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WELL_PREPARED:
                    isRecording = true;
                    dialogManager.showDialog();
                    // 开启一个子线程发送音量大小的消息
                    new Thread(timerTask).start();
                    break;
                case MSG_UPDATE_VOLUME:
                    // 设置音量
                    dialogManager.setVoiceLevel(audioManager.getAmplitudeLevel(7));
                    break;
                case MSG_DISMISS_DIALOG:
                    dialogManager.dismissDialog();
                    break;
                case MSG_FINISH:
                    audioManager.releaseRecorder();
                    if(finishCallback != null) {
                        // Example: at the limit recordTime is 60000, giving 60 seconds; the
                        // callback runs before reset clears the time.
                        finishCallback.onFinish((int) (recordTime / 1000), audioManager.getCurrentFilePath());
                    }
                    dialogManager.dismissDialog();
                    reset();
                    break;
                default:
                    break;
            }
        }
    };

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers such as handler, touchListener and timerTask have already run after
        // super, so init can install them.
        init();
    }

    private void init() {
        //初始化dialogManager
        dialogManager = new DialogManger(getContext());
        // Without mounted external storage it returns early, leaving audioManager null and
        // installing neither the state listener nor the touch and click listeners.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            CommonUtils.showToast(getContext(), "不存在SD卡");
            return;
        } else {
            // Recordings go into the AUDIO_DIR_NAME folder under the external storage directory.
            audioManager = AudioManager.getInstance(Environment.getExternalStorageDirectory() + "/" + AUDIO_DIR_NAME, getContext());
        }
        audioManager.setStateListener(new AudioManager.AudioStateListener() {
                                          @Override
                                          public void wellPrepared() {
                                              // It only posts a message, so showing the dialog and
                                              // starting the timer happen on the handler's thread.
                                              handler.sendEmptyMessage(MSG_WELL_PREPARED);
                                          }
                                      }
        );

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        setOnTouchListener(touchListener);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    dialogManager.dismissDialog();
                    audioManager.discardRecording();
                    reset();
                    Log.i("abc", "onClick===onClick");
                }catch (Exception e){
                    PermissionUtil.showPermissionSettingDialog((Activity) getContext(),"录音权限被拒绝","请在手机设置--应用管理中打开录音权限");
                }
            }
        });
    }

    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A repeat index of -1 plays the pattern once without repeating.
                    vibrator.vibrate(new long[]{0, 50}, -1);//0：延迟0后震动，50：震动50毫秒
                    try {
                        audioManager.startRecording();
                    } catch (IOException e) {
                        // 录音权限被拒绝时提示用户
                        e.printStackTrace();
                        // When startRecording throws, the prompt is posted and the press still
                        // enters the recording state; isRecording then stays false, so the release
                        // takes the too-short branch.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                PermissionUtil.showPermissionDeniedDialog((Activity) getContext(),"录音权限被拒绝","请在手机设置中打开录音权限");
                                CommonUtils.showToast(getContext(),"权限被禁止，请在设置中打开语音权限");
                            }
                        });
                    }
                    touchDownTime = System.currentTimeMillis();
                    setState(STATE_RECORDING);
                    Log.i("abc", "按下成功");
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Before preparation the state stays as set on touch-down, so an early slide
                    // cannot switch to cancel.
                    if (isRecording) {
                        if (isOutOfBounds(x, y)) {
                            setState(STATE_CANCEL);
                        } else {
                            setState(STATE_RECORDING);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // MSG_FINISH already delivered the file at the time limit and reset to normal.
                    if (currentState == STATE_NORMAL) {
                        break;
                    }
                    long currentTime = System.currentTimeMillis();
                    Log.i("abc", "clicTime===" + (currentTime - touchDownTime));
                    // Example: released after 5 ticks, recordTime is 500, below 600, so the hint
                    // shows and the file is discarded; MSG_DISMISS_DIALOG closes the dialog 400 ms
                    // later.
                    if (!isRecording || recordTime < 600) {
                        dialogManager.showTooShortHint();
                        audioManager.discardRecording();
                        Log.i("abc", "时间太短");
                        handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 400);
                    } else {
                        if (currentState == STATE_RECORDING) {
                            dialogManager.dismissDialog();
                            audioManager.releaseRecorder();
                            if(finishCallback != null) {
                                // Example: 2300 ms recorded truncates to 2 seconds.
                                finishCallback.onFinish((int) (recordTime / 1000), audioManager.getCurrentFilePath());
                            }
                            Log.i("abc", "mTime==" + recordTime);
                            Log.i("abc", "录音完成");
                        } else if (currentState == STATE_CANCEL) {
                            dialogManager.dismissDialog();
                            audioManager.discardRecording();
                        }
                    }
                    reset();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Posted so the cleanup runs on the handler's thread after any messages
                    // already queued.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialogManager.dismissDialog();
                            audioManager.discardRecording();
                            reset();
                            Log.i("abc", "消除dialog成功");
                        }
                    });
                    break;
            }
            // Returning true keeps a release from the click listener, whose dismissDialog would
            // close the too-short hint at once; every release path closes the dialog itself.
            return true;
        }
    };

    /**
     * Redraws only on an actual change, so repeated ACTION_MOVE events inside the same zone do not
     * re-trigger the dialog hints.
     */
    private void setState(int state) {
        if (currentState != state) {
            currentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.button_record_normal);
                    setText(R.string.normal);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.button_recording);
                    setText(R.string.recording);
                    // On touch-down this is usually still false, so the recording hint appears
                    // when a slide returns from the cancel zone.
                    if (isRecording) {
                        dialogManager.showRecordingHint();
                    }
                    break;
                case STATE_CANCEL:
                    setBackgroundResource(R.drawable.button_recording);
                    dialogManager.showCancelHint();
                    setText(R.string.want_to_cancle);
                    break;
            }
        }
    }

    private static final int CANCEL_OFFSET_PX = 50;

    private boolean isOutOfBounds(int x, int y) {
        // The horizontal bounds are the view edges, and the vertical ones are widened by
        // CANCEL_OFFSET_PX. With height 100, y of -40 or 140 keeps recording, while -60 or 160
        // cancels.
        return x < 0 || x > getWidth() || y < -CANCEL_OFFSET_PX || y > getHeight() + CANCEL_OFFSET_PX;
    }

    private void reset() {
        // Clearing isRecording also stops the timer loop, and recordTime is zeroed so the next
        // recording counts from zero.
        isRecording = false;
        recordTime = 0;
        setState(STATE_NORMAL);
    }

    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    recordTime += 100;
                    handler.sendEmptyMessage(MSG_UPDATE_VOLUME);
                    // Float sums of 100 are exact here, so the 600th tick reaches 60000 exactly;
                    // the loop keeps ticking until the handler's reset clears isRecording.
                    if (recordTime == MAX_RECORD_SECONDS * 1000) {
                        handler.sendEmptyMessage(MSG_FINISH);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Stores the listener used by both the time-limit finish and a normal release; a null listener
     * just skips delivery.
     */
    public void setOnRecoderFinish(AudioFinishRecorderCallBack finishCallback) {
        this.finishCallback = finishCallback;
    }

    public interface AudioFinishRecorderCallBack {
        /**
         * seconds is the recorded time truncated to whole seconds, and filePath is the manager's
         * current file.
         */
        void onFinish(int seconds, String filePath);
    }

    private AudioFinishRecorderCallBack finishCallback;
}

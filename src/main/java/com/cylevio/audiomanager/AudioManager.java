/*
 * Records microphone audio to timestamped files in one directory through a single shared instance
 * that wraps a MediaRecorder. startRecording builds or resets the recorder, writes to a new file
 * and sets the recording flag that lets getAmplitudeLevel report live volume; releaseRecorder
 * stops and frees the recorder, and discardRecording also deletes the last file. The current file
 * path is kept in a static field so it can be read without the instance.
 */
package com.cylevio.audiomanager;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioManager {
    //录音文件保存的目录
    private String savePath;
    private Context context;

    private static AudioManager instance;

    private MediaRecorder mediaRecorder;
    private static String currentFilePath;
    private AlertDialog.Builder dialogBuilder;
    private boolean recording;

    public static final int SAMPLE_RATE = 44100;
    public static final int HIGH_SAMPLE_RATE = 96000;

    private AudioStateListener stateListener;

    public interface AudioStateListener {
        public void wellPrepared();
    }

    public void setStateListener(AudioStateListener stateListener) {
        this.stateListener = stateListener;
    }

    //是单例的
    private AudioManager(String savePath, Context context) {
        this.savePath = savePath;
        this.context = context;
    }
    // 也要采取线程安全的单例写法.

    /**
     * 获取单例 防止多次创建多个单例
     *
     * @param savePath
     * @param context
     * @return
     */
    public static AudioManager getInstance(String savePath, Context context) {
        // Only the first call creates the instance; later calls return it and ignore their
        // savePath and context arguments.
        if (instance == null) {
            synchronized (AudioManager.class) {
                if (instance == null) {
                    instance = new AudioManager(savePath, context);
                }
            }
        }
        return instance;
    }

    /**
     * Names files by the current time to the second, so two recordings started within the same
     * second get the same name.
     */
    public static String createFileName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HHmmss");
        String strDate = sdf.format(new Date(System.currentTimeMillis()));
        return strDate + ".mp3";
    }

    public static String getCurrentFilePath() {
        return currentFilePath;
    }

    // 按当前最大振幅换算出 1 到 maxLevel 的音量等级
    public int getAmplitudeLevel(int maxLevel) {
        if (recording) {
            try {
                // getMaxAmplitude gives the peak since its last call, at most 32767; with maxLevel
                // 7, a peak of 16384 gives 7*16384/32768+1 = 4 and 32767 gives 6+1 = 7. Any
                // exception falls through to level 1.
                return (maxLevel * this.mediaRecorder.getMaxAmplitude()) / 32768 + 1;
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        return 1;
    }

    public void startRecording() throws IOException {
        // Cleared first so getAmplitudeLevel returns 1 while the recorder is being configured; if
        // prepare or start throws, the flag stays false.
        recording = false;
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = createFileName();
        File file = new File(dir, fileName);

        currentFilePath = file.getAbsolutePath();


        // A live recorder is reset and reused; after releaseRecorder the field is null and a fresh
        // recorder is created.
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();

            mediaRecorder
                    .setOnErrorListener(new MediaRecorder.OnErrorListener() {

                        @Override
                        public void onError(MediaRecorder mr, int what, int extra) {

                        }
                    });
        } else {
            mediaRecorder.reset();

        }

        // MediaRecorder needs this order: audio source, then output format, then sampling rate,
        // bit rate and encoder, then output file, then prepare and finally start.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        mediaRecorder
                .setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);//输出格式

        mediaRecorder.setAudioSamplingRate(SAMPLE_RATE);//采样率

        mediaRecorder.setAudioEncodingBitRate(96000);//比特率

        mediaRecorder
                .setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//音频编码格式

        mediaRecorder.setOutputFile(file.getAbsolutePath());

        mediaRecorder.prepare();

        mediaRecorder.start();
        // The listener is told only after start has returned without throwing.
        if (stateListener != null) {
            stateListener.wellPrepared();
        }

        recording = true;
    }


    public void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder
                    .setOnErrorListener(null);

            mediaRecorder
                    .setOnInfoListener(null);
            mediaRecorder
                    .setPreviewDisplay(null);

            // stop throws when no valid audio was captured, for example right after start; the
            // exception is swallowed so release still runs and the field is cleared.
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.getStackTrace();
                Log.i("abc", "异常解决");
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * 释放录音器并删除当前录音文件
     */
    public void discardRecording() {
        releaseRecorder();
        if (currentFilePath != null) {
            File file = new File(currentFilePath);
            file.delete();
            // Cleared so getCurrentFilePath returns null after a discard and a second discard
            // deletes nothing.
            currentFilePath = null;
        }
    }

}

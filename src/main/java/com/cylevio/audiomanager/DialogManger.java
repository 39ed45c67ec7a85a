/*
 * Manages the modal dialog shown while recording: showDialog creates and shows it, the hint
 * methods switch it between recording, cancel and too-short states, setVoiceLevel swaps the volume
 * image, and dismissDialog closes it. Every update method first checks that a dialog exists and is
 * showing, so calls made before showDialog or after dismissDialog do nothing.
 */
package com.cylevio.audiomanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.i8dayou.an.mfhy_tt.R;

/**
 * 弹出的声音记录框
 */
public class DialogManger {
    private Context context;
    private AlertDialog.Builder dialogBuilder;
    private Dialog dialog;
    private TextView hintView;
    private ImageView iconView;
    private ImageView voiceView;


    public DialogManger(Context context) {
        this.context = context;

    }

    public void showDialog() {
        // Each call builds a new dialog and rebinds the three views; it cannot be cancelled by the
        // back key or an outside touch, so it closes only through dismissDialog.
        dialog = new Dialog(context, R.style.dialog_recorder);  //创建dialog
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recorder, null);

        dialog.setContentView(view);
        iconView = (ImageView) view.findViewById(R.id.dialog_icon);
        voiceView = (ImageView) view.findViewById(R.id.dialog_voice);
        hintView = (TextView) view.findViewById(R.id.recorder_dialogtext);
        dialog.setCancelable(false);
        dialog.show();//显示dialog
    }

    public void setVoiceLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            // Levels 1 to 7 pick images v1 to v7; any other level leaves the current image
            // unchanged.
            switch (level) {
                default:
                    break;
                case 1:
                    voiceView.setImageResource(R.drawable.v1);
                    break;
                case 2:
                    voiceView.setImageResource(R.drawable.v2);
                    break;
                case 3:
                    voiceView.setImageResource(R.drawable.v3);
                    break;
                case 4:
                    voiceView.setImageResource(R.drawable.v4);
                    break;
                case 5:
                    voiceView.setImageResource(R.drawable.v5);
                    break;
                case 6:
                    voiceView.setImageResource(R.drawable.v6);
                    break;
                case 7:
                    voiceView.setImageResource(R.drawable.v7);
                    break;
            }
        }
    }

    /**
     * 显示正在录制的状态
     */
    public void showRecordingHint() {
        if (dialog != null && dialog.isShowing()) {
            // Only the recording state shows the volume image; the cancel and too-short states
            // hide it.
            iconView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);

            iconView.setImageResource(R.drawable.recorder);
            hintView.setText(R.string.shouzhishanghua);
        }
    }

    /**
     * 显示想取消的状态
     */
    public void showCancelHint() {

        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);

            iconView.setImageResource(R.drawable.cancel);
            hintView.setText(R.string.want_to_cancle);
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Dropping the reference makes later hint and level calls no-ops until showDialog runs
            // again.
            dialog = null;
        }
    }

    /**
     * 时间太短
     */
    public void showTooShortHint() {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);

            iconView.setImageResource(R.drawable.voice_to_short);
            hintView.setText(R.string.tooshort);
        }
    }

}

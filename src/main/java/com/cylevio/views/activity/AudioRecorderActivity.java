/*
 * Records voice for the web page and uploads it. When the record button reports a finished
 * recording, upload reads the whole file and Base64-encodes it. It then sends the file as a form
 * field with the last uid, the last sid and the length in seconds. The page closes only when the
 * server answers with the success status; any other answer shows a toast and keeps the page open.
 */
package com.cylevio.views.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.i8dayou.an.mfhy_tt.R;
import com.cylevio.bean.I8BaseRes;
import com.cylevio.http.RequestParams;
import com.cylevio.utils.ApiHelper;
import com.cylevio.utils.CommonUtils;
import com.cylevio.utils.PrefsStore;
import com.cylevio.utils.StringCodec;
import com.cylevio.views.view.AudioRecorderButton;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 网页 startAudioRecord 打开的录音页：按住按钮录音，录完上传到 ApiHelper.recordUploadUrl 后返回网页
 */
public class AudioRecorderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio_recorder);
		// The close button leaves without uploading anything.
		findViewById(R.id.close_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((AudioRecorderButton) findViewById(R.id.audio_recorder)).setOnRecoderFinish(new AudioRecorderButton.AudioFinishRecorderCallBack() {
			@Override
			public void onFinish(int seconds, String filePath) {
				// Called by AudioRecorderButton with the length of the recording in seconds and
				// the path of the recorded file.
				upload(seconds, filePath);
			}
		});
	}

	// 先读出文件内容，作为表单字段上传
	private void upload(int seconds, String filePath) {
		RequestParams params = new RequestParams();
		// The uid and sid come from the last stored login, not from the intent.
		params.put("uid", PrefsStore.getLastUid(this));
		params.put("sid", PrefsStore.getLastSid(this));
		params.put("seconds", String.valueOf(seconds));
		try {
			// The whole file is held in memory twice, once as bytes and once as Base64 text,
			// before the request is sent.
			params.put("file", StringCodec.bytesToString(readFile(filePath)));
		} catch (IOException e) {
			// If the file cannot be read, no request is made and the page stays open.
			CommonUtils.showToast(this, "录音文件读取失败");
			return;
		}
		ApiHelper.requestWithNetworkCheck(this, ApiHelper.recordUploadUrl, params, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A what value other than 1 means that the request failed, and obj then carries
				// the error text that is shown.
				if (msg.what != 1) {
					CommonUtils.showToast(AudioRecorderActivity.this, msg.obj.toString());
					return;
				}
				// Only the envelope is parsed here; the data payload of the answer is not used.
				I8BaseRes res = new Gson().fromJson(msg.obj.toString(), I8BaseRes.class);
				if (res.getStatus() == ApiHelper.statusSuccessCode) {
					finish();
				} else {
					CommonUtils.showToast(AudioRecorderActivity.this, res.getMsg());
				}
			}
		});
	}

	/**
	 * Closes the stream in finally, so the file is released even when a read fails.
	 */
	private static byte[] readFile(String filePath) throws IOException {
		FileInputStream in = new FileInputStream(filePath);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}

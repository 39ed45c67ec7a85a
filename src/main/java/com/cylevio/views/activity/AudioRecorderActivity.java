package com.cylevio.views.activity;

import android.app.Activity;

public class AudioRecorderActivity extends Activity {
}

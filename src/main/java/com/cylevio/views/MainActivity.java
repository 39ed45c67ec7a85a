package com.cylevio.views;

import android.app.Activity;

public class MainActivity extends Activity {
}

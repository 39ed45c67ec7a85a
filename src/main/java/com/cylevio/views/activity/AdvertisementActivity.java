package com.cylevio.views.activity;

import android.app.Activity;

public class AdvertisementActivity extends Activity {
}

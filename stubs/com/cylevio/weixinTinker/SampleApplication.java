// Stand-in for the Tinker hot-fix library's generated application (com.cylevio.weixinTinker.SampleApplication,
// a TinkerApplication in the real build). It loads no patch.
package com.cylevio.weixinTinker;

import android.app.Application;

public class SampleApplication extends Application {
    public SampleApplication() {
    }
}

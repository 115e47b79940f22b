/*
 * Initializes two SDKs when the app process starts. A Gism config is built from three string
 * resources (app id, name and channel) and passed to GismSDK.init. Bugly crash reporting is then
 * initialized with debug mode off.
 */
package com.melnoto;

import android.app.Application;

import com.gism.sdk.GismConfig;
import com.gism.sdk.GismSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.melnoto.sanguogj.R;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //UC灵犀
        GismConfig config = GismConfig.newBuilder(this)
                .appID(getString(R.string.UCGISM_AppId))
                .appName(getString(R.string.UCGISM_AppName))
                .appChannel(getString(R.string.UCGISM_Channel))
                .build();
        GismSDK.init(config);
        // 腾讯 Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);


    }
}

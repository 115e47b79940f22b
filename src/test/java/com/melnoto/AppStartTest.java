/*
 * Checks what a normal start through AppTestBase leaves behind: the SDK init calls, the activity
 * that XAMain holds, lifecycle events reaching the statistics SDKs, and the network receiver's
 * call into the scripts. Assertions read the log lines each SDK writes under its own tag, using
 * logs().
 */
package com.melnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prireza.main.XAMain;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Collections;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartInitialisesSdksAndRegistersManagersWithTheActivity() {
        // subList(0, 1) compares only the first GismSDK line, so later lifecycle lines do not
        // break this check.
        assertEquals(Collections.singletonList("init appID=sanguogj-gism appName=sanguogj appChannel=android"), logs("GismSDK").subList(0, 1));
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertSame(activity, XAMain.activity);
        // TapDBManager was registered and got onCreate, with the ids from R.string.TapDB_*.
        assertEquals("init appId=sanguogj-tapdb channel=android version=1.0 activity=" + activity, logs("TapDB").get(0));
    }

    @Test
    public void lifecycleReachesTapDBAndGism() {
        assertTrue(logs("GismSDK").contains("onLaunchApp"));
        assertTrue(logs("TapDB").contains("onResume activity=" + activity));
        // setup() leaves the activity resumed, so the test drives the rest of the lifecycle;
        // onStop and onDestroy reach the managers through XAMain before these checks run.
        controller.pause().stop().destroy();
        assertTrue(logs("TapDB").contains("onStop activity=" + activity));
        assertTrue(logs("GismSDK").contains("onExitApp"));
    }

    @Test
    public void networkChangeIsReportedToTheScripts() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Marking Wi-Fi as connected in the shadow ConnectivityManager and then broadcasting makes
        // the receiver report WIFI. idle() delivers the queued broadcast before the assertions.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(Arrays.asList("setMaxProcessingTasks 32"), logs("Cocos2dxHelper"));
        assertEquals(Arrays.asList("evalString mSDK.onNetWorkStateChange('WIFI')"), logs("Cocos2dxJavascriptJavaBridge"));

        // With both the Wi-Fi and the mobile info cleared, the second broadcast is reported as
        // NONE, which appears as the second evalString line.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("evalString mSDK.onNetWorkStateChange('NONE')", logs("Cocos2dxJavascriptJavaBridge").get(1));
    }
}

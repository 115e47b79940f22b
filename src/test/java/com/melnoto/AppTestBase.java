/*
 * Before each test, the managers' static singletons are reset and XAMain's map is emptied by
 * reflection. AppActivity is then built through setup(), which runs create, start and resume.
 * Subclasses read the log lines gathered under a tag, wait for lines written on other threads, and
 * drain the main looper.
 */
package com.melnoto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prireza.main.XAMain;
import com.prireza.sdks.alipay.AliWorkManager;
import com.prireza.sdks.none.NoneManager;
import com.prireza.sdks.tapdb.TapDBManager;
import com.prireza.sdks.ucgism.UCGISMManager;
import com.prireza.sdks.wxpay.WxWorkManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts the app as Android does (Robolectric builds MyApplication and AppActivity from the
 * manifest). The plug-in layer's singletons are made anew first, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() throws Exception {
        clearStatic(TapDBManager.class, "xamanager");
        clearStatic(UCGISMManager.class, "xamanager");
        clearStatic(AliWorkManager.class, "_managerInstance");
        clearStatic(WxWorkManager.class, "_managerInstance");
        clearStatic(NoneManager.class, "_managerInstance");
        Field managers = XAMain.class.getDeclaredField("managers");
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Passing a null target writes null into the static field. The name must match the
        // declared field exactly, or getDeclaredField throws NoSuchFieldException.
        field.set(null, null);
    }

    /** The messages logged so far under tag. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits up to five seconds for count messages under tag from other threads. */
    protected static List<String> waitForLogs(String tag, int count) throws InterruptedException {
        // Polls every 100 ms for at most 50 rounds and then returns whatever has been logged, even
        // if there are fewer than count lines, so callers must check the size themselves.
        for (int i = 0; i < 50 && logs(tag).size() < count; i++) {
            Thread.sleep(100);
        }
        return logs(tag);
    }

    protected static void idle() {
        // Runs what is queued on the main looper, such as delivered broadcasts, so that their
        // effects can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

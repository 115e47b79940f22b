package com.melnoto;

import com.prireza.main.XAMain;
import com.prireza.util.XAConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: starts the app as Android would (Robolectric is the host) and then
 * does what the game's scripts do, from -Dxa.config=JSON, -Dxa.work=CHANNEL:JSON and
 * -Dxa.upload=JSON. Its name keeps it out of mvn test.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws InterruptedException {
        String config = System.getProperty("xa.config");
        if (config != null) {
            XAMain.init(config);
        }
        String work = System.getProperty("xa.work");
        if (work != null) {
            int colon = work.indexOf(':');
            int channel = Integer.parseInt(work.substring(0, colon));
            XAMain.work(channel, work.substring(colon + 1));
            idle();
            // Alipay pays on its own thread.
            for (int i = 0; channel == XAConstants.CHANNEL_ALIPAY && ShadowToast.getLatestToast() == null
                    && ShadowLog.getLogsForTag("msp").isEmpty() && i < 50; i++) {
                Thread.sleep(100);
            }
        }
        String upload = System.getProperty("xa.upload");
        if (upload != null) {
            XAMain.upload(upload);
        }
        idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}

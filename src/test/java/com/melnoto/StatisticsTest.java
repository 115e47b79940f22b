/*
 * Sends configuration and events through XAMain the way the scripts do, then checks which managers
 * become initialised and which SDK log lines appear. The config keys decide the outcome:
 * TapDBAppId is needed to start TapDB, and the UWD values choose whether charge events reach TapDB
 * and Gism.
 */
package com.melnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.prireza.main.XAMain;
import com.prireza.sdks.tapdb.TapDBManager;
import com.prireza.sdks.ucgism.UCGISMManager;
import com.prireza.sdks.wxpay.WxWorkManager;
import com.prireza.util.XAConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class StatisticsTest extends AppTestBase {

    /**
     * This charge event is reused by the two charge tests below.
     */
    private static final String CHARGE = "{\"eventType\":\"onChargeSuccess\",\"orderId\":\"o1\",\"amount\":6,\"currencyType\":\"CNY\",\"payment\":\"alipay\"}";

    @Test
    public void configurationInitialisesTheManagers() {
        XAMain.init("{\"TapDBAppId\":\"t1\",\"UCGISMAppId\":\"g1\"}");
        assertTrue(TapDBManager.sharedManager().inited());
        assertTrue(UCGISMManager.sharedManager().inited());
        assertTrue(WxWorkManager.sharedManager().inited());
    }

    @Test
    public void scriptErrorsAreLoggedNotThrown() {
        // The broken config, the broken event and the payment call each log one error under
        // XAMain, three in all. The payment call fails because the broken config left
        // WxWorkManager uninitialised, and nothing throws or shows a toast.
        XAMain.init("{");
        XAMain.upload("not json");
        XAMain.work(XAConstants.CHANNEL_WXPAY, "{\"workVerify\":\"\"}");
        int errors = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XAMain")) {
            errors += item.type == Log.ERROR ? 1 : 0;
        }
        assertEquals(3, errors);
        assertFalse(TapDBManager.sharedManager().inited());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void uploadReachesTapDBAndGism() {
        XAMain.init("{\"TapDBAppId\":\"t1\"}");
        XAMain.upload("{\"eventType\":\"complete_registration\",\"userId\":\"u1\",\"userType\":1,\"userSex\":1,\"userAge\":20,\"userName\":\"n1\"}");
        // A single complete_registration event reaches both SDKs, as setUser for TapDB and as a
        // register event for Gism.
        assertTrue(logs("TapDB").contains("setUser userId=u1 userType=REGISTERED userSex=FEMALE userAge=20 userName=n1"));
        assertTrue(logs("GismSDK").contains("onEvent {event=register, isRegisterSuccess=true, registerType=1}"));
    }

    @Test
    public void tapDBNeedsItsAppIdAndDefaultsTheRest() {
        XAMain.init("{\"UCGISMAppId\":\"g1\"}");
        XAMain.upload("{\"eventType\":\"setLevel\",\"level\":3}");
        assertFalse(TapDBManager.sharedManager().inited());
        // Without TapDBAppId, TapDB stays uninitialised and upload skips it, so setLevel is never
        // logged.
        assertFalse(logs("TapDB").contains("setLevel level=3"));

        XAMain.init("{\"TapDBAppId\":\"t1\"}");
        TapDBManager tapDB = TapDBManager.sharedManager();
        // Only the app id came from the config; the channel, the version and the permission flag
        // take these defaults.
        assertEquals(Arrays.asList("t1", "android", "1.0", false),
                Arrays.<Object>asList(tapDB.getAppid(), tapDB.getChannel(), tapDB.getGameVersion(), tapDB.getRequestPermission()));
    }

    @Test
    public void chargeEventsGoToGismByDefaultAndToTapDBOnlyWithUwdOne() {
        for (String config : new String[] {"{\"TapDBAppId\":\"t1\"}", "{\"TapDBAppId\":\"t1\",\"TapDBUWD\":0}"}) {
            XAMain.init(config);
            XAMain.upload(CHARGE);
        }
        // Neither a missing TapDBUWD nor a value of 0 sends the charge to TapDB, while Gism, with
        // no UCGISMUWD set, still logs it.
        assertFalse(logs("TapDB").contains("onChargeSuccess orderId=o1"));
        assertTrue(logs("GismSDK").contains("onEvent {event=pay, isPaySuccess=true, payAmount=6, moneyType=CNY, payChannelName=alipay}"));
    }

    @Test
    public void chargeEventsGoToTapDBWithUwdOneAndNotToGismWithUwdZero() {
        XAMain.init("{\"TapDBAppId\":\"t1\",\"TapDBUWD\":1,\"UCGISMUWD\":0}");
        XAMain.upload(CHARGE);
        assertTrue(logs("TapDB").contains("onChargeSuccess orderId=o1"));
        // UCGISMUWD 0 keeps the charge away from Gism, even though TapDBUWD 1 sends it to TapDB.
        assertFalse(logs("GismSDK").toString().contains("event=pay"));
    }
}

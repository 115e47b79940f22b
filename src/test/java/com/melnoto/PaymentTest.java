/*
 * Drives payments the way the scripts do, through XAMain.work with a JSON parameter object, and
 * checks the outcome by log lines and the latest toast. Alipay pays on another thread, so its
 * tests wait for the msp log. The WeChat tests cover the request built from a server reply, error
 * replies, and a payment result delivered to WXPayEntryActivity. The last test checks how
 * AliWorkManager detects an installed Alipay.
 */
package com.melnoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.melnoto.sanguogj.wxapi.WXPayEntryActivity;
import com.prireza.main.XAMain;
import com.prireza.sdks.alipay.AliWorkManager;
import com.prireza.util.XAConstants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PaymentTest extends AppTestBase {

    /**
     * Wraps the string as workVerify in a JSON object, then idles so that the work queued for the
     * UI thread has run before any assertion.
     */
    private static void work(int channel, String workVerify) throws Exception {
        XAMain.work(channel, new JSONObject().put("workVerify", workVerify).toString());
        idle();
    }

    @Test
    public void alipayPaysTheOrderOnItsOwnThread() throws Exception {
        work(XAConstants.CHANNEL_ALIPAY, "out_trade_no=1");
        // The result map is logged under msp from another thread, so the test waits for that line
        // instead of reading the logs right away.
        assertEquals(Arrays.asList("{resultStatus=6001, memo=not paid, result=}"), waitForLogs("msp", 1));
        assertTrue(logs("PayTask").get(0).startsWith("payV2 order=out_trade_no=1 showLoading=true"));
    }

    @Test
    public void alipayRejectsAnEmptyOrderAndKeepsTheLastOne() throws Exception {
        work(XAConstants.CHANNEL_ALIPAY, "");
        assertEquals("服务器请求错误", ShadowToast.getTextOfLatestToast());

        work(XAConstants.CHANNEL_ALIPAY, "out_trade_no=2");
        waitForLogs("msp", 1);
        // This call has no workVerify at all, yet the second PayTask line still shows
        // out_trade_no=2, so the last accepted order is paid again.
        XAMain.work(XAConstants.CHANNEL_ALIPAY, "{}");
        idle();
        assertEquals(2, waitForLogs("msp", 2).size());
        assertTrue(logs("PayTask").get(1).startsWith("payV2 order=out_trade_no=2 "));
    }

    @Test
    public void wechatPayTurnsTheReplyIntoAPayRequest() throws Exception {
        // init runs first because work skips a manager whose inited() is false, and an empty
        // config object is enough to start WxWorkManager.
        XAMain.init("{}");
        JSONObject reply = new JSONObject().put("appid", "wx1").put("partnerid", "p1").put("prepayid", "pp1")
                .put("noncestr", "n1").put("timestamp", "1700000000").put("package", "Sign=WXPay").put("sign", "s1");
        work(XAConstants.CHANNEL_WXPAY, reply.toString());
        assertEquals("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", ShadowToast.getTextOfLatestToast());
        // Without WeChat's signature on the device the SDK refuses the request it was handed.
        assertTrue(logs("MicroMsg.SDK.WXApiImplV10").contains("sendReq failed for wechat app signature check failed"));
    }

    @Test
    public void wechatPayShowsServerErrors() throws Exception {
        XAMain.init("{}");
        // Covers three failures: a reply carrying a retcode error, an empty reply and text that is
        // not JSON. Each one ends in a toast, and no sendReq reaches the SDK.
        work(XAConstants.CHANNEL_WXPAY, "{\"retcode\":-1,\"retmsg\":\"签名错误\"}");
        assertEquals("返回错误签名错误", ShadowToast.getTextOfLatestToast());
        work(XAConstants.CHANNEL_WXPAY, "");
        assertEquals("服务器请求错误", ShadowToast.getTextOfLatestToast());
        work(XAConstants.CHANNEL_WXPAY, "not json");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("异常："));
        assertFalse(logs("MicroMsg.SDK.WXApiImplV10").toString().contains("sendReq"));
    }

    @Test
    public void wechatPayResultReachesWxWorkManager() {
        PayResp resp = new PayResp();
        resp.errCode = -2;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = activity.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts WXPayEntryActivity with the PayResp bundle, and the started intent is
        // captured here instead of being delivered.
        MMessageActV2.send(activity, args);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        // WeChat marks its own answers with this token.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        // setup() runs onCreate, which hands the intent to WxWorkManager and finishes; that
        // produces the logged errCode -2 and the finishing state.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("onPayFinish, errCode = -2"), logs("WxWorkManager"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void alipayInstalledWhenAnAppOpensItsScheme() throws Exception {
        // The check is false at first because no activity handles the alipays scheme yet.
        // Registering one with a VIEW filter for that scheme makes it true.
        assertFalse(AliWorkManager.sharedManager().checkAliPayInstalled(activity));
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.PayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(alipay, filter);
        assertTrue(AliWorkManager.sharedManager().checkAliPayInstalled(activity));
    }
}

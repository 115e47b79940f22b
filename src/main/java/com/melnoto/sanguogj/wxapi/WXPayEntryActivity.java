/*
 * Created with a WeChat payment reply, it hands the intent to an IWXAPI with WxWorkManager's
 * shared instance as the handler and then finishes at once. It does the same when an already
 * running instance receives a new intent.
 */
package com.melnoto.sanguogj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prireza.sdks.wxpay.WxWorkManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this activity with a payment's result; the SDK hands it on to WxWorkManager.onResp.
 */
public class WXPayEntryActivity extends Activity {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), WxWorkManager.sharedManager());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, WxWorkManager.sharedManager());
        finish();
    }
}

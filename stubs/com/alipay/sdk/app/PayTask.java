package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (a billing service, not served by any registry): it logs
 * the order it was handed and answers that nothing was paid.
 */
public class PayTask {
    static final String TAG = "PayTask";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i(TAG, "payV2 order=" + orderInfo + " showLoading=" + showLoading + " activity=" + activity);
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("memo", "not paid");
        result.put("result", "");
        return result;
    }
}

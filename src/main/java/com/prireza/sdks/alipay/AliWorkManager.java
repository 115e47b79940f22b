/*
 * Alipay payment plugin: workParams stores the order string sent under "workVerify", and work
 * hands that string to onBilling. onBilling runs the Alipay SDK's payV2 on a new thread against
 * XAMain.activity. The payment result is only logged, and an empty or missing string shows a toast
 * instead of starting a payment. Among the lifecycle callbacks, only onDestroy and
 * onActivityResult do anything, and both only write log lines.
 */
package com.prireza.sdks.alipay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.prireza.interf.XALifeCycleInterf;
import com.prireza.interf.XAWorkInterf;
import com.prireza.main.XAMain;
import com.prireza.util.XALog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class AliWorkManager implements XAWorkInterf, XALifeCycleInterf {

    static final String TAG = "AliWorkManager";
    private String workVerify;

    /**
     * Created on the first sharedManager call and returned by every later call, so all callers
     * share the stored workVerify.
     */
    private static AliWorkManager _managerInstance = null;

    //创建单例模式
    public static AliWorkManager sharedManager() {
        if (_managerInstance == null) {
            _managerInstance = new AliWorkManager();
        }
        return _managerInstance;
    }

    @Override
    public boolean inited() {
        // Reports ready unconditionally, since neither initParams nor init changes any state.
        return true;
    }

    @Override
    public boolean initParams(JSONObject sJson) {
        XALog.I(TAG, "AliWorkManager initParams: " + sJson.toString());
        return true;
    }

    @Override
    public void init(JSONObject sJson) {
        XALog.D(TAG, "Creating IAB helper.");
    }

    public void onBilling(final String verify) {
        try {
            // Null and "" both take the toast branch, so no thread is started for them.
            if (verify != null && verify.length() > 0) {
                /**
                 * 服务器返回的字符串不为空，则开始调起第三方进行支付
                 */
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(XAMain.activity);
                        // payV2 blocks until the payment flow ends, and true asks the SDK to show
                        // its loading UI; the returned map is only written to the log.
                        Map<String, String> result = alipay.payV2(verify, true);
                        Log.i("msp", result.toString());

                    }
                };

                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            } else {
                Toast.makeText(XAMain.activity, "服务器请求错误", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Only failures while building or starting the thread reach this handler; exceptions
            // thrown later inside run happen on the worker thread.
            Toast.makeText(XAMain.activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean workParams(JSONObject sJson) {
        boolean result = false;
        XALog.I(TAG, "AliWorkManager workParams: " + sJson.toString());
        try {
            // When the key is absent the method returns false and workVerify keeps its previous
            // value, so a later work call reuses the last order string.
            if (!sJson.has("workVerify")) {
                XALog.E(TAG, "workVerify cant be null");
            } else {
                workVerify = sJson.getString("workVerify");
                result = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void work() {
        // Passes null until a workParams call has succeeded.
        onBilling(workVerify);
    }

    @Override
    public void onCreate(Bundle savedState) {

    }

    @Override
    public void onDestroy() {
        XALog.D(TAG, "Destroying helper.");
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XALog.D(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public boolean checkAliPayInstalled(Context context){
        Uri uri=Uri.parse("alipays://platformapi/startApp");
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        ComponentName componentName=intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

}

/*
 * UC data box plugin built on GismSDK: initParams reads optional keys, init marks it enabled, and
 * onCreate and onDestroy report app launch and exit. upload maps JSON events to Gism register and
 * pay events. Unlike the TapDB plugin, charge events are forwarded by default. Only registration
 * and charge outcomes produce calls; setUser, setLevel, setServer and onChargeRequest are accepted
 * and ignored.
 */
package com.prireza.sdks.ucgism;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.prireza.interf.XALifeCycleInterf;
import com.prireza.interf.XAStatInterf;
import com.prireza.main.XAMain;
import com.prireza.util.XALog;

import org.json.JSONException;
import org.json.JSONObject;

public class UCGISMManager implements XAStatInterf, XALifeCycleInterf {

    /**
     * Singleton created on the first sharedManager call, taking XAMain.activity at that moment as
     * its activity.
     */
    private static UCGISMManager xamanager = null;
    private Activity activity;
    private String appId;
    private String appName;
    private String channel;
    private boolean requestPermission;

    private boolean _enabled = false;
    /**
     * Starts true, so pay events are sent unless initParams sees UCGISMUWD with a value other than
     * 1.
     */
    private boolean uploadWorkData = true;

    public static UCGISMManager sharedManager() {
        if (xamanager == null) {
            xamanager = new UCGISMManager();
            xamanager.setActivity(XAMain.activity);
        }
        return xamanager;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appid) {
        this.appId = appid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean getRequestPermission() {
        return requestPermission;
    }

    public void setRequestPermission(boolean requestPermission) {
        this.requestPermission = requestPermission;
    }

    public UCGISMManager() {

    }

    @Override
    public boolean inited() {
        // True only once init has run; initParams does not affect it.
        return _enabled;
    }

    @Override
    public boolean initParams(JSONObject sJson) {
        // Every key is optional, so an empty object succeeds and only sets the channel to
        // "android".
        try {
            if (sJson.has("UCGISMAppId")) {
                setAppId(sJson.getString("UCGISMAppId"));
            }
            if (sJson.has("UCGISMAppName")) {
                setAppName(sJson.getString("UCGISMAppName"));
            }
            if (sJson.has("UCGISMChannel")) {
                setChannel(sJson.getString("UCGISMChannel"));
            } else {
                setChannel("android");
            }

            if (sJson.has("UCGISMUWD")) {
                uploadWorkData = sJson.getInt("UCGISMUWD") == 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Fields read before the failing key stay set even though false is returned.
            return false;
        }
        return true;
    }

    @Override
    public void init(JSONObject sJson) {
        _enabled = true;
    }

    @Override
    public void lifeCycle(int status) {

    }

    @Override
    public void onCreate(Bundle savedState) {

        // Reports an app launch to Gism each time the activity is created.
        GismSDK.onLaunchApp();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        GismSDK.onExitApp();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void upload(JSONObject sJson) {
        XALog.I("UCGISMManager upload: " + sJson);
        //上报游戏角色数据
        try {
            String eventType = sJson.getString("eventType");
            if (eventType.equals("setUser")) {

            } else if (eventType.equals("complete_registration")) {
                // The register type is userType turned into text, so 3 becomes "3"; a missing
                // userType throws JSONException and no event is sent.
                GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType(sJson.getInt("userType") + "").build());
            } else if (eventType.equals("setLevel")) {

            } else if (eventType.equals("setServer")) {

            }

            if (uploadWorkData) {
                if (eventType.equals("onChargeRequest")) {

                } else if (eventType.equals("onChargeFail")) {
                    // Pay events need amount, currencyType and payment, so a charge JSON with only
                    // an orderId, which is enough for TapDB's success and failure calls, throws
                    // here and sends nothing.
                    GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(false).payAmount(sJson.getLong("amount")).moneyType(sJson.getString("currencyType")).payChannelName(sJson.getString("payment")).build());
                } else if (eventType.equals("onChargeSuccess") || eventType.equals("onChargeOnlySuccess")) {
                    // onChargeSuccess and onChargeOnlySuccess produce the same successful pay
                    // event.
                    GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(sJson.getLong("amount")).moneyType(sJson.getString("currencyType")).payChannelName(sJson.getString("payment")).build());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

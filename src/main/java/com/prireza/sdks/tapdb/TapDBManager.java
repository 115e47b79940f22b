/*
 * TapDB statistics plugin: initParams reads the app id, channel, version and flags from JSON, and
 * init marks the plugin enabled. The activity lifecycle forwards onCreate, onResume and onStop to
 * TapDB. upload turns a JSON event into TapDB calls, choosing the call by "eventType"; profile
 * events always pass through, while charge events pass only when TapDBUWD was 1. The singleton
 * keeps the activity that XAMain held when the singleton was first created and uses it for every
 * TapDB lifecycle call.
 */
package com.prireza.sdks.tapdb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tapdb.sdk.TapDB;
import com.melnoto.sanguogj.R;
import com.prireza.interf.XALifeCycleInterf;
import com.prireza.interf.XAStatInterf;
import com.prireza.main.XAMain;
import com.prireza.util.XALog;

import org.json.JSONException;
import org.json.JSONObject;

public class TapDBManager implements XAStatInterf, XALifeCycleInterf {

    /**
     * Lazily created singleton whose activity is captured once from XAMain.activity at creation
     * and changes only through setActivity.
     */
    private static TapDBManager xamanager = null;
    private Activity activity;
    private String appId;
    private String gameVersion;
    private String channel;
    private boolean requestPermission;

    private boolean _enabled = false;
    /**
     * Stays false unless initParams sees TapDBUWD equal to 1, and it gates the charge events in
     * upload.
     */
    private boolean uploadWorkData = false;

    public static TapDBManager sharedManager() {
        if (xamanager == null) {
            xamanager = new TapDBManager();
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

    public String getAppid() {
        return appId;
    }

    public void setAppid(String appid) {
        this.appId = appid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public boolean getRequestPermission() {
        return requestPermission;
    }

    public void setRequestPermission(boolean requestPermission) {
        this.requestPermission = requestPermission;
    }

    public TapDBManager() {

    }

    @Override
    public boolean inited() {
        // True only after init has run, whatever initParams returned.
        return _enabled;
    }

    @Override
    public boolean initParams(JSONObject sJson) {
        boolean result = false;
        try {
            // TapDBAppId is the one required key: without it nothing is stored and false is
            // returned.
            if (sJson.has("TapDBAppId")) {
                setAppid(sJson.getString("TapDBAppId"));
                if (sJson.has("TapDBChannel")) {
                    setChannel(sJson.getString("TapDBChannel"));
                } else {
                    setChannel("android");
                }
                if (sJson.has("TapDBVersion")) {
                    setGameVersion(sJson.getString("TapDBVersion"));
                } else {
                    setGameVersion("1.0");
                }
                if (sJson.has("requestpermission")) {
                    setRequestPermission(sJson.getBoolean("requestpermission"));
                } else {
                    setRequestPermission(false);
                }
                if (sJson.has("TapDBUWD")) {
                    // Only exactly 1 enables it: 0 or 2 disable it, and an absent key leaves the
                    // previous value.
                    uploadWorkData = sJson.getInt("TapDBUWD") == 1;
                }
                XALog.I("TapDBManager InitParams appId: " + getAppid());
                result = true;
            }
        } catch (JSONException e) {
            // A value that cannot be read as the requested type raises JSONException, and the
            // method then returns false with the fields read so far already set.
            e.printStackTrace();
        }
        return result;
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
        Activity mainActivity = getActivity();
        // TapDB is started with the app id, channel and version from string resources, not with
        // the fields initParams filled; the stored activity must be non-null here.
        TapDB.init(mainActivity, mainActivity.getString(R.string.TapDB_AppId), mainActivity.getString(R.string.TapDB_Channel), mainActivity.getString(R.string.TapDB_Version));
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStop() {
        TapDB.onStop(this.getActivity());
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


    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        TapDB.onResume(this.getActivity());
    }

    @Override
    public void upload(JSONObject sJson) {
        XALog.I("TapDBManager upload: " + sJson);
        //上报游戏角色数据
        try {
            // A missing eventType throws JSONException, which is caught below, so nothing is sent.
            String eventType = sJson.getString("eventType");
            if (eventType.equals("setUser") || eventType.equals("complete_registration")) {
                // userType and userSex are indexes into TapDB's enum constants, so userType 0
                // picks the first TGTUserType. An index outside the enum throws
                // ArrayIndexOutOfBoundsException, which the JSONException handler does not catch.
                TapDB.setUser(sJson.getString("userId"), TapDB.TGTUserType.values()[sJson.getInt("userType")],
                        TapDB.TGTUserSex.values()[sJson.getInt("userSex")], sJson.getInt("userAge"), sJson.getString("userName"));
            } else if (eventType.equals("setLevel")) {
                TapDB.setLevel(sJson.getInt("level"));
            } else if (eventType.equals("setServer")) {
                TapDB.setServer(sJson.getString("server"));
            }

            // This check comes after the profile branches, which cannot match a charge event name,
            // so each event makes at most one TapDB call.
            if (uploadWorkData) {
                //充值数据
                if (eventType.equals("onChargeRequest")) {
                    TapDB.onChargeRequest(sJson.getString("orderId"),sJson.getString("product"),sJson.getLong("amount"),
                            sJson.getString("currencyType"),sJson.getLong("virtualCurrencyAmount"),sJson.getString("payment"));
                } else if (eventType.equals("onChargeSuccess")) {
                    // Success and failure reports need only the order id, unlike the request and
                    // only-success reports, which also carry the product, amounts and payment.
                    TapDB.onChargeSuccess(sJson.getString("orderId"));
                } else if (eventType.equals("onChargeFail")) {
                    TapDB.onChargeFail(sJson.getString("orderId"),sJson.getString("reason"));
                } else if (eventType.equals("onChargeOnlySuccess")) {
                    TapDB.onChargeOnlySuccess(sJson.getString("orderId"),sJson.getString("product"),sJson.getLong("amount"),
                            sJson.getString("currencyType"),sJson.getLong("virtualCurrencyAmount"),sJson.getString("payment"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

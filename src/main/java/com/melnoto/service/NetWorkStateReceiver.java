/*
 * Classifies connectivity on each broadcast as Wi-Fi, mobile or none, stores the result in a
 * static field and passes its name to the JavaScript layer through mSDK.onNetWorkStateChange.
 * Evaluation is queued onto the GL thread rather than run on the broadcast thread.
 */
package com.melnoto.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * Static so the queued Runnable can read it; it reads the value when it runs, not when it was
     * queued.
     */
    private static NetWorkState _saveStatus;
    public static enum NetWorkState {
        WIFI, GPRS, NONE
    }
	@Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo gprsInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        
        // Wi-Fi is tested first, so it wins when both networks are connected.
        if (wifiInfo != null && wifiInfo.isConnected()) {
        	_saveStatus = NetWorkState.WIFI;
            Cocos2dxHelper.setMaxProcessingTasks(32);
        }
        else if (gprsInfo != null && gprsInfo.isConnected())
        {
        	_saveStatus = NetWorkState.GPRS;
            Cocos2dxHelper.setMaxProcessingTasks(32);
        }
        else
        {
            // The task limit is left as it was, not reset.
            _saveStatus = NetWorkState.NONE;
        }
        callback();
    } 

    // Reports the saved network state to the JS layer on the GL thread.
    private static void callback() {
        Log.d("++++++_saveStatus: ", String.valueOf(_saveStatus));
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The enum's name fills the placeholder, e.g. mSDK.onNetWorkStateChange('GPRS').
                String retStr = String.format("mSDK.onNetWorkStateChange('%s')", NetWorkStateReceiver._saveStatus);
                Cocos2dxJavascriptJavaBridge.evalString(retStr);
            }
        });
    }
}

/*
 * Forwards every activity callback it overrides to the static XAMain method of the same name, so
 * the plug-in managers follow this activity's lifecycle. It also keeps a NetWorkStateReceiver
 * registered for connectivity broadcasts from onCreate to onDestroy. XAMain.onCreate has to run
 * before the other callbacks, because it stores the activity and registers the managers that those
 * later calls reach.
 */
package com.melnoto;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melnoto.service.NetWorkStateReceiver;
import com.prireza.main.XAMain;

/**
 * The game's launcher activity: it hands its lifecycle to XAMain, which registers the plug-in
 * managers, and listens for network changes while it lives.
 */
public class AppActivity extends Activity {

    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered, since
     * unregistering a receiver that was never registered throws.
     */
    private NetWorkStateReceiver netWorkStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XAMain.onCreate(this, savedInstanceState);
        netWorkStateReceiver = new NetWorkStateReceiver();
        // Connectivity broadcasts reach the receiver only while this activity lives, between this
        // registration and the unregistration in onDestroy.
        registerReceiver(netWorkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStart() {
        super.onStart();
        XAMain.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XAMain.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XAMain.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XAMain.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        XAMain.onStop();
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before XAMain and the superclass tear down, which pairs it with
        // the registration in onCreate.
        unregisterReceiver(netWorkStateReceiver);
        XAMain.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XAMain.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XAMain.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The managers see the back press before the superclass default runs, and that default
        // finishes the activity.
        XAMain.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XAMain.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XAMain.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        XAMain.onRestoreInstanceState(savedInstanceState);
    }
}

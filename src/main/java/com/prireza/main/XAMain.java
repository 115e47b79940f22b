/*
 * Keeps the registered managers in a static map keyed by channel id and dispatches to them by
 * interface. init passes the parsed config to every manager, work passes to the payment manager of
 * one channel, and upload passes to each initialised statistics manager. onCreate must come first,
 * since it stores the activity that work relies on and fills the map through registerMangerList.
 * Lifecycle callbacks reach every XALifeCycleInterf manager, and the calls from onStart through
 * onDestroy also send an XAConstants id to every XAStatInterf manager. Malformed JSON from the
 * scripts is logged as an error rather than thrown.
 */
package com.prireza.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.prireza.interf.XABaseInterf;
import com.prireza.interf.XALifeCycleInterf;
import com.prireza.interf.XAStatInterf;
import com.prireza.interf.XAWorkInterf;
import com.prireza.util.XAConstants;
import com.prireza.util.XALog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bridge the game's scripts call: configuration, payments and statistics events go to the
 * managers registered by ManagerRegister, and the activity's lifecycle is handed on to them.
 */
public class XAMain extends ManagerRegister {

    static final String TAG = "XAMain";

    public static Activity activity;

    /**
     * A LinkedHashMap keeps registration order, which is the order of every dispatch loop below.
     * Registering the same id twice replaces the earlier manager but keeps its original place.
     */
    private static final Map<Integer, XABaseInterf> managers = new LinkedHashMap<Integer, XABaseInterf>();

    public static void registerWorkManger(int id, XABaseInterf manager) {
        managers.put(id, manager);
    }

    /**
     * The list is rebuilt on every call, so a manager registered later is still reached; managers
     * without the interface are skipped.
     */
    private static List<XALifeCycleInterf> lifeCycleManagers() {
        List<XALifeCycleInterf> list = new ArrayList<XALifeCycleInterf>();
        for (XABaseInterf manager : managers.values()) {
            if (manager instanceof XALifeCycleInterf) {
                list.add((XALifeCycleInterf) manager);
            }
        }
        return list;
    }

    private static void lifeCycle(int status) {
        for (XABaseInterf manager : managers.values()) {
            if (manager instanceof XAStatInterf) {
                ((XAStatInterf) manager).lifeCycle(status);
            }
        }
    }

    public static void init(String config) {
        XALog.I(TAG, "init: " + config);
        try {
            JSONObject json = new JSONObject(config);
            for (XABaseInterf manager : managers.values()) {
                // initParams decides from the config whether this manager starts. When it returns
                // false the manager stays uninitialised, and work and upload then skip it because
                // inited() is false.
                if (manager.initParams(json)) {
                    manager.init(json);
                }
            }
        } catch (JSONException e) {
            XALog.E(TAG, "init: " + e.getMessage());
        }
    }

    public static void work(int channel, String params) {
        XALog.I(TAG, "work " + channel + ": " + params);
        final XABaseInterf manager = managers.get(channel);
        // instanceof is also false for null, so an unknown channel and a manager that is not a
        // payment manager both end up here.
        if (!(manager instanceof XAWorkInterf) || !manager.inited()) {
            XALog.E(TAG, "work: no inited work manager for channel " + channel);
            return;
        }
        try {
            // The JSON is parsed on the caller's thread, so bad input is logged before anything is
            // queued. The Runnable then runs on the UI thread of the activity stored by onCreate.
            final JSONObject json = new JSONObject(params);
            // The managers show toasts, and the scripts call from the engine's thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((XAWorkInterf) manager).workParams(json);
                    ((XAWorkInterf) manager).work();
                }
            });
        } catch (JSONException e) {
            XALog.E(TAG, "work: " + e.getMessage());
        }
    }

    public static void upload(String event) {
        XALog.I(TAG, "upload: " + event);
        try {
            JSONObject json = new JSONObject(event);
            for (XABaseInterf manager : managers.values()) {
                // A statistics manager whose init never ran, because its initParams returned
                // false, does not receive the event.
                if (manager instanceof XAStatInterf && manager.inited()) {
                    ((XAStatInterf) manager).upload(json);
                }
            }
        } catch (JSONException e) {
            XALog.E(TAG, "upload: " + e.getMessage());
        }
    }

    /**
     * Sets activity before registering: TapDBManager and UCGISMManager capture it when their
     * singleton is made.
     */
    public static void onCreate(Activity act, Bundle savedInstanceState) {
        activity = act;
        // registerMangerList is an instance method inherited from ManagerRegister, so a throwaway
        // XAMain is created just to call it.
        new XAMain().registerMangerList();
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onCreate(savedInstanceState);
        }
    }

    public static void onStart() {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onStart();
        }
        // The statistics managers get the id only after every lifecycle manager has handled the
        // callback. onNewIntent and the calls below it send no id.
        lifeCycle(XAConstants.onStart);
    }

    public static void onRestart() {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onRestart();
        }
        lifeCycle(XAConstants.onRestart);
    }

    public static void onResume() {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onResume();
        }
        lifeCycle(XAConstants.onResume);
    }

    public static void onPause() {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onPause();
        }
        lifeCycle(XAConstants.onPause);
    }

    public static void onStop() {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onStop();
        }
        lifeCycle(XAConstants.onStop);
    }

    public static void onDestroy() {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onDestroy();
        }
        lifeCycle(XAConstants.onDestroy);
    }

    public static void onNewIntent(Intent intent) {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onBackPressed() {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onBackPressed();
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onConfigurationChanged(newConfig);
        }
    }

    public static void onSaveInstanceState(Bundle outState) {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onSaveInstanceState(outState);
        }
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        for (XALifeCycleInterf manager : lifeCycleManagers()) {
            manager.onRestoreInstanceState(savedInstanceState);
        }
    }
}

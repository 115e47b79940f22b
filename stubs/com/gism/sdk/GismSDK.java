package com.gism.sdk;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the UC Gism statistics SDK (not served by any registry): each call logs what it was
 * handed, with its values.
 */
public class GismSDK {
    static final String TAG = "GismSDK";

    public static void init(GismConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onLaunchApp() {
        Log.i(TAG, "onLaunchApp");
    }

    public static void onExitApp() {
        Log.i(TAG, "onExitApp");
    }

    public static void onEvent(Map<String, Object> event) {
        Log.i(TAG, "onEvent " + event);
    }
}

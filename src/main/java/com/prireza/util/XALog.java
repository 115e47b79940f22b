package com.prireza.util;

import android.util.Log;

/**
 * Plug-in logging over android.util.Log; I(msg) logs under the default tag.
 */
public class XALog {
    static final String TAG = "XALog";

    public static void I(String msg) {
        Log.i(TAG, msg);
    }

    public static void I(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void D(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }
}

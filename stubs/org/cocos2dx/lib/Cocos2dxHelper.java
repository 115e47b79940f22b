package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's helper (the engine is not part of this project). There is no
 * GL thread here, so runOnGLThread runs the task on the main thread.
 */
public class Cocos2dxHelper {
    static final String TAG = "Cocos2dxHelper";

    private static int maxProcessingTasks;

    public static void setMaxProcessingTasks(int maxTasks) {
        maxProcessingTasks = maxTasks;
        Log.i(TAG, "setMaxProcessingTasks " + maxProcessingTasks);
    }

    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

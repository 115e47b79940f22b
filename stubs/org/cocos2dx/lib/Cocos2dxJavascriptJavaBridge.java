package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x JavaScript bridge: the game's scripts are not part of this project,
 * so the script it is given is logged.
 */
public class Cocos2dxJavascriptJavaBridge {
    static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, "evalString " + script);
    }
}

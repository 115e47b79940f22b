/*
 * A lazily created singleton that reports itself as initialised and accepts any config, so
 * XAMain.init calls its empty init. XAMain.work logs an error for its channel because it is not an
 * XAWorkInterf.
 */
package com.prireza.sdks.none;

import com.prireza.interf.XABaseInterf;

import org.json.JSONObject;

/**
 * Manager of CHANNEL_NONE: no SDK behind it.
 */
public class NoneManager implements XABaseInterf {

    private static NoneManager _managerInstance = null;

    public static NoneManager sharedManager() {
        if (_managerInstance == null) {
            _managerInstance = new NoneManager();
        }
        return _managerInstance;
    }

    @Override
    public boolean inited() {
        return true;
    }

    @Override
    public boolean initParams(JSONObject sJson) {
        return true;
    }

    @Override
    public void init(JSONObject sJson) {
    }
}

package com.prireza.interf;

import org.json.JSONObject;

/**
 * Statistics plug-in: lifeCycle gets the XAConstants lifecycle ids, upload gets the script's events.
 */
public interface XAStatInterf extends XABaseInterf {
    void lifeCycle(int status);

    void upload(JSONObject sJson);
}

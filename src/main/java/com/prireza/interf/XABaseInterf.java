package com.prireza.interf;

import org.json.JSONObject;

/**
 * What every registered manager offers XAMain: initParams reads the script's config and, when it
 * returns true, init starts the manager.
 */
public interface XABaseInterf {
    boolean inited();

    boolean initParams(JSONObject sJson);

    void init(JSONObject sJson);
}

package com.prireza.interf;

import org.json.JSONObject;

/**
 * Payment plug-in: workParams stores the script's parameters, work() starts the payment.
 */
public interface XAWorkInterf extends XABaseInterf {
    boolean workParams(JSONObject sJson);

    void work();
}

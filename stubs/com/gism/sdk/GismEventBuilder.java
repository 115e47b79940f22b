/*
 * Collects the event name under "event" plus each set value in call order; build() returns a
 * read-only copy, so later setters leave built maps unchanged.
 */
package com.gism.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the UC Gism SDK's event builders (not served by any registry): build() gives the
 * event's name and the values it was set, for GismSDK.onEvent.
 */
public class GismEventBuilder {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    private GismEventBuilder(String event) {
        values.put("event", event);
    }

    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder("register");
    }

    public static GismEventBuilder onPayEvent() {
        return new GismEventBuilder("pay");
    }

    private GismEventBuilder set(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public GismEventBuilder isRegisterSuccess(boolean success) {
        return set("isRegisterSuccess", success);
    }

    public GismEventBuilder registerType(String registerType) {
        return set("registerType", registerType);
    }

    public GismEventBuilder isPaySuccess(boolean success) {
        return set("isPaySuccess", success);
    }

    public GismEventBuilder payAmount(long amount) {
        return set("payAmount", amount);
    }

    public GismEventBuilder moneyType(String moneyType) {
        return set("moneyType", moneyType);
    }

    public GismEventBuilder payChannelName(String payChannelName) {
        return set("payChannelName", payChannelName);
    }

    public Map<String, Object> build() {
        return Collections.unmodifiableMap(new LinkedHashMap<String, Object>(values));
    }
}

/*
 * Keeps the app id, name and channel given to a Builder, and toString prints them for the
 * GismSDK.init log.
 */
package com.gism.sdk;

import android.content.Context;

/**
 * Stand-in for the UC Gism SDK's configuration (not served by any registry): holds what the
 * builder was given.
 */
public class GismConfig {
    final String appID;
    final String appName;
    final String appChannel;

    private GismConfig(Builder builder) {
        appID = builder.appID;
        appName = builder.appName;
        appChannel = builder.appChannel;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public String toString() {
        return "appID=" + appID + " appName=" + appName + " appChannel=" + appChannel;
    }

    public static class Builder {
        private String appID;
        private String appName;
        private String appChannel;

        public Builder appID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return new GismConfig(this);
        }
    }
}

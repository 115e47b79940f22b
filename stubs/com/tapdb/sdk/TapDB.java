/*
 * Every method only writes its arguments to the Android log under the TapDB tag and records or
 * sends nothing, unlike the real TapDB SDK, which reports these user, level and payment events to
 * the TapDB statistics service.
 */
package com.tapdb.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the TapDB statistics SDK (not served by any registry): each call logs what it was
 * handed, with its values.
 */
public class TapDB {
    static final String TAG = "TapDB";

    public enum TGTUserType {
        ANONYMOUS, REGISTERED
    }

    public enum TGTUserSex {
        MALE, FEMALE, UNKNOWN
    }

    public static void init(Activity activity, String appId, String channel, String version) {
        Log.i(TAG, "init appId=" + appId + " channel=" + channel + " version=" + version + " activity=" + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume activity=" + activity);
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop activity=" + activity);
    }

    public static void setUser(String userId, TGTUserType userType, TGTUserSex userSex, int userAge, String userName) {
        Log.i(TAG, "setUser userId=" + userId + " userType=" + userType + " userSex=" + userSex + " userAge=" + userAge + " userName=" + userName);
    }

    public static void setLevel(int level) {
        Log.i(TAG, "setLevel level=" + level);
    }

    public static void setServer(String server) {
        Log.i(TAG, "setServer server=" + server);
    }

    public static void onChargeRequest(String orderId, String product, long amount, String currencyType, long virtualCurrencyAmount, String payment) {
        Log.i(TAG, "onChargeRequest orderId=" + orderId + " product=" + product + " amount=" + amount + " currencyType=" + currencyType + " virtualCurrencyAmount=" + virtualCurrencyAmount + " payment=" + payment);
    }

    public static void onChargeSuccess(String orderId) {
        Log.i(TAG, "onChargeSuccess orderId=" + orderId);
    }

    public static void onChargeFail(String orderId, String reason) {
        Log.i(TAG, "onChargeFail orderId=" + orderId + " reason=" + reason);
    }

    public static void onChargeOnlySuccess(String orderId, String product, long amount, String currencyType, long virtualCurrencyAmount, String payment) {
        Log.i(TAG, "onChargeOnlySuccess orderId=" + orderId + " product=" + product + " amount=" + amount + " currencyType=" + currencyType + " virtualCurrencyAmount=" + virtualCurrencyAmount + " payment=" + payment);
    }
}

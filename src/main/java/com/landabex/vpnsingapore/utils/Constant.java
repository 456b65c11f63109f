/*
 * Holds process-wide mutable statics that the fetch fills and other code reads, plus preference
 * and connectivity helpers. The current server is stored as Gson JSON: storeValueToPreference
 * writes any object under a key, and getBestServer_after_calculation reads back only
 * "sgvpn_model_data". Whatever stores the current server must therefore use that key.
 */
package com.landabex.vpnsingapore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.landabex.vpnsingapore.Model.api_data_model_updated;

/**
 * The ad unit ids that Fetch_Service reads from the API (empty until then), and the helpers that
 * store and read the current server.
 */
public class Constant {
    /**
     * The fetch sets this to true when it ends, after success or failure alike, which is what the
     * tests wait on.
     */
    public static boolean IS_RUN = false;
    public static String ADMOB_NATIVE_TESTING = "";
    public static String ADMOB_BANNER_AD = "";
    public static String ADMOB_INTERSETIAL_AD = "";
    public static String startapp_id = "";
    public static String Startad_enable = "";
    public static String open_ad = "";

    /**
     * Stores the object under key as Gson JSON.
     */
    public static void storeValueToPreference(SharedPreferences preferences, String key, Object value) {
        // apply writes to disk later, but the new value can be read from these preferences at
        // once.
        preferences.edit().putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * Reads the current server back from "sgvpn_model_data", or null while none is stored.
     */
    public static api_data_model_updated getBestServer_after_calculation(SharedPreferences preferences) {
        String json = preferences.getString("sgvpn_model_data", null);
        // Stored text that is not valid JSON makes Gson throw instead of returning null.
        return json == null ? null : new Gson().fromJson(json, api_data_model_updated.class);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, and that case returns false.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}

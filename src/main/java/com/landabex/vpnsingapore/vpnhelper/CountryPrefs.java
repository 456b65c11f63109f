/*
 * Wraps the private "VPN" preferences file and stores the chosen location string under
 * "selected_location". apply saves it in the background.
 */
package com.landabex.vpnsingapore.vpnhelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The location chosen in the location list, kept in the "VPN" preferences.
 */
public class CountryPrefs {
    private final SharedPreferences preferences;

    public CountryPrefs(Context context) {
        preferences = context.getSharedPreferences("VPN", Context.MODE_PRIVATE);
    }

    public void setSelectedLocation(String location) {
        preferences.edit().putString("selected_location", location).apply();
    }
}

// Stand-in for OpenVPN for Android (de.blinkt.openvpn), which no registry serves and which needs a
// tunnel device: which profile is connected, kept in preferences.
package de.blinkt.openvpn.core;

import android.content.Context;

public class ProfileManager {
    static final String PREFERENCES = "openvpn";
    static final String CONNECTED_PROFILE = "connected_profile";

    public static void setConntectedVpnProfileDisconnected(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(CONNECTED_PROFILE).apply();
    }
}

/*
 * Drives OpenVPNService only through start intents: one carrying the profile and login extras to
 * connect, and one with the DISCONNECT_VPN action to stop. The same call toggles on
 * VpnStatus.isVPNActive, so a call made while the VPN is active ignores its arguments and
 * disconnects.
 */
package com.landabex.vpnsingapore.vpnhelper;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

/**
 * Starts and stops the tunnel through OpenVPNService.
 */
public class VPNServerHelper {
    /**
     * This is used to send the intents. Passing an activity keeps that activity referenced for as
     * long as the helper lives.
     */
    private final Context context;

    public VPNServerHelper(Context context) {
        this.context = context;
    }

    /**
     * Disconnects while the VPN is active; otherwise starts OpenVPNService with the profile text
     * and the login.
     */
    public void connectOrDisconnect(String profile, String username, String password) {
        if (VpnStatus.isVPNActive()) {
            disconnectFromVpn();
            // Returning here keeps a disconnect from also starting a new connection.
            return;
        }
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.putExtra(OpenVPNService.EXTRA_PROFILE, profile);
        intent.putExtra(OpenVPNService.EXTRA_USERNAME, username);
        intent.putExtra(OpenVPNService.EXTRA_PASSWORD, password);
        context.startService(intent);
    }

    public void disconnectFromVpn() {
        context.startService(new Intent(context, OpenVPNService.class).setAction(OpenVPNService.DISCONNECT_VPN));
    }
}

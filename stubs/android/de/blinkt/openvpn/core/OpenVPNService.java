// Stand-in for OpenVPN for Android (de.blinkt.openvpn), which no registry serves and which needs a
// tunnel device. Started with a profile, it reports connecting, then connected when the profile
// names a remote, else not connected with the reason. No traffic is tunnelled.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenVPNService extends Service {
    public static final String EXTRA_PROFILE = "de.blinkt.openvpn.PROFILE";
    public static final String EXTRA_USERNAME = "de.blinkt.openvpn.USERNAME";
    public static final String EXTRA_PASSWORD = "de.blinkt.openvpn.PASSWORD";
    public static final String DISCONNECT_VPN = "de.blinkt.openvpn.DISCONNECT_VPN";
    private static final Pattern REMOTE = Pattern.compile("(?m)^\\s*remote\\s+(\\S+)");

    private final IBinder binder = new LocalBinder();
    private final OpenVPNManagement management = replaceConnection -> {
        VpnStatus.updateStateString("NOPROCESS", "stopped", ConnectionStatus.LEVEL_NOTCONNECTED);
        return true;
    };

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public OpenVPNManagement getManagement() {
        return management;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && DISCONNECT_VPN.equals(intent.getAction())) {
            management.stopVPN(false);
        } else if (intent != null && intent.hasExtra(EXTRA_PROFILE)) {
            String profile = intent.getStringExtra(EXTRA_PROFILE);
            VpnStatus.updateStateString("CONNECTING", "", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            // Connecting here is only a status report posted to the main looper; OpenVPN for
            // Android instead starts the openvpn process and builds a tun interface.
            new Handler(Looper.getMainLooper()).post(() -> connect(profile));
        }
        return START_NOT_STICKY;
    }

    private void connect(String profile) {
        Matcher remote = REMOTE.matcher(profile == null ? "" : profile);
        if (remote.find()) {
            getSharedPreferences(ProfileManager.PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(ProfileManager.CONNECTED_PROFILE, profile).apply();
            VpnStatus.updateStateString("CONNECTED", "SUCCESS," + remote.group(1), ConnectionStatus.LEVEL_CONNECTED);
        } else {
            VpnStatus.updateStateString("NOPROCESS", "the profile names no remote", ConnectionStatus.LEVEL_NOTCONNECTED);
        }
    }
}

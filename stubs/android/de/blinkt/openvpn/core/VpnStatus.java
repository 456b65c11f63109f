// Stand-in for OpenVPN for Android (de.blinkt.openvpn), which no registry serves and which needs a
// tunnel device: the tunnel's last state, told to each state listener.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static String lastState = "NOPROCESS";
    private static String lastMessage = "";
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public static boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    /**
     * Adds the listener and tells it the current state.
     */
    public static synchronized void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(lastState, lastMessage, 0, lastLevel, null);
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static String getLastCleanLogMessage(Context context) {
        // Built from the last state, with context unused; OpenVPN for Android reads its last log
        // entry instead.
        return lastMessage.isEmpty() ? lastState : lastState + ": " + lastMessage;
    }

    static synchronized void updateStateString(String state, String message, ConnectionStatus level) {
        lastState = state;
        lastMessage = message;
        lastLevel = level;
        for (StateListener listener : stateListeners) {
            // localizedResId is always 0 here; OpenVPN for Android passes the state's string
            // resource.
            listener.updateState(state, message, 0, level, null);
        }
    }
}

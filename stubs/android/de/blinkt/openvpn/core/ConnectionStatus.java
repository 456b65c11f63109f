// Stand-in for OpenVPN for Android (de.blinkt.openvpn), which no registry serves and which needs a
// tunnel device: only the states that the app and this stand-in use.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED
}

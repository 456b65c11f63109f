// Stand-in for OpenVPN for Android (de.blinkt.openvpn), which no registry serves and which needs a
// tunnel device: the control of a running tunnel.
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    /**
     * Has only stopVPN here; OpenVPN for Android's interface also has reconnect, pause and resume.
     */
    boolean stopVPN(boolean replaceConnection);
}

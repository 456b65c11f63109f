/*
 * Probes a server's ping address with InetAddress.isReachable and turns the elapsed nanoseconds
 * into whole milliseconds.
 */
package com.landabex.vpnsingapore;

import com.landabex.vpnsingapore.Model.api_model;

import java.io.IOException;
import java.net.InetAddress;

public class Ping {
    /**
     * The round-trip time in ms to the server's ping address, or -1 when it does not answer
     * within a second.
     */
    public static long ping(api_model server) {
        try {
            InetAddress address = InetAddress.getByName(server.getPing_ip());
            // The timer starts after the name lookup, so lookup time is not counted. For example,
            // 3,400,000 ns elapsed gives 3 ms.
            long start = System.nanoTime();
            if (address.isReachable(1000)) {
                return (System.nanoTime() - start) / 1_000_000;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }
}

/*
 * Adds a city-level ping address and ping time beside the inherited server fields. These are
 * separate from the inherited ping_ip and ping_val, so setting one pair leaves the other
 * unchanged.
 */
package com.landabex.vpnsingapore.homeui.main;

import com.landabex.vpnsingapore.Model.api_model;

/**
 * One city row of the location list, with the ping address and time of its server.
 */
public class Cities_Server_List_Pojo extends api_model {
    private String ping_ip_city;
    private int ping_val_city;

    public String getPing_ip_city() {
        return ping_ip_city;
    }

    public void setPing_ip_city(String ping_ip_city) {
        this.ping_ip_city = ping_ip_city;
    }

    public int getPing_val_city() {
        return ping_val_city;
    }

    public void setPing_val_city(int ping_val_city) {
        this.ping_val_city = ping_val_city;
    }
}

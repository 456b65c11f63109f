/*
 * Builds an api_model with login userN and passN for id N. Its ip holds a profile whose remote
 * host comes from the city, so the VPN service finds a remote and reports connected.
 */
package com.landabex.vpnsingapore.homeui.main;

import android.util.Base64;

import com.landabex.vpnsingapore.Model.api_model;

import java.nio.charset.StandardCharsets;

/**
 * Servers as the API gives them, with a Base64 OpenVPN profile that names a remote.
 */
final class Servers {
    static api_model server(int id, String country, String city, int type, int ping) {
        api_model server = new api_model();
        server.setServer_id(id);
        server.setCountry_name(country);
        server.setCity(city);
        server.setType(type);
        server.setPing_val(ping);
        server.setUsername("user" + id);
        server.setPassword("pass" + id);
        // The city is lower-cased and its spaces become dashes, so New York gives new-york.
        String profile = "client\ndev tun\nremote " + city.toLowerCase().replace(' ', '-') + ".vpn.example 1194\n";
        server.setIp(Base64.encodeToString(profile.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        return server;
    }
}

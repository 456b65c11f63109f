/*
 * Holds one server's fields in getter and setter pairs. It is the Gson shape for the cached server
 * list and, through its subclasses, for the current server and the location rows. Gson writes and
 * reads these fields by name when caching in preferences, so renaming a field changes the stored
 * JSON key, and JSON cached earlier would no longer fill that field.
 */
package com.landabex.vpnsingapore.Model;

/**
 * One server of the API's list. ip carries the server's OpenVPN profile in Base64; ping_ip is the
 * address that Ping measures, and ping_val the round-trip time it found, in ms.
 */
public class api_model {
    /**
     * The fetch test finds the current server's entry in the cached list by matching this id.
     */
    private int server_id;
    private String country_name;
    private String flag;
    private String ip;
    /**
     * When choosing the current server, type 2 is avoided unless every server has type 2, as the
     * fetch tests check.
     */
    private int type;
    private String city;
    private String username;
    private String password;
    private String ping_ip;
    /**
     * This is an int, while Ping.ping returns a long in which -1 means no answer within a second.
     */
    private int ping_val;

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPing_ip() {
        return ping_ip;
    }

    public void setPing_ip(String ping_ip) {
        this.ping_ip = ping_ip;
    }

    public int getPing_val() {
        return ping_val;
    }

    public void setPing_val(int ping_val) {
        this.ping_val = ping_val;
    }
}

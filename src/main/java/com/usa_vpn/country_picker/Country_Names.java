/*
 * An immutable pair of English name and flag drawable id. The name is package-private and read by
 * the picker's lookup.
 */
package com.usa_vpn.country_picker;

/**
 * One country: its English name and flag drawable.
 */
public class Country_Names {
    final String name;
    private final int flag;

    Country_Names(String name, int flag) {
        this.name = name;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}

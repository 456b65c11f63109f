/*
 * A callback for a picked country, receiving the chosen Country_Names entry.
 */
package com.usa_vpn.country_picker.listeners;

import com.usa_vpn.country_picker.Country_Names;

public interface Country_Picker_Listener_Interface {
    void onSelectCountry(Country_Names name);
}

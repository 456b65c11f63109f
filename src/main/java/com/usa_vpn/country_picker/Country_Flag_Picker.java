/*
 * Builds the list in the private constructor, which is reached only through Builder.build. There
 * is one entry per ISO country code, with the name Locale gives in English and the same
 * placeholder drawable. Builder stores a context and a listener, but build passes neither of them
 * on. Lookups scan the list linearly.
 */
package com.usa_vpn.country_picker;

import android.content.Context;

import com.usa_vpn.country_picker.listeners.Country_Picker_Listener_Interface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The countries of the JDK's ISO list with their English names, each with the placeholder flag.
 */
public class Country_Flag_Picker {
    private final List<Country_Names> countries = new ArrayList<>();

    private Country_Flag_Picker() {
        for (String code : Locale.getISOCountries()) {
            String name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            countries.add(new Country_Names(name, R.drawable.flag_placeholder));
        }
    }

    /**
     * The country of that English name, ignoring case, or null when there is none.
     */
    public Country_Names getCountryByName(String name) {
        for (Country_Names country : countries) {
            // equalsIgnoreCase(null) is false, so a null name returns null.
            if (country.name.equalsIgnoreCase(name)) {
                // When two codes share a display name, the first match wins.
                return country;
            }
        }
        return null;
    }

    public static class Builder {
        private Context context;
        private Country_Picker_Listener_Interface listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(Country_Picker_Listener_Interface listener) {
            this.listener = listener;
            return this;
        }

        public Country_Flag_Picker build() {
            return new Country_Flag_Picker();
        }
    }
}

/*
 * A list of api_model_updated entries that also exposes a separate response list through its
 * getter.
 */
package com.landabex.vpnsingapore.Model;

import java.util.ArrayList;

public class Api_updated extends ArrayList<api_model_updated> {
    private ArrayList<api_model_updated> response;

    public ArrayList<api_model_updated> getResponse() {
        return response;
    }

}

/*
 * A list of api_model entries that also exposes a separate response getter.
 */
package com.landabex.vpnsingapore.Model;

import java.util.ArrayList;

public class Api_response extends ArrayList<api_model> {
    private ArrayList<api_model> response;

    public ArrayList<api_model> getResponse() {
        return response;
    }

}

package com.landabex.vpnsingapore.Model;

/**
 * The current server, as Fetch_Service picks it and "sgvpn_model_data" stores it.
 */
public class api_data_model_updated extends api_model {
}

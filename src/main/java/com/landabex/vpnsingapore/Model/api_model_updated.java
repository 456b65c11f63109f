package com.landabex.vpnsingapore.Model;

/**
 * A server of the list that Api_updated parses.
 */
public class api_model_updated extends api_model {
}

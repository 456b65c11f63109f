/*
 * Groups cities under one country entry. citiesList is public and stays null until something
 * assigns it.
 */
package com.landabex.vpnsingapore.homeui.main;

import com.landabex.vpnsingapore.Model.api_model;

import java.util.ArrayList;

/**
 * One country of the location list: its first server's fields and the cities of that country.
 */
public class Parent_Server_Adapter extends api_model {
    public ArrayList<Cities_Server_List_Pojo> citiesList;
}

/*
 * Looks up the row's views once, when the holder is created, so binding code reuses them instead
 * of searching the view tree on every bind.
 */
package com.landabex.vpnsingapore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.landabex.vpnsingapore.R;

/**
 * The views of one child_city_item_ row.
 */
public class Server_City_View_Holder extends RecyclerView.ViewHolder {
    /**
     * These fields are package-private so an adapter in this package can set them directly. Each
     * one is null if the inflated row has no view with that id.
     */
    TextView child_countryName;
    ImageView child_flag;
    TextView ping_val_city;
    TextView udp_tcp;
    CardView cardview_location_city;

    public Server_City_View_Holder(View itemView) {
        super(itemView);
        child_countryName = itemView.findViewById(R.id.child_countryName);
        child_flag = itemView.findViewById(R.id.child_flag);
        ping_val_city = itemView.findViewById(R.id.ping_val_city);
        udp_tcp = itemView.findViewById(R.id.udp_tcp);
        cardview_location_city = itemView.findViewById(R.id.cardview_location_city);
    }
}

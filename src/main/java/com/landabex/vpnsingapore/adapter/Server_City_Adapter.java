/*
 * Lists the cities under one expanded country row, showing each city's name, the country's flag, a
 * ping value colored by range, and a UDP or TCP label. A tap on a city copies its server details
 * into a new api_model. It saves that model in the "DATA" preferences under "sgvpn_model_data"
 * through Constant.storeValueToPreference, then passes it to the LocationClickListener.
 * ServerCountryAdapter creates a new instance of this adapter every time it binds a country row.
 */
package com.landabex.vpnsingapore.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landabex.vpnsingapore.Model.api_model;
import com.landabex.vpnsingapore.R;
import com.landabex.vpnsingapore.homeui.main.Cities_Server_List_Pojo;
import com.landabex.vpnsingapore.homeui.main.Parent_Server_Adapter;
import com.landabex.vpnsingapore.utils.Constant;
import com.usa_vpn.country_picker.Country_Names;

import java.util.ArrayList;

public class Server_City_Adapter extends RecyclerView.Adapter<Server_City_View_Holder> {

    /**
     * Can be null when no flag was found for the country name; onBindViewHolder checks for that.
     */
    Country_Names country;
    Parent_Server_Adapter parentserver;
    public Context mContext;

    String country_name;
    public ArrayList<Cities_Server_List_Pojo> city_list;
    /**
     * Opened once in the constructor and written on every city tap.
     */
    SharedPreferences choose_Server_preference;
    private final LocationClickListener locationClickListener;

    public Server_City_Adapter(Context mContext,
                               ArrayList<Cities_Server_List_Pojo> city_array_list,
                               Parent_Server_Adapter parentserver,
                               String country_name,
                               Country_Names country,LocationClickListener locationClickListener) {
        this.mContext = mContext;
        city_list = city_array_list;
        this.parentserver =parentserver;
        this.country_name =country_name;
        this.country =country;
        this.locationClickListener = locationClickListener;
        choose_Server_preference = mContext.getSharedPreferences("DATA", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public Server_City_View_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v_List = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_city_item_,parent,false);
        return new Server_City_View_Holder(v_List);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Server_City_View_Holder holder, int position) {

        Cities_Server_List_Pojo server_list_pojos = city_list.get(position);
        // Concatenating with an empty string turns the city value into text, so setText always
        // receives a String.
        holder.child_countryName.setText(""+server_list_pojos.getCity());
        // the flag lookup may find no country for this name
        if (country != null) {
            holder.child_flag.setImageBitmap(ServerCountryAdapter.decodeSampledBitmapFromResource(mContext.getResources(), country.getFlag(), 50, 50));
        }


        // Ping colors by range: up to 300 uses the connected color, above 300 and below 600 blue,
        // from 600 to below 1000 yellow, and anything else the progress color. A ping of 450 shows
        // blue.
        if (server_list_pojos.getPing_val_city()<= 300) {
            holder.ping_val_city.setTextColor(mContext.getResources().getColor(R.color.connected));
            holder.ping_val_city.setText(server_list_pojos.getPing_val_city() + " ms");
        } else if (server_list_pojos.getPing_val_city() > 300 && server_list_pojos.getPing_val_city() < 600) {
            holder.ping_val_city.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.ping_val_city.setText(server_list_pojos.getPing_val_city() + " ms");

        }else if (server_list_pojos.getPing_val_city() >= 600 && server_list_pojos.getPing_val_city() < 1000) {
            holder.ping_val_city.setTextColor(mContext.getResources().getColor(R.color.yellow));
            holder.ping_val_city.setText(server_list_pojos.getPing_val_city() + " ms");

        }else{
            holder.ping_val_city.setTextColor(mContext.getResources().getColor(R.color.sample_progress_primary));
            holder.ping_val_city.setText(server_list_pojos.getPing_val_city() + " ms");
        }

        // Only type 1 is labeled UDP; any other value, including 0, shows the TCP label.
        if(server_list_pojos.getType() == 1){
            holder.udp_tcp.setText(mContext.getString(R.string.udp));
        }else{
            holder.udp_tcp.setText(mContext.getString(R.string.tcp));
        }
        // The click handler uses the city entry captured at bind time, so it builds its model from
        // the row that was tapped.
        holder.cardview_location_city.setOnClickListener(view -> {
            api_model model = new api_model();
            model.setServer_id(server_list_pojos.getServer_id());
            model.setCountry_name(server_list_pojos.getCountry_name());
            model.setFlag(server_list_pojos.getFlag());
            model.setIp(server_list_pojos.getIp());
            model.setType(server_list_pojos.getType());
            model.setUsername(server_list_pojos.getUsername());
            model.setPassword(server_list_pojos.getPassword());
            // The choice is saved before the callback, so the listener can already read it back
            // from preferences.
            Constant.storeValueToPreference(choose_Server_preference, "sgvpn_model_data", model);

            locationClickListener.onClickItemListener(model);
        });

    }

    @Override
    public int getItemCount() {
        return city_list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are stable only while the city list is not reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView never reuses a holder from one
        // position for a different position.
        return position;
    }

    /**
     * Callback for a city selection; it receives the api_model built from the tapped city row.
     */
    public interface LocationClickListener {
        void onClickItemListener(api_model model);
    }

}

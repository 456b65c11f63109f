/*
 * Checks the location dialog that the home screen's location card opens, and the two pieces that
 * fill it. The launching tests put a Gson list under sgvpn_server_list in the DATA preferences,
 * then work the dialog's nested RecyclerViews. The outer list holds countries, and each country
 * expands to its cities with ping, ping colour and protocol. A city click makes that city the
 * current server and connects. The last two tests call Frag_Home_Activity.getCitiesList and
 * Server_City_Adapter directly, with nothing launched.
 */
package com.landabex.vpnsingapore.homeui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.landabex.vpnsingapore.Model.api_model;
import com.landabex.vpnsingapore.R;
import com.landabex.vpnsingapore.adapter.Server_City_Adapter;
import com.landabex.vpnsingapore.host.Host;
import com.landabex.vpnsingapore.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.blinkt.openvpn.core.OpenVPNService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The location list: opened from the home screen's location card.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationListTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The preferences the app reads its cached server list and current server from.
     */
    private final SharedPreferences data = application.getSharedPreferences("DATA", Context.MODE_PRIVATE);
    private final Host host = new Host();

    @After
    public void close() {
        host.close();
        new OpenVPNService().getManagement().stopVPN(false);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void chosenCityBecomesTheCurrentServerAndConnects() throws Exception {
        // Two Singapore cities (one UDP, one TCP) and one Atlantis city; commit writes
        // synchronously, so the launch sees the list.
        data.edit().putString("sgvpn_server_list", new Gson().toJson(Arrays.asList(
                Servers.server(1, "Singapore", "Singapore", 1, 40),
                Servers.server(2, "Singapore", "Jurong", 2, 450),
                Servers.server(3, "Atlantis", "Poseidonis", 1, 700)))).commit();
        // Atlantis starts as the current server so the click below visibly replaces it with server
        // 2.
        Constant.storeValueToPreference(data, "sgvpn_model_data", Servers.server(3, "Atlantis", "Poseidonis", 1, 700));
        Activity activity = host.launch();
        shadowOf(application).clearStartedServices();
        activity.findViewById(R.id.cardview_location).performClick();
        host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The back arrow dismisses the dialog; reopening shows this same dialog object again,
        // which the next isShowing check relies on.
        dialog.findViewById(R.id.iv_back).performClick();
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.cardview_location).performClick();
        host.idle();
        assertTrue(dialog.isShowing());
        RecyclerView countries = dialog.findViewById(R.id.rv_locations);
        assertEquals(2, countries.getChildCount());
        View singapore = countries.getChildAt(0);
        assertEquals("Singapore", text(singapore, R.id.country_name).getText().toString());
        // Singapore gets a bitmap flag, while Atlantis's row gets no drawable at all.
        assertTrue(((ImageView) singapore.findViewById(R.id.flag)).getDrawable() instanceof BitmapDrawable);
        assertNull(((ImageView) countries.getChildAt(1).findViewById(R.id.flag)).getDrawable());

        RecyclerView cities = singapore.findViewById(R.id.cities_list_recyclerView);
        // Rows start collapsed; a click on parent_items expands them, and 300 ms of looper time
        // lets that run.
        assertEquals(View.GONE, cities.getVisibility());
        singapore.findViewById(R.id.parent_items).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, cities.getVisibility());
        assertEquals(2, cities.getChildCount());
        View jurong = cities.getChildAt(1);
        assertEquals("Jurong", text(jurong, R.id.child_countryName).getText().toString());
        assertEquals("450 ms", text(jurong, R.id.ping_val_city).getText().toString());
        // Ping 450 lies in the blue band, 301 to 599 ms, which
        // pingColourBandsChangeAt300600And1000 pins down.
        assertEquals(application.getColor(R.color.blue), text(jurong, R.id.ping_val_city).getCurrentTextColor());
        // Type 2 shows as TCP and type 1 as UDP.
        assertEquals("TCP", text(jurong, R.id.udp_tcp).getText().toString());
        assertEquals("UDP", text(cities.getChildAt(0), R.id.udp_tcp).getText().toString());

        // The click saves server 2 as current at once and closes the dialog; the connect then
        // needs a second of looper time, the started service and idling, as on the home screen.
        jurong.findViewById(R.id.cardview_location_city).performClick();
        assertEquals(2, Constant.getBestServer_after_calculation(data).getServer_id());
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.runStartedServices();
        host.idle();
        // The location text and selected_location both name the country, not the city Jurong.
        assertEquals("Connected To : Singapore", ((TextView) activity.findViewById(R.id.taplocation)).getText().toString());
        assertEquals("Singapore", application.getSharedPreferences("VPN", Context.MODE_PRIVATE)
                .getString("selected_location", null));
    }

    /**
     * Binding a reused row to another country must collapse it; otherwise Japan would show with
     * Singapore's city list open.
     */
    @Test
    public void aRowReusedForAnotherCountryStartsCollapsed() throws Exception {
        data.edit().putString("sgvpn_server_list", new Gson().toJson(Arrays.asList(
                Servers.server(1, "Singapore", "Singapore", 1, 40),
                Servers.server(2, "Japan", "Tokyo", 1, 60)))).commit();
        Activity activity = host.launch();
        activity.findViewById(R.id.cardview_location).performClick();
        host.idle();
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.rv_locations);
        View row = countries.getChildAt(0);
        row.findViewById(R.id.parent_items).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, row.findViewById(R.id.cities_list_recyclerView).getVisibility());

        RecyclerView.Adapter adapter = countries.getAdapter();
        // Rebinds the expanded Singapore row's holder to position 1, as RecyclerView does when it
        // recycles a row.
        adapter.bindViewHolder(countries.getChildViewHolder(row), 1);
        assertEquals("Japan", text(row, R.id.country_name).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.cities_list_recyclerView).getVisibility());
    }

    @Test
    public void withoutACachedListTheCardOpensNothing() throws Exception {
        // No server list is cached, so the card opens no dialog at all.
        Activity activity = host.launch();
        activity.findViewById(R.id.cardview_location).performClick();
        host.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void citiesAreGroupedByCountryIgnoringCaseWithTheFirstServersLogin() {
        // SG and sg differ only in case, so they merge into one country named after the first
        // seen, SG; US stays apart.
        ArrayList<api_model> servers = new ArrayList<>(Arrays.asList(
                Servers.server(1, "SG", "a", 1, 10),
                Servers.server(2, "sg", "b", 2, 20),
                Servers.server(3, "US", "c", 1, 30)));
        ArrayList<Parent_Server_Adapter> countries = new Frag_Home_Activity().getCitiesList(servers);
        assertEquals(2, countries.size());
        Parent_Server_Adapter sg = countries.get(0);
        assertEquals("SG", sg.getCountry_name());
        assertEquals(2, sg.citiesList.size());
        Cities_Server_List_Pojo b = sg.citiesList.get(1);
        assertEquals("b", b.getCity());
        assertEquals(2, b.getServer_id());
        assertEquals(20, b.getPing_val_city());
        // City b comes from server 2 but carries user1: the login is taken from the first SG
        // server, not from the city's own server, which would give user2.
        assertEquals("user1", b.getUsername());
        assertEquals(1, countries.get(1).citiesList.size());
    }

    @Test
    public void pingColourBandsChangeAt300600And1000() {
        // The pairs straddle each boundary: 300 is the last connected colour, 301 starts blue, 600
        // starts yellow and 1000 starts sample_progress_primary.
        int[] pings = {300, 301, 599, 600, 999, 1000};
        int[] colours = {R.color.connected, R.color.blue, R.color.blue, R.color.yellow, R.color.yellow,
                R.color.sample_progress_primary};
        ArrayList<Cities_Server_List_Pojo> cities = new ArrayList<>();
        for (int ping : pings) {
            Cities_Server_List_Pojo city = new Cities_Server_List_Pojo();
            city.setPing_val_city(ping);
            cities.add(city);
        }
        // Only context, cities and country are given, so creating and binding a row must work with
        // the other arguments null.
        Server_City_Adapter adapter = new Server_City_Adapter(application, cities, null, "SG", null, null);
        FrameLayout parent = new FrameLayout(application);
        for (int i = 0; i < pings.length; i++) {
            // The index doubles as the view type, so the cast below needs a
            // Server_City_View_Holder for every value.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, i);
            adapter.onBindViewHolder((com.landabex.vpnsingapore.adapter.Server_City_View_Holder) holder, i);
            TextView ping = holder.itemView.findViewById(R.id.ping_val_city);
            assertEquals(pings[i] + " ms", ping.getText().toString());
            // The message names the ping, so a failure says which boundary broke.
            assertEquals("ping " + pings[i], application.getColor(colours[i]), ping.getCurrentTextColor());
        }
    }
}

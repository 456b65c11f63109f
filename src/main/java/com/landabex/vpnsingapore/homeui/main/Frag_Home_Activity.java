/*
 * Drives the home screen of a VPN client: one connect button, a server-location sheet and ad slots
 * around them. onCreate binds the OpenVPN service so a later disconnect can reach its management
 * interface. onCreateView builds the view, wires the clicks, starts the looping progress animation
 * and loads a banner and an interstitial. A connect tap reads the current best server from the
 * "DATA" preferences, decodes its profile and hands it to VPNServerHelper one second later.
 * VpnStatus state callbacks are registered in onResume, removed in onPause and onDestroy, moved
 * onto the UI thread and applied by updateUI, which also shows an interstitial after a connection
 * the user started.
 */
package com.landabex.vpnsingapore.homeui.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.landabex.vpnsingapore.Activity_Nav;
import com.landabex.vpnsingapore.Model.Api_response;
import com.landabex.vpnsingapore.Model.api_model;
import com.landabex.vpnsingapore.R;
import com.landabex.vpnsingapore.adapter.ServerCountryAdapter;
import com.landabex.vpnsingapore.adapter.Server_City_Adapter;
import com.landabex.vpnsingapore.utils.Constant;
import com.landabex.vpnsingapore.utils.SquareProgressBar;
import com.landabex.vpnsingapore.vpnhelper.CountryPrefs;
import com.landabex.vpnsingapore.vpnhelper.VPNServerHelper;
import com.usa_vpn.country_picker.Country_Flag_Picker;
import com.usa_vpn.country_picker.Country_Names;
import com.usa_vpn.country_picker.listeners.Country_Picker_Listener_Interface;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens to VpnStatus for connection state, to the location list for server taps and to the
 * country picker, whose two callbacks are empty here.
 */
public class Frag_Home_Activity extends Fragment implements VpnStatus.StateListener, Server_City_Adapter.LocationClickListener, Country_Picker_Listener_Interface {

    View view;
    Dialog dialog;
    ConstraintLayout connectButton;
    ImageView img_connected, img_disconnected;
    RelativeLayout Banner_admob, startAppBanner_admob;
    public SquareProgressBar squareProgressBar;

    SharedPreferences sharedpreferences;

    private TextView txtConnectionStatus, taplocation;
    Context context;
    private ArrayList<Parent_Server_Adapter> serversList = new ArrayList<>();
    ArrayList<api_model> api_response_modelArrayList;

    private CardView cv_location;
    public Country_Flag_Picker countryFlagPicker;

    protected OpenVPNService openvpn_service;
    ServiceConnection service_connection;

    private AdView adView;

    Activity_Nav activity_nav;
    private InterstitialAd mInterstitialAd;
    private String certificate_value;
    AdRequest adRequest;
    /**
     * Only ever set, to true, in the connected branch of updateUI; the runnable below reads it.
     */
    private boolean isConnected = false;
    private ServerCountryAdapter scadapter;
    private CountryPrefs countryPrefs;
    /**
     * Holds the last clean log message while connecting or connected and is null after a
     * not-connected state; it is passed to ServerCountryAdapter when the location sheet is built.
     */
    private String connectedCountry;
    /**
     * Starts true. A connect tap or a location click sets it false, and the next LEVEL_CONNECTED
     * shows one interstitial and sets it back to true, so a connection reported without such a tap
     * shows no ad.
     */
    private boolean isConnectedForGoogleAd = true;
    private VPNServerHelper vpnServerHelper;
    StartAppAd startAppAd;
    private Handler handler = new Handler();
    /**
     * When run, asks VPNServerHelper to disconnect unless updateUI has already reported a
     * connection.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (!isConnected) {
                vpnServerHelper.disconnectFromVpn();
            }

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens here, before any view exists, so openvpn_service can already be set when
        // the user asks to disconnect; onDestroy unbinds with the same service_connection.
        load_ovpn_service();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_home_activity, container, false);
        initView(view);
        // The cast throws ClassCastException if the host activity is not Activity_Nav; this
        // reference is the context used to load and show AdMob interstitials.
        activity_nav=(Activity_Nav)getActivity();
        // Created after initView, which is safe because the click lambdas set up there read
        // vpnServerHelper and countryPrefs only when tapped.
        vpnServerHelper = new VPNServerHelper(getContext());
        countryPrefs = new CountryPrefs(activity_nav);
        // The container must be found before load_admob_banner, which adds the AdView or the
        // StartApp banner into it.
        startAppBanner_admob = view.findViewById(R.id.startAppBanner_admob);
        load_admob_banner();

        // mInterstitialAd lives on the fragment instance, so a recreated view reuses an ad that is
        // already loaded instead of requesting another.
        if (mInterstitialAd == null) {
            loadIntertitial();
        }
        return view;
    }

    private void load_ovpn_service() {
        service_connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The cast relies on the service returning its LocalBinder for the START_SERVICE
                // action set below.
                OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder) service;
                openvpn_service = binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

        };
        Intent intent = new Intent(requireActivity(), OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        requireActivity().bindService(intent, service_connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Preloads a StartApp interstitial into startAppAd; both load callbacks are empty, so
     * showIntertitial checks isReady() before showing it.
     */
    private void load_start_app_intersetial() {
        startAppAd = new StartAppAd(requireActivity());
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(@NonNull Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(@Nullable Ad ad) {

            }
        });
    }

    private void load_admob_banner() {
        // A non-empty AdMob unit id gets a medium-rectangle AdMob banner; an empty id goes
        // straight to the StartApp banner when Startad_enable is "1".
        if (!Constant.ADMOB_BANNER_AD.isEmpty()) {
            adView = new AdView(requireActivity());
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(Constant.ADMOB_BANNER_AD);
            startAppBanner_admob.addView(adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener()
            {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // The StartApp banner is used only as a fallback when the AdMob banner fails or
                    // has no unit id, and only when Startad_enable is "1".
                    if (Constant.Startad_enable.equals("1")) {
                        load_banner_start_app();
                    }
                    super.onAdFailedToLoad(loadAdError);

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            });

        } else if (Constant.Startad_enable.equals("1")) {
            load_banner_start_app();
        }

    }

    private void load_banner_start_app() {
        show_banner();
    }

    /**
     * removeAllViews runs first, so the StartApp banner replaces an AdView that failed to load
     * instead of being stacked beside it.
     */
    private void show_banner() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Banner startAppBanner = new Banner(requireActivity());

        if (startAppBanner_admob != null) {
            startAppBanner_admob.removeAllViews();
            startAppBanner_admob.addView(startAppBanner, params);
        }
    }

    private void setProgress() {

        // Ticks every 25 ms on the Timer's own thread. The first pass runs progressValue from 0 to
        // 100; after that, 100 wraps to 0 and is then incremented, so later passes run 1 to 100.
        // One pass takes 100 × 25 ms = 2.5 s. onDestroy cancels it.
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                squareProgressBar.setProgress(progressValue);
                System.out.println("testPad-->" + progressValue);
                if (progressValue == 100) {
                    progressValue = 0;
                }
                ++progressValue;
            }

        }, 0, 25);

    }


    /**
     * Starts at 0 as an int field default, so the first tick of setProgress draws 0.
     */
    int progressValue;
    private Timer progressTimer;

    private void initView(View view) {


        // The "DATA" preferences hold both the best server read through
        // Constant.getBestServer_after_calculation and the cached server list under
        // "sgvpn_server_list".
        sharedpreferences = requireActivity().getSharedPreferences("DATA", Context.MODE_PRIVATE);

        txtConnectionStatus = view.findViewById(R.id.txtConnectionStatus);
        connectButton = view.findViewById(R.id.ConstConnect);
        img_connected = view.findViewById(R.id.dummy_2);
        img_disconnected = view.findViewById(R.id.dummy);
        squareProgressBar = view.findViewById(R.id.progress);
        squareProgressBar.setColor("#FF6028DF");
        squareProgressBar.setWidth(12);
        squareProgressBar.setRoundedCorners(true, 50f);
        // The bar starts as a full square; from setProgress onward the timer keeps redrawing it.
        squareProgressBar.setProgress(100);
        cv_location = view.findViewById(R.id.cardview_location);
        taplocation = view.findViewById(R.id.taplocation);

        connectButton.setOnClickListener(v -> {
            // The VPN's current activity picks the branch: an inactive VPN starts a connect, an
            // active one asks for confirmation before disconnecting.
            boolean isActive = VpnStatus.isVPNActive();

            if (Constant.isNetworkAvailable(requireActivity())) {


                if (!isActive) {
                    isConnectedForGoogleAd = false;
                    // Each call reads the best server from preferences again; with none stored,
                    // the tap sets isConnectedForGoogleAd false and does nothing more.
                    if (Constant.getBestServer_after_calculation(sharedpreferences) != null) {
                        String serverCertificateValue = Constant.getBestServer_after_calculation(sharedpreferences).getIp();
                        String serverUserName = Constant.getBestServer_after_calculation(sharedpreferences).getUsername();
                        String serverPassword = Constant.getBestServer_after_calculation(sharedpreferences).getPassword();



                        // Turns the Base64 field into the profile text; a null result is still
                        // captured and passed to VPNConnect.
                        serverCertificateValue = getTcpVpnProfileConfig(serverCertificateValue);

                        String finalServerCertificateValue = serverCertificateValue;
                        // The connect starts one second after the tap, unless onDestroy drops it
                        // first. Only the decoded profile and credentials are captured, not the
                        // server object.
                        handler.postDelayed(() -> {
                            VPNConnect(finalServerCertificateValue, serverUserName, serverPassword);
                        }, 1000);
                        // The chosen country name is stored under "server_selected_name" in the
                        // "VPN" preferences on every connect tap that has a current server.
                        String server_countryname = Constant.getBestServer_after_calculation(sharedpreferences).getCountry_name();
                        SharedPreferences sharedPreferences;
                        SharedPreferences.Editor editor;
                        sharedPreferences = requireActivity().getSharedPreferences("VPN", Context.MODE_PRIVATE);
                        editor = sharedPreferences.edit();
                        if (sharedPreferences.contains("server_selected_name")) {
                            editor.remove("server_selected_name").apply();
                        }
                        editor.putString("server_selected_name", server_countryname).apply();
                    }

                } else {
                    // Tapping while connected opens a yes/no confirmation instead of connecting
                    // again.
                    AlertDialog.Builder alertBox = new AlertDialog.Builder(requireActivity());
                    alertBox.setTitle(R.string.title_cancel);
                    alertBox.setMessage(R.string.cancel_connection_query);
                    alertBox.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss());
                    alertBox.setPositiveButton(android.R.string.yes, (dialog, which) -> {


                        // Stops only when the service is bound and its management interface
                        // exists; otherwise a "yes" leaves the dialog open and changes nothing.
                        if (openvpn_service != null && openvpn_service.getManagement() != null) {
                            ProfileManager.setConntectedVpnProfileDisconnected(requireActivity());
                            openvpn_service.getManagement().stopVPN(false);

                            dialog.dismiss();
                            // An interstitial, or the StartApp fallback, is offered after each
                            // confirmed disconnect.
                            showIntertitial();

                        }
                    }).show();

                }

            } else {
                Toast.makeText(requireActivity(), "Network is required..!!", Toast.LENGTH_SHORT).show();
            }
        });
        cv_location.setOnClickListener(v -> showLocationSelectDialog());
        // The picker is built with this fragment as its listener and is later handed to
        // ServerCountryAdapter in showLocationSelectDialog.
        Country_Flag_Picker.Builder build_flag = new Country_Flag_Picker.Builder();
        build_flag.with(requireActivity());
        build_flag.listener(this);
        countryFlagPicker = build_flag.build();
        // Started last, after squareProgressBar has been found and styled above.
        setProgress();
    }



    // The server's ip field carries the Base64-encoded OpenVPN profile
    public String getTcpVpnProfileConfig(String ip_value) {
        // Returns null in three cases: no best server is stored, the decoded text is empty, or
        // decoding throws, as it does for a null or badly padded ip_value, where the catch falls
        // through to the final return. A successful result is also kept in certificate_value.
        if (Constant.getBestServer_after_calculation(sharedpreferences) != null) {
            try {
                byte[] data = Base64.decode(ip_value, Base64.DEFAULT);
                certificate_value = new String(data, StandardCharsets.UTF_8);
                if (!certificate_value.isEmpty()) {
                    return certificate_value;
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            return null;
        }
        return null;
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        // Removing the state listener here means state changes while paused are not shown until
        // onResume registers it again.
        release();


    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();

        }
        VpnStatus.addStateListener(this);

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Drops any connect still waiting in its one-second delay, so a destroyed fragment never
        // calls requireActivity() from that runnable.
        removeCallbacks();
        release();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Matches the bindService in onCreate; requireActivity() still works here because the
        // fragment is not yet detached.
        requireActivity().unbindService(service_connection);
        super.onDestroy();
    }

    private void removeCallbacks() {
        try {
            // A null token removes every pending runnable and message on this handler, covering
            // both the connect-button and location-click delayed connects.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void release() {
        VpnStatus.removeStateListener(this);
    }

    /**
     * Groups servers by country name, ignoring case, in O(n²) time: the first server seen for a
     * country becomes the parent and every server of that country becomes a child, the parent
     * included. For [SG-a, sg-b, US-c] it gives SG (copied from SG-a) with children SG-a and sg-b,
     * then US with child US-c. A null or empty input gives an empty list.
     */
    public ArrayList<Parent_Server_Adapter> getCitiesList(ArrayList<api_model> servers) {
        ArrayList<Parent_Server_Adapter> parentListItems = new ArrayList<>();
        if (servers != null && servers.size() > 0) {
            for (api_model server : servers) {
                if (!isExist(parentListItems, server.getCountry_name())) {
                    Parent_Server_Adapter parentListItem = new Parent_Server_Adapter();
                    parentListItem.setCountry_name(server.getCountry_name());

                    parentListItem.setServer_id(server.getServer_id());
                    parentListItem.setFlag(server.getFlag());
                    parentListItem.setIp(server.getIp());
                    parentListItem.setType(server.getType());
                    parentListItem.setPing_ip(server.getPing_ip());
                    parentListItem.setPing_val(server.getPing_val());
                    parentListItem.setCity(server.getCity());
                    parentListItem.setUsername(server.getUsername());
                    parentListItem.setPassword(server.getPassword());
                    ArrayList<Cities_Server_List_Pojo> citiesServerLists = new ArrayList<>();
                    for (int i = 0; i < servers.size(); i++) {
                        // Null entries are skipped only in this inner pass; the outer loop reads
                        // each server's country name without a null check.
                        if (servers.get(i) != null) {
                            if (server.getCountry_name().equalsIgnoreCase(servers.get(i).getCountry_name())) {
                                Cities_Server_List_Pojo childListItem = new Cities_Server_List_Pojo();
                                childListItem.setCity(servers.get(i).getCity());
                                childListItem.setPing_ip_city(servers.get(i).getPing_ip());
                                childListItem.setPing_val_city(servers.get(i).getPing_val());
                                childListItem.setServer_id(servers.get(i).getServer_id());
                                childListItem.setIp(servers.get(i).getIp());

                                childListItem.setFlag(servers.get(i).getFlag());
                                childListItem.setCountry_name(servers.get(i).getCountry_name());
                                childListItem.setType(servers.get(i).getType());
                                // Each child takes its username and password from the parent
                                // server, not from its own entry.
                                childListItem.setUsername(server.getUsername());
                                childListItem.setPassword(server.getPassword());
                                citiesServerLists.add(childListItem);
                            }
                        }
                    }

                    // Attach the collected child list to the parent item
                    parentListItem.citiesList = citiesServerLists;


                    parentListItems.add(parentListItem);


                }
            }

        }
        return parentListItems;
    }

    /**
     * Linear, case-insensitive match on country name; getCitiesList calls it once per server to
     * keep one parent per country.
     */
    public boolean isExist(ArrayList<Parent_Server_Adapter> items, String title) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCountry_name().equalsIgnoreCase(title)) {
                return true;
            }
        }
        return false;
    }

    private void showLocationSelectDialog() {
        // The dialog is created once and reused, while setContentView on every call replaces its
        // content, so each opening binds a fresh RecyclerView and adapter.
        if (dialog == null) {
            dialog = new Dialog(requireActivity(), R.style.BottomDialogs);
        }
        dialog.setContentView(R.layout.bottom_sheet);
        // When the cache is missing, empty or unreadable, the method ends here and no sheet
        // appears.
        api_response_modelArrayList = getAllServers_from_cache();





        if (api_response_modelArrayList != null && !api_response_modelArrayList.isEmpty()) {


            {

                scadapter = new ServerCountryAdapter(requireActivity(), getCitiesList(api_response_modelArrayList), Frag_Home_Activity.this, connectedCountry, countryFlagPicker);
                // Opening the sheet also retries the AdMob interstitial when none is held.
                if (mInterstitialAd == null) {
                    loadIntertitial();
                }

                RecyclerView rv_locations = dialog.findViewById(R.id.rv_locations);
                ImageView iv_back = dialog.findViewById(R.id.iv_back);
                rv_locations.setLayoutManager(new LinearLayoutManager(context));
                rv_locations.setAdapter(scadapter);
                iv_back.setOnClickListener(v -> dialog.dismiss());
                if (dialog.getWindow() != null) {
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                }
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }

                dialog.show();
            }
        }
    }

    /**
     * Returning the parsed Api_response as ArrayList<api_model> requires Api_response to be such a
     * list. A missing key, an empty string and any parse exception all give null.
     */
    public ArrayList<api_model> getAllServers_from_cache() {

        try {
            Gson gson = new Gson();
            if (sharedpreferences != null) {
                String serverlist = sharedpreferences.getString("sgvpn_server_list", null);
                if (serverlist != null) {
                    if (!serverlist.isEmpty()) {
                        return gson.fromJson(serverlist, Api_response.class);
                    }

                }

            }


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;

    }


    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        // The listener can be called off the main thread, so the view update is posted to it; the
        // displayed text comes from the last clean log message rather than the state argument.
        requireActivity().runOnUiThread(() -> updateUI(VpnStatus.getLastCleanLogMessage(getContext()), level));
    }

    @SuppressLint("ResourceAsColor")
    private void updateUI(String clearmessage, ConnectionStatus levels) {
        // With no best server stored, no state change is applied to the view at all.
        if (Constant.getBestServer_after_calculation(sharedpreferences) != null) {
            String countryName_from_primary = Constant.getBestServer_after_calculation(sharedpreferences).getCountry_name();
            // Connected: the connected image is shown, the label names the country and the
            // location card stops responding to clicks until a not-connected state arrives.
            if (levels == ConnectionStatus.LEVEL_CONNECTED) {
                connectButton.setEnabled(true);
                txtConnectionStatus.setTextColor(Color.parseColor("#A020F0"));
                txtConnectionStatus.setText(getString(R.string.disconnect));
                img_connected.setVisibility(View.VISIBLE);
                img_disconnected.setVisibility(View.INVISIBLE);
                squareProgressBar.setVisibility(View.GONE);
                taplocation.setText(String.format("%s To : %s", getString(R.string.connected), countryName_from_primary));

                SharedPreferences sharedPreferences;
                SharedPreferences.Editor editor;
                sharedPreferences = requireActivity().getSharedPreferences("VPN", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                if (sharedPreferences.contains("server_selected_name")) {
                    editor.remove("server_selected_name").apply();
                }
                editor.putString("server_selected_name", countryName_from_primary).apply();
                cv_location.setClickable(false);
                // Only a connection that followed a connect tap or location click triggers the
                // interstitial; the flag is reset right after.
                if (!isConnectedForGoogleAd) {
                    showIntertitial();

                }
                isConnected = true;
                isConnectedForGoogleAd = true;
                connectedCountry = clearmessage;

            } else if (levels == ConnectionStatus.LEVEL_NOTCONNECTED) {

                txtConnectionStatus.setTextColor(Color.parseColor("#A020F0"));
                txtConnectionStatus.setText(getString(R.string.connect));
                img_connected.setVisibility(View.INVISIBLE);
                img_disconnected.setVisibility(View.VISIBLE);
                squareProgressBar.setVisibility(View.GONE);
                connectButton.setEnabled(true);
                taplocation.setText(getString(R.string.tap_region));
                cv_location.setClickable(true);
                connectedCountry = null;
            } else {
                // Every other level falls here, showing "Connecting" with both images hidden and
                // the progress animation visible; the location card keeps whatever clickability it
                // had.
                connectButton.setEnabled(true);
                txtConnectionStatus.setTextColor(Color.parseColor("#A020F0"));
                txtConnectionStatus.setText("Connecting");
                img_connected.setVisibility(View.INVISIBLE);
                img_disconnected.setVisibility(View.INVISIBLE);
                squareProgressBar.setVisibility(View.VISIBLE);
                connectedCountry = clearmessage;

            }
        }
    }

    /**
     * AdMob is tried first when its unit id is set; a failed load or an empty id moves to
     * preloading a StartApp interstitial instead.
     */
    private void loadIntertitial() {
        adRequest = new AdRequest.Builder().build();

        if (!Constant.ADMOB_INTERSETIAL_AD.isEmpty()) {
            InterstitialAd.load(activity_nav, Constant.ADMOB_INTERSETIAL_AD, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    mInterstitialAd = null;
                    load_start_app_intersetial();
                    Toast.makeText(activity_nav, "onAdFailedToLoad", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            load_start_app_intersetial();
        }
    }

    private void showIntertitial() {

        if (mInterstitialAd != null) {
            // The full-screen callback is attached right after show(); dismissal loads the next
            // AdMob ad and a failure to show clears the held one.
            mInterstitialAd.show(activity_nav);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    loadIntertitial();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    mInterstitialAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
        } else {
            // With no AdMob ad held, the StartApp ad is shown only when enabled and already
            // loaded; after it is hidden or not shown, another one is preloaded.
            if (Constant.Startad_enable.equals("1")) {
                if (startAppAd != null && startAppAd.isReady()) {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            load_start_app_intersetial();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            load_start_app_intersetial();
                        }
                    });
                }
            }
        }
    }



    @Override
    public void onClickItemListener(api_model server) {
        isConnectedForGoogleAd = false;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (Constant.getBestServer_after_calculation(sharedpreferences) != null) {
            String serverCertificateValue = Constant.getBestServer_after_calculation(sharedpreferences).getIp();
            String serverUserName = Constant.getBestServer_after_calculation(sharedpreferences).getUsername();
            String serverPassword = Constant.getBestServer_after_calculation(sharedpreferences).getPassword();

            String server_Certificate_value = getTcpVpnProfileConfig(serverCertificateValue);
            handler.postDelayed(() -> {
                if (server_Certificate_value != null) {
                    if (!server_Certificate_value.isEmpty()) {
                        connecttovpn(server.getCountry_name(), server_Certificate_value, serverUserName, serverPassword);
                        SharedPreferences sharedPreferences;
                        SharedPreferences.Editor editor;
                        sharedPreferences = requireActivity().getSharedPreferences("VPN", Context.MODE_PRIVATE);
                        editor = sharedPreferences.edit();
                        if (sharedPreferences.contains("server_selected_name")) {
                            editor.remove("server_selected_name").apply();
                        }
                        // The stored name is taken from the best server as it is when the delayed
                        // runnable runs, not from the tapped server.
                        editor.putString("server_selected_name", Constant.getBestServer_after_calculation(sharedpreferences).getCountry_name()).apply();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Records the chosen location in countryPrefs before starting the connection.
     */
    private void connecttovpn(String countryname, String certivalues, String username, String password) {
        countryPrefs.setSelectedLocation(countryname);
        VPNConnect(certivalues, username, password);
    }

    private void VPNConnect(String certi, String username, String password) {
        // Reads the best server again without a null check, relying on the callers' earlier check,
        // and rewrites "server_selected_name" from it before calling connectOrDisconnect on
        // VPNServerHelper.
        String countryname = Constant.getBestServer_after_calculation(sharedpreferences).getCountry_name();
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        sharedPreferences = requireActivity().getSharedPreferences("VPN", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        if (sharedPreferences.contains("server_selected_name")) {
            editor.remove("server_selected_name").apply();
        }
        editor.putString("server_selected_name", countryname).apply();
        vpnServerHelper.connectOrDisconnect(certi, username, password);
    }

    /**
     * Both interface callbacks below are empty, so picking a country or reporting a connected VPN
     * through them changes nothing here.
     */
    @Override
    public void onSelectCountry(Country_Names name) {

    }

    @Override
    public void setConnectedVPN(String connectedCountry) {
    }

}

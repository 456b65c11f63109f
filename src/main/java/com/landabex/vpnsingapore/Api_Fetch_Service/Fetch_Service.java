/*
 * Downloads a list of VPN servers, measures each one's ping, picks one at random and stores the
 * list and the chosen server in the "DATA" preferences. It then loads ad unit ids into the static
 * fields of Constant and sends a local "data_fetched" broadcast whose boolean extra "data_fetch"
 * says whether the run got that far. Control moves through callbacks, not return values:
 * startWork, the server request, parse_data, ping_all_ips, the ping stream's onComplete, get_Ads,
 * get_Admob_ids and finally save_event. A failed request or unparseable response ends the chain in
 * fail_event. The fields hold state that these callbacks share while a run is under way.
 */
package com.landabex.vpnsingapore.Api_Fetch_Service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.landabex.vpnsingapore.AppOpenManager;
import com.landabex.vpnsingapore.Model.api_data_model_updated;
import com.landabex.vpnsingapore.Model.api_model;
import com.landabex.vpnsingapore.MyApplication;
import com.landabex.vpnsingapore.Ping;
import com.landabex.vpnsingapore.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fetch_Service extends JobIntentService {
    /**
     * Preferences file "DATA", opened in init_array_list before any request, and written only from
     * the ping stream's onComplete.
     */
    SharedPreferences home_Activity_SP;
    /**
     * Parsed servers for the current run; the ping step writes each result into these same
     * objects, so onComplete reads pings from here.
     */
    ArrayList<api_model> api_array;
    api_data_model_updated api_data_model_updated,current_server;
    api_model api_model;
    /**
     * Index into the filtered list built in onComplete, not into api_array.
     */
    int random_selection=0;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Each direct start of the service begins a new fetch; the requests are asynchronous, so
        // this returns at once and results arrive through callbacks.
        startWork();
        return super.onStartCommand(intent,flags,startId);
    }

    private void startWork() {

        init_array_list();
        getdatafromapi();

    }

    private void init_array_list() {
        // Must run before any callback reads home_Activity_SP or api_array, which is why startWork
        // calls it first.
        home_Activity_SP=  getSharedPreferences("DATA", Context.MODE_PRIVATE);
        api_array=new ArrayList<>();

    }

    private void getdatafromapi() {
        hit_api();
    }

    private void hit_api() {
        // Expects a JSON object with a "servers" array; the parsing in parse_data depends on that
        // shape.
        final String HitURL="https://vpn-api.example/usa%20vpn2/api.php?action=get_all_Servers";
        RequestQueue queue = Volley.newRequestQueue(this);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, HitURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                parse_data(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fail_event();
            }
        });
        // The first attempt waits 5 s, then up to 2 retries follow, each with its timeout
        // multiplied by 2.0. After the last one fails, the error listener calls fail_event.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                2,
                2.0f));
        queue.add(stringRequest);
    }

    private void parse_data(String result) {



        // Empties the list so servers from an earlier response are not kept alongside the new
        // ones.
        api_array.clear();
        try {
            JSONObject result_object=new JSONObject(result);
            JSONArray servers_array=result_object.getJSONArray("servers");
            if (servers_array.length()>0){
                JSONObject servers_obj;
                for (int i = 0; i < servers_array.length(); i++) {
                    servers_obj=servers_array.getJSONObject(i);
                    // A server entry with a missing or mistyped field is skipped, and the rest of
                    // the list still loads.
                    try {
                        api_model=new api_model();
                        api_model.setServer_id(servers_obj.getInt("server_id"));
                        api_model.setCountry_name(servers_obj.getString("HostName"));
                        api_model.setFlag(servers_obj.getString("Flag"));
                        api_model.setIp(servers_obj.getString("IP"));
                        api_model.setType(servers_obj.getInt("Type"));
                        api_model.setCity(servers_obj.getString("city"));
                        api_model.setUsername(servers_obj.getString("username"));
                        api_model.setPing_ip(servers_obj.getString("Ip_Ping"));
                        api_model.setPassword(servers_obj.getString("password"));
                        api_array.add(api_model);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (api_array!=null && !api_array.isEmpty()){
                    ping_all_ips(api_array);
                } else {
                    // Every entry was malformed, so nothing is left to ping.
                    fail_event();
                }
            } else {
                fail_event();
            }
        } catch (JSONException e) {
            // A body that is not a JSON object, or has no "servers" array, fails the whole run.
            e.printStackTrace();
            fail_event();
        }

    }
    /**
     * Pings every server in parallel and, once all have answered or failed, picks a server, saves
     * the data and moves on to the ad request.
     */
    void ping_all_ips(ArrayList<api_model> ip_list){
        // The pool size is half the server count, at least 2 and at most 100. For example, 7
        // servers give 7/2 = 3 threads, and 300 give 150, which is capped to 100.
        int max_threads = 2;
        if (ip_list.size() > 2) {
            max_threads = ip_list.size() / 2;
        }
        if (max_threads >= 100) {
            max_threads = 100;
        }

        ExecutorService executor =  Executors.newFixedThreadPool(max_threads);

        Observable.fromIterable(ip_list)
                .flatMap(data ->{
                    // Ping.ping runs on a pool thread, and its result is stored straight into the
                    // server object rather than copied.
                    Observable<api_model> observable = Observable.fromCallable(() -> {
                                data.setPing_val((int) Ping.ping(data));
                                return data;
                            })
                            .subscribeOn(Schedulers.from(executor));

                    if (RxJavaPlugins.getErrorHandler() != null) observable = observable.timeout(15, TimeUnit.SECONDS);

                    // A ping that fails or times out counts as no answer (-1) and ends only its
                    // own server, not the whole run.
                    return observable.onErrorReturn(error -> {
                        data.setPing_val(-1);
                        return data;
                    });
                }).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<api_model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(api_model result) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shutting down lets the pool's threads end once their queued pings are
                        // done.
                        if (executor != null) {
                            executor.shutdown();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (executor != null) {
                            executor.shutdown();
                        }
                        if (home_Activity_SP!=null){
                            if (api_array!=null &&  !api_array.isEmpty())
                            {
                                // Servers of type 2 are left out of the random choice unless every
                                // server is type 2. For example, 5 servers with 2 of type 2 leave
                                // 3 choices, and nextInt(3) returns 0, 1 or 2.
                                List<api_model> selectable_servers = new ArrayList<>(api_array);
                                List<api_data_model_updated> updated_api_data = new ArrayList<>();
                                selectable_servers.removeIf(server -> server.getType() == 2);
                                if (selectable_servers.isEmpty()) selectable_servers.addAll(api_array);
                                Random random = new Random();
                                random_selection = random.nextInt(selectable_servers.size());
                                // Copies the chosen server's fields, including its measured ping,
                                // into the model type that is stored as the current server.
                                api_data_model_updated = new api_data_model_updated();
                                api_data_model_updated.setServer_id(selectable_servers.get(random_selection).getServer_id());
                                api_data_model_updated.setCountry_name(selectable_servers.get(random_selection).getCountry_name());
                                api_data_model_updated.setFlag(selectable_servers.get(random_selection).getFlag());
                                api_data_model_updated.setIp(selectable_servers.get(random_selection).getIp());
                                api_data_model_updated.setType(selectable_servers.get(random_selection).getType());
                                api_data_model_updated.setCity(selectable_servers.get(random_selection).getCity());
                                api_data_model_updated.setUsername(selectable_servers.get(random_selection).getUsername());
                                api_data_model_updated.setPassword(selectable_servers.get(random_selection).getPassword());
                                api_data_model_updated.setPing_ip(selectable_servers.get(random_selection).getPing_ip());
                                api_data_model_updated.setPing_val(selectable_servers.get(random_selection).getPing_val());
                                updated_api_data.add(api_data_model_updated);
                                // The full list is saved, including type 2 servers and those with
                                // ping -1, not only the servers that could be chosen.
                                String server_list_json = new Gson().toJson(api_array);
                                if (!server_list_json.isEmpty()){
                                    SharedPreferences.Editor editor = home_Activity_SP.edit();
                                    // Gson writes the list as a JSON array, so this check passes
                                    // through its JSONArray branch.
                                    if (isJSONValid(server_list_json)) {
                                        if (home_Activity_SP.contains("sgvpn_server_list")) {
                                            editor.remove("sgvpn_server_list").apply();
                                        }
                                        editor.putString("sgvpn_server_list", server_list_json).apply();
                                        // updated_api_data holds exactly one entry, so
                                        // current_server ends as the server chosen above.
                                        for (api_data_model_updated vpnConfig : updated_api_data) {
                                            current_server = vpnConfig;
                                        }
                                        Constant.storeValueToPreference(home_Activity_SP, "sgvpn_model_data", current_server);
                                        // The ad request starts only after both preference values
                                        // are written.
                                        get_Ads();
                                    }
                                }
                            }
                        }
                    }
                });


    }
    private void get_Ads() {
        RequestQueue queue = Volley.newRequestQueue(this);
        // Expects a JSON object holding the ad id fields read in get_Admob_ids, and uses the same
        // retry policy as the server request.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://vpn-api.example/usa%20vpn2/api.php?action=get_ad_ids", new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject result_object=new JSONObject(result);
                    get_Admob_ids(result_object);
                } catch (JSONException e) {
                    fail_event();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fail_event();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                2,
                2.0f));
        queue.add(stringRequest);
    }

    private void save_event() {
        // Both outcomes set IS_RUN and use the same action, so a receiver reads the "data_fetch"
        // extra to tell success from failure. LocalBroadcastManager delivers only inside this
        // app's process.
        Constant.IS_RUN=true;
        Intent intent = new Intent("data_fetched");
        intent.putExtra("data_fetch",true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    private void fail_event() {
        Constant.IS_RUN=true;
        Intent intent = new Intent("data_fetched");
        intent.putExtra("data_fetch",false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void get_Admob_ids(JSONObject result) {
        try {
            // These assignments replace the shared static values used elsewhere through Constant.
            // A missing key stops at that point, leaving the later fields with their old values,
            // and sends a failure instead of a success.
            Constant.ADMOB_NATIVE_TESTING=result.getString("admob_native");
            Constant.ADMOB_BANNER_AD=result.getString("admob_banner");
            Constant.ADMOB_INTERSETIAL_AD=result.getString("admob_inter");
            Constant.startapp_id=result.getString("startapp_id");
            Constant.Startad_enable=result.getString("type");
            Constant.open_ad=result.getString("open_ad");
            save_event();

        } catch (JSONException e) {
            e.printStackTrace();
            fail_event();
        }
        // Builds the app-open ad manager with the application context whenever an open_ad id is
        // present.
        if(!Constant.open_ad.isEmpty()) {
            appOpenManager = new AppOpenManager((MyApplication) MyApplication.getContext(), Constant.open_ad);
        }
    }

    /**
     * Returns true if the text parses as either a JSON object or a JSON array, and false only when
     * both attempts throw.
     */
    public boolean isJSONValid(String jsonInString) {
        try {
            final JSONObject obj = new JSONObject(jsonInString);
        } catch (final JSONException ex) {
            try {
                final JSONArray obj = new JSONArray(jsonInString);
            } catch (final JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}

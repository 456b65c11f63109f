/*
 * Checks Fetch_Service end to end. Each test picks or writes an API folder, serves it through
 * ApiStub, launches through Host, and runs the started services so the fetch begins. A receiver on
 * the local "data_fetched" broadcast collects results, and tests idle until the first one arrives.
 * They then check its "data_fetch" flag, Constant's statics and the "DATA" preferences. A success
 * caches the pinged server list, stores a current server and reads every ad id, while each failure
 * broadcasts false and still sets IS_RUN.
 */
package com.landabex.vpnsingapore.Api_Fetch_Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.landabex.vpnsingapore.Model.api_data_model_updated;
import com.landabex.vpnsingapore.Model.api_model;
import com.landabex.vpnsingapore.host.Host;
import com.landabex.vpnsingapore.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiStub;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fetch_Service, started by the launcher activity, against the API stand-in of stubs/api.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchServiceTest {
    /**
     * A fresh, empty folder is made for each test, and api() writes replies into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    private final SharedPreferences data = application.getSharedPreferences("DATA", Context.MODE_PRIVATE);
    /**
     * The receiver fills this on the main thread during idles, so tests read it between idles.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    /**
     * JUnit builds a new instance for each test, so each test gets its own Host and
     * OpenVPNService.
     */
    private final Host host = new Host();
    private ApiStub api;

    @Before
    public void listen() {
        // Statics survive between tests in the same JVM, so the two values that tests assert as
        // set or unchanged are reset first.
        Constant.IS_RUN = false;
        Constant.ADMOB_BANNER_AD = "";
        // The receiver is registered before any launch, so the first broadcast cannot be missed.
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("data_fetched"));
    }

    @After
    public void stop() throws Exception {
        host.close();
        api.stop();
    }

    /**
     * The stub must be serving before launch, because launch queues the fetch service and
     * runStartedServices runs it at once.
     */
    private void fetchFrom(Path apiData) throws Exception {
        api = new ApiStub(0, apiData);
        api.serveThisJvm();
        host.launch();
        host.runStartedServices();
    }

    @Test
    public void fetchCachesThePingedServersPicksACurrentOneAndReadsTheAdIds() throws Exception {
        fetchFrom(Paths.get("stubs/api"));
        // Waits at most 30,000 ms, and false means no broadcast arrived in time.
        assertTrue(host.idleUntil(() -> !broadcasts.isEmpty(), 30_000));
        // The default is false, so a broadcast without the extra fails this check.
        assertTrue(broadcasts.get(0).getBooleanExtra("data_fetch", false));
        assertTrue(Constant.IS_RUN);

        // The cache is read back with the same api_model class it was written from.
        api_model[] servers = new Gson().fromJson(data.getString("sgvpn_server_list", null), api_model[].class);
        // The exact order is checked, so a fetch that reorders or drops servers fails.
        assertEquals(Arrays.asList("Singapore", "Jurong", "New York", "Dallas", "Tokyo"),
                Arrays.stream(servers).map(api_model::getCity).collect(java.util.stream.Collectors.toList()));
        for (api_model server : servers) {
            // No cached entry may keep a negative ping value.
            assertTrue(server.getPing_val() >= 0);
        }
        api_data_model_updated current = Constant.getBestServer_after_calculation(data);
        // With type-1 servers present, the current server must not be type 2.
        assertNotEquals(2, current.getType());
        // get throws if the current server's id is missing from the cached list.
        api_model listed = Arrays.stream(servers).filter(s -> s.getServer_id() == current.getServer_id()).findFirst().get();
        assertEquals(listed.getCity(), current.getCity());
        assertEquals(listed.getIp(), current.getIp());
        // The current server must carry the same profile and login as its listed entry.
        assertEquals(listed.getPassword(), current.getPassword());

        // These values are the ones in stubs/api/get_ad_ids.json.
        assertEquals("banner-unit-1", Constant.ADMOB_BANNER_AD);
        assertEquals("interstitial-unit-1", Constant.ADMOB_INTERSETIAL_AD);
        assertEquals("native-unit-1", Constant.ADMOB_NATIVE_TESTING);
        assertEquals("startapp-app-1", Constant.startapp_id);
        assertEquals("1", Constant.Startad_enable);
        assertEquals("app-open-unit-1", Constant.open_ad);
    }

    /**
     * An API folder whose replies are these texts; a null reply is left out (404).
     */
    private Path api(String servers, String adIds) throws Exception {
        Path apiData = folder.getRoot().toPath();
        if (servers != null) {
            Files.write(apiData.resolve("get_all_Servers.json"), servers.getBytes(StandardCharsets.UTF_8));
        }
        if (adIds != null) {
            Files.write(apiData.resolve("get_ad_ids.json"), adIds.getBytes(StandardCharsets.UTF_8));
        }
        return apiData;
    }

    /**
     * Reads a reply from the shared folder so a test can change a copy without touching the
     * original.
     */
    private static String stubReply(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/api", name)), StandardCharsets.UTF_8);
    }

    private void assertFetchFails(Path apiData) throws Exception {
        fetchFrom(apiData);
        assertTrue(host.idleUntil(() -> !broadcasts.isEmpty(), 30_000));
        // The default is true here, so only an explicit false passes.
        assertFalse(broadcasts.get(0).getBooleanExtra("data_fetch", true));
        // IS_RUN is set on failure too, so anything waiting on it is released either way.
        assertTrue(Constant.IS_RUN);
    }

    @Test
    public void onlyType2ServersStillGiveACurrentServer() throws Exception {
        // Turns every exact "Type": 1 into 2, so all servers are type 2 and a current server must
        // still be chosen among them.
        fetchFrom(api(stubReply("get_all_Servers.json").replace("\"Type\": 1", "\"Type\": 2"), stubReply("get_ad_ids.json")));
        assertTrue(host.idleUntil(() -> !broadcasts.isEmpty(), 30_000));
        assertTrue(broadcasts.get(0).getBooleanExtra("data_fetch", false));
        assertEquals(2, Constant.getBestServer_after_calculation(data).getType());
    }

    @Test
    public void failedServerListBroadcastsFalse() throws Exception {
        // The server reply is left out, so that request gets a 404 and nothing is cached.
        assertFetchFails(api(null, stubReply("get_ad_ids.json")));
        assertFalse(data.contains("sgvpn_server_list"));
    }

    @Test
    public void replyThatIsNotTheServerJsonChangesNothingAndBroadcastsFalse() throws Exception {
        // commit writes synchronously, so the old list is in place before the fetch starts.
        data.edit().putString("sgvpn_server_list", "[]").commit();
        assertFetchFails(api("<html>busy</html>", stubReply("get_ad_ids.json")));
        assertEquals("[]", data.getString("sgvpn_server_list", null));
        assertFalse(data.contains("sgvpn_model_data"));
        // Both reply files exist, yet only one request is answered, so the fetch makes no further
        // request after the bad reply.
        assertEquals(1, api.answered());
    }

    @Test
    public void emptyServerListBroadcastsFalse() throws Exception {
        // A well-formed but empty list also counts as a failure, and no current server is stored.
        assertFetchFails(api("{\"servers\": []}", stubReply("get_ad_ids.json")));
        assertFalse(data.contains("sgvpn_model_data"));
    }

    @Test
    public void failedAdIdsBroadcastFalse() throws Exception {
        // With no ad-id reply, the banner id keeps the empty value set in listen.
        assertFetchFails(api(stubReply("get_all_Servers.json"), null));
        assertEquals("", Constant.ADMOB_BANNER_AD);
    }

    @Test
    public void adIdsWithoutOneKeyBroadcastFalse() throws Exception {
        // Renaming only the open_ad key fails the whole ad-id read, even though every other key is
        // present.
        assertFetchFails(api(stubReply("get_all_Servers.json"), stubReply("get_ad_ids.json").replace("\"open_ad\"", "\"other\"")));
    }
}

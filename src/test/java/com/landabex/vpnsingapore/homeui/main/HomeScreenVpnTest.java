/*
 * Drives connect and disconnect through the home screen's connect card, then checks the status and
 * location texts, the progress and dummy views, and VpnStatus. launchWithCurrentServer can cache a
 * current server first; after a tap, the tests give the main looper a second, run started services
 * and idle before reading the connected state. Disconnecting goes through a confirmation dialog.
 * close stops the VPN after every test because VpnStatus keeps its state in static fields.
 */
package com.landabex.vpnsingapore.homeui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.landabex.vpnsingapore.R;
import com.landabex.vpnsingapore.host.Host;
import com.landabex.vpnsingapore.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.time.Duration;

/**
 * Connect, disconnect and the VPN state, through the home screen in Activity_Nav.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenVpnTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final Host host = new Host();
    private Activity activity;

    private void launchWithCurrentServer(boolean cached) throws Exception {
        if (cached) {
            // Caches server 1 (Singapore, type 1, ping 20) as the current server; without it the
            // tap has nothing to connect to.
            Constant.storeValueToPreference(application.getSharedPreferences("DATA", Context.MODE_PRIVATE),
                    "sgvpn_model_data", Servers.server(1, "Singapore", "Singapore", 1, 20));
        }
        activity = host.launch();
        // Drops services started during launch so later checks see only what a tap starts.
        shadowOf(application).clearStartedServices();
    }

    private void tapConnect() {
        activity.findViewById(R.id.ConstConnect).performClick();
        // idleFor moves the looper clock on by one second and runs everything due by then, so work
        // the click posts with up to a second's delay runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void close() {
        host.close();
        // The management's stop sets VpnStatus back to not connected whatever instance it comes
        // from, so the next test starts disconnected.
        new OpenVPNService().getManagement().stopVPN(false);
    }

    @Test
    public void connectTapConnectsToTheCurrentServer() throws Exception {
        launchWithCurrentServer(true);
        tapConnect();
        host.runStartedServices();
        // The service has reported CONNECTING and posted the connect itself to the main looper, so
        // the screen still shows connecting.
        assertEquals("Connecting", text(R.id.txtConnectionStatus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        host.idle();
        // After idling, the posted connect has found the profile's remote line and reported
        // LEVEL_CONNECTED.
        assertTrue(VpnStatus.isVPNActive());
        assertEquals("Disconnect", text(R.id.txtConnectionStatus));
        assertEquals("Connected To : Singapore", text(R.id.taplocation));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dummy_2).getVisibility());
        assertEquals("Singapore", application.getSharedPreferences("VPN", Context.MODE_PRIVATE)
                .getString("server_selected_name", null));
    }

    private void disconnect(boolean confirm) {
        tapConnect();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping while connected asks for confirmation first; the dialog's message is checked
        // before a button is pressed.
        assertEquals(activity.getString(R.string.cancel_connection_query), shadowOf(dialog).getMessage().toString());
        dialog.getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        host.idle();
    }

    @Test
    public void disconnectAsksAndOnlyYesStopsTheTunnel() throws Exception {
        launchWithCurrentServer(true);
        tapConnect();
        host.runStartedServices();
        host.idle();
        disconnect(false);
        assertTrue(VpnStatus.isVPNActive());
        assertEquals("Disconnect", text(R.id.txtConnectionStatus));
        disconnect(true);
        assertFalse(VpnStatus.isVPNActive());
        assertEquals("Connect", text(R.id.txtConnectionStatus));
        assertEquals(activity.getString(R.string.tap_region), text(R.id.taplocation));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dummy).getVisibility());
    }

    @Test
    public void withoutANetworkTheTapOnlyToasts() throws Exception {
        launchWithCurrentServer(true);
        // A null active network means no connection, so the tap must only toast, start no service
        // and leave the status at Connect.
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapConnect();
        assertEquals("Network is required..!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(application).getNextStartedService());
        assertEquals("Connect", text(R.id.txtConnectionStatus));
    }

    private static long timerThreads() {
        // java.util.Timer names its threads Timer-0, Timer-1 and so on by default, so a leaked
        // timer raises this count.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void leavingTheScreenEndsItsTimerAndDropsThePendingConnect() throws Exception {
        // Counted first because timers from earlier tests may still be alive in this JVM.
        long timers = timerThreads();
        launchWithCurrentServer(true);
        assertEquals(timers + 1, timerThreads());
        // A click with no idling leaves its work pending; closing before the looper runs must keep
        // it from starting a service.
        activity.findViewById(R.id.ConstConnect).performClick();
        host.close();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(application).getNextStartedService());
        // A cancelled timer's thread ends in its own time, so the count is polled every 20 ms for
        // up to two seconds.
        long end = System.currentTimeMillis() + 2000;
        while (timerThreads() > timers && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(timerThreads() <= timers);
    }

    @Test
    public void tapBeforeAnyServerIsFetchedStartsNothing() throws Exception {
        launchWithCurrentServer(false);
        tapConnect();
        assertNull(shadowOf(application).getNextStartedService());
        assertFalse(VpnStatus.isVPNActive());
    }
}

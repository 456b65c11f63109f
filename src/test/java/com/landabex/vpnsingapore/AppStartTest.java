package com.landabex.vpnsingapore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.landabex.vpnsingapore.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheHomeScreen() throws Exception {
        Host host = new Host();
        Activity activity = host.launch();
        assertTrue(activity instanceof Activity_Nav);
        TextView status = activity.findViewById(R.id.txtConnectionStatus);
        assertEquals("Connect", status.getText().toString());
        assertTrue(activity.findViewById(R.id.ConstConnect).isShown());
        assertTrue(activity.findViewById(R.id.cardview_location).isShown());
        host.close();
    }
}

/*
 * Runs quick checks of the app's start. These cover the launcher activity through Host and what
 * its home fragment shows, and that each view-binding class finds its layout's views. They also
 * check that AutoConfigVPN returns an empty string for a missing asset, and that appcompat's dimen
 * and drawable ids resolve to resources of the same name and type.
 */
package com.landabex.vpnsingapore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.landabex.vpnsingapore.Api_Fetch_Service.Fetch_Service;
import com.landabex.vpnsingapore.autoconfig.AutoConfigVPN;
import com.landabex.vpnsingapore.databinding.ActivityMainBinding;
import com.landabex.vpnsingapore.databinding.ActivityNav2Binding;
import com.landabex.vpnsingapore.databinding.ActivityNavBinding;
import com.landabex.vpnsingapore.databinding.ActivityNavigationBinding;
import com.landabex.vpnsingapore.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsTheHomeScreenAndStartsTheFetch() throws Exception {
        Host host = new Host();
        Activity activity = host.launch();
        // The launcher class comes from the manifest, so this ties the manifest to Activity_Nav.
        assertTrue(activity instanceof Activity_Nav);
        // MyApplication.onCreate has run by now and set the static reference.
        assertEquals(application, MyApplication.getContext());
        // These views belong to Frag_Home_Activity, which onCreate adds on a fresh start.
        assertEquals("Connect", ((TextView) activity.findViewById(R.id.txtConnectionStatus)).getText().toString());
        assertTrue(activity.findViewById(R.id.ConstConnect).isShown());
        assertTrue(activity.findViewById(R.id.cardview_location).isShown());
        // launch does not run services, so the queue still holds the intent that onCreate started.
        assertEquals(Fetch_Service.class.getName(),
                shadowOf(application).getNextStartedService().getComponent().getClassName());
        host.close();
    }

    @Test
    public void eachBindingFindsTheViewsOfItsLayout() {
        // The AppTheme context lets appcompat views in these layouts inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(application, R.style.AppTheme));
        // Each layout is inflated with no parent, and one binding field's id is compared with its
        // layout id.
        assertEquals(R.id.txtConnectionStatus, ActivityMainBinding.inflate(inflater).txtConnectionStatus.getId());
        assertEquals(R.id.toolbar, ActivityNavBinding.inflate(inflater).toolbar.getId());
        assertEquals(R.id.txt_share, ActivityNav2Binding.inflate(inflater).txtShare.getId());
        assertEquals(R.id.nav_view, ActivityNavigationBinding.inflate(inflater).navView.getId());
    }

    @Test
    public void autoConfigOfAnAbsentAssetIsEmpty() {
        assertEquals("", new AutoConfigVPN(application).getAutoConfig("absent.ovpn"));
    }

    @Test
    public void appcompatDimenAndDrawableIdsNameTheirResources() throws Exception {
        Resources resources = application.getResources();
        for (String type : new String[] {"dimen", "drawable"}) {
            // Reflects over every public field of androidx.appcompat's generated R classes.
            // getInt(null) works because they are static.
            for (Field field : Class.forName("androidx.appcompat.R$" + type).getFields()) {
                int id = field.getInt(null);
                // getResourceEntryName throws for an id with no resource behind it, so a dangling
                // id also fails here.
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                assertEquals(type, resources.getResourceTypeName(id));
            }
        }
    }
}

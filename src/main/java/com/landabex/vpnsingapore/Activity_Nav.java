/*
 * Inflates the nav layout through its generated binding, installs the toolbar as the action bar,
 * adds the home fragment only on a fresh start, and starts Fetch_Service every time onCreate runs.
 */
package com.landabex.vpnsingapore;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landabex.vpnsingapore.Api_Fetch_Service.Fetch_Service;
import com.landabex.vpnsingapore.databinding.ActivityNavBinding;
import com.landabex.vpnsingapore.homeui.main.Frag_Home_Activity;

/**
 * The launcher activity: the Toolbar as its action bar, the home screen below it, and the fetch
 * of the server list started.
 */
public class Activity_Nav extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNavBinding binding = ActivityNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // After recreation the fragment manager restores the home fragment already in the
        // container, so replacing it again would throw away that restored fragment and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new Frag_Home_Activity())
                    .commit();
        }
        // This is outside the check, so recreation after a rotation starts the fetch service
        // again.
        startService(new Intent(this, Fetch_Service.class));
    }
}

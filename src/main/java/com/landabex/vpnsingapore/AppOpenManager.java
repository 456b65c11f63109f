/*
 * Registers itself for activity lifecycle callbacks and requests one app-open ad in the
 * constructor. The lifecycle callbacks keep currentActivity pointing at the last activity that was
 * started or resumed, and the load callback shows the ad over that activity. If no activity is
 * tracked when the ad arrives, the ad is dropped, and nothing shows it later.
 */
package com.landabex.vpnsingapore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad for its unit and shows it over the app's current activity once loaded.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * This is the last activity that was started or resumed. It is cleared when that same activity
     * is destroyed, so a finished activity is never used to show the ad.
     */
    private Activity currentActivity;

    public AppOpenManager(MyApplication myApplication, String unitId) {
        myApplication.registerActivityLifecycleCallbacks(this);
        AppOpenAd.load(myApplication, unitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // This is null when the ad arrives before any activity has started, or after the
                // tracked activity was destroyed.
                if (currentActivity != null) {
                    appOpenAd.show(currentActivity);
                }
            }

            // A failed load is ignored, and no retry is made.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        });
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The field is cleared only when the destroyed activity is the tracked one. Destroying an
        // older activity after a newer one has started leaves the newer reference in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}

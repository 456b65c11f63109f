// Stand-in for the Google Mobile Ads SDK, whose API no served package has and which needs an ad
// network: there is none here, so every load fails on the main thread and nothing is shown.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback callback) {
        // Never loads here; the SDK's load requests an ad and may call onAdLoaded with it.
        LoadAdError.failOnMainThread(callback::onAdFailedToLoad);
    }

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        }
    }
}

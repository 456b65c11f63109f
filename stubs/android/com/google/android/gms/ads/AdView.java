// Stand-in for the Google Mobile Ads SDK, whose API no served package has and which needs an ad
// network: there is none here, so every load fails on the main thread and nothing is shown.
// The banner is an empty view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always fails here; the SDK's AdView requests an ad and may call onAdLoaded.
     */
    public void loadAd(AdRequest adRequest) {
        LoadAdError.failOnMainThread(error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

// Stand-in for the StartApp SDK, which no registry serves and which needs an ad network: there is
// none here, so every load fails on the main thread, no ad is ever ready and the banner is empty.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        // Never shows anything here: it reports adNotDisplayed and returns false, where StartApp
        // shows a loaded ad.
        listener.adNotDisplayed(this);
        return false;
    }
}

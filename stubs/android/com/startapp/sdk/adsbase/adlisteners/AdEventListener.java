// Stand-in for the StartApp SDK, which no registry serves and which needs an ad network: there is
// none here, so every load fails on the main thread, no ad is ever ready and the banner is empty.
package com.startapp.sdk.adsbase.adlisteners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.startapp.sdk.adsbase.Ad;

public interface AdEventListener {
    void onReceiveAd(@NonNull Ad ad);

    void onFailedToReceiveAd(@Nullable Ad ad);
}

// Stand-in for the StartApp SDK, which no registry serves and which needs an ad network: there is
// none here, so every load fails on the main thread, no ad is ever ready and the banner is empty.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdDisplayListener {
    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}

// Stand-in for the Google Mobile Ads SDK, whose API no served package has and which needs an ad
// network: there is none here, so every load fails on the main thread and nothing is shown.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Takes no options here; the SDK's Builder also adds keywords and network extras.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

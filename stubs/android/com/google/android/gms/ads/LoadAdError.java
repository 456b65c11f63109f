// Stand-in for the Google Mobile Ads SDK, whose API no served package has and which needs an ad
// network: there is none here, so every load fails on the main thread and nothing is shown.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Hands the failure of a load to the callback on the main thread, as the SDK does.
     */
    public static void failOnMainThread(Consumer<LoadAdError> callback) {
        // The code and message are fixed here whatever the cause; the SDK reports the actual
        // error.
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(
                new LoadAdError(ERROR_CODE_NETWORK_ERROR, "No ad network here", "com.google.android.gms.ads")));
    }
}

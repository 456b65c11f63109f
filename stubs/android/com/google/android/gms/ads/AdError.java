// Stand-in for the Google Mobile Ads SDK, whose API no served package has and which needs an ad
// network: there is none here, so every load fails on the main thread and nothing is shown.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * Only the message can be read here; the SDK's AdError also offers getCode and getDomain.
     */
    public String getMessage() {
        return message;
    }
}

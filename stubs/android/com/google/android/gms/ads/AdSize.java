// Stand-in for the Google Mobile Ads SDK, whose API no served package has and which needs an ad
// network: there is none here, so every load fails on the main thread and nothing is shown.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Only this constant exists here; the SDK's AdSize also has BANNER, getWidth and getHeight.
     */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

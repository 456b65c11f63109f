// Stand-in for the StartApp SDK, which no registry serves and which needs an ad network: there is
// none here, so every load fails on the main thread, no ad is ever ready and the banner is empty.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}

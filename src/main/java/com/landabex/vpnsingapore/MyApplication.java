/*
 * Keeps a static reference to the running application, set in onCreate, so code without a Context
 * can reach one.
 */
package com.landabex.vpnsingapore;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /**
     * The application itself.
     */
    public static Context getContext() {
        return application;
    }
}

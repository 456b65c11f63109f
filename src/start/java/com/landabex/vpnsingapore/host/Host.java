/*
 * Runs the app under Robolectric. The constructor creates one OpenVPNService and registers its
 * binder for bindService. launch starts the manifest's launcher activity, runStartedServices
 * drains the queue of started-service intents, and idle and idleUntil run the main looper's
 * pending tasks. Each Host keeps one running start id and at most one activity controller. Callers
 * close before launching again, as StartApp does, because launch overwrites the stored controller.
 */
package com.landabex.vpnsingapore.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import de.blinkt.openvpn.core.OpenVPNService;

import java.util.function.BooleanSupplier;

/**
 * Android's part of a run under Robolectric: launches the manifest's launcher activity as a phone
 * does, hands the OpenVPNService binding to whoever binds it, and runs the services the app starts.
 */
public final class Host {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The service is created once and reused, so every start command and the bound binder reach
     * the same instance.
     */
    private final ServiceController<OpenVPNService> vpnService = Robolectric.buildService(OpenVPNService.class).create();
    private ActivityController<? extends Activity> activity;
    private int startId;

    public Host() {
        // onBind(null) is called once here, and every later bind to this component name receives
        // this binder.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, OpenVPNService.class), vpnService.get().onBind(null));
    }

    /**
     * Starts the launcher activity of the manifest and idles the main thread.
     */
    public Activity launch() throws ClassNotFoundException {
        // This is null when the manifest declares no launcher activity, and the next line then
        // throws a NullPointerException.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The class is loaded by name, so the host follows whatever activity the manifest
        // declares.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible in that order.
        activity = Robolectric.buildActivity(type, launch).setup();
        idle();
        return activity.get();
    }

    /**
     * Runs every service that the app has started since the last call, in order. OpenVPNService
     * is the one that the app binds. What they post to the main thread waits for the next idle.
     */
    public void runStartedServices() throws ClassNotFoundException {
        // Each call removes one intent from the queue, so services started while the loop runs are
        // handled before it returns.
        for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null; ) {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (type == OpenVPNService.class) {
                // startId counts across all services, so each command gets a distinct id.
                vpnService.get().onStartCommand(intent, 0, ++startId);
            } else {
                // Every other service gets a fresh instance for each intent, which is created and
                // sent one command and is never destroyed.
                Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, ++startId);
            }
        }
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main thread until the condition holds or the time runs out; says which.
     */
    public boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        // The condition is checked before the deadline on each round. With 60,000 ms that allows
        // roughly 3,000 rounds of a 20 ms sleep followed by an idle.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The sleep lets work on other threads, such as network calls, make progress, and the
            // idle then runs what they posted to the main thread.
            Thread.sleep(20);
            idle();
        }
        return true;
    }

    /**
     * Closes the activity, if one is open, as Android does when the user leaves the app.
     */
    public void close() {
        if (activity != null) {
            // Nulling the field afterwards makes a second close do nothing.
            activity.pause().stop().destroy();
            activity = null;
            // Runs tasks posted during teardown before any next launch.
            idle();
        }
    }
}

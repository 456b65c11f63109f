/*
 * Serves stubs/api through an ApiStub and then uses Host for a full cold start. It launches the
 * app, runs the started fetch service, and waits up to a minute for Constant.IS_RUN. It then
 * closes and relaunches, so the new activity is created after the ad ids are read. The report
 * lists the "DATA" preferences, the ad ids, the number of answered requests and the banner views,
 * and the window is drawn into a PNG.
 */
package com.landabex.vpnsingapore.host;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.landabex.vpnsingapore.R;
import com.landabex.vpnsingapore.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import apistub.ApiStub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.file.Paths;

/**
 * Starts the app under Robolectric as a phone would, with the API stand-in of stubs/api serving
 * it through the proxy settings: the launcher activity, the fetch it starts, then the app opened
 * again once the ad ids are in. Saves the screen to target/start/screen.png and what the app
 * stored to target/start/report.txt. Not part of the tests: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStub api = new ApiStub(0, Paths.get("stubs/api"));
        api.serveThisJvm();
        File out = new File("target/start");
        // mkdirs returns false when the folder already exists, and its result is ignored.
        out.mkdirs();
        // try-with-resources closes the report even when a step throws, and the finally block
        // stops the API server in every case.
        try (PrintWriter report = new PrintWriter(new File(out, "report.txt"), "UTF-8")) {
            Host host = new Host();
            host.launch();
            host.runStartedServices();
            // A timeout is recorded as false instead of failing, so the rest of the report is
            // still written.
            report.println("fetch finished: " + host.idleUntil(() -> Constant.IS_RUN, 60_000));
            host.close();
            // This second opening is the one whose screen and banners are reported.
            Activity activity = host.launch();
            report.println("DATA preferences: " + activity.getSharedPreferences("DATA", Context.MODE_PRIVATE).getAll());
            report.println("ad ids: banner=" + Constant.ADMOB_BANNER_AD + " interstitial=" + Constant.ADMOB_INTERSETIAL_AD
                    + " startapp=" + Constant.startapp_id + " Startad_enable=" + Constant.Startad_enable + " open=" + Constant.open_ad);
            report.println("API requests answered: " + api.answered());
            // Every child of this container is listed as a shown banner. An empty container writes
            // no banner line.
            ViewGroup banners = activity.findViewById(R.id.startAppBanner_admob);
            for (int i = 0; i < banners.getChildCount(); i++) {
                report.println("banner shown: " + banners.getChildAt(i).getClass().getName());
            }
            View screen = activity.getWindow().getDecorView();
            // The decor view's laid-out size sets the bitmap size. For these qualifiers that is a
            // 360 by 640 dp screen at xhdpi, which is 720 by 1280 px.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        } finally {
            api.stop();
        }
    }
}

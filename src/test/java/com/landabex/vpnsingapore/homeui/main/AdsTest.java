/*
 * Checks the home fragment's ad fallbacks when every ad load fails. With StartApp enabled, the
 * banner container ends up holding a lone StartApp Banner, both when an AdMob unit id is set and
 * when it is empty. An AdMob interstitial id leads to a failure toast and a StartApp ad kept on
 * the fragment. Each test sets Constant's static ad fields, then launches through Host and reads
 * the fragment.
 */
package com.landabex.vpnsingapore.homeui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.landabex.vpnsingapore.R;
import com.landabex.vpnsingapore.host.Host;
import com.landabex.vpnsingapore.utils.Constant;
import com.startapp.sdk.ads.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's ads, with no ad network: the app's own fallbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Host host = new Host();

    /**
     * Runs both before and after each test because these Constant fields are static and would
     * otherwise carry one test's ids into the next.
     */
    @Before
    @After
    public void noAdIds() {
        Constant.ADMOB_BANNER_AD = "";
        Constant.ADMOB_INTERSETIAL_AD = "";
        Constant.Startad_enable = "";
    }

    @After
    public void close() {
        host.close();
    }

    private Frag_Home_Activity home() throws Exception {
        Activity activity = host.launch();
        // Takes the fragment held in R.id.container; the cast fails if another fragment sits
        // there.
        return (Frag_Home_Activity) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void assertOnlyTheStartAppBannerShows() throws Exception {
        ViewGroup banners = home().view.findViewById(R.id.startAppBanner_admob);
        // One child that is a Banner, so no AdMob view is left beside it.
        assertEquals(1, banners.getChildCount());
        assertTrue(banners.getChildAt(0) instanceof Banner);
    }

    @Test
    public void failedAdMobBannerGivesWayToTheStartAppBanner() throws Exception {
        Constant.ADMOB_BANNER_AD = "banner-unit-1";
        Constant.Startad_enable = "1";
        assertOnlyTheStartAppBannerShows();
    }

    @Test
    public void emptyBannerIdShowsTheStartAppBanner() throws Exception {
        Constant.Startad_enable = "1";
        assertOnlyTheStartAppBannerShows();
    }

    @Test
    public void failedInterstitialToastsAndPreloadsStartApp() throws Exception {
        Constant.ADMOB_INTERSETIAL_AD = "interstitial-unit-1";
        Frag_Home_Activity home = home();
        assertEquals("onAdFailedToLoad", ShadowToast.getTextOfLatestToast());
        assertNotNull(home.startAppAd);
    }
}

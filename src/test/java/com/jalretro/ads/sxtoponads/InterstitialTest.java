/*
 * Checks Interstitial's readiness and its Time option against a Robolectric HostActivity, reading
 * listener calls from HostActivity.calls. Here ShowAds reports onAdClosed immediately, so each
 * show's result is visible right after the call. Time, in seconds, holds ShowAds back until that
 * much time has passed, and the wait starts again after every close.
 */
package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.StubAdInventory;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.jalretro.example.HostActivity;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private HostActivity host;

    @Before
    public void startHost() {
        StubAdInventory.put("inter-1", new CustomNativeAd("Castle Run", null, null, null, null, null, null, false));
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * otherParams may be null, as the first test passes it, so SetOtherParam must accept null.
     */
    private static Interstitial created(String placementId, JSONObject otherParams) {
        Interstitial interstitial = new Interstitial();
        interstitial.Init("inter", placementId);
        interstitial.SetOtherParam(otherParams);
        interstitial.Create();
        return interstitial;
    }

    @Test
    public void withoutTimeShowsAtOnceAndReportsTheClose() {
        Interstitial interstitial = created("inter-1", null);
        interstitial.LoadAds();
        assertTrue(interstitial.AdsIsReady());

        interstitial.ShowAds();
        assertEquals(Arrays.asList("onAdLoaded(inter)", "onAdClosed(inter)"), host.calls);
        // The show used up the loaded ad, so it is no longer ready.
        assertFalse(interstitial.AdsIsReady());
    }

    @Test
    public void timeHoldsShowBackUntilItHasPassedAndTheCloseStartsTheWaitAgain() throws Exception {
        Interstitial interstitial = created("inter-1", new JSONObject().put("Time", 1));
        interstitial.LoadAds();
        // Called immediately with Time 1, this show is held back, and the ad stays ready.
        interstitial.ShowAds();
        assertTrue(interstitial.AdsIsReady());

        // 1500 ms clears the 1 s Time with a 500 ms margin for timing jitter.
        Thread.sleep(1500);
        interstitial.ShowAds();
        assertEquals(Arrays.asList("onAdLoaded(inter)", "onAdClosed(inter)"), host.calls);

        interstitial.LoadAds();
        // The close just now restarted the wait, so a fresh load alone doesn't let this show
        // through.
        interstitial.ShowAds();
        assertTrue(interstitial.AdsIsReady());
        Thread.sleep(1500);
        interstitial.ShowAds();
        assertFalse(interstitial.AdsIsReady());
    }

    @Test
    public void unfilledPlacementFailsToLoad() {
        created("unfilled", null).LoadAds();

        // The error text must match exactly, naming the placement id.
        assertEquals(Arrays.asList("onAdFailedToLoad(inter, code: no_fill, cause: no fill for placement unfilled)"),
                host.calls);
    }
}

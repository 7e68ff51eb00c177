/*
 * Drives RewardBasedVideo through Init, Create, LoadAds, ShowAds and Destory inside a Robolectric
 * HostActivity, with ads served from StubAdInventory, and checks the order of the callbacks the
 * host records in calls. Every assertion runs right after the call it checks, with no waiting, so
 * each expected list must already be complete when that call returns.
 */
package com.jalretro.sxpluginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.StubAdInventory;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.jalretro.ads.sxtoponads.RewardBasedVideo;
import com.jalretro.example.HostActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In the SDK's package, to see the objects registered for the host's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class RewardBasedVideoTest {
    private HostActivity host;

    @Before
    public void startHost() {
        // The two ads differ only in the main image url. ATRewardVideoAd.show takes an empty one
        // as no video, so "reward-novideo" still loads but fails once shown.
        StubAdInventory.put("reward-1", new CustomNativeAd("Gem Rush", null, null, null, null, "video.mp4", null, false));
        StubAdInventory.put("reward-novideo", new CustomNativeAd("Gem Rush", null, null, null, null, "", null, false));
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * Init, Create, LoadAds is the order every test uses. "reward" is the name that then appears
     * in each recorded callback, as in onAdLoaded(reward).
     */
    private static RewardBasedVideo loaded(String placementId) {
        RewardBasedVideo video = new RewardBasedVideo();
        video.Init("reward", placementId);
        video.Create();
        video.LoadAds();
        return video;
    }

    @Test
    public void showRewardsThenClosesAndDestoryUnregisters() {
        RewardBasedVideo video = loaded("reward-1");
        assertTrue(SXPluginSDK.m_ISXActivities.contains(video));
        assertTrue(video.AdsIsReady());

        // The expected list puts the reward, as "complete, 0", between load and close. AdsIsReady
        // then turns false because a shown ad is used up.
        video.ShowAds();
        assertEquals(Arrays.asList("onAdLoaded(reward)", "onAdRewarded(reward, complete, 0)", "onAdClosed(reward)"),
                host.calls);
        assertFalse(video.AdsIsReady());

        // Destory must both drop the video from SXPluginSDK.m_ISXActivities and reset IsCreated,
        // as the next two asserts require.
        video.Destory();
        assertFalse(SXPluginSDK.m_ISXActivities.contains(video));
        assertFalse(video.IsCreated());
    }

    @Test
    public void playbackFailureReportsErrorAndNoFillReportsFailedToLoad() {
        // Both calls record into the same host.calls. The ad with no video loads, then reports
        // onAdRewarded with "error" rather than a separate failure. "unfilled" has no inventory
        // entry, so it gets the no_fill code, whose cause ends in that placement id.
        loaded("reward-novideo").ShowAds();
        loaded("unfilled");

        assertEquals(Arrays.asList("onAdLoaded(reward)", "onAdRewarded(reward, error, 0)",
                "onAdFailedToLoad(reward, code: no_fill, cause: no fill for placement unfilled)"), host.calls);
    }
}

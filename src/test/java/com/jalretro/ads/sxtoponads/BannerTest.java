/*
 * Checks Banner at density 2 against a Robolectric HostActivity. Each test's @Before registers one
 * filled placement and starts the activity, so SXPluginSDK has a frame layer, and the banner's
 * view becomes that layer's first child. The tests cover scaled size and position-code gravity,
 * x,y centring, positions set before Create or after Destory, the user's close compared with
 * Destory, and the no-fill and empty-id paths. Listener calls are read from HostActivity.calls.
 */
package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.StubAdInventory;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.jalretro.example.HostActivity;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class BannerTest {
    private HostActivity host;
    private FrameLayout layer;

    @Before
    public void startHost() {
        StubAdInventory.put("banner-1", new CustomNativeAd("Star Miners", null, null, null, null, null, null, false));
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        layer = SXPluginSDK.GetFrameLayer();
    }

    /**
     * Sets the size and creates the banner but doesn't load it, so each test decides whether
     * LoadAds runs.
     */
    private static Banner created(String placementId) {
        Banner banner = new Banner();
        banner.Init("banner", placementId);
        banner.SetBannerSize(320, 50);
        banner.Create();
        return banner;
    }

    /**
     * Index 0 is right only while the banner's view is the first view in the layer.
     */
    private ViewGroup bannerView() {
        return (ViewGroup) layer.getChildAt(0);
    }

    private FrameLayout.LayoutParams params() {
        return (FrameLayout.LayoutParams) bannerView().getLayoutParams();
    }

    @Test
    public void loadsThenShowsScaledAtItsPositionCode() {
        Banner banner = created("banner-1");
        banner.SetBannerPos(1);
        banner.LoadAds();
        // After loading, the view exists but stays GONE until ShowAds.
        assertEquals(View.GONE, bannerView().getVisibility());

        banner.ShowAds();
        // ShowAds adds no listener call of its own; the only call is onAdLoaded.
        assertEquals(Arrays.asList("onAdLoaded(banner)"), host.calls);
        assertEquals(View.VISIBLE, bannerView().getVisibility());
        // 320 dp times 2 is 640; 50 dp gives 100 below.
        assertEquals(640, params().width);
        assertEquals(100, params().height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params().gravity);
    }

    @Test
    public void xyPositionCentresTheBannerAndForceUpdatePositionMovesItAtOnce() {
        Banner banner = created("banner-1");
        // Shown without LoadAds, and the position still applies. Centring the 640x100 px view on
        // (400, 300) gives 400 - 320 = 80 and 300 - 50 = 250.
        banner.SetBannerPos(400, 300);
        banner.ShowAds();
        assertEquals(Gravity.TOP | Gravity.LEFT, params().gravity);
        assertEquals(80, params().leftMargin);
        assertEquals(250, params().topMargin);

        // (100, 60) gives 100 - 320 = -220 and 60 - 50 = 10. A negative margin pushes part of the
        // banner off-screen, and that is accepted.
        banner.ForceUpdatePosition(100, 60);
        assertEquals(-220, params().leftMargin);
        assertEquals(10, params().topMargin);
    }

    @Test
    public void positionForcedBeforeTheViewExistsOrAfterDestoryWaitsForTheView() {
        Banner banner = new Banner();
        banner.Init("banner", "banner-1");
        banner.SetBannerSize(320, 50);
        // Forced before Create, the position is kept and applied when the ad shows, giving the
        // same 80 and 250 as the x,y code.
        banner.ForceUpdatePosition(400, 300);
        banner.Create();
        banner.ShowAds();
        assertEquals(80, params().leftMargin);
        assertEquals(250, params().topMargin);

        banner.Destory();
        // After Destory, forcing a position creates no new view.
        banner.ForceUpdatePosition(100, 60);
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void userCloseHidesAndDestoryRemoves() {
        Banner banner = created("banner-1");
        banner.LoadAds();
        banner.ShowAds();
        // Child 1 is the close button. Its click only hides the view, so ShowAds can make it
        // visible again.
        bannerView().getChildAt(1).performClick();
        assertEquals(View.GONE, bannerView().getVisibility());
        banner.ShowAds();
        assertEquals(View.VISIBLE, bannerView().getVisibility());

        banner.Destory();
        assertEquals(0, layer.getChildCount());
        assertFalse(banner.IsCreated());
    }

    @Test
    public void unfilledPlacementFailsToLoadAndEmptyOneCreatesNothing() {
        // The error text must match exactly, including the "code: ..., cause: ..." layout.
        created("unfilled").LoadAds();
        assertEquals(Arrays.asList("onAdFailedToLoad(banner, code: no_fill, cause: no fill for placement unfilled)"),
                host.calls);

        // Removes the unfilled banner's view, so the count below checks only what the empty id
        // created.
        layer.removeAllViews();
        Banner empty = created("");
        assertFalse(empty.IsCreated());
        assertEquals(0, layer.getChildCount());
    }
}

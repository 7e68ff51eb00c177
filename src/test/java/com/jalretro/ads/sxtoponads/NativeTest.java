/*
 * Checks Native at density 2 against a Robolectric HostActivity. @Before registers a full native
 * ad and an express one. shown() sets a 300x250 size and position code 6, creates, loads and shows
 * the ad, after which the ad's container is the frame layer's first child. Template texts are read
 * through their R ids, and images are checked through the tag that holds their URL.
 */
package com.jalretro.ads.sxtoponads;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
public class NativeTest {
    private HostActivity host;

    @Before
    public void startHost() {
        StubAdInventory.put("native-1", new CustomNativeAd("Puzzle Farm", "Grow and match", "Install", "Studio",
                "icon.png", "main.png", "choice.png", false));
        StubAdInventory.put("native-express", new CustomNativeAd("Kart Kings", null, null, null, null, null, null, true));
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * Loads and shows in one go, so each test starts with the ad already placed in its container.
     */
    private static Native shown(String placementId) {
        Native nativeAd = new Native();
        nativeAd.Init("native", placementId);
        nativeAd.SetBannerSize(300, 250);
        nativeAd.SetBannerPos(6);
        nativeAd.Create();
        nativeAd.LoadAds();
        nativeAd.ShowAds();
        return nativeAd;
    }

    /**
     * Index 0 holds because each test puts a single Native into the layer.
     */
    private static ViewGroup container() {
        return (ViewGroup) SXPluginSDK.GetFrameLayer().getChildAt(0);
    }

    private static TextView text(int id) {
        return container().findViewById(id);
    }

    /**
     * The icon and main image are child 0 of their area views. The logo is checked on the view
     * itself.
     */
    private static Object imageUrl(int areaId) {
        return ((ViewGroup) container().findViewById(areaId)).getChildAt(0).getTag();
    }

    @Test
    public void rendersTheAdThroughNativeAdItemInItsScaledContainer() {
        shown("native-1");

        assertEquals(Arrays.asList("onAdLoaded(native)"), host.calls);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container().getLayoutParams();
        // 300 dp times 2 is 600; 250 dp gives 500; code 6 gives CENTER.
        assertEquals(600, params.width);
        assertEquals(500, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals("Puzzle Farm", text(R.id.native_ad_title).getText().toString());
        assertEquals("Grow and match", text(R.id.native_ad_desc).getText().toString());
        assertEquals("Install", text(R.id.native_ad_install_btn).getText().toString());
        assertEquals("Studio", text(R.id.native_ad_from).getText().toString());
        assertEquals("icon.png", imageUrl(R.id.native_ad_image));
        assertEquals("main.png", imageUrl(R.id.native_ad_content_image_area));
        assertEquals("choice.png", container().findViewById(R.id.native_ad_logo).getTag());
    }

    @Test
    public void expressAdShowsItsOwnViewInsteadOfTheTemplateFields() {
        shown("native-express");

        // The express ad hides the template's text, logo and icon views and shows its own view,
        // here a TextView with the title, in the media area.
        assertEquals(View.GONE, text(R.id.native_ad_title).getVisibility());
        assertEquals(View.GONE, text(R.id.native_ad_desc).getVisibility());
        assertEquals(View.GONE, text(R.id.native_ad_install_btn).getVisibility());
        assertEquals(View.GONE, container().findViewById(R.id.native_ad_logo).getVisibility());
        assertEquals(View.GONE, container().findViewById(R.id.native_ad_image).getVisibility());
        ViewGroup media = container().findViewById(R.id.native_ad_content_image_area);
        assertEquals("Kart Kings", ((TextView) media.getChildAt(0)).getText().toString());
    }

    @Test
    public void positionForcedBeforeTheSizeIsAppliedWhenTheAdShows() {
        Native nativeAd = new Native();
        nativeAd.Init("native", "native-1");
        nativeAd.Create();
        // Forced before the size is known, the centring is worked out at ShowAds from 600x500 px:
        // 400 - 300 = 100 and 300 - 250 = 50. The gravity is TOP | LEFT in place of a position
        // code.
        nativeAd.ForceUpdatePosition(400, 300);
        nativeAd.SetBannerSize(300, 250);
        nativeAd.LoadAds();
        nativeAd.ShowAds();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container().getLayoutParams();
        assertEquals(600, params.width);
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals(100, params.leftMargin);
        assertEquals(50, params.topMargin);
    }

    @Test
    public void hideAdsRemovesTheAdAndRequestsTheNextAndTheCloseButtonRemovesIt() {
        Native nativeAd = shown("native-1");
        nativeAd.HideAds();
        // The container stays in the layer with no children, and the second onAdLoaded shows that
        // the next ad was requested.
        assertEquals(0, container().getChildCount());
        assertEquals(Arrays.asList("onAdLoaded(native)", "onAdLoaded(native)"), host.calls);

        nativeAd.ShowAds();
        ViewGroup adView = (ViewGroup) container().getChildAt(0);
        // Child 1 of the ad view is its close button. Unlike the banner's close, this one removes
        // the ad view from the container.
        adView.getChildAt(1).performClick();
        assertEquals(0, container().getChildCount());
    }
}

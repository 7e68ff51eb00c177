/*
 * Drives every ad type and the analytics wrapper once, against a Robolectric HostActivity, and
 * prints the views and calls that result. run() registers ads by placement id in StubAdInventory
 * before the activity starts; "unfilled" is never registered, and the tests expect no_fill for it.
 * Starting HostActivity runs SXPluginSDK.Init, which creates the frame layer that every ad view
 * joins. Each step then calls Init, size and position setters, Create, LoadAds, ShowAds and
 * Destory, and reads the layer's children back. Listener and analytics calls collect in
 * HostActivity.calls and PrintingAnalysis.calls, and both are counted at the end.
 */
package com.jalretro.example;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.StubAdInventory;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.jalretro.ads.sxtoponads.Banner;
import com.jalretro.ads.sxtoponads.Interstitial;
import com.jalretro.ads.sxtoponads.Native;
import com.jalretro.ads.sxtoponads.R;
import com.jalretro.ads.sxtoponads.RewardBasedVideo;
import com.jalretro.sxpluginsdk.SXAnalysisWrapper;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: HostActivity runs under Robolectric and drives each job once as a game would. The
 * stand-in AnyThink SDK is filled with ads for some placements; "unfilled" has none. The screen's
 * density is 2, so dp sizes double.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ExampleHost {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output to the same stream as the printed trace, so the two
        // interleave in call order.
        ShadowLog.stream = System.out;
        StubAdInventory.put("banner-1", new CustomNativeAd("Star Miners", null, null, null, null, null, null, false));
        StubAdInventory.put("inter-1", new CustomNativeAd("Castle Run", null, null, null, null, null, null, false));
        StubAdInventory.put("native-1", new CustomNativeAd("Puzzle Farm", "Grow, match and harvest", "Install",
                "Example Studio", "https://ads.example/icon.png", "https://ads.example/main.png",
                "https://ads.example/choice.png", false));
        // The final true marks an express ad. NativeTest shows that its title, description,
        // action, logo and icon are hidden, and that a TextView with the title fills the media
        // area instead.
        StubAdInventory.put("native-express", new CustomNativeAd("Kart Kings", null, null, null, null, null, null, true));
        StubAdInventory.put("reward-1", new CustomNativeAd("Gem Rush", null, null, null, null,
                "https://ads.example/video.mp4", null, false));
        StubAdInventory.put("reward-novideo", new CustomNativeAd("Gem Rush", null, null, null, null, "", null, false));

        // setup() runs create, start and resume, so onCreate's SXPluginSDK.Init has already run
        // and GetFrameLayer below is not null.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        FrameLayout layer = SXPluginSDK.GetFrameLayer();
        System.out.println("host started: channel " + SXPluginSDK.GetChannelName()
                + ", scale factor " + SXPluginSDK.GetScaleFactor());

        step("1. Banner");
        Banner banner = new Banner();
        banner.Init("banner", "banner-1");
        // The size is in dp. At density 2 the view gets 640x100 pixels, and code 1 puts it at the
        // bottom centre, as BannerTest asserts.
        banner.SetBannerSize(320, 50);
        banner.SetBannerPos(1);
        banner.Create();
        banner.LoadAds();
        banner.ShowAds();
        // The banner's view is the first ad view added, so it sits at index 0 of the frame layer.
        ViewGroup bannerView = (ViewGroup) layer.getChildAt(0);
        show("after ShowAds", bannerView);
        // This centres the 640x100 px view on (200, 100), giving left margin 200 - 320 = -120 and
        // top margin 100 - 50 = 50.
        banner.ForceUpdatePosition(200, 100);
        show("after ForceUpdatePosition(200, 100)", bannerView);
        // Child 1 of the banner view is its close button. BannerTest shows that a click hides the
        // view (GONE) but leaves it in the layer.
        bannerView.getChildAt(1).performClick();
        show("after the user's close", bannerView);
        banner.Destory();
        // Destory takes the view out of the frame layer, so this should print false.
        System.out.println("after Destory, in the frame layer: " + (bannerView.getParent() == layer));
        Banner unfilledBanner = new Banner();
        unfilledBanner.Init("banner-unfilled", "unfilled");
        unfilledBanner.SetBannerSize(320, 50);
        unfilledBanner.Create();
        // No ad is registered for this placement, so the listener gets onAdFailedToLoad with code
        // no_fill.
        unfilledBanner.LoadAds();
        unfilledBanner.Destory();
        Banner emptyBanner = new Banner();
        emptyBanner.Init("banner-empty", "");
        emptyBanner.Create();
        // Both earlier banners were destroyed, so the view count shows whether Create added
        // anything for the empty id. BannerTest expects 0 and IsCreated false.
        System.out.println("empty placement id: IsCreated " + emptyBanner.IsCreated()
                + ", views in the frame layer " + layer.getChildCount());

        step("2. Interstitial");
        Interstitial interstitial = new Interstitial();
        interstitial.Init("interstitial", "inter-1");
        interstitial.Create();
        interstitial.LoadAds();
        // Without a Time option, the ad is ready right after LoadAds, and ShowAds reports
        // onAdClosed at once.
        System.out.println("AdsIsReady " + interstitial.AdsIsReady());
        interstitial.ShowAds();
        interstitial.Destory();
        Interstitial timed = new Interstitial();
        timed.Init("interstitial-timed", "inter-1");
        // Time is in seconds. ShowAds does nothing until that much time has passed, and after each
        // close the wait starts again.
        timed.SetOtherParam(new JSONObject().put("Time", 1));
        timed.Create();
        timed.LoadAds();
        timed.ShowAds();
        System.out.println("Time 1: ShowAds at once is held back, AdsIsReady " + timed.AdsIsReady());
        // 1500 ms is longer than the 1 s Time, with some margin, so the next ShowAds goes through.
        Thread.sleep(1500);
        timed.ShowAds();
        timed.LoadAds();
        // This call comes right after the close, so the restarted wait holds it back and the ad
        // stays ready.
        timed.ShowAds();
        System.out.println("after the close the wait starts again: AdsIsReady " + timed.AdsIsReady());
        timed.Destory();
        Interstitial unfilledInterstitial = new Interstitial();
        unfilledInterstitial.Init("interstitial-unfilled", "unfilled");
        unfilledInterstitial.Create();
        unfilledInterstitial.LoadAds();

        step("3. Native");
        Native nativeAd = new Native();
        nativeAd.Init("native", "native-1");
        nativeAd.SetBannerSize(300, 250);
        // 300x250 dp becomes 600x500 px, centred by code 6.
        nativeAd.SetBannerPos(6);
        nativeAd.Create();
        nativeAd.LoadAds();
        nativeAd.ShowAds();
        // The last child is taken, so the lookup still finds this container if an earlier ad left
        // a view in the layer.
        ViewGroup nativeContainer = (ViewGroup) layer.getChildAt(layer.getChildCount() - 1);
        show("container", nativeContainer);
        printNative(nativeContainer);
        // HideAds removes the ad view from the container, which itself stays, and loads the next
        // ad. NativeTest sees a second onAdLoaded.
        nativeAd.HideAds();
        System.out.println("after HideAds: views in the container " + nativeContainer.getChildCount());
        // Shows the ad that HideAds requested in the container again.
        nativeAd.ShowAds();
        System.out.println("ShowAds again: views in the container " + nativeContainer.getChildCount());
        ((ViewGroup) nativeContainer.getChildAt(0)).getChildAt(1).performClick();
        // Child 1 of the ad view is its close button, which removes the ad view and leaves the
        // container empty.
        System.out.println("after the ad's close button: views in the container " + nativeContainer.getChildCount());
        nativeAd.Destory();
        Native express = new Native();
        express.Init("native-express", "native-express");
        express.SetBannerSize(300, 250);
        express.Create();
        express.LoadAds();
        express.ShowAds();
        // For the express ad, the template texts print as "(hidden)" and the media area holds a
        // TextView instead of a tagged image.
        printNative((ViewGroup) layer.getChildAt(layer.getChildCount() - 1));
        express.Destory();
        Native unfilledNative = new Native();
        unfilledNative.Init("native-unfilled", "unfilled");
        unfilledNative.Create();
        unfilledNative.LoadAds();

        step("4. Rewarded video");
        RewardBasedVideo video = new RewardBasedVideo();
        video.Init("reward", "reward-1");
        video.Create();
        video.LoadAds();
        System.out.println("AdsIsReady " + video.AdsIsReady());
        video.ShowAds();
        video.Destory();
        RewardBasedVideo noVideo = new RewardBasedVideo();
        noVideo.Init("reward-novideo", "reward-novideo");
        noVideo.Create();
        noVideo.LoadAds();
        noVideo.ShowAds();
        noVideo.Destory();
        RewardBasedVideo unfilledVideo = new RewardBasedVideo();
        unfilledVideo.Init("reward-unfilled", "unfilled");
        unfilledVideo.Create();
        unfilledVideo.LoadAds();
        unfilledVideo.Destory();

        step("5. Analytics");
        // getName gives the binary name, with '$' for the nested Other, so the wrapper can load
        // both classes by name.
        String printing = PrintingAnalysis.class.getName();
        String other = PrintingAnalysis.Other.class.getName();
        // The block under HostActivity.CHANNEL uses PrintingAnalysis for TalkingData, while
        // "default" uses Other for both. The printed class names therefore show which block was
        // read.
        analytics("the channel's block, TalkingData and RangersApp", new JSONObject()
                .put("default", analyticsBlock(other, other))
                .put(HostActivity.CHANNEL, analyticsBlock(printing, other)).toString());
        // The label gives NoSuchAnalysis as a missing class, so this run shows how the wrapper
        // copes when one entry cannot be loaded.
        analytics("\"default\" only, TalkingData's class missing", new JSONObject()
                .put("default", analyticsBlock("com.jalretro.example.NoSuchAnalysis", other)).toString());
        // The events after Init still run on the malformed config, showing the wrapper's behaviour
        // when nothing was read.
        analytics("bad JSON", "{not json");
        // Both lists only grow during a run, so these are totals across all steps.
        System.out.println(host.calls.size() + " listener calls, " + PrintingAnalysis.calls.size() + " analytics calls");
    }

    private static void step(String job) {
        System.out.println();
        System.out.println("== " + job);
    }

    /**
     * The cast holds because every ad view printed here is a direct child of the frame layer. All
     * the values are pixels.
     */
    private static void show(String when, View view) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        System.out.println(when + ": visible " + (view.getVisibility() == View.VISIBLE) + ", size "
                + params.width + "x" + params.height + ", gravity " + params.gravity + ", margins "
                + params.leftMargin + "," + params.topMargin);
    }

    /**
     * Texts are read through the template's ids. Images are printed as their tags, which
     * NativeTest shows to be the URLs. The icon area may have no child, and the media child is a
     * TextView for express ads.
     */
    private static void printNative(ViewGroup container) {
        System.out.println("rendered: title '" + text(container, R.id.native_ad_title) + "', desc '"
                + text(container, R.id.native_ad_desc) + "', action '" + text(container, R.id.native_ad_install_btn)
                + "', from '" + text(container, R.id.native_ad_from) + "', logo "
                + container.findViewById(R.id.native_ad_logo).getTag());
        ViewGroup icon = container.findViewById(R.id.native_ad_image);
        ViewGroup media = container.findViewById(R.id.native_ad_content_image_area);
        View mediaView = media.getChildAt(0);
        System.out.println("icon " + (icon.getChildCount() > 0 ? icon.getChildAt(0).getTag() : "none")
                + ", media " + (mediaView instanceof TextView ? "view '" + ((TextView) mediaView).getText() + "'"
                : mediaView.getTag()));
    }

    private static String text(View container, int id) {
        TextView view = container.findViewById(id);
        // Hidden fields print as "(hidden)", so express ads show which template fields were
        // switched off.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }

    /**
     * Builds one config block: each service entry holds the class to load by name and an AppID.
     */
    private static JSONObject analyticsBlock(String talkingData, String rangersApp) throws Exception {
        return new JSONObject()
                .put("TalkingData", new JSONObject().put("ClassName", talkingData).put("AppID", "td-app"))
                .put("RangersApp", new JSONObject().put("ClassName", rangersApp).put("AppID", "ra-app"));
    }

    private static void analytics(String config, String json) {
        System.out.println("-- " + config);
        // A new wrapper for each config, so services loaded for one config don't receive the next
        // config's events.
        SXAnalysisWrapper wrapper = new SXAnalysisWrapper();
        wrapper.Init(json);
        wrapper.CustomEvent("level_up", Collections.singletonMap("level", 3));
        wrapper.onBegin("level-3");
        wrapper.onCompleted("level-3");
        wrapper.onFaild("level-4", "out of time");
    }

    /** Runs one Robolectric-driven example and exits: Robolectric's main thread keeps the JVM alive. */
    public static void runAndExit(Class<?> example) {
        // Runs the class through JUnit directly, so the example can start from main instead of a
        // test task.
        Result result = JUnitCore.runClasses(example);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The explicit exit is needed because the JVM would otherwise stay alive. The exit code is
        // 0 when every test passed and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static void main(String[] args) {
        runAndExit(ExampleHost.class);
    }
}

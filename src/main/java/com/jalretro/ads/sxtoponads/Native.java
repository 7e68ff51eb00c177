/*
 * Loads native ads through an ATNative loader and draws each one with NativeAdRenderer into an
 * ATNativeAdView held in adContainer, a FrameLayout added to the SDK frame layer. Init captures
 * the activity, container and listener, and Create builds the loader, the ad view and adContainer
 * on the UI thread. LoadAds requests an ad sized from the scaled width and height, and ShowAds
 * renders the latest loaded ad. Size and position are kept in layoutParams and in posCode, posX
 * and posY, and applyLayout copies them onto adContainer once both it and layoutParams exist.
 * HideAds detaches the ad view and at once requests the next ad, so a later ShowAds can draw a
 * fresh one.
 */
package com.jalretro.ads.sxtoponads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Native implements SXInterfaceADS {
    private String adName;
    private String placementId;
    /**
     * The ad currently drawn; destroyed when the next render replaces it or by Destory.
     */
    private NativeAd nativeAd;
    private ATNativeAdView adView;
    private ATNative nativeLoader;
    private JSONObject otherParams;
    private Activity activity;
    private SXADSListener adsListener;
    private int posCode;
    private int posX;
    private int posY;
    /**
     * Hold the scaled pixel size after buildLayoutParams, and requestAd sends them with each ad
     * request.
     */
    private int width;
    private int height;
    private FrameLayout container;
    /**
     * Holder for adView inside container; the layout params go on this view, so the placement
     * survives re-renders of adView.
     */
    private FrameLayout adContainer;
    private FrameLayout.LayoutParams layoutParams;
    private boolean created;
    private boolean layoutDirty;

    /**
     * UI-thread part of Create; adContainer is added without params, so it uses the container's
     * default params until applyLayout gives it layoutParams.
     */
    private void createNativeLoader() {
        nativeLoader = new ATNative(activity, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i("SXADS", "NativeAd Load Fail: " + adError.getFullErrorInfo());
                if (adsListener != null) {
                    adsListener.onAdFailedToLoad(adName, adError.getFullErrorInfo());
                }
            }

            @Override
            public void onNativeAdLoaded() {
                Log.i("SXADS", "NativeAd Loaded");
                if (adsListener != null) {
                    adsListener.onAdLoaded(adName);
                }
            }
        });
        adView = new ATNativeAdView(activity);
        adContainer = new FrameLayout(activity);
        container.addView(adContainer);
    }

    /**
     * Stores the size scaled by the SDK factor, truncated: 500 by 400 at a factor of 2.0 becomes
     * 1000 by 800, and requestAd sends these scaled values.
     */
    private void buildLayoutParams(int width, int height) {
        this.width = (int) (width * SXPluginSDK.GetScaleFactor());
        this.height = (int) (height * SXPluginSDK.GetScaleFactor());
        layoutParams = new FrameLayout.LayoutParams(this.width, this.height);
        // The new size reaches adContainer with the next rendered ad or ForceUpdatePosition.
        layoutDirty = true;
    }

    private void applyLayout() {
        // A pending position waits until SetBannerSize has built layoutParams and Create has built
        // adContainer.
        if (!layoutDirty || layoutParams == null || adContainer == null) {
            return;
        }
        layoutDirty = false;
        if (posCode == -1) {
            // Centres adContainer on (posX, posY): at 1000 by 800 and (600, 500) the left and top
            // margins are both 100.
            layoutParams.leftMargin = posX - Math.round(layoutParams.width * 0.5f);
            layoutParams.topMargin = posY - Math.round(layoutParams.height * 0.5f);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else {
            // Margins are reset so gravity placement is not shifted by an earlier centred one.
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(posCode);
        }
        adContainer.setLayoutParams(layoutParams);
    }

    private void postLayoutUpdate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyLayout();
            }
        });
    }

    /**
     * Sends the current scaled width and height as local extras, so SetBannerSize should come
     * before LoadAds, or both are sent as 0; does nothing before Create or after Destory.
     */
    private void requestAd() {
        if (null != nativeLoader) {
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("key_width", width);
            localMap.put("key_height", height);
            localMap.put("tt_image_height", 0);
            localMap.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
            nativeLoader.setLocalExtra(localMap);

            nativeLoader.makeAdRequest();
        }
    }
    /**
     * Renders the loaded native ad into the ad container.
     */
    private void renderAd() {
        if (nativeLoader != null) {
            // Null when the loader holds no ad, in which case nothing on screen changes.
            NativeAd ad = nativeLoader.getNativeAd();
            if (ad != null) {
                // Applies any pending position or size before the new ad appears.
                applyLayout();
                // The previous ad is destroyed before the new one takes its place.
                if (nativeAd != null) {
                    nativeAd.destory();
                }
                nativeAd = ad;

                if (adView == null) {
                    adView = new ATNativeAdView(activity);
                } else {
                    // A view that still has a parent cannot be added again, so the reused adView
                    // is detached before it is re-rendered and re-added.
                    if (adView.getParent() != null) {
                        adContainer.removeView(adView);
                    }
                }
                nativeAd.setNativeEventListener(new ATNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        //Advertising impression
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        //Advertising clicks
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView nativeAdView) {
                        //Callback video playback
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView nativeAdView) {
                        //Video playback ends callback
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView nativeAdView, int progress) {
                        //Report video playback progress
                    }
                });

                nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {

                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo entity) {
                        //Remove the ad view when its close button is clicked
                        ViewGroup parent = (ViewGroup)nativeAdView.getParent();
                        if (parent != null) {
                            parent.removeView(nativeAdView);
                        }
                    }

                });

                //Advertising view rendering
                NativeAdRenderer nativeAdRenderer =  new NativeAdRenderer(activity);
                // A render failure is logged and the ad view is neither prepared nor attached.
                try {
                    nativeAd.renderAdView(adView, nativeAdRenderer);
                } catch (Exception ex) {
                    Log.e("SXADS", "NativeAd RenderAdView Error");
                    return;
                }
                // Prepare the ad view with the renderer's views
                nativeAd.prepare(adView, nativeAdRenderer.getRenderedViews(),null);
                // adContainer carries position and size; adView is added inside it without
                // explicit params.
                adContainer.addView(adView);
            }
        }
    }

    @Override
    public boolean AdsIsReady() {
        // Returns true whether or not an ad has loaded; renderAd checks for an ad itself.
        return true;
    }

    @Override
    public void Create() {
        // With an empty placement id nothing is built and created stays false.
        if (placementId.isEmpty()) {
            return;
        }
        created = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createNativeLoader();
            }
        });
    }

    @Override
    public void Destory() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // adView is removed from whatever parent holds it, and only if it has one, because
                // the close-button handler may already have detached it.
                if (adView != null) {
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adView.destory();
                    adView = null;
                }
                if (nativeAd != null) {
                    nativeAd.destory();
                    nativeAd = null;
                }
                // With the loader gone, later LoadAds and ShowAds calls do nothing until Create
                // runs again.
                nativeLoader = null;
                created = false;
            }
        });
    }

    @Override
    public void ForceUpdatePosition(int posX, int posY) {
        this.posCode = -1;
        this.posX = posX;
        this.posY = posY;
        // Applied as soon as the UI thread runs it, rather than at the next render.
        layoutDirty = true;
        postLayoutUpdate();
    }

    @Override
    public Integer GetSDKID() {
        return 220;
    }

    @Override
    public void HideAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Detaching keeps adView for reuse by the next renderAd.
                if (adView != null) {
                    if (adView.getParent() != null) {
                        adContainer.removeView(adView);
                    }
                }
            }
        });
        // Both runnables go to the UI thread in call order, so the old ad is detached before the
        // new request is made.
        LoadAds();
    }

    @Override
    public void Init(String adName, String key) {
        this.adName = adName;
        this.placementId = key;
        this.activity = SXPluginSDK.GetActivity();
        this.container = SXPluginSDK.GetFrameLayer();
        this.adsListener = SXPluginSDK.GetADSListener();
    }

    @Override
    public boolean IsCreated() {
        return created;
    }

    @Override
    public void LoadAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestAd();
            }
        });
    }

    @Override
    public void SetBannerPos(int pos) {
        // Only recorded; applied by the next renderAd or ForceUpdatePosition.
        this.posCode = pos;
        this.layoutDirty = true;
    }

    @Override
    public void SetBannerPos(int x, int y) {
        this.posCode = -1;
        this.posX = x;
        this.posY = y;
        this.layoutDirty = true;
    }

    @Override
    public void SetBannerSize(int sz) {
        // Fixed 500 by 400 before scaling; buildLayoutParams then overwrites width and height with
        // the scaled values.
        this.width = 500;
        this.height = 400;
        this.buildLayoutParams(width, height);
    }

    @Override
    public void SetBannerSize(int xSize, int ySize) {
        this.buildLayoutParams(xSize, ySize);
    }

    @Override
    public void SetOtherParam(JSONObject json) {
        this.otherParams = json;
    }

    @Override
    public void ShowAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each ShowAds redraws with whatever ad the loader holds, replacing the one on
                // screen.
                renderAd();
            }
        });
    }
}

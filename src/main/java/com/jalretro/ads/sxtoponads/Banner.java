/*
 * Places an ATBannerView for one placement inside the frame layer taken from SXPluginSDK and
 * drives it through the SXInterfaceADS calls. Init captures the activity, container and listener,
 * SetBannerSize builds the layout params, and Create then builds the view on the UI thread,
 * hidden; LoadAds asks that view to fetch an ad. Position setters only record posCode, posX and
 * posY and mark layoutDirty. applyLayout copies them into the shared layoutParams on the UI
 * thread, either when ShowAds makes the view visible or at once through ForceUpdatePosition. Load
 * results reach the game through adsListener, and a close from the ad only hides the view.
 */
package com.jalretro.ads.sxtoponads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class Banner implements SXInterfaceADS {
    private String adName;
    private String placementId;
    private ATBannerView bannerView;
    private JSONObject otherParams;
    private Activity activity;
    private SXADSListener adsListener;
    /**
     * -1 means posX and posY give the banner's centre; any other value is a position code that
     * SXPluginAdsUtils turns into a gravity.
     */
    private int posCode;
    private int posX;
    private int posY;
    /**
     * Requested size before scaling; the pixel size lives in layoutParams.
     */
    private int width;
    private int height;
    private FrameLayout container;
    /**
     * A single params object, built by buildLayoutParams and changed in place by applyLayout;
     * createBannerView hands it to the view, and a View rejects null layout params, so
     * SetBannerSize must come before Create.
     */
    private FrameLayout.LayoutParams layoutParams;
    private boolean created;
    /**
     * Set by every position change and cleared by applyLayout, so a recorded position is applied
     * once rather than on every ShowAds.
     */
    private boolean layoutDirty;

    /**
     * UI-thread part of Create: the view is added hidden with the current layoutParams and becomes
     * visible only in ShowAds.
     */
    private void createBannerView() {
        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(placementId);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.i("SXADS", "Banner AutoRefreshFail: " + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                Log.i("SXADS", "Banner AutoRefreshed");
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                Log.i("SXADS", "Banner Clicked");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                Log.i("SXADS", "Banner Close");
                // A close from the ad hides the view but keeps it, so a later ShowAds can show it
                // again.
                HideAds();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.i("SXADS", "Banner Load Failed: " + adError.getFullErrorInfo());
                if (adsListener != null) {
                    adsListener.onAdFailedToLoad(adName, adError.getFullErrorInfo());
                }
            }

            @Override
            public void onBannerLoaded() {
                Log.i("SXADS", "Banner Loaded");
                if (adsListener != null) {
                    adsListener.onAdLoaded(adName);
                }
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                Log.i("SXADS", "Banner Show");
            }
        });
        container.addView(bannerView);
        bannerView.setLayoutParams(layoutParams);
        bannerView.setVisibility(View.GONE);
    }

    /**
     * Converts the requested size to pixels with the SDK scale factor, truncating: 640 by 100 at a
     * factor of 1.5 gives 960 by 150. An existing view keeps its previous params until applyLayout
     * next runs with a pending position.
     */
    private void buildLayoutParams(int width, int height) {
        int realWidth = (int) (width * SXPluginSDK.GetScaleFactor());
        int realHeight = (int) (height * SXPluginSDK.GetScaleFactor());
        layoutParams = new FrameLayout.LayoutParams(realWidth, realHeight);
    }

    /**
     * View changes must happen on the UI thread, so the update is posted there instead of run on
     * the caller's thread.
     */
    private void postLayoutUpdate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyLayout();
            }
        });
    }

    private void applyLayout() {
        // Before the view is built, or after Destory, a pending position waits for the next view.
        if (!layoutDirty || bannerView == null) {
            return;
        }
        layoutDirty = false;
        if (posCode == -1) {
            // Centres the banner on (posX, posY): a 960 by 150 banner at (500, 300) gets a left
            // margin of 20 and a top margin of 225.
            layoutParams.leftMargin = posX - Math.round(layoutParams.width * 0.5f);
            layoutParams.topMargin = posY - Math.round(layoutParams.height * 0.5f);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else {
            // Margins are reset so an earlier centred placement does not shift the gravity-based
            // one.
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(posCode);
        }
        bannerView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean AdsIsReady() {
        return true;
    }

    @Override
    public void Create() {
        // With no placement id nothing is built and created stays false; Init must have run first,
        // since placementId is read here.
        if (placementId.isEmpty()) {
            return;
        }
        // created turns true before the view exists, because the view is built afterwards on the
        // UI thread.
        created = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createBannerView();
            }
        });
    }

    @Override
    public void Destory() {
        // The view leaves its container before it is destroyed, and created turns false only when
        // this runnable actually runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    if (bannerView.getParent() != null) {
                        container.removeView(bannerView);
                    }
                    bannerView.destroy();
                    bannerView = null;
                }
                created = false;
            }
        });
    }

    @Override
    public void ForceUpdatePosition(int posX, int posY) {
        this.posCode = -1;
        this.posX = posX;
        this.posY = posY;
        // Unlike SetBannerPos, this applies the new position at once, once the view exists, instead
        // of waiting for the next ShowAds.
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
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Must be called first: every other method uses the activity, container, listener or placement
     * id captured here.
     */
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
        return this.created;
    }

    @Override
    public void LoadAds() {
        // runOnUiThread runs at once on the UI thread or queues in call order, so a LoadAds issued
        // after Create finds the view built; before Create it does nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    bannerView.loadAd();
                }
            }
        });
    }

    @Override
    public void SetBannerPos(int pos) {
        // Only recorded; the banner moves on the next ShowAds or ForceUpdatePosition.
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
        // Uses a fixed 640 by 100 size before scaling.
        this.width = 640;
        this.height = 100;
        this.buildLayoutParams(this.width, this.height);
    }

    @Override
    public void SetBannerSize(int xSize, int ySize) {
        this.width = xSize;
        this.height = ySize;
        this.buildLayoutParams(this.width, this.height);
    }

    @Override
    public void SetOtherParam(JSONObject json) {
        otherParams = json;
    }

    @Override
    public void ShowAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    // The pending position is applied before the banner becomes visible, so it
                    // never appears at the old place.
                    applyLayout();
                    bannerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

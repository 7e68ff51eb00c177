/*
 * Sizes given here are in dp and scaled by the display density: BannerTest's 320x50 becomes
 * 640x100 pixels at density 2. The tests call the size and position setters, and even
 * ForceUpdatePosition, before Create, and the values take effect when the ad shows.
 */
package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

/**
 * One ad placement as the game drives it: Init, then Create, LoadAds and ShowAds. Banner-like ads
 * also take a size and a position. Results reach the SDK's SXADSListener.
 */
public interface SXInterfaceADS {
    /**
     * adName is echoed in every listener call. key is the placement id that is looked up when
     * loading.
     */
    void Init(String adName, String key);

    void Create();

    void Destory();

    boolean IsCreated();

    void LoadAds();

    void ShowAds();

    void HideAds();

    boolean AdsIsReady();

    /** Moves the ad at once, centred on (posX, posY) in pixels. */
    void ForceUpdatePosition(int posX, int posY);

    /** A position code, see SXPluginAdsUtils.getLayoutGravityForPositionCode. */
    void SetBannerPos(int pos);

    /**
     * Centres the ad on (x, y) in pixels with top-left gravity. For a 640x100 px banner, (400,
     * 300) gives margins 80 and 250.
     */
    void SetBannerPos(int x, int y);

    void SetBannerSize(int sz);

    void SetBannerSize(int xSize, int ySize);

    void SetOtherParam(JSONObject json);

    Integer GetSDKID();
}

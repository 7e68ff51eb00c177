/*
 * One instance is shared by every ad, so implementations can tell ads apart only by adName.
 * onAdRewarded also carries a status and an amount.
 */
package com.jalretro.sxpluginsdk;

/**
 * The game's listener for every ad, handed in with SXPluginSDK.Init. Each call names the ad by the
 * adName given to SXInterfaceADS.Init.
 */
public interface SXADSListener {
    void onAdLoaded(String adName);

    void onAdFailedToLoad(String adName, String error);

    void onAdClosed(String adName);

    void onAdRewarded(String adName, String status, int amount);
}

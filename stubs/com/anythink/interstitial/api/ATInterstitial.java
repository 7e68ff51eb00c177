package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAdInventory;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Stand-in for the AnyThink ad SDK's interstitial. There is no ad screen to dismiss here, so a
 * shown ad is shown and closed at once, and is used up.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private CustomNativeAd ad;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before returning, unlike the AnyThink SDK, which loads over the network and calls
     * back later.
     */
    public void load() {
        ad = StubAdInventory.get(placementId);
        if (ad != null) {
            listener.onInterstitialAdLoaded();
        } else {
            listener.onInterstitialAdLoadFail(StubAdInventory.noFill(placementId));
        }
    }

    public boolean isAdReady() {
        return ad != null;
    }

    public void show(Activity activity) {
        if (ad == null) {
            return;
        }
        ad = null;
        listener.onInterstitialAdShow(new ATAdInfo());
        listener.onInterstitialAdClose(new ATAdInfo());
    }
}

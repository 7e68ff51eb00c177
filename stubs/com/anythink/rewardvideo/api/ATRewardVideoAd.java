package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubAdInventory;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Stand-in for the AnyThink ad SDK's rewarded video. There is no player here, so a shown ad plays
 * through at once and is used up; an ad without a video (no main image url) fails to play.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private CustomNativeAd ad;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before returning, unlike the AnyThink SDK, which loads over the network and calls
     * back later.
     */
    public void load() {
        ad = StubAdInventory.get(placementId);
        if (ad != null) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailed(StubAdInventory.noFill(placementId));
        }
    }

    public boolean isAdReady() {
        return ad != null;
    }

    public void show(Activity activity) {
        CustomNativeAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        if (TextUtils.isEmpty(shown.getMainImageUrl())) {
            listener.onRewardedVideoAdPlayFailed(
                    new AdError("play_failed", "no video for placement " + placementId), new ATAdInfo());
            return;
        }
        listener.onRewardedVideoAdPlayStart(new ATAdInfo());
        listener.onRewardedVideoAdPlayEnd(new ATAdInfo());
        listener.onReward(new ATAdInfo());
        listener.onRewardedVideoAdClosed(new ATAdInfo());
    }
}

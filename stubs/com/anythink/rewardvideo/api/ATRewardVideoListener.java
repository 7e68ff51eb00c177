package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/** Stand-in for the AnyThink ad SDK: a rewarded video's callbacks. */
public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayStart(ATAdInfo entity);

    void onRewardedVideoAdPlayEnd(ATAdInfo entity);

    void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo entity);

    void onRewardedVideoAdClosed(ATAdInfo entity);

    void onRewardedVideoAdPlayClicked(ATAdInfo entity);

    void onReward(ATAdInfo entity);
}

package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/** Stand-in for the AnyThink ad SDK: a native ad request's callbacks. */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}

package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for the AnyThink ad SDK: the user closed a native ad. */
public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo);
}

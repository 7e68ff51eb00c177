package com.anythink.nativead.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.StubAdInventory;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

/**
 * Stand-in for the AnyThink ad SDK's native ad loader: a request is filled from the ad that the
 * placement serves, and getNativeAd hands the loaded ad out once.
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    /**
     * Calls back before returning, unlike the AnyThink SDK, whose request goes over the network
     * and answers later.
     */
    public void makeAdRequest() {
        Log.i("ATNative", "request " + placementId + " " + localExtra);
        CustomNativeAd ad = StubAdInventory.get(placementId);
        if (ad == null) {
            listener.onNativeAdLoadFail(StubAdInventory.noFill(placementId));
            return;
        }
        loaded = new NativeAd(ad);
        listener.onNativeAdLoaded();
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}

package com.anythink.core.api;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AnyThink ad SDK's ad server, found only in this stand-in: the caller puts here
 * the ad that a placement id serves. A placement without one has no fill.
 */
public final class StubAdInventory {
    private static final Map<String, CustomNativeAd> ADS = new HashMap<>();

    private StubAdInventory() {
    }

    public static void put(String placementId, CustomNativeAd ad) {
        ADS.put(placementId, ad);
    }

    /** The ad that the placement serves, or null when it has none. */
    public static CustomNativeAd get(String placementId) {
        return ADS.get(placementId);
    }

    public static AdError noFill(String placementId) {
        return new AdError("no_fill", "no fill for placement " + placementId);
    }
}

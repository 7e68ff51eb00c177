package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/** Stand-in for the AnyThink ad SDK: the app's own view for a native ad. */
public interface ATNativeAdRenderer<T extends com.anythink.nativead.unitgroup.a> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}

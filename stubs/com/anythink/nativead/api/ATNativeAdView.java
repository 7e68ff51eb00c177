package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the AnyThink ad SDK: the frame that a native ad is rendered into. */
public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }

    public void destory() {
        removeAllViews();
    }
}

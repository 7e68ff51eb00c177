package com.anythink.nativead.api;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

/**
 * Stand-in for the AnyThink ad SDK's loaded native ad: the app's renderer draws it, and the SDK
 * adds a close button and makes the prepared views clickable.
 */
public class NativeAd {
    private final CustomNativeAd ad;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(CustomNativeAd ad) {
        this.ad = ad;
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<? super CustomNativeAd> renderer) {
        View content = renderer.createView(view.getContext(), 0);
        renderer.renderAdView(content, ad);
        view.removeAllViews();
        view.addView(content);
        Button close = new Button(view.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(view, new ATAdInfo()));
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * Only sets click listeners. layoutParams is ignored and onAdImpressed is never sent, unlike
     * the AnyThink SDK, which reports an impression when the ad shows.
     */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> eventListener.onAdClicked(view, new ATAdInfo()));
        }
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}

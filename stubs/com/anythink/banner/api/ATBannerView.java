package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAdInventory;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Stand-in for the AnyThink ad SDK's banner view: a load shows the title of the ad that the
 * placement serves, with a close button that the user can press.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Serves at once from StubAdInventory and calls the listener before returning, unlike the
     * AnyThink SDK, which requests the banner over the network and calls back later.
     */
    public void loadAd() {
        CustomNativeAd ad = StubAdInventory.get(placementId);
        if (ad == null) {
            listener.onBannerFailed(StubAdInventory.noFill(placementId));
            return;
        }
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(ad.getTitle());
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(v -> listener.onBannerClose(new ATAdInfo()));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
        listener.onBannerLoaded();
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}

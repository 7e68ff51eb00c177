package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.unitgroup.a;

/**
 * Stand-in for the AnyThink ad SDK's native ad content, made by the caller for StubAdInventory.
 * It brings no icon view; only an express ad brings its own media view, which shows its title.
 */
public class CustomNativeAd extends a {
    private final String title;
    private final String descriptionText;
    private final String callToActionText;
    private final String adFrom;
    private final String iconImageUrl;
    private final String mainImageUrl;
    private final String adChoiceIconUrl;
    private final boolean nativeExpress;

    public CustomNativeAd(String title, String descriptionText, String callToActionText, String adFrom,
            String iconImageUrl, String mainImageUrl, String adChoiceIconUrl, boolean nativeExpress) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.callToActionText = callToActionText;
        this.adFrom = adFrom;
        this.iconImageUrl = iconImageUrl;
        this.mainImageUrl = mainImageUrl;
        this.adChoiceIconUrl = adChoiceIconUrl;
        this.nativeExpress = nativeExpress;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }

    public View getAdIconView() {
        return null;
    }

    /** args[0] is the view that the media view goes into. */
    public View getAdMediaView(Object... args) {
        if (!nativeExpress) {
            return null;
        }
        TextView view = new TextView(((View) args[0]).getContext());
        view.setText(title);
        return view;
    }

    public boolean isNativeExpress() {
        return nativeExpress;
    }
}

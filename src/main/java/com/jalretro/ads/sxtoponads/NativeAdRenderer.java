/*
 * Fills one reusable native ad layout from a CustomNativeAd. createView inflates the layout once
 * and returns that same view on every call, after detaching it from any old parent. renderAdView
 * binds an ad into that view through bindNativeAd. Binding first blanks the layout. For express
 * ads it then shows only the ad's own media view; for other ads it fills the text, icon, logo,
 * media and source label.
 */
package com.jalretro.ads.sxtoponads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRenderer implements ATNativeAdRenderer {

    int networkType;
    View adView;
    Context context;

    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    /**
     * Emptied at the start of each bind. The non-express path leaves any image views built here,
     * followed by the title, description and install button. The express path leaves it empty.
     */
    List<View> renderedViews = new ArrayList<>();

    public List<View> getRenderedViews() {
        return renderedViews;
    }

    /**
     * 绑定Native广告
     */
    public void bindNativeAd(View containerView, CustomNativeAd customNativeAd) {

        //每次Render开始的时候清空列表
        renderedViews.clear();

        //title
        TextView titleView = containerView.findViewById(R.id.native_ad_title);

        //description
        TextView descView = containerView.findViewById(R.id.native_ad_desc);

        //call to action, install button
        TextView install = containerView.findViewById(R.id.native_ad_install_btn);

        //from
        TextView nativeAdFrom = containerView.findViewById(R.id.native_ad_from);

        FrameLayout mediaContainer = containerView.findViewById(R.id.native_ad_content_image_area);
        FrameLayout iconLayout = containerView.findViewById(R.id.native_ad_image);

        //ad logo
        ATNativeImageView logoView = containerView.findViewById(R.id.native_ad_logo);

        // The layout is reused across ads, so old text, child views and the logo are cleared
        // first. Otherwise any field the new ad leaves unset would still show the previous ad.
        titleView.setText("");
        descView.setText("");
        install.setText("");
        nativeAdFrom.setText("");

        mediaContainer.removeAllViews();
        iconLayout.removeAllViews();
        logoView.setImageDrawable(null);


        // Requested before branching so both paths share it; getWidth returns 0 if the container
        // has not been laid out yet.
        View mediaView = customNativeAd.getAdMediaView(mediaContainer, mediaContainer.getWidth());
        // Express ads draw themselves, so the title, description, button, logo and icon views are
        // hidden. The media view is then added at full width with wrapped height.
        if (customNativeAd.isNativeExpress()) {

            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            install.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            iconLayout.setVisibility(View.GONE);


            // A view may have only one parent and addView throws if it already has one, so the
            // media view is detached first.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            mediaContainer.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;

        } else {
            // Restored because an express ad bound earlier to this same layout may have hidden
            // these views.
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            install.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.VISIBLE);
            iconLayout.setVisibility(View.VISIBLE);

            View adIconView = customNativeAd.getAdIconView();
            ATNativeImageView iconImageView = new ATNativeImageView(context);
            // With no ad-supplied icon view, a new image view loads the icon URL and is recorded
            // in renderedViews. A supplied icon view is added but not recorded.
            if (adIconView == null) {
                iconLayout.addView(iconImageView);

                iconImageView.setImage(customNativeAd.getIconImageUrl());
                renderedViews.add(iconImageView);
            } else {
                iconLayout.addView(adIconView);
            }

            if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
                logoView.setImage(customNativeAd.getAdChoiceIconUrl());
            }

            // A supplied media view fills the container. Otherwise a new image view shows the main
            // image URL and is recorded in renderedViews.
            if (mediaView != null) {
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
                mediaContainer.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                ATNativeImageView mainImageView = new ATNativeImageView(context);
                mainImageView.setImage(customNativeAd.getMainImageUrl());
                FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mainImageView.setLayoutParams(clp);
                mediaContainer.addView(mainImageView, clp);

                renderedViews.add(mainImageView);
            }
        }

        //title
        titleView.setText(customNativeAd.getTitle());

        //description
        descView.setText(customNativeAd.getDescriptionText());

        //call to action, install button
        install.setText(customNativeAd.getCallToActionText());

        //from
        if (!TextUtils.isEmpty(customNativeAd.getAdFrom())) {
            // The source label shows only for non-empty text and is GONE otherwise, so it takes no
            // layout space.
            nativeAdFrom.setText(customNativeAd.getAdFrom() != null ? customNativeAd.getAdFrom() : "");
            nativeAdFrom.setVisibility(View.VISIBLE);
        } else {
            nativeAdFrom.setVisibility(View.GONE);
        }

        renderedViews.add(titleView);
        renderedViews.add(descView);
        renderedViews.add(install);
    }

    @Override
    public View createView(Context context, int networkType) {
        if (adView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            adView = inflater.inflate(R.layout.native_ad_item, null);
        }
        this.networkType = networkType;
        // Detached from wherever a previous caller attached it, so the returned view can be added
        // to a new parent.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }

    @Override
    public void renderAdView(View view, com.anythink.nativead.unitgroup.a nativeAd) {
        bindNativeAd(view, (CustomNativeAd) nativeAd);
    }
}

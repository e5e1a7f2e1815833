// Stand-in for the ad SDK's UnifiedNativeAdView, which cannot be had here: a FrameLayout that holds
// an ad's views. Binding an ad to it makes a tap on its call-to-action view a click on that ad.
// Nothing loads ads.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    private View callToActionView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
        bind();
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
        bind();
    }

    private void bind() {
        if (callToActionView != null && nativeAd != null) {
            UnifiedNativeAd ad = nativeAd;
            callToActionView.setOnClickListener(v -> ad.performClick(new Bundle()));
        }
    }
}

// Stand-in for the ad SDK's native ad (com.google.android.gms.ads.formats.NativeAd), which cannot be
// had here: only what the app's ad cell uses. Nothing loads ads; an ad is whatever a caller builds.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    /** One image of an ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

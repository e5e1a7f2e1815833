// Stand-in for the ad SDK's UnifiedNativeAd, which cannot be had here: only what the app's ad cell
// uses, and the click report its ad view makes. Nothing loads ads; an ad is whatever a caller builds.
package com.google.android.gms.ads.formats;

import android.os.Bundle;

import java.util.List;

public abstract class UnifiedNativeAd {

    /** The headline, or null when the ad has none. */
    public abstract String getHeadline();

    /** The body text, or null when the ad has none. */
    public abstract String getBody();

    /** The ad's images; empty when it has none. */
    public abstract List<NativeAd.Image> getImages();

    /** Told of a click on the call-to-action view of the ad view the ad is bound to. */
    public abstract void performClick(Bundle clickData);
}

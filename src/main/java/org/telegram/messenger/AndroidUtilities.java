/*
 * Provides static helpers for pixel conversion, posting work to the main thread, screen-size
 * checks, cached asset typefaces, hiding the keyboard and a scroll snap curve. Each helper reads
 * ApplicationLoader's static context or handler, so none of them works before
 * ApplicationLoader.onCreate has run.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public class AndroidUtilities {

    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /** The system status bar's height in pixels, read by LaunchActivity when it starts. */
    public static int statusBarHeight = 0;

    /**
     * Rounds up: at density 2.75, dp(16) gives 44 and dp(1.5) gives ceil(4.125) = 5.
     */
    public static int dp(float value) {
        // Zero returns early without reading the display metrics.
        if (value == 0) {
            return 0;
        }
        float density = ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(density * value);
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        // Even with no delay, the runnable is queued on the main looper and runs later, not inside
        // this call.
        if (delay == 0) {
            ApplicationLoader.applicationHandler.post(runnable);
        } else {
            ApplicationLoader.applicationHandler.postDelayed(runnable, delay);
        }
    }

    public static boolean isTablet() {
        Configuration configuration = ApplicationLoader.applicationContext.getResources().getConfiguration();
        // A smallest width of 600 dp or more counts as a tablet, whatever the current orientation.
        return configuration.smallestScreenWidthDp >= 600;
    }

    public static Typeface getTypeface(String assetPath) {
        // Lookups and inserts are guarded by the cache's lock, so two threads asking for the same
        // path create the typeface only once.
        synchronized (typefaceCache) {
            Typeface typeface = typefaceCache.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                } catch (Exception e) {
                    FileLog.e(e);
                    // A failed load is not cached, so the next call for the same path tries again
                    // and the caller gets null meanwhile.
                    return null;
                }
                typefaceCache.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system service can be absent, in which case nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static float getPixelsInCM(float cm, boolean isX) {
        // Converts centimetres to millimetres (cm times 10) and lets the platform turn those into
        // pixels for this display.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, cm * 10, ApplicationLoader.applicationContext.getResources().getDisplayMetrics());
    }

    public static float distanceInfluenceForSnapDuration(float f) {
        // Centres the input on 0.5 and scales it before taking the sine: f = 0.5 gives 0, and f =
        // 1 gives sin(0.2356) ≈ 0.233.
        f -= 0.5F;
        f *= 0.47123894F;
        return (float) Math.sin(f);
    }
}

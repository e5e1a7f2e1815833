/*
 * Robolectric tests for NativeAddCell. Each test starts with a fresh cell set as an activity's
 * content, then binds Ad objects built from a UnifiedNativeAd subclass. The tests check the title
 * and body TextViews, what the icon draws, and whether a tap reaches the bound ad. SeenDrawable
 * adds itself to a static list whenever it is drawn, so drawIcon can clear that list, draw the
 * whole cell into a bitmap, and treat the last recorded drawable as what the icon showed. The
 * cell's inner views are reached by position: the cell's first child, and within it children 1 and
 * 2 as title and body.
 */
package org.telegram.Others.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;

/**
 * Runs under Robolectric so views can be laid out, drawn and touched on the JVM; the main looper
 * is idled by hand after each step that posts work.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAddCellTest {

    /** A drawable that remembers where it was last drawn, so the test sees what the icon shows. */
    private static class SeenDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            // Recording the instance rather than a flag lets a test tell which drawable was drawn,
            // so an icon left over from an earlier ad can be told apart from the current one.
            drawn.add(this);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }

    /**
     * Static because SeenDrawable is a static nested class with no reference to the test instance;
     * it is cleared in showCell and in drawIcon so draws from one test or one step don't count in
     * the next.
     */
    private static final List<Drawable> drawn = new ArrayList<>();

    /**
     * Answers headline, body and images from its own fields, and counts each performClick call in
     * clicks so a test can tell whether a tap reached this ad.
     */
    private static class Ad extends UnifiedNativeAd {
        final String headline;
        final String body;
        final List<NativeAd.Image> images;
        int clicks;

        Ad(String headline, String body, Drawable... drawables) {
            this.headline = headline;
            this.body = body;
            images = new ArrayList<>();
            // Each argument, null included, becomes one image whose getDrawable returns it;
            // (Drawable) null gives one image with no drawable, while new Drawable[0] gives an
            // empty image list.
            for (Drawable drawable : drawables) {
                images.add(new NativeAd.Image() {
                    @Override
                    public Drawable getDrawable() {
                        return drawable;
                    }
                });
            }
        }

        @Override
        public String getHeadline() {
            return headline;
        }

        @Override
        public String getBody() {
            return body;
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return images;
        }

        @Override
        public void performClick(Bundle clickData) {
            clicks++;
        }
    }

    private NativeAddCell cell;
    private ViewGroup adView;

    @Before
    public void showCell() {
        drawn.clear();
        // setup() takes the activity through its create and resume steps so it can take a content
        // view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        cell = new NativeAddCell(activity);
        activity.setContentView(cell);
        // Runs the layout work posted by setContentView, so the cell has a size and children
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The ad layout is the cell's first child; title() and body() pick children 1 and 2 of it
        // by index, so a change in child order inside the cell breaks these helpers.
        adView = (ViewGroup) cell.getChildAt(0);
    }

    private TextView title() {
        return (TextView) adView.getChildAt(1);
    }

    private TextView body() {
        return (TextView) adView.getChildAt(2);
    }

    /** Lays the cell out again and draws it; returns the last drawable the icon drew. */
    private Drawable drawIcon() {
        shadowOf(Looper.getMainLooper()).idle();
        drawn.clear();
        // The bitmap is sized from the laid-out cell; Bitmap.createBitmap rejects a zero width or
        // height, so the cell must have been laid out first, which the idle above ensures.
        cell.draw(new Canvas(Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888)));
        // null when nothing recorded a draw, which is how the tests detect that no icon is
        // showing.
        return drawn.isEmpty() ? null : drawn.get(drawn.size() - 1);
    }

    private void tap(View view, float x, float y) {
        // A down and an up at the same point 50 ms apart make one tap; both go through
        // dispatchTouchEvent so the cell's own touch handling runs.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsHeadlineBodyAndImageAndATapClicksTheBoundAd() {
        SeenDrawable icon = new SeenDrawable();
        Ad ad = new Ad("Fresh bread", "Baked every morning", icon);
        // The same point inside the cell is tapped before and after setAdd, so binding is the only
        // difference between the two taps; before binding the ad has no clicks.
        tap(cell, AndroidUtilities.dp(200), AndroidUtilities.dp(30));
        assertEquals(0, ad.clicks);

        cell.setAdd(ad);

        assertEquals(View.VISIBLE, title().getVisibility());
        assertEquals("Fresh bread", title().getText().toString());
        assertEquals(View.VISIBLE, body().getVisibility());
        assertEquals("Baked every morning", body().getText().toString());
        assertSame(icon, drawIcon());
        // SeenDrawable reports no intrinsic size, so these 60 dp square bounds must come from the
        // cell's layout of the icon.
        assertEquals(AndroidUtilities.dp(60), icon.getBounds().width());
        assertEquals(AndroidUtilities.dp(60), icon.getBounds().height());

        tap(cell, AndroidUtilities.dp(200), AndroidUtilities.dp(30));
        // Exactly one click per tap once the ad is bound.
        assertEquals(1, ad.clicks);
    }

    @Test
    public void anAdMissingPartsKeepsTheSlotsAndShowsNoIconOfTheAdBefore() {
        SeenDrawable icon = new SeenDrawable();
        // A complete ad is bound first, so the checks below show that neither its icon nor its
        // title visibility carries over to the next ad.
        cell.setAdd(new Ad("Fresh bread", "Baked every morning", icon));

        // no headline: the title is hidden but keeps its place (INVISIBLE, not GONE)
        cell.setAdd(new Ad(null, "Now with rye", new Drawable[0]));
        assertEquals(View.INVISIBLE, title().getVisibility());
        assertEquals("Now with rye", body().getText().toString());
        // no images: no icon
        assertNull(drawIcon());

        // an image without a drawable shows none either; a headline shows the title again
        cell.setAdd(new Ad("Bread", "Fresh", icon));
        // Binding an ad with an image just before makes this case show that a null drawable clears
        // the previous icon instead of leaving it drawn.
        cell.setAdd(new Ad("Rolls", "Warm", (Drawable) null));
        assertEquals(View.VISIBLE, title().getVisibility());
        assertNull(drawIcon());
        assertEquals("Rolls", title().getText().toString());
    }
}

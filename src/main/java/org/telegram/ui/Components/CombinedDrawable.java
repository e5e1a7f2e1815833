/*
 * Paints one drawable as a background with a second one, the icon, on top. Each draw call fits the
 * background to this drawable's bounds and then places the icon, so any bounds set on either inner
 * drawable beforehand are overwritten. Alpha goes to both, while colour filter and state go to the
 * icon only, and the reported size is the background's. As the icon's callback, it passes the
 * icon's redraw and scheduling requests on as its own, so an animated icon keeps updating in
 * whatever view holds this drawable.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an icon over a background. The background fills the bounds; the icon is centred at its
 * own (or the set) size, shifted by the offsets, or fills the bounds too when full-size.
 */
public class CombinedDrawable extends Drawable implements Drawable.Callback {

    private final Drawable background;
    private final Drawable icon;
    private final int left;
    private final int top;
    private int iconWidth;
    private int iconHeight;
    private boolean fullSize;

    public CombinedDrawable(Drawable background, Drawable icon, int leftOffset, int topOffset) {
        this.background = background;
        this.icon = icon;
        left = leftOffset;
        top = topOffset;
        if (icon != null) {
            // Without this the icon's invalidate and schedule calls would not reach the three
            // callback methods at the end; the background is not registered.
            icon.setCallback(this);
        }
    }

    public CombinedDrawable(Drawable background, Drawable icon) {
        this(background, icon, 0, 0);
    }

    public void setIconSize(int width, int height) {
        iconWidth = width;
        iconHeight = height;
    }

    public void setFullsize(boolean value) {
        fullSize = value;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return icon.setState(state);
    }

    @Override
    public boolean isStateful() {
        return icon.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        icon.jumpToCurrentState();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        background.setBounds(bounds);
        background.draw(canvas);
        if (icon == null) {
            return;
        }
        if (fullSize) {
            icon.setBounds(bounds);
        } else {
            // A size of zero, the default, means the icon's own size. For a 24 px icon in 100 by
            // 100 bounds with left offset 2, x = 50 - 12 + 2 = 40 and y = 38, giving bounds 40,
            // 38, 64, 62.
            int width = iconWidth != 0 ? iconWidth : icon.getIntrinsicWidth();
            int height = iconHeight != 0 ? iconHeight : icon.getIntrinsicHeight();
            int x = bounds.centerX() - width / 2 + left;
            int y = bounds.centerY() - height / 2 + top;
            icon.setBounds(x, y, x + width, y + height);
        }
        icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
        background.setAlpha(alpha);
    }

    @Override
    public int getIntrinsicWidth() {
        return background.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return background.getIntrinsicHeight();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the two inner drawables are, so it is never treated as
        // covering what lies behind it.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}

/*
 * Draws one drawable into a rectangle of its parent view, clipping it to rounded corners when
 * roundRadius is above zero. Changing the image or the radius invalidates the parent, whose onDraw
 * is expected to call draw with a canvas.
 */
package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Holds the image of a view and draws it into the area the view gives it, with rounded corners
 * when a round radius is set. Setting an image redraws the view.
 */
public class ImageReceiver {

    private final View parentView;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private Drawable drawable;
    private int roundRadius;
    private int imageX;
    private int imageY;
    private int imageW;
    private int imageH;

    public ImageReceiver(View parentView) {
        this.parentView = parentView;
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
        invalidateParent();
    }

    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidateParent();
    }

    /**
     * Unlike the setters above, this does not invalidate the parent, so new coordinates only show
     * on the next redraw.
     */
    public void setImageCoords(int x, int y, int width, int height) {
        imageX = x;
        imageY = y;
        imageW = width;
        imageH = height;
    }

    public void draw(Canvas canvas) {
        // A missing drawable, or a zero or negative width or height, draws nothing.
        if (drawable == null || imageW <= 0 || imageH <= 0) {
            return;
        }
        // save and restore keep the rounded clip from applying to anything the parent draws
        // afterwards.
        canvas.save();
        if (roundRadius > 0) {
            rect.set(imageX, imageY, imageX + imageW, imageY + imageH);
            // The path is reset and rebuilt on each draw, so it always matches the current
            // coordinates and radius.
            clipPath.reset();
            clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        // Bounds are set on every draw, since the same drawable may have been given other bounds
        // elsewhere.
        drawable.setBounds(imageX, imageY, imageX + imageW, imageY + imageH);
        drawable.draw(canvas);
        canvas.restore();
    }

    private void invalidateParent() {
        if (parentView != null) {
            parentView.invalidate();
        }
    }
}

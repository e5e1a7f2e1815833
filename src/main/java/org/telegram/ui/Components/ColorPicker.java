package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * Picks a colour: hue runs across the large area and saturation down it, and the bar below sets
 * the brightness from black to the full colour. Touching or dragging in either moves its marker
 * and tells the delegate the new colour (applyNow once the finger is lifted). The alpha of the
 * colour given to setColor is kept.
 */
public class ColorPicker extends View {

    public interface ColorPickerDelegate {
        void setColor(int color, int num, boolean applyNow);
    }

    /**
     * Seven stops with red at both ends, so hue runs from 0 to 360 across the area in 60-degree
     * steps. This matches the hsv[0] * width / 360 used for the marker.
     */
    private static final int[] HUES = {0xffff0000, 0xffffff00, 0xff00ff00, 0xff00ffff, 0xff0000ff, 0xffff00ff, 0xffff0000};

    private final ColorPickerDelegate delegate;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private final RectF bar = new RectF();
    private final float[] hsv = new float[3];
    private int color;
    private int num;
    /** 1 while dragging in the hue/saturation area, 2 in the brightness bar, 0 otherwise. */
    private int dragging;

    /**
     * @param hasChanges the callers' only form (false); the picker is the same either way
     */
    public ColorPicker(Context context, boolean hasChanges, ColorPickerDelegate delegate) {
        super(context);
        this.delegate = delegate;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(AndroidUtilities.dp(2));
        setColor(0xffffffff, 0);
    }

    /**
     * Shows the colour; num is the index of the colour being edited, handed back to the delegate.
     */
    public void setColor(int color, int num) {
        this.color = color;
        this.num = num;
        // hsv holds hue from 0 to 360, and saturation and brightness from 0 to 1. Both pick and
        // onDraw work from it.
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int pad = AndroidUtilities.dp(16);
        int width = right - left;
        int height = bottom - top;
        // The bar is 24dp tall and sits 16dp above the bottom edge. The area takes the rest, with
        // 16dp gaps. Example: a view 300dp tall puts the bar at 260 to 284dp and the area at 16 to
        // 244dp.
        bar.set(pad, height - pad - AndroidUtilities.dp(24), width - pad, height - pad);
        area.set(pad, pad, width - pad, bar.top - pad);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The bar's touch band reaches 8dp above and below it, so a thin bar is easy to
                // hit. A touch outside both is left to other views.
                if (area.contains(x, y)) {
                    dragging = 1;
                } else if (y >= bar.top - AndroidUtilities.dp(8) && y <= bar.bottom + AndroidUtilities.dp(8)) {
                    dragging = 2;
                } else {
                    return false;
                }
                // Stops a scrolling parent from taking over the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                pick(x, y, false);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    pick(x, y, false);
                }
                return dragging != 0;
            case MotionEvent.ACTION_UP:
            // A cancel still reports the last colour with applyNow set, just like a lift.
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    pick(x, y, true);
                    dragging = 0;
                    return true;
                }
                return false;
        }
        return false;
    }

    private void pick(float x, float y, boolean applyNow) {
        // A zero-sized area or bar leaves hsv as it was, which avoids a division by zero.
        if (dragging == 1 && area.width() > 0 && area.height() > 0) {
            // The left edge is hue 0 and the right edge 360. The top is full saturation and the
            // bottom none. Example: x a quarter of the way across gives hue 90.
            hsv[0] = 360f * clamp((x - area.left) / area.width());
            hsv[1] = 1f - clamp((y - area.top) / area.height());
        } else if (dragging == 2 && bar.width() > 0) {
            hsv[2] = clamp((x - bar.left) / bar.width());
        }
        // The alpha of the current colour is carried over, since hsv holds none.
        color = Color.HSVToColor(Color.alpha(color), hsv);
        invalidate();
        if (delegate != null) {
            delegate.setColor(color, num, applyNow);
        }
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        float radius = AndroidUtilities.dp(6);

        // the hues across, fading to white downwards, then darkened to the chosen brightness
        paint.setShader(new LinearGradient(area.left, 0, area.right, 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(area, radius, radius, paint);
        // Goes from transparent at the top to white at the bottom, so saturation falls downwards.
        paint.setShader(new LinearGradient(0, area.top, 0, area.bottom, 0x00ffffff, 0xffffffff, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(area, radius, radius, paint);
        paint.setShader(null);
        // A black layer with alpha 255 * (1 - brightness). Example: brightness 0.25 gives alpha
        // 191.
        paint.setColor(Color.argb((int) (255 * (1f - hsv[2])), 0, 0, 0));
        canvas.drawRoundRect(area, radius, radius, paint);

        int full = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
        paint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, 0xff000000, full, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bar, radius, radius, paint);
        paint.setShader(null);

        float markerX = area.left + area.width() * hsv[0] / 360f;
        float markerY = area.top + area.height() * (1f - hsv[1]);
        // The marker is black on bright colours and white on dark ones, so it stays visible.
        markerPaint.setColor(hsv[2] > 0.5f ? 0xff000000 : 0xffffffff);
        canvas.drawCircle(markerX, markerY, AndroidUtilities.dp(8), markerPaint);

        float barX = bar.left + bar.width() * hsv[2];
        markerPaint.setColor(hsv[2] > 0.5f ? 0xff000000 : 0xffffffff);
        canvas.drawRect(barX - AndroidUtilities.dp(3), bar.top - AndroidUtilities.dp(2), barX + AndroidUtilities.dp(3), bar.bottom + AndroidUtilities.dp(2), markerPaint);
    }
}

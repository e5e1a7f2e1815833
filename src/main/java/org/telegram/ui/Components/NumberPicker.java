package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * A wheel of whole numbers from a minimum to a maximum. It shows the value between two divider
 * lines with the previous value above it and the next one below. Dragging the wheel or flinging
 * it moves through the values and it comes to rest on one; tapping the value above or below
 * steps to it.
 */
public class NumberPicker extends LinearLayout {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private int minValue;
    private int maxValue;
    private int value;
    /** How far, in px, the wheel is moved down from its resting place on the value. */
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean settling;
    private int lastScrollerY;

    public NumberPicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setWillNotDraw(false);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(AndroidUtilities.dp(20));
        textPaint.setColor(Theme.getColor("dialogTextBlack"));
        dividerPaint.setColor(Theme.getColor("dialogTextBlue2"));
        dividerPaint.setStrokeWidth(AndroidUtilities.dp(1));

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // A quarter of the system maximum keeps a fling from spinning through many values at once.
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 4;
        scroller = new Scroller(context, null, true);
    }

    /**
     * The other bound moves so that min never exceeds max. Example: setMinValue(5) with max 3
     * makes max 5. The value is then pulled back into the range.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValue(value);
    }

    /**
     * A value outside the range is shown as the nearest end of it.
     */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        offset = 0;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    private int getRowHeight() {
        return AndroidUtilities.dp(40);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // By default the picker is 64dp wide and three rows tall: the value plus one row above and
        // one below.
        setMeasuredDimension(resolveSize(AndroidUtilities.dp(64), widthMeasureSpec), resolveSize(getRowHeight() * 3, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or settle at once, and the parent is kept from
                // taking the drag.
                scroller.forceFinished(true);
                settling = false;
                downY = lastY = y;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop doesn't turn the wheel, so a tap stays a tap.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveBy(y - lastY);
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastScrollerY = 0;
                        // The fling starts at 0, with bounds wide enough never to matter.
                        // computeScroll turns each step into a delta through lastScrollerY.
                        scroller.fling(0, 0, 0, (int) velocity, 0, 0, -1000000, 1000000);
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                } else {
                    // A tap on the row above or below the value steps to the number shown there.
                    float center = getHeight() / 2f;
                    if (y < center - getRowHeight() / 2f) {
                        // setValue clamps, so a tap beyond either end of the range changes
                        // nothing.
                        setValue(value - 1);
                    } else if (y > center + getRowHeight() / 2f) {
                        setValue(value + 1);
                    }
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still comes to rest on a value.
                settle();
                recycleVelocityTracker();
                return true;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Moves the wheel by dy px; down shows smaller values. Passing half a row moves on to the
     * next value. The wheel stops at the ends of the range.
     */
    private void moveBy(float dy) {
        int row = getRowHeight();
        offset += dy;
        // Example with rows 100px tall: an offset of 60 passes half a row, so the value drops by
        // one and the offset becomes -40. The new value is then drawn 40px above its resting
        // place.
        while (offset > row / 2f && value > minValue) {
            value--;
            offset -= row;
        }
        while (offset < -row / 2f && value < maxValue) {
            value++;
            offset += row;
        }
        // At either end the wheel can't be pulled further out, so there is no overscroll.
        if (value == minValue && offset > 0 || value == maxValue && offset < 0) {
            offset = 0;
        }
        invalidate();
    }

    /** Brings the wheel to rest on the current value. */
    private void settle() {
        if (offset == 0) {
            return;
        }
        settling = true;
        lastScrollerY = 0;
        // The distance is rounded to whole px; the remainder is cleared when the settle ends.
        scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        int dy = y - lastScrollerY;
        moveBy(dy);
        lastScrollerY = y;
        // A fling that has run into an end of the range stops there.
        if (!settling && offset == 0 && (dy > 0 && value == minValue || dy < 0 && value == maxValue)) {
            scroller.forceFinished(true);
        }
        // A finished fling is followed by a settle, and a finished settle zeroes the offset.
        if (scroller.isFinished()) {
            if (settling) {
                settling = false;
                offset = 0;
                invalidate();
            } else {
                settle();
            }
        } else {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = getRowHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Shifts the baseline so the glyphs are centred vertically on the row centre.
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        // Two rows each way are drawn, so rows moving in during a drag appear before they reach
        // the middle.
        for (int i = -2; i <= 2; i++) {
            int shown = value + i;
            if (shown < minValue || shown > maxValue) {
                continue;
            }
            float rowCenter = centerY + i * row + offset;
            float distance = Math.abs(rowCenter - centerY) / row;
            // Opacity falls by 60% per row of distance from the centre. One row away gives 40%,
            // which is alpha 102; from 1.67 rows away the text is fully hidden.
            textPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance * 0.6f)));
            canvas.drawText(String.valueOf(shown), centerX, rowCenter + baseline, textPaint);
        }
        canvas.drawLine(0, centerY - row / 2f, getWidth(), centerY - row / 2f, dividerPaint);
        canvas.drawLine(0, centerY + row / 2f, getWidth(), centerY + row / 2f, dividerPaint);
    }
}

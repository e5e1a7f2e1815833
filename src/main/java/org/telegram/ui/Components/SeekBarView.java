/*
 * Maps a touch x to a progress on a track inset 8dp at each end, mirrored when
 * LocaleController.isRTL is set. onDraw places the track fill and thumb from that same progress. A
 * touch runs down, then moves while pressed, then up or cancel; the pressed flag links these steps
 * and enlarges the thumb.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

/**
 * A horizontal slider of a progress from 0 to 1. Touching the track moves the thumb there and
 * dragging moves it along; the delegate hears of the press, of each move while dragging when
 * reportChanges is set, and of the final progress when the finger is lifted.
 */
public class SeekBarView extends View {

    public interface SeekBarViewDelegate {
        void onSeekBarDrag(boolean stop, float progress);

        void onSeekBarPressed(boolean pressed);
    }

    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekBarViewDelegate delegate;
    /**
     * When false, the delegate hears onSeekBarDrag only once, with stop true, when the touch ends.
     */
    private boolean reportChanges;
    /**
     * Set from touch down to up or cancel; it also grows the thumb radius from 6dp to 8dp.
     */
    private boolean pressed;
    private float progress;

    public SeekBarView(Context context) {
        super(context);
    }

    public void setDelegate(SeekBarViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void setReportChanges(boolean reportChanges) {
        this.reportChanges = reportChanges;
    }

    /**
     * Places the thumb without telling the delegate. A progress outside 0..1 puts it at the
     * nearer end.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    private int getThumbRadius() {
        return AndroidUtilities.dp(pressed ? 8 : 6);
    }

    /**
     * If the 8dp inset is 16px and the view is 232px wide, the track is 200px, and x = 66 gives
     * 0.25 (0.75 in RTL). Before layout the width is not positive, so the current progress is
     * kept.
     */
    private float progressAt(float x) {
        float start = AndroidUtilities.dp(8);
        float width = getMeasuredWidth() - start * 2;
        if (width <= 0) {
            return progress;
        }
        float p = Math.max(0f, Math.min(1f, (x - start) / width));
        return LocaleController.isRTL ? 1f - p : p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                pressed = true;
                if (delegate != null) {
                    delegate.onSeekBarPressed(true);
                }
                dragTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    dragTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    // On cancel the last dragged progress stands; on up the lift point is used.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        progress = progressAt(event.getX());
                    }
                    pressed = false;
                    invalidate();
                    if (delegate != null) {
                        delegate.onSeekBarDrag(true, progress);
                        delegate.onSeekBarPressed(false);
                    }
                }
                return true;
        }
        return false;
    }

    private void dragTo(float x) {
        progress = progressAt(x);
        invalidate();
        if (reportChanges && delegate != null) {
            delegate.onSeekBarDrag(false, progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = AndroidUtilities.dp(8);
        float end = getMeasuredWidth() - start;
        float y = getMeasuredHeight() / 2f;
        // In RTL, progress 0 sits at the right end of the track.
        float thumbX = start + (end - start) * (LocaleController.isRTL ? 1f - progress : progress);

        innerPaint.setColor(Theme.getColor("player_progressBackground"));
        outerPaint.setColor(Theme.getColor("player_progress"));
        float half = AndroidUtilities.dp(1);
        canvas.drawRect(start, y - half, end, y + half, innerPaint);
        // The filled part runs from the end where progress 0 lies to the thumb.
        if (LocaleController.isRTL) {
            canvas.drawRect(thumbX, y - half, end, y + half, outerPaint);
        } else {
            canvas.drawRect(start, y - half, thumbX, y + half, outerPaint);
        }
        canvas.drawCircle(thumbX, y, getThumbRadius(), outerPaint);
    }
}

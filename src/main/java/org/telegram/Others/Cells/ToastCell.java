/*
 * A fixed 50dp row, plus one pixel when a divider is shown, with single-line text and a
 * 12dp-radius circle in the colour given to setTextAndColor. The circle is centred 33dp from the
 * trailing edge and 25dp down, the middle of the 50dp. The text keeps 57dp free on that side so it
 * never runs under the circle.
 */
package org.telegram.Others.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/** A row with a name on the reading side and a round swatch of its colour on the other side. */
public class ToastCell extends FrameLayout {

    private final TextView textView;
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean needDivider;

    public ToastCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 57 : 21, 0, LocaleController.isRTL ? 21 : 57, 0));
        // FrameLayout skips onDraw unless this is cleared, and the swatch and divider are drawn
        // only there.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The extra pixel makes room for the divider line, which onDraw draws on the last pixel
        // row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setTextAndColor(String text, int color, boolean divider) {
        textView.setText(text);
        colorPaint.setColor(color);
        needDivider = divider;
        // A layout request is needed because turning the divider on or off changes the row height.
        // invalidate repaints the new colour.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = LocaleController.isRTL ? AndroidUtilities.dp(33) : getMeasuredWidth() - AndroidUtilities.dp(33);
        canvas.drawCircle(cx, AndroidUtilities.dp(25), AndroidUtilities.dp(12), colorPaint);
        if (needDivider) {
            // The divider leaves a 20dp gap on the reading side and runs to the far edge.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}

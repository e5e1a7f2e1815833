/*
 * Builds a row with a title and a grey detail line, either fixed at 64dp with a one-line detail or
 * growing to fit a wrapped detail. setMultilineDetail switches the detail's line rules and the
 * mode flag that onMeasure reads. setTextAndValue sets the texts and the divider flag. The two
 * setters may be called in either order, since each requests a layout and onMeasure reads the
 * current state.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A row with a title and a grey detail line below it. The detail is one line unless
 * setMultilineDetail(true) lets it wrap.
 */
public class TextDetailSettingsCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private boolean multiline;
    private boolean needDivider;

    public TextDetailSettingsCell(Context context) {
        super(context);

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Text gravity and frame gravity both follow the reading direction, so the title starts on
        // the correct side.
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 21, 10, 21, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        valueTextView.setLines(1);
        valueTextView.setMaxLines(1);
        valueTextView.setSingleLine(true);
        valueTextView.setEllipsize(TextUtils.TruncateAt.END);
        valueTextView.setPadding(0, 0, 0, 0);
        // The detail starts 35dp down, 25dp below the title's 10dp top margin.
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 21, 35, 21, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (multiline) {
            // The wrapped detail, with its 12dp bottom padding, decides the height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The row is never shorter than 64dp; for example, a one-line detail measuring 50dp
            // still gets 64dp. The divider pixel is added after the max, so it is not lost inside
            // that minimum.
            setMeasuredDimension(getMeasuredWidth(), Math.max(AndroidUtilities.dp(64), getMeasuredHeight()) + (needDivider ? 1 : 0));
        } else {
            // Single-line mode always takes 64dp plus 1px when a divider is shown.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
        }
    }

    public void setMultilineDetail(boolean value) {
        multiline = value;
        if (value) {
            valueTextView.setSingleLine(false);
            valueTextView.setEllipsize(null);
            // Removes the line cap so the detail wraps as far as it needs.
            valueTextView.setMaxLines(Integer.MAX_VALUE);
            valueTextView.setPadding(0, 0, 0, AndroidUtilities.dp(12));
        } else {
            // Undoes every setting from the multiline branch, so a recycled cell goes back to one
            // ellipsized line.
            valueTextView.setLines(1);
            valueTextView.setMaxLines(1);
            valueTextView.setSingleLine(true);
            valueTextView.setEllipsize(TextUtils.TruncateAt.END);
            valueTextView.setPadding(0, 0, 0, 0);
        }
        requestLayout();
    }

    public void setTextAndValue(String text, CharSequence value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        needDivider = divider;
        // With no divider, onDraw is skipped entirely. No divider can be drawn until this is
        // called with true, because the constructor never enables drawing.
        setWillNotDraw(!divider);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}

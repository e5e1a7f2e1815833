/*
 * Lays out a 48dp row from a text, a value and an icon, and works out the text's margins again on
 * every measure. The three public setters all go through bind, which fills or clears each part and
 * hides an absent value or icon with GONE. onMeasure measures the value first so it can push the
 * text's trailing margin past it. onDraw indents the divider to match where the text starts.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A 48dp list row: an optional icon on the leading side, a text and an optional value on the
 * trailing side, and an optional divider below.
 */
public class TextCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final ImageView imageView;
    private boolean needDivider;

    public TextCell(Context context) {
        super(context);

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // onMeasure replaces these margins each time, so they hold only until the first measure.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 21, 0, 21, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteValueText"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setLines(1);
        valueTextView.setSingleLine(true);
        valueTextView.setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        // Hidden until bind receives a value.
        valueTextView.setVisibility(GONE);
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 21, 0, 21, 0));

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayIcon"), PorterDuff.Mode.MULTIPLY));
        imageView.setVisibility(GONE);
        // The 24dp icon starts 21dp in and ends at 45dp; the text then starts at 71dp.
        addView(imageView, LayoutHelper.createFrame(24, 24, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 21, 0, 21, 0));

        // Drawing is on until the first bind sets it from the divider flag.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = AndroidUtilities.dp(48) + (needDivider ? 1 : 0);
        // The text stops short of the value, so a long title never runs under it.
        int start = AndroidUtilities.dp(imageView.getVisibility() == VISIBLE ? 71 : 21);
        // The trailing margin starts at 21dp and grows by the value's width plus an 8dp gap when
        // the value is shown.
        int end = AndroidUtilities.dp(21);
        if (valueTextView.getVisibility() == VISIBLE) {
            // The value may take at most half the row: on a 360dp row up to 180dp, and a 60dp
            // value gives an end margin of 21 + 60 + 8 = 89dp.
            valueTextView.measure(MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            end += valueTextView.getMeasuredWidth() + AndroidUtilities.dp(8);
        }
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        // Start and end swap in right-to-left locales, where the value sits on the left.
        layoutParams.leftMargin = LocaleController.isRTL ? end : start;
        layoutParams.rightMargin = LocaleController.isRTL ? start : end;
        // This runs after the margins are changed so the text is measured with them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setText(String text, boolean divider) {
        bind(text, null, 0, divider);
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        bind(text, value, 0, divider);
    }

    public void setTextAndIcon(String text, int resId, boolean divider) {
        bind(text, null, resId, divider);
    }

    private void bind(String text, String value, int resId, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        // A null value hides the view with GONE, which onMeasure checks before reserving room for
        // it.
        valueTextView.setVisibility(value != null ? VISIBLE : GONE);
        if (resId != 0) {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setImageDrawable(null);
            // GONE also makes onMeasure and onDraw use the 21dp inset instead of 71dp.
            imageView.setVisibility(GONE);
        }
        needDivider = divider;
        setWillNotDraw(!divider);
        // Visibility and the divider both feed onMeasure, so a new layout pass is requested.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The divider lines up with the text's start: 71dp with an icon, 21dp without.
            int inset = AndroidUtilities.dp(imageView.getVisibility() == VISIBLE ? 71 : 21);
            canvas.drawLine(LocaleController.isRTL ? 0 : inset, getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? inset : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}

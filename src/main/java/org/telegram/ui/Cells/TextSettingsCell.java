/*
 * Lays out a 50dp row by hand: an optional icon, then the title on the reading side, and a value
 * on the far side. onMeasure divides the width: the value gets up to half, an icon takes a 50dp
 * slot, and the title gets exactly what is left. onLayout places the children at those measured
 * sizes, mirrored for right-to-left locales. setText and setTextAndIcon clear the value;
 * setTextAndValue hides the icon. Each setter requests a layout.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/** A row with a name (after an optional icon) on the reading side and its value on the other side. */
public class TextSettingsCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final ImageView imageView;
    private boolean needDivider;

    public TextSettingsCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 21, 0, 21, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteValueText"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setSingleLine(true);
        valueTextView.setEllipsize(TextUtils.TruncateAt.END);
        valueTextView.setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 21, 0, 21, 0));

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayIcon"), PorterDuff.Mode.MULTIPLY));
        imageView.setVisibility(GONE);
        // Stays hidden until setTextAndIcon shows it; its position is set in onLayout, not by
        // these params.
        addView(imageView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP));
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = AndroidUtilities.dp(50) + (needDivider ? 1 : 0);
        // 42dp is the 21dp padding on both sides.
        int available = width - AndroidUtilities.dp(42);
        int heightSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), MeasureSpec.EXACTLY);
        // The value is measured first because the title's width depends on it, and it may take at
        // most half the space.
        valueTextView.measure(MeasureSpec.makeMeasureSpec(available / 2, MeasureSpec.AT_MOST), heightSpec);
        // A hidden or empty value takes no space; otherwise it takes its width plus an 8dp gap.
        // For example, at 360dp wide, available is 318dp; a 60dp value gives 68dp and leaves the
        // title 250dp with no icon.
        int valueWidth = valueTextView.getVisibility() == VISIBLE && valueTextView.length() > 0 ? valueTextView.getMeasuredWidth() + AndroidUtilities.dp(8) : 0;
        int iconWidth = imageView.getVisibility() == VISIBLE ? AndroidUtilities.dp(50) : 0;
        if (iconWidth != 0) {
            // The icon is measured at its natural size, but it always reserves a 50dp slot for the
            // title's offset.
            imageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        textView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, available - valueWidth - iconWidth), MeasureSpec.EXACTLY), heightSpec);
        // Children are measured by hand and super.onMeasure is not called, so the custom onLayout
        // below must place them all.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int padding = AndroidUtilities.dp(21);
        int iconWidth = imageView.getVisibility() == VISIBLE ? AndroidUtilities.dp(50) : 0;
        if (iconWidth != 0) {
            // Centres the icon within the 50dp row, above the divider pixel.
            int iconTop = (AndroidUtilities.dp(50) - imageView.getMeasuredHeight()) / 2;
            int iconLeft = LocaleController.isRTL ? width - padding - imageView.getMeasuredWidth() : padding;
            imageView.layout(iconLeft, iconTop, iconLeft + imageView.getMeasuredWidth(), iconTop + imageView.getMeasuredHeight());
        }
        // The title starts after the icon slot on the reading side.
        int textLeft = LocaleController.isRTL ? width - padding - iconWidth - textView.getMeasuredWidth() : padding + iconWidth;
        // Both texts span 50dp from the top, so their CENTER_VERTICAL gravity centres them in the
        // row.
        textView.layout(textLeft, 0, textLeft + textView.getMeasuredWidth(), textView.getMeasuredHeight());
        int valueLeft = LocaleController.isRTL ? padding : width - padding - valueTextView.getMeasuredWidth();
        valueTextView.layout(valueLeft, 0, valueLeft + valueTextView.getMeasuredWidth(), valueTextView.getMeasuredHeight());
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextAndIcon(String text, int resId, boolean divider) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
        // Goes through setText, which clears the value, so an icon row shows no value.
        setText(text, divider);
    }

    public void setText(String text, boolean divider) {
        textView.setText(text);
        valueTextView.setText(null);
        needDivider = divider;
        // When there is no divider, onDraw is skipped.
        setWillNotDraw(!divider);
        requestLayout();
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        imageView.setVisibility(GONE);
        textView.setText(text);
        valueTextView.setText(value);
        // A null value is INVISIBLE rather than GONE, and onMeasure then gives it no width.
        valueTextView.setVisibility(value != null ? VISIBLE : INVISIBLE);
        needDivider = divider;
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

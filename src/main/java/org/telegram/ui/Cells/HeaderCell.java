/*
 * Shows one line of header text in a row of fixed height. The constructors choose the colour key,
 * side padding and top margin. onMeasure then forces the row to height dp, which is 40 unless
 * setHeight changes it.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/** A section title in the header colour, on the reading side of the row. */
public class HeaderCell extends FrameLayout {

    private final TextView textView;
    /**
     * The row height in dp, read by onMeasure on every layout pass.
     */
    private int height = 40;

    public HeaderCell(Context context) {
        this(context, "windowBackgroundWhiteBlueHeader", 21, 15, false);
    }

    public HeaderCell(Context context, int padding) {
        this(context, "windowBackgroundWhiteBlueHeader", padding, 15, false);
    }

    /** text2 asks for a second, smaller line; no caller of this app uses it. */
    public HeaderCell(Context context, String textColorKey, int padding, int topMargin, boolean text2) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(true);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The minimum text height comes from the height at construction: with the default 40 and a
        // 15dp top margin it is 25dp, and setHeight does not change it.
        textView.setMinHeight(AndroidUtilities.dp(height - topMargin));
        textView.setTextColor(Theme.getColor(textColorKey));
        // The text fills the row below topMargin, with the same padding on both sides.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, padding, topMargin, padding, 0));
    }

    /** The row's height in dp. */
    public void setHeight(int value) {
        height = value;
        // onMeasure reads height, so a new layout pass applies it.
        requestLayout();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken exactly and height is forced, whatever the parent's height spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(height), MeasureSpec.EXACTLY));
    }
}

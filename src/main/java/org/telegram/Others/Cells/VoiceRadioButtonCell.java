package org.telegram.Others.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A list row with a text, a value line under it and a radio button on the trailing side: a voice
 * effect with its current setting.
 */
public class VoiceRadioButtonCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final Paint radioPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private boolean needDivider;

    public VoiceRadioButtonCell(Context context) {
        super(context);
        // The same start-side gravity is used for the frames and the text alignment of both lines,
        // so they mirror together under RTL.
        int gravity = (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(gravity);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity, LocaleController.isRTL ? 61 : 23, 10, LocaleController.isRTL ? 23 : 61, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setSingleLine(true);
        valueTextView.setEllipsize(TextUtils.TruncateAt.END);
        valueTextView.setGravity(gravity);
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity, LocaleController.isRTL ? 61 : 23, 35, LocaleController.isRTL ? 23 : 61, 0));

        // Required for onDraw to run in a FrameLayout, because the radio and the divider are
        // painted there.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is made exact from the parent's size, and the height is fixed at 64dp plus the
        // divider pixel.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setTextAndValue(String text, String value, boolean divider, boolean checked) {
        textView.setText(text);
        valueTextView.setText(value);
        needDivider = divider;
        this.checked = checked;
        // The layout request covers the height change when the divider is turned on or off.
        // invalidate repaints the radio for the new state.
        requestLayout();
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radio: a ring, with a dot inside when checked, centred 29dp from the trailing edge.
        float cx = LocaleController.isRTL ? AndroidUtilities.dp(29) : getMeasuredWidth() - AndroidUtilities.dp(29);
        // 32dp is the vertical middle of the 64dp row.
        float cy = AndroidUtilities.dp(32);
        // The ring colour, and the dot colour when checked, come from the theme key for the
        // current state.
        radioPaint.setColor(Theme.getColor(checked ? "radioBackgroundChecked" : "radioBackground"));
        radioPaint.setStyle(Paint.Style.STROKE);
        radioPaint.setStrokeWidth(AndroidUtilities.dp(2));
        // The ring has a 9dp radius and a 2dp stroke, so a 5dp filled dot leaves a visible gap
        // inside it.
        canvas.drawCircle(cx, cy, AndroidUtilities.dp(9), radioPaint);
        if (checked) {
            // The style is switched to FILL only for the dot. The next draw sets STROKE again
            // before drawing the ring.
            radioPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, AndroidUtilities.dp(5), radioPaint);
        }
        if (needDivider) {
            // The divider is drawn on the last pixel row, which the extra measured pixel reserves,
            // and keeps a 20dp gap on the reading side.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}

/*
 * Builds a list row from a single-line text and a private radio view, with the text on the reading
 * side and the ring on the other, both mirrored by LocaleController.isRTL. setText sets the text,
 * the checked state and the divider together. isChecked reads back the state kept on the radio
 * view. The row is 48dp tall, plus one pixel when a divider is drawn along its bottom.
 */
package org.telegram.ui.Cells;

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
 * A list row with a text and a radio button on the trailing side.
 */
public class RadioCell extends FrameLayout {

    private final TextView textView;
    private final RadioView radioView;
    private boolean needDivider;

    public RadioCell(Context context) {
        super(context);

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The 61dp on the ring side is the 18dp inset plus the 22dp ring plus a 21dp gap; the
        // other side keeps 23dp.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 61 : 23, 0, LocaleController.isRTL ? 23 : 61, 0));

        radioView = new RadioView(context);
        // 13dp from the top centres the 22dp ring in the 48dp row: 13 + 22 + 13 = 48.
        addView(radioView, LayoutHelper.createFrame(22, 22, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 18, 13, 18, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setText(String text, boolean checked, boolean divider) {
        textView.setText(text);
        // The state is written straight into the view's field and redrawn without animation.
        radioView.checked = checked;
        radioView.invalidate();
        needDivider = divider;
        // onDraw is skipped unless a divider is drawn.
        setWillNotDraw(!divider);
        requestLayout();
    }

    public boolean isChecked() {
        return radioView.checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }

    /**
     * A ring, with a dot inside when checked.
     */
    private static class RadioView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean checked;

        RadioView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getMeasuredWidth() / 2f;
            float cy = getMeasuredHeight() / 2f;
            float stroke = AndroidUtilities.dp(2);
            paint.setColor(Theme.getColor(checked ? "radioBackgroundChecked" : "radioBackground"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            // The radius is inset by a full stroke: in a 22dp view it is 11 - 2 = 9dp, keeping the
            // 2dp ring inside the bounds.
            canvas.drawCircle(cx, cy, Math.min(cx, cy) - stroke, paint);
            if (checked) {
                paint.setStyle(Paint.Style.FILL);
                // The dot uses the same checked colour as the ring, which the paint still holds.
                canvas.drawCircle(cx, cy, AndroidUtilities.dp(5), paint);
            }
        }
    }
}

/*
 * Builds a settings row with a single-line title, an optional grey description under it, and a
 * hand-drawn switch on the side away from the reading direction. setTextAndCheck and
 * setTextAndValueAndCheck reset the title's layout params and the description's line rules, store
 * the divider flag, then request a layout. onMeasure then picks a fixed height of 50dp or 64dp, or
 * in multiline mode lets the children decide. The checked state is held both here and in
 * SwitchView, so isChecked answers without asking the view, and setChecked keeps the two in step.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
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

/** A row with a name, an optional description under it, and an on/off switch. */
public class TextCheckCell extends FrameLayout {

    /** The switch: a track with a knob at the end that shows its state. */
    private static class SwitchView extends View {

        /**
         * One Paint serves the fills and the ring stroke, so onDraw must end by putting the style
         * back to FILL; otherwise the next frame would draw the track as an outline.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Reused on every frame so drawing allocates nothing.
         */
        private final RectF rect = new RectF();
        private boolean checked;

        SwitchView(Context context) {
            super(context);
        }

        void setChecked(boolean value) {
            checked = value;
            // The knob jumps to the new side on the next draw; there is no animation.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            float trackHeight = AndroidUtilities.dp(14);
            // The track is 14dp tall, centred vertically and inset 3dp from each side; in the
            // 40dp-high view from the constructor it spans 13dp to 27dp.
            rect.set(AndroidUtilities.dp(3), (height - trackHeight) / 2, width - AndroidUtilities.dp(3), (height + trackHeight) / 2);
            paint.setColor(Theme.getColor(checked ? "switchTrackChecked" : "switchTrack"));
            canvas.drawRoundRect(rect, trackHeight / 2, trackHeight / 2, paint);
            float radius = AndroidUtilities.dp(10);
            // The knob touches the end of the view; with the 37dp width it is centred at 10dp when
            // off and 27dp when on.
            float cx = checked ? width - radius : radius;
            // The knob is a white disc, then a ring in the track colour drawn over it.
            paint.setColor(0xffffffff);
            canvas.drawCircle(cx, height / 2f, radius, paint);
            paint.setColor(Theme.getColor(checked ? "switchTrackChecked" : "switchTrack"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(AndroidUtilities.dp(2));
            // A stroke is centred on its path, so a 2dp stroke at radius minus 1dp keeps the ring
            // within the disc's outer edge.
            canvas.drawCircle(cx, height / 2f, radius - AndroidUtilities.dp(1), paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private final TextView textView;
    private final TextView valueTextView;
    private final SwitchView checkBox;
    private boolean needDivider;
    private boolean isMultiline;
    private boolean checked;

    public TextCheckCell(Context context) {
        super(context);
        // Mirrors the layout for right-to-left locales: text hugs the right and the switch moves
        // to the left.
        int gravity = (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        // Full row height plus CENTER_VERTICAL centres the title when there is no description; the
        // 70dp margin on the switch side keeps long titles clear of the switch.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, gravity | Gravity.TOP, LocaleController.isRTL ? 70 : 21, 0, LocaleController.isRTL ? 21 : 70, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setGravity(gravity);
        valueTextView.setPadding(0, 0, 0, 0);
        valueTextView.setVisibility(GONE);
        // The description sits 35dp down, under the title, and stays hidden until
        // setTextAndValueAndCheck shows it.
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, gravity | Gravity.TOP, LocaleController.isRTL ? 64 : 21, 35, LocaleController.isRTL ? 21 : 64, 0));

        checkBox = new SwitchView(context);
        addView(checkBox, LayoutHelper.createFrame(37, 40, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 22, 0, 22, 0));
        // FrameLayout skips onDraw by default; this turns it on so the divider can be drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified height the wrapped description and its bottom padding set the row's
        // height.
        if (isMultiline) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        } else {
            boolean withValue = valueTextView.getVisibility() == VISIBLE;
            // The extra pixel leaves room for the divider; for example, a row with a description
            // and a divider measures 64dp plus 1px.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(withValue ? 64 : 50) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
        }
    }

    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        textView.setText(text);
        isMultiline = false;
        valueTextView.setVisibility(GONE);
        // Puts the title back to full height with no top margin. A cell last set through
        // setTextAndValueAndCheck would otherwise keep its title pinned to the top.
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        params.height = LayoutParams.MATCH_PARENT;
        params.topMargin = 0;
        textView.setLayoutParams(params);
        setChecked(checked);
        needDivider = divider;
        requestLayout();
    }

    /** With multiline the description may take several lines and the row grows to fit. */
    public void setTextAndValueAndCheck(String text, String value, boolean checked, boolean multiline, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        valueTextView.setVisibility(VISIBLE);
        isMultiline = multiline;
        if (multiline) {
            valueTextView.setLines(0);
            valueTextView.setMaxLines(0);
            valueTextView.setSingleLine(false);
            valueTextView.setEllipsize(null);
            // The row height now comes from content, so this 11dp padding leaves space below the
            // last wrapped line.
            valueTextView.setPadding(0, 0, 0, AndroidUtilities.dp(11));
        } else {
            valueTextView.setLines(1);
            valueTextView.setMaxLines(1);
            valueTextView.setSingleLine(true);
            valueTextView.setEllipsize(TextUtils.TruncateAt.END);
            valueTextView.setPadding(0, 0, 0, 0);
        }
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        // The title now wraps its text 10dp from the top so it sits above the description at 35dp.
        params.topMargin = AndroidUtilities.dp(10);
        textView.setLayoutParams(params);
        setChecked(checked);
        needDivider = divider;
        requestLayout();
    }

    public void setChecked(boolean value) {
        checked = value;
        checkBox.setChecked(value);
    }

    public boolean isChecked() {
        return checked;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // Drawn on the last pixel row, the one added in onMeasure, and inset 20dp on the
            // reading side.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}

/*
 * Builds a checkable list row from a text view, a value view and a private square check box,
 * mirrored by LocaleController.isRTL so the box and text sit on the reading side and the value on
 * the other. setText fills all three, sets the box without animation and turns the divider on or
 * off; setChecked only moves the box, animated when asked. The row is 48dp tall, plus one pixel
 * while it draws a divider, and it draws nothing of its own otherwise.
 */
package org.telegram.ui.Cells;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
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

/**
 * A row with a square check box, a text and an optional value on the trailing side. Type 1 is the
 * form used inside dialogs and sheets (dialog text colours); any other type uses the list colours.
 */
public class CheckBoxCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final CheckBoxSquare checkBox;
    private boolean needDivider;

    public CheckBoxCell(Context context, int type) {
        super(context);

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor(type == 1 ? "dialogTextBlack" : "windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The text starts 46dp in on the box side, past the 18dp box placed 15dp in, and keeps
        // 17dp on the far side; the value view is laid over the same area rather than beside it.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 17 : 46, 0, LocaleController.isRTL ? 46 : 17, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor(type == 1 ? "dialogTextBlue" : "windowBackgroundWhiteValueText"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setLines(1);
        valueTextView.setSingleLine(true);
        valueTextView.setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 17, 0, 17, 0));

        checkBox = new CheckBoxSquare(context);
        // With 15dp above an 18dp box in a 48dp row, the box is vertically centred: 15 + 18 + 15 =
        // 48.
        addView(checkBox, LayoutHelper.createFrame(18, 18, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 15, 15, 15, 0));

        // There is no divider yet, so onDraw is skipped until setText turns one on.
        setWillNotDraw(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width passes through; height is forced to 48dp plus one pixel for the divider, which
        // onDraw puts on that last pixel row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setText(String text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        // Binding sets the box without animation, so a reused row does not animate from its
        // previous item's state.
        checkBox.setChecked(checked, false);
        needDivider = divider;
        // Drawing is enabled only while a divider is wanted, since onDraw draws nothing else.
        setWillNotDraw(!divider);
        // The height depends on needDivider, so a new layout pass is needed.
        requestLayout();
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line leaves a 20dp inset on the leading side, runs to the other edge, and sits
            // at y = height - 1.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }

    /**
     * The box: an outlined square when off, a filled square with a check mark when on. Changing
     * it with animation fades between the two over 200ms.
     */
    private static class CheckBoxSquare extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final Path checkPath = new Path();
        /**
         * At 0 only the outline shows, at 1 the filled box with its check; values between mix the
         * two while animating.
         */
        private float progress;
        private ValueAnimator animator;

        CheckBoxSquare(Context context) {
            super(context);
        }

        void setChecked(boolean checked, boolean animated) {
            float target = checked ? 1f : 0f;
            // A running animation is cancelled first so two animators never write progress at
            // once.
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            // Animation is used only when asked and attached to a window; otherwise progress jumps
            // straight to the target.
            if (animated && isAttachedToWindow()) {
                // Starting from the current progress lets a reversal midway continue from where
                // the box was, for example from 0.6 back to 0.
                animator = ValueAnimator.ofFloat(progress, target);
                animator.setDuration(200);
                animator.addUpdateListener(a -> {
                    progress = (float) a.getAnimatedValue();
                    invalidate();
                });
                animator.start();
            } else {
                progress = target;
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = AndroidUtilities.dp(2);
            // The rect is inset by half the stroke so the 2dp outline stays inside the view's
            // bounds.
            rect.set(stroke / 2, stroke / 2, getMeasuredWidth() - stroke / 2, getMeasuredHeight() - stroke / 2);
            float radius = AndroidUtilities.dp(2);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Theme.getColor("checkboxSquareUnchecked"));
            // The outline fades out as progress rises: at 0.25 its alpha is (int) (255 * 0.75) =
            // 191.
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawRoundRect(rect, radius, radius, paint);

            // At progress 0 only the outline is drawn.
            if (progress > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Theme.getColor("checkboxSquareBackground"));
                paint.setAlpha((int) (255 * progress));
                canvas.drawRoundRect(rect, radius, radius, paint);

                float w = getMeasuredWidth();
                float h = getMeasuredHeight();
                checkPath.reset();
                // The check mark's points are fractions of the view's size, so the mark scales
                // with the box.
                checkPath.moveTo(w * 0.22f, h * 0.52f);
                checkPath.lineTo(w * 0.42f, h * 0.72f);
                checkPath.lineTo(w * 0.78f, h * 0.32f);
                // The stroke width is still the 2dp set for the outline, because the same paint is
                // reused.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(Theme.getColor("checkboxSquareCheck"));
                paint.setAlpha((int) (255 * progress));
                canvas.drawPath(checkPath, paint);
            }
        }
    }
}

/*
 * Draws a radio circle on the leading side of a 50dp row, with a single-line text laid out beside
 * it. setTextAndValue binds the text and the state, setChecked stores the state and redraws, and
 * setCheckColor swaps the circle's two colours. The circle comes from onDraw rather than a child
 * view, so drawing is turned on in the constructor.
 */
package org.telegram.ui.Cells;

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

/** One choice of a list of choices: a radio circle and its text. */
public class RadioColorCell extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView textView;
    /**
     * These two colours are used until setCheckColor replaces them.
     */
    private int color = 0xffb3b3b3;
    private int checkedColor = 0xff37a9f0;
    private boolean checked;

    public RadioColorCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The 61dp on the circle side clears the circle, whose stroke ends about 20 + 18 + 1 =
        // 39dp from the edge.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 21 : 61, 0, LocaleController.isRTL ? 61 : 21, 0));
        // The ripple selector is the background, so it is drawn under the circle from onDraw.
        setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_dialogButtonSelector), 2));
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), MeasureSpec.EXACTLY));
    }

    /** The circle's colour when not chosen and when chosen. */
    public void setCheckColor(int color, int checkedColor) {
        this.color = color;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setTextAndValue(String text, boolean checked) {
        textView.setText(text);
        // Binding passes no animation, so the state shows at once.
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = AndroidUtilities.dp(9);
        // The centre is 20dp plus the radius in from the leading padding edge: with no padding in
        // left-to-right layout, cx = 20 + 9 = 29dp.
        float cx = LocaleController.isRTL ? getMeasuredWidth() - getPaddingRight() - AndroidUtilities.dp(20) - radius : getPaddingLeft() + AndroidUtilities.dp(20) + radius;
        float cy = getMeasuredHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(AndroidUtilities.dp(2));
        // One colour serves both the ring and the dot.
        paint.setColor(checked ? checkedColor : color);
        canvas.drawCircle(cx, cy, radius, paint);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, AndroidUtilities.dp(5), paint);
        }
    }
}

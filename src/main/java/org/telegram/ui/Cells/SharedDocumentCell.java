/*
 * Builds a 56dp file row from three 40dp leading views in the same frame and two text lines. The
 * icon, badge and thumbnail are added in that order, so the thumbnail draws over the badge and the
 * badge over the icon. setTextAndValueAndTypeAndThumb shows or hides each of them separately and
 * decodes the thumbnail from disk synchronously. It also sets the divider, which adds one pixel of
 * height.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * A file row: a title and a grey second line, with, on the leading side, either an icon in a
 * circle (a folder or storage) or the file's extension on a badge, covered by its thumbnail when
 * the thumbnail file can be read.
 */
public class SharedDocumentCell extends FrameLayout {

    private final ImageView iconView;
    private final TextView extTextView;
    private final ImageView thumbImageView;
    private final TextView nameTextView;
    private final TextView dateTextView;
    private boolean needDivider;

    /**
     * @param viewType the form of the row; the file picker's rows (1) are the only form there is.
     */
    public SharedDocumentCell(Context context, int viewType) {
        super(context);

        // Shared by the leading views and the texts so all of them mirror together in
        // right-to-left locales.
        int gravity = (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        // A 20dp corner on a 40dp view makes the icon's background a circle.
        iconView.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(20), Theme.getColor("files_folderIconBackground")));
        // MULTIPLY tints the icon with the theme's folder colour.
        iconView.setColorFilter(new PorterDuffColorFilter(Theme.getColor("files_folderIcon"), PorterDuff.Mode.MULTIPLY));
        // 8dp from the top centres the 40dp square in the 56dp row: 8 + 40 + 8 = 56.
        addView(iconView, LayoutHelper.createFrame(40, 40, gravity, 12, 8, 12, 0));

        extTextView = new TextView(context);
        extTextView.setTextColor(Theme.getColor("files_iconText"));
        extTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        extTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        extTextView.setLines(1);
        extTextView.setMaxLines(1);
        extTextView.setSingleLine(true);
        extTextView.setGravity(Gravity.CENTER);
        extTextView.setEllipsize(TextUtils.TruncateAt.END);
        extTextView.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(4), Theme.getColor("files_iconBackground")));
        addView(extTextView, LayoutHelper.createFrame(40, 40, gravity, 12, 8, 12, 0));

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added last of the three, so a thumbnail covers the badge and the icon.
        addView(thumbImageView, LayoutHelper.createFrame(40, 40, gravity, 12, 8, 12, 0));

        nameTextView = new TextView(context);
        nameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        nameTextView.setLines(1);
        nameTextView.setMaxLines(1);
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The 72dp on the leading side clears the 40dp square at 12dp plus a 20dp gap.
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity, LocaleController.isRTL ? 8 : 72, 9, LocaleController.isRTL ? 72 : 8, 0));

        dateTextView = new TextView(context);
        dateTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        dateTextView.setLines(1);
        dateTextView.setMaxLines(1);
        dateTextView.setSingleLine(true);
        dateTextView.setEllipsize(TextUtils.TruncateAt.END);
        dateTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        // The second line starts 32dp down, below the title that starts at 9dp.
        addView(dateTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity, LocaleController.isRTL ? 8 : 72, 32, LocaleController.isRTL ? 72 : 8, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width passes through; height is 56dp plus one pixel for the divider line.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    /**
     * @param type  the extension shown on the badge, or null for no badge
     * @param thumb the path of a thumbnail image, or null
     * @param resId the icon of the row, or 0 for none
     */
    public void setTextAndValueAndTypeAndThumb(String text, String value, String type, String thumb, int resId, boolean divider) {
        nameTextView.setText(text);
        dateTextView.setText(value);

        if (resId != 0) {
            iconView.setImageResource(resId);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setImageDrawable(null);
            iconView.setVisibility(INVISIBLE);
        }

        if (type != null) {
            extTextView.setText(type);
            extTextView.setVisibility(VISIBLE);
        } else {
            // The old badge text stays set but is hidden.
            extTextView.setVisibility(INVISIBLE);
        }

        // BitmapFactory.decodeFile returns null when the file cannot be decoded, so an unreadable
        // path just leaves the thumbnail hidden.
        Bitmap bitmap = thumb != null ? BitmapFactory.decodeFile(thumb) : null;
        thumbImageView.setImageBitmap(bitmap);
        thumbImageView.setVisibility(bitmap != null ? VISIBLE : INVISIBLE);

        needDivider = divider;
        // onDraw runs only while a divider is wanted.
        setWillNotDraw(!divider);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The divider starts 72dp in, under the texts, so it does not cross the leading
            // square.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(72), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(72) : 0), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}

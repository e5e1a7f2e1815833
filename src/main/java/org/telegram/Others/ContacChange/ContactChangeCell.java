/*
 * Builds a fixed 64dp row with a 46dp avatar on the start side and two single-line texts, the name
 * and the about line, starting 72dp in. setName, setAbout and setUser each update one part and can
 * be called in any order. Every avatar here, in the row and in the dialog, is an AvatarDrawable
 * letter circle. openPic looks the user up by id in the selected account's MessagesController and
 * shows a 240dp version of that drawable in a dialog. It does nothing when no user is found. Click
 * handling on the avatar is supplied by the caller.
 */
package org.telegram.Others.ContacChange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

/** A row of the contact changes: the user's avatar, a name and, under it, an about line. */
public class ContactChangeCell extends FrameLayout {

    /** The avatar of a user who has no picture: the first letter of the name on a circle. */
    private static class AvatarDrawable extends Drawable {

        /**
         * paint fills the circle and textPaint draws the white, centred letter. Only paint takes
         * the drawable's alpha and colour filter.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final String letter;

        AvatarDrawable(TLRPC.User user) {
            // The first name is used whenever it is non-null, even if it is empty. So an empty
            // first name gives no letter even when a last name exists.
            String name = user.first_name != null ? user.first_name : user.last_name;
            // Takes the first character upper-cased. For example, "anna" gives "A", and an empty
            // or missing name gives an empty letter on a plain circle.
            letter = TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
            paint.setColor(Theme.getColor(Theme.key_avatar_backgroundActionBarBlue));
            textPaint.setColor(0xffffffff);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The radius is half the shorter side, so a 46×46 bounds draws a circle of radius 23
            // centred in it.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
            textPaint.setTextSize(bounds.height() * 0.45f);
            // Subtracting half of descent + ascent (ascent is negative) moves the baseline so the
            // glyph is centred vertically on the circle.
            canvas.drawText(letter, bounds.exactCenterX(), bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The corners outside the circle stay transparent, so the drawable is never opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }

    private final BackupImageView avatarImageView;
    private final TextView nameTextView;
    private final TextView aboutTextView;

    public ContactChangeCell(Context context) {
        super(context);
        boolean rtl = LocaleController.isRTL;
        int gravity = (rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
        avatarImageView = new BackupImageView(context);
        // The avatar is 13dp in from the start edge and 9dp down. The texts start at 72dp, just
        // past its 46dp width.
        addView(avatarImageView, LayoutHelper.createFrame(46, 46, gravity, rtl ? 0 : 13, 9, rtl ? 13 : 0, 0));

        nameTextView = new TextView(context);
        nameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity(gravity);
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity, rtl ? 16 : 72, 11, rtl ? 72 : 16, 0));

        aboutTextView = new TextView(context);
        aboutTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        aboutTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        aboutTextView.setSingleLine(true);
        aboutTextView.setEllipsize(TextUtils.TruncateAt.END);
        aboutTextView.setGravity(gravity);
        addView(aboutTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity, rtl ? 16 : 72, 36, rtl ? 72 : 16, 0));
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is exact from the parent and the height is always 64dp, whatever the content.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64), MeasureSpec.EXACTLY));
    }

    public void setName(String name) {
        nameTextView.setText(name);
    }

    public void setAbout(String about) {
        aboutTextView.setText(about);
    }

    /** Shows the user's avatar. */
    public void setUser(TLRPC.User user) {
        // The user must not be null, because AvatarDrawable reads its name fields straight away.
        avatarImageView.setImageDrawable(new AvatarDrawable(user));
    }

    public void setAvatarImageViewClickListener(OnClickListener listener) {
        avatarImageView.setOnClickListener(listener);
    }

    /**
     * Shows the user's picture large in a dialog. The server's users carry no pictures, so that is
     * the user's avatar.
     */
    public void openPic(int userId) {
        // An id the controller does not know returns early, and no dialog is shown.
        TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(userId);
        if (user == null) {
            return;
        }
        BackupImageView imageView = new BackupImageView(getContext());
        imageView.setImageDrawable(new AvatarDrawable(user));
        FrameLayout frameLayout = new FrameLayout(getContext());
        // The enlarged avatar is 240dp square, centred, with 16dp above and below inside the
        // dialog.
        frameLayout.addView(imageView, LayoutHelper.createFrame(240, 240, Gravity.CENTER, 0, 16, 0, 16));
        new AlertDialog.Builder(getContext()).setView(frameLayout).show();
    }
}

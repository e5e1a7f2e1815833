/*
 * Draws a 148dp-high drawer-header preview from a user and the current MyConfig flags. Each
 * setUser call builds a fresh 96×96 ARGB pixel array and can blur and darken it in place. It then
 * wraps the array in a Bitmap and shows it either across the full background view, with the round
 * avatar hidden, or inside the round avatar over the action-bar colour. The flags are read only
 * during setUser, so a changed setting shows after the next call.
 */
package org.telegram.Others.Cells;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.Others.MyConfig;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A preview of the drawer header for a user: the round avatar, the name and under it the phone
 * number, or the username when MyConfig.showUserNameInsteadOfMobile is set. With
 * MyConfig.avatarAsDrawerBackground the avatar fills the header instead, blurred
 * (avatarBackgroundBlur) and darkened (avatarBackgroundDarken) when those are set. The avatar is
 * a placeholder: a white figure on a colour picked by the user's id.
 */
public class DrawerProfilePreviewCell extends FrameLayout {

    /**
     * Side length of the square placeholder picture, so every pixel array has 96 × 96 = 9216
     * entries. avatarPixels, boxBlur and toBitmap all assume this size.
     */
    private static final int AVATAR_PIXELS = 96;
    /**
     * Each blur pass averages up to 2 × 4 + 1 = 9 pixels along its direction.
     */
    private static final int BLUR_RADIUS = 4;
    /**
     * Seven colours, picked by |id| % 7. For example, id 10 gives index 3, the fourth colour.
     */
    private static final int[] AVATAR_COLORS = {0xffe56555, 0xfff28c48, 0xff8e85ee, 0xff76c84d, 0xff5fbed5, 0xff549cdd, 0xfff2749a};

    private final ImageView backgroundView;
    private final BackupImageView avatarImageView;
    private final TextView nameTextView;
    private final TextView phoneTextView;

    public DrawerProfilePreviewCell(Context context) {
        super(context);

        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(backgroundView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        avatarImageView = new BackupImageView(context);
        // A round radius of 32dp is half of the 64dp avatar frame, which clips the image to a
        // circle.
        avatarImageView.getImageReceiver().setRoundRadius(AndroidUtilities.dp(32));
        addView(avatarImageView, LayoutHelper.createFrame(64, 64, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 16, 20, 16, 0));

        nameTextView = new TextView(context);
        nameTextView.setTextColor(0xffffffff);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        nameTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM, 16, 0, 16, 28));

        phoneTextView = new TextView(context);
        phoneTextView.setTextColor(0xffc2e5ff);
        phoneTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        phoneTextView.setSingleLine(true);
        phoneTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(phoneTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM, 16, 0, 16, 9));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always exactly 148dp, whatever the parent offers. The width follows the
        // parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(148), MeasureSpec.EXACTLY));
    }

    /** Shows the user (nothing when null) as the settings say now; animated fades the new header in. */
    public void setUser(TLRPC.User user, boolean animated) {
        if (user == null) {
            nameTextView.setText(null);
            phoneTextView.setText(null);
            avatarImageView.setImageDrawable(null);
            // With no user, the header shows only the action-bar colour.
            backgroundView.setImageDrawable(new ColorDrawable(Theme.getColor("actionBarDefault")));
            return;
        }
        // Missing name parts count as empty and the result is trimmed. For example, first "Ann"
        // with a null last name gives "Ann " and then "Ann".
        String name = (user.first_name != null ? user.first_name : "") + " " + (user.last_name != null ? user.last_name : "");
        nameTextView.setText(name.trim());
        if (MyConfig.showUserNameInsteadOfMobile) {
            // An empty username leaves the second line blank rather than showing a bare "@". The
            // phone branch does the same with "+".
            phoneTextView.setText(TextUtils.isEmpty(user.username) ? null : "@" + user.username);
        } else {
            phoneTextView.setText(TextUtils.isEmpty(user.phone) ? null : "+" + user.phone);
        }

        int[] pixels = avatarPixels(user.id);
        if (MyConfig.avatarAsDrawerBackground) {
            if (MyConfig.avatarBackgroundBlur) {
                // The blur runs before darkening, so the darken step scales the already-softened
                // colours.
                boxBlur(pixels);
            }
            if (MyConfig.avatarBackgroundDarken) {
                for (int a = 0; a < pixels.length; a++) {
                    int p = pixels[a];
                    // Scales each of the red, green and blue channels to 3/5 with integer division
                    // and forces alpha to opaque. A channel at 255 becomes 153.
                    pixels[a] = 0xff000000 | ((p >> 16 & 0xff) * 3 / 5) << 16 | ((p >> 8 & 0xff) * 3 / 5) << 8 | (p & 0xff) * 3 / 5;
                }
            }
            backgroundView.setImageDrawable(new BitmapDrawable(getResources(), toBitmap(pixels)));
            avatarImageView.setImageDrawable(null);
            // The avatar is hidden because the picture already fills the header.
            avatarImageView.setVisibility(GONE);
        } else {
            backgroundView.setImageDrawable(new ColorDrawable(Theme.getColor("actionBarDefault")));
            avatarImageView.setImageDrawable(new BitmapDrawable(getResources(), toBitmap(pixels)));
            // Setting VISIBLE again matters because an earlier call in background mode may have
            // set it to GONE.
            avatarImageView.setVisibility(VISIBLE);
        }
        if (animated) {
            // Only the background view fades in. The texts and the avatar change at once.
            backgroundView.setAlpha(0f);
            backgroundView.animate().alpha(1f).setDuration(200).start();
        }
    }

    /** The placeholder avatar: a white head and shoulders on the user's colour. */
    private static int[] avatarPixels(int userId) {
        int color = AVATAR_COLORS[Math.abs(userId) % AVATAR_COLORS.length];
        int size = AVATAR_PIXELS;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The head is a circle centred at (48, 38) with radius 96 / 5 = 19.
                int hx = x - size / 2, hy = y - size * 2 / 5;
                int sx = x - size / 2, sy = y - size;
                boolean head = hx * hx + hy * hy <= (size / 5) * (size / 5);
                // The shoulders form an ellipse centred at the bottom middle, (48, 96). 9sx² +
                // 16sy² ≤ 4·96² gives a half-width of 64 and a half-height of 48, so only its
                // upper half is drawn.
                boolean shoulders = sx * sx * 9 + sy * sy * 16 <= size * size * 4;
                pixels[y * size + x] = head || shoulders ? 0xffffffff : color;
            }
        }
        return pixels;
    }

    /** A box blur, across then down, that keeps the picture's size. */
    private static void boxBlur(int[] pixels) {
        int size = AVATAR_PIXELS;
        int[] out = new int[pixels.length];
        // Pass 0 averages along rows and pass 1 along columns. The copy back at the end of each
        // pass makes pass 1 read the row-blurred result.
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    int r = 0, g = 0, b = 0, n = 0;
                    for (int d = -BLUR_RADIUS; d <= BLUR_RADIUS; d++) {
                        int px = pass == 0 ? x + d : x;
                        int py = pass == 0 ? y : y + d;
                        // Neighbours outside the picture are skipped, and n counts only those that
                        // remain. For example, x = 0 averages 5 pixels, x 0 to 4, so n is never 0
                        // and edges do not darken.
                        if (px < 0 || py < 0 || px >= size || py >= size) {
                            continue;
                        }
                        int p = pixels[py * size + px];
                        r += p >> 16 & 0xff;
                        g += p >> 8 & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                    // Each channel is the integer mean of the window, and alpha is always opaque.
                    out[y * size + x] = 0xff000000 | (r / n) << 16 | (g / n) << 8 | b / n;
                }
            }
            System.arraycopy(out, 0, pixels, 0, pixels.length);
        }
    }

    private static Bitmap toBitmap(int[] pixels) {
        // Builds an immutable 96×96 ARGB_8888 bitmap from the array in row-major order.
        return Bitmap.createBitmap(pixels, AVATAR_PIXELS, AVATAR_PIXELS, Bitmap.Config.ARGB_8888);
    }
}

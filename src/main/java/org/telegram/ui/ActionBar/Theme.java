/*
 * Looks up colours by string key in one static table of defaults, and makes tinted or shaped
 * drawables from those colours. Each key_ constant names an entry the table holds, but getColor
 * also takes literal keys, and a key with no entry gives a fixed fallback instead of an error. The
 * static initializer fills the table before it sets the shared paints, so the divider paint finds
 * its colour.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.content.res.ColorStateList;
import android.text.TextPaint;

import java.util.HashMap;

public class Theme {

    /**
     * Each key_ constant is equal to its own entry name, so passing the constant or the literal
     * string reads the same colour.
     */
    public static final String key_windowBackgroundWhite = "windowBackgroundWhite";
    public static final String key_windowBackgroundGray = "windowBackgroundGray";
    public static final String key_windowBackgroundGrayShadow = "windowBackgroundGrayShadow";
    public static final String key_windowBackgroundWhiteGrayText = "windowBackgroundWhiteGrayText";
    public static final String key_windowBackgroundWhiteGrayText4 = "windowBackgroundWhiteGrayText4";
    public static final String key_windowBackgroundWhiteRedText5 = "windowBackgroundWhiteRedText5";
    public static final String key_dialogTextBlack = "dialogTextBlack";
    public static final String key_dialogTextBlue2 = "dialogTextBlue2";
    public static final String key_dialogBackground = "dialogBackground";
    public static final String key_dialogButtonSelector = "dialogButtonSelector";
    public static final String key_dialogRadioBackgroundChecked = "dialogRadioBackgroundChecked";
    public static final String key_radioBackground = "radioBackground";
    public static final String key_avatar_backgroundActionBarBlue = "avatar_backgroundActionBarBlue";
    public static final String key_chats_actionBackground = "chats_actionBackground";
    public static final String key_chats_actionPressedBackground = "chats_actionPressedBackground";
    public static final String key_chats_actionIcon = "chats_actionIcon";

    /**
     * Maps colour names to packed ARGB ints; only the static block writes it.
     */
    private static final HashMap<String, Integer> defaultColors = new HashMap<>();

    /**
     * One paint shared by every user; its colour comes from the divider entry when the class
     * loads.
     */
    public static final Paint dividerPaint = new Paint();
    /**
     * Also shared; the static block sets its text size to 16.
     */
    public static final TextPaint chat_msgTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    static {
        // The top byte of each value is alpha, so the 0x0f000000 entries are almost fully
        // transparent.
        defaultColors.put("windowBackgroundWhite", 0xffffffff);
        defaultColors.put("windowBackgroundGray", 0xfff0f0f0);
        defaultColors.put("windowBackgroundGrayShadow", 0xffe8e8e8);
        defaultColors.put("windowBackgroundWhiteBlackText", 0xff222222);
        defaultColors.put("windowBackgroundWhiteGrayText", 0xff838c96);
        defaultColors.put("windowBackgroundWhiteGrayText4", 0xff808080);
        defaultColors.put("windowBackgroundWhiteValueText", 0xff3a8ccf);
        defaultColors.put("windowBackgroundWhiteRedText5", 0xffed4d4d);
        defaultColors.put("windowBackgroundWhiteBlueHeader", 0xff3a95d5);
        defaultColors.put("windowBackgroundWhiteGrayIcon", 0xff81868b);
        defaultColors.put("divider", 0xffd9d9d9);
        defaultColors.put("switchTrack", 0xffb0b5ba);
        defaultColors.put("switchTrackChecked", 0xff52ade9);
        defaultColors.put("checkboxSquareBackground", 0xff43a0df);
        defaultColors.put("checkboxSquareCheck", 0xffffffff);
        defaultColors.put("checkboxSquareUnchecked", 0xff737373);
        defaultColors.put("windowBackgroundWhiteGrayText2", 0xff8a8a8a);
        defaultColors.put("windowBackgroundWhiteLinkText", 0xff2678b6);
        defaultColors.put("windowBackgroundWhiteRedText", 0xffcc2929);
        defaultColors.put("files_folderIcon", 0xff999999);
        defaultColors.put("files_folderIconBackground", 0xfff0f0f0);
        defaultColors.put("files_iconBackground", 0xff5da0e3);
        defaultColors.put("files_iconText", 0xffffffff);
        defaultColors.put("player_progress", 0xff4b9fe3);
        defaultColors.put("player_progressBackground", 0xffe5e5e5);
        defaultColors.put("radioBackground", 0xffb3b3b3);
        defaultColors.put("radioBackgroundChecked", 0xff37a9f0);
        defaultColors.put("dialogBackground", 0xffffffff);
        defaultColors.put("dialogTextBlack", 0xff222222);
        defaultColors.put("dialogTextBlue", 0xff2f8cc9);
        defaultColors.put("dialogTextBlue2", 0xff3a95d5);
        defaultColors.put("dialogButton", 0xff4991cc);
        defaultColors.put("dialogButtonSelector", 0x0f000000);
        defaultColors.put("dialogRadioBackgroundChecked", 0xff37a9f0);
        defaultColors.put("dialogBadgeBackground", 0xff3ec1f9);
        defaultColors.put("dialogBadgeText", 0xffffffff);
        defaultColors.put("actionBarDefault", 0xff527da3);
        defaultColors.put("actionBarDefaultTitle", 0xffffffff);
        defaultColors.put("actionBarDefaultIcon", 0xffffffff);
        defaultColors.put("actionBarDefaultSelector", 0xff406d94);
        defaultColors.put("actionBarDefaultSubmenuBackground", 0xffffffff);
        defaultColors.put("actionBarDefaultSubmenuItem", 0xff222222);
        defaultColors.put("avatar_backgroundActionBarBlue", 0xff6a97b9);
        defaultColors.put("chats_actionBackground", 0xff65a9e0);
        defaultColors.put("chats_actionPressedBackground", 0xff569dd6);
        defaultColors.put("chats_actionIcon", 0xffffffff);
        defaultColors.put("chats_name", 0xff222222);
        defaultColors.put("chats_message", 0xff8b8d8f);
        defaultColors.put("player_actionBarSelector", 0x0f000000);
        defaultColors.put("key_sheet_other", 0xffc9cdd3);
        defaultColors.put("wallet_whiteText", 0xffffffff);
        defaultColors.put("wallet_blackText", 0xff222222);
        defaultColors.put("chat_inBubble", 0xffffffff);
        defaultColors.put("chat_outBubble", 0xffefffde);
        defaultColors.put("chat_messageTextIn", 0xff000000);
        defaultColors.put("chat_messageTextOut", 0xff000000);
        defaultColors.put("chat_wallpaper", 0xffb8cfd8);
        defaultColors.put("passcodeBackground", 0xff517c9e);
        defaultColors.put("passcodeText", 0xffffffff);

        // Runs after the table is filled; placed above the puts, it would get the fallback colour.
        dividerPaint.setColor(getColor("divider"));
        chat_msgTextPaint.setTextSize(16);
    }

    public static int getColor(String key) {
        // A null or unknown key finds no entry, and HashMap.get then returns null without
        // throwing.
        Integer color = defaultColors.get(key);
        // Unboxing happens only for a found entry, so a missing key returns 0xffff0000 instead of
        // raising a NullPointerException.
        return color != null ? color : 0xffff0000;
    }

    public static Drawable getThemedDrawable(Context context, int resId, String key) {
        // mutate() gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        // MULTIPLY scales each channel by the key's colour, so white areas take the colour exactly
        // and transparent areas stay transparent.
        drawable.setColorFilter(new PorterDuffColorFilter(getColor(key), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    public static Drawable createRoundRectDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels; the callers here pass AndroidUtilities.dp values or 0.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable createSimpleSelectorCircleDrawable(int size, int defaultColor, int pressedColor) {
        ShapeDrawable defaultDrawable = new ShapeDrawable(new OvalShape());
        // size becomes both the intrinsic width and height of each circle.
        defaultDrawable.setIntrinsicWidth(size);
        defaultDrawable.setIntrinsicHeight(size);
        defaultDrawable.getPaint().setColor(defaultColor);
        ShapeDrawable pressedDrawable = new ShapeDrawable(new OvalShape());
        pressedDrawable.setIntrinsicWidth(size);
        pressedDrawable.setIntrinsicHeight(size);
        pressedDrawable.getPaint().setColor(pressedColor);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state, so the pressed entry must come first.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{}, defaultDrawable);
        return stateListDrawable;
    }

    public static Drawable createSelectorDrawable(int color) {
        // Defaults to the circular mask type.
        return createSelectorDrawable(color, 1);
    }

    /**
     * A ripple of the given colour; maskType 1 bounds it by a circle, any other value by the view.
     */
    public static Drawable createSelectorDrawable(int color, int maskType) {
        Drawable mask = null;
        // The mask only has to be opaque, because the ripple uses the mask's alpha to bound where
        // it draws.
        if (maskType == 1) {
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(Color.WHITE);
            mask = circle;
        } else {
            mask = new ColorDrawable(Color.WHITE);
        }
        // The single wildcard state gives the ripple one colour in every state, and with a null
        // content layer only the ripple is drawn.
        return new RippleDrawable(new ColorStateList(new int[][]{android.util.StateSet.WILD_CARD}, new int[]{color}), null, mask);
    }
}

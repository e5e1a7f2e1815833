/*
 * Builds an icon button whose sub-items live in a vertical LinearLayout, made on the first
 * addSubItem call. toggleSubMenu wraps that layout in a new focusable PopupWindow each time it
 * opens it. Each row's click closes the popup and then passes the row's id to parentMenu, or to
 * delegate only when parentMenu is null. A long press opens the menu only while longClickEnabled
 * is set and at least one sub-item exists. The open side is read only when the popup is shown, so
 * setSubMenuOpenSide takes effect at the next opening.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

/**
 * An icon button of an action bar (or standing alone) that may open a pop-up of sub-items. A
 * sub-item's click reports its id to the action bar's listener, or to the delegate when the item
 * is not in a bar.
 */
public class ActionBarMenuItem extends FrameLayout {

    /**
     * Gets a sub-item's id only when the item was made without a parent menu; see the click
     * handler in addSubItem.
     */
    public interface ActionBarMenuItemDelegate {
        void onItemClick(int id);
    }

    private final ImageView iconView;
    private final ActionBarMenu parentMenu;
    /**
     * Null until the first addSubItem call, then kept for the item's lifetime; rows are only ever
     * added to it.
     */
    private LinearLayout popupLayout;
    /**
     * Replaced on every opening; it keeps the last popup so toggleSubMenu and closeSubMenu can
     * check whether it is still showing.
     */
    private PopupWindow popupWindow;
    private ActionBarMenuItemDelegate delegate;
    /**
     * Read only by toggleSubMenu and 0 by default; any value other than 1 or 2 places the popup as
     * 0 does.
     */
    private int subMenuOpenSide;
    private boolean longClickEnabled = true;

    /**
     * menu may be null for a standalone item, and then sub-item ids go to the delegate instead.
     */
    public ActionBarMenuItem(Context context, ActionBarMenu menu, int backgroundColor, int iconColor) {
        super(context);
        parentMenu = menu;
        // A zero colour leaves the frame with no selector background at all.
        if (backgroundColor != 0) {
            setBackground(Theme.createSelectorDrawable(backgroundColor));
        }
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        addView(iconView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        setIconColor(iconColor);
        setOnLongClickListener(v -> {
            if (longClickEnabled && hasSubMenu()) {
                toggleSubMenu();
                return true;
            }
            // Returning false leaves the long press unconsumed when there is nothing to open.
            return false;
        });
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    void setIconColor(int color) {
        // Zero keeps the icon's own colours; otherwise MULTIPLY tints the icon by the given
        // colour.
        if (color != 0) {
            iconView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
    }

    public void setDelegate(ActionBarMenuItemDelegate delegate) {
        this.delegate = delegate;
    }

    /** Whether a long press opens the sub-menu. */
    public void setLongClickEnabled(boolean value) {
        longClickEnabled = value;
    }

    /** Where the sub-menu opens: 0 under the item at its right edge, 1 at its left edge, 2 over it. */
    public void setSubMenuOpenSide(int side) {
        subMenuOpenSide = side;
    }

    public boolean hasSubMenu() {
        // A layout with no rows counts as no sub-menu, so a long press and toggleSubMenu then do
        // nothing.
        return popupLayout != null && popupLayout.getChildCount() > 0;
    }

    /**
     * id is both the row's tag and the value reported on click; the row is returned so the caller
     * can restyle it.
     */
    public TextView addSubItem(int id, int icon, CharSequence text) {
        if (popupLayout == null) {
            popupLayout = new LinearLayout(getContext());
            popupLayout.setOrientation(LinearLayout.VERTICAL);
            popupLayout.setMinimumWidth(AndroidUtilities.dp(196));
            popupLayout.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(6), Theme.getColor("actionBarDefaultSubmenuBackground")));
            popupLayout.setElevation(AndroidUtilities.dp(4));
        }
        TextView textView = new TextView(getContext());
        textView.setTextColor(Theme.getColor("actionBarDefaultSubmenuItem"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        textView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        textView.setCompoundDrawablePadding(AndroidUtilities.dp(12));
        if (icon != 0) {
            // mutate() gives this drawable its own state, so the tint does not reach other
            // drawables loaded from the same resource.
            Drawable drawable = getContext().getResources().getDrawable(icon).mutate();
            drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayIcon"), PorterDuff.Mode.MULTIPLY));
            drawable.setBounds(0, 0, AndroidUtilities.dp(24), AndroidUtilities.dp(24));
            // The icon goes on the leading side: left in left-to-right locales, right when
            // LocaleController.isRTL.
            textView.setCompoundDrawables(LocaleController.isRTL ? null : drawable, null, LocaleController.isRTL ? drawable : null, null);
        }
        textView.setText(text);
        textView.setTag(id);
        textView.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_dialogButtonSelector), 2));
        textView.setOnClickListener(v -> {
            // Closing comes first, so the menu is gone whichever listener handles the id; with
            // neither parentMenu nor delegate set, the click only closes the menu.
            closeSubMenu();
            if (parentMenu != null) {
                parentMenu.onItemClick(id);
            } else if (delegate != null) {
                delegate.onItemClick(id);
            }
        });
        // Each row is 48 dp high and as wide as the popup, which is at least 196 dp.
        popupLayout.addView(textView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
        return textView;
    }

    /** Opens the sub-menu, or closes it when open. */
    public void toggleSubMenu() {
        // A second toggle while the popup is showing only closes it.
        if (popupWindow != null && popupWindow.isShowing()) {
            closeSubMenu();
            return;
        }
        if (!hasSubMenu()) {
            return;
        }
        // A view can have only one parent, so the layout is detached from the previous popup
        // before it is wrapped again.
        if (popupLayout.getParent() != null) {
            ((ViewGroup) popupLayout.getParent()).removeView(popupLayout);
        }
        // The true argument makes the popup focusable, and with setOutsideTouchable a touch
        // outside it closes the popup.
        popupWindow = new PopupWindow(popupLayout, LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupLayout.measure(View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(1000), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(1000), View.MeasureSpec.AT_MOST));
        // Side 2 lifts the popup by the item's measured height so it covers the item; for example,
        // a 48 px item gives a yOffset of -48.
        int yOffset = subMenuOpenSide == 2 ? -getMeasuredHeight() : 0;
        // Gravity picks the anchor edge that the popup lines up with: LEFT for side 1, RIGHT
        // otherwise.
        int gravity = subMenuOpenSide == 1 ? Gravity.LEFT : Gravity.RIGHT;
        popupWindow.showAsDropDown(this, 0, yOffset, gravity | Gravity.TOP);
    }

    public void closeSubMenu() {
        // Does nothing when no popup has been made yet or the popup is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}

/*
 * Builds its parts lazily: the back button, the title and the menu are made only when first set,
 * and a missing back button moves the title further left. Colors are kept in fields so that views
 * made later pick them up, while setItemsColor and setItemsBackgroundColor also push new colors to
 * the back button and menu items that already exist. Back-button clicks and menu-item clicks both
 * go to actionBarMenuOnItemClick. Measuring and layout put every child in a strip of
 * getCurrentActionBarHeight, below the status bar height when occupyStatusBar is set.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The bar on top of a screen: a back button (its click reports id -1), a title and a menu of
 * items on the right, whose clicks report their ids.
 */
public class ActionBar extends FrameLayout {

    /**
     * Callers override onItemClick; this default ignores every click.
     */
    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    private ImageView backButtonImageView;
    private TextView titleTextView;
    private ActionBarMenu menu;
    private boolean occupyStatusBar = true;
    private boolean allowOverlayTitle;
    /**
     * 0 means no tint: a back button made while this is 0 gets no color filter.
     */
    private int itemsColor;
    private int itemsBackgroundColor;
    /**
     * Opaque white until setTitleColor; a title view made later by setTitle takes this value.
     */
    private int titleColor = 0xffffffff;
    protected ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public ActionBar(Context context) {
        super(context);
    }

    /**
     * 56 dp on phones and 64 dp on tablets, without the status bar.
     */
    public static int getCurrentActionBarHeight() {
        return AndroidUtilities.dp(AndroidUtilities.isTablet() ? 64 : 56);
    }

    /**
     * Made only once, so the image setters can call this each time; the button takes the colors
     * current at that moment.
     */
    private void createBackButtonImage() {
        if (backButtonImageView != null) {
            return;
        }
        backButtonImageView = new ImageView(getContext());
        backButtonImageView.setScaleType(ImageView.ScaleType.CENTER);
        backButtonImageView.setBackground(Theme.createSelectorDrawable(itemsBackgroundColor));
        if (itemsColor != 0) {
            backButtonImageView.setColorFilter(new PorterDuffColorFilter(itemsColor, PorterDuff.Mode.MULTIPLY));
        }
        backButtonImageView.setPadding(AndroidUtilities.dp(1), 0, 0, 0);
        backButtonImageView.setContentDescription("Back");
        // onMeasure sizes it to 54 dp by the bar height, and onLayout moves it below the status
        // bar strip.
        addView(backButtonImageView, LayoutHelper.createFrame(54, 54, Gravity.LEFT | Gravity.TOP));
        backButtonImageView.setOnClickListener(v -> {
            if (actionBarMenuOnItemClick != null) {
                // Menu items report their own ids through the same listener, so an item with id -1
                // could not be told apart from this button.
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        });
    }

    public void setBackButtonImage(int resource) {
        createBackButtonImage();
        backButtonImageView.setImageResource(resource);
    }

    public void setBackButtonDrawable(Drawable drawable) {
        createBackButtonImage();
        // A BackDrawable gets the current item color here, the same way setItemsColor updates one
        // already shown.
        if (drawable instanceof BackDrawable) {
            ((BackDrawable) drawable).setColor(itemsColor);
        }
        backButtonImageView.setImageDrawable(drawable);
    }

    public ImageView getBackButton() {
        return backButtonImageView;
    }

    public void setTitle(CharSequence value) {
        if (titleTextView == null) {
            titleTextView = new TextView(getContext());
            titleTextView.setTextColor(titleColor);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
            titleTextView.setSingleLine(true);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            titleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // Index 0 puts the title behind the children already added, in drawing order.
            addView(titleTextView, 0, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
        }
        titleTextView.setText(value);
    }

    public CharSequence getTitle() {
        return titleTextView != null ? titleTextView.getText() : null;
    }

    public void setTitleColor(int color) {
        titleColor = color;
        if (titleTextView != null) {
            titleTextView.setTextColor(color);
        }
    }

    /** When set, a long title may run under the menu instead of stopping before it. */
    public void setAllowOverlayTitle(boolean value) {
        allowOverlayTitle = value;
        requestLayout();
    }

    public ActionBarMenu createMenu() {
        if (menu != null) {
            return menu;
        }
        menu = new ActionBarMenu(getContext(), this);
        // Index 0 places the menu behind any title or back button that already exists.
        addView(menu, 0, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.RIGHT));
        return menu;
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    /** Items of this app's bars have no search field, so there is never one open to close. */
    public void closeSearchField() {
        if (menu != null) {
            menu.closeSubMenus();
        }
    }

    /** When set, the bar draws under the status bar and grows by its height. */
    public void setOccupyStatusBar(boolean value) {
        occupyStatusBar = value;
        requestLayout();
    }

    public void setItemsColor(int color, boolean isActionMode) {
        itemsColor = color;
        if (backButtonImageView != null) {
            backButtonImageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            Drawable drawable = backButtonImageView.getDrawable();
            if (drawable instanceof BackDrawable) {
                ((BackDrawable) drawable).setColor(color);
            }
        }
        if (menu != null) {
            // Each item reads the new color back through getItemsColor.
            menu.updateItemsColor();
        }
    }

    public int getItemsColor() {
        return itemsColor;
    }

    public void setItemsBackgroundColor(int color, boolean isActionMode) {
        itemsBackgroundColor = color;
        if (backButtonImageView != null) {
            backButtonImageView.setBackground(Theme.createSelectorDrawable(color));
        }
        if (menu != null) {
            menu.updateItemsBackgroundColor();
        }
    }

    public int getItemsBackgroundColor() {
        return itemsBackgroundColor;
    }

    /** Enables or disables the bar's buttons along with the bar. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (backButtonImageView != null) {
            backButtonImageView.setEnabled(enabled);
        }
        if (menu != null) {
            menu.setEnabled(enabled);
        }
    }

    /**
     * ActionBarMenu calls this for items without a sub-menu.
     */
    void onMenuItemClick(int id) {
        if (actionBarMenuOnItemClick != null) {
            actionBarMenuOnItemClick.onItemClick(id);
        }
    }

    /**
     * AndroidUtilities.statusBarHeight is read on each call, so a changed value is used at the
     * next measure and layout.
     */
    private int statusBarHeight() {
        return occupyStatusBar ? AndroidUtilities.statusBarHeight : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int barHeight = getCurrentActionBarHeight();
        int height = barHeight + statusBarHeight();
        int barSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        // The title starts 72 dp (80 on tablets) after a back button, else 18 dp (26 on tablets);
        // onLayout uses the same values.
        int left = AndroidUtilities.dp(AndroidUtilities.isTablet() ? 80 : 72);
        if (backButtonImageView != null) {
            backButtonImageView.measure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(54), MeasureSpec.EXACTLY), barSpec);
        } else {
            left = AndroidUtilities.dp(AndroidUtilities.isTablet() ? 26 : 18);
        }
        int menuWidth = 0;
        if (menu != null) {
            // With AT_MOST the menu takes only what its items need, and that width comes off the
            // title's room.
            menu.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), barSpec);
            menuWidth = menu.getMeasuredWidth();
        }
        if (titleTextView != null) {
            // Example on a 360 dp phone with no back button and a 96 dp menu: 360 - 18 - 96 - 16 =
            // 230 dp for the title, or 326 dp when allowOverlayTitle is set.
            int titleWidth = width - left - (allowOverlayTitle ? 0 : menuWidth) - AndroidUtilities.dp(16);
            // Clamped at 0 so a menu wider than the bar cannot give a negative size.
            titleTextView.measure(MeasureSpec.makeMeasureSpec(Math.max(titleWidth, 0), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.AT_MOST));
        }
        // The bar's height includes the status bar strip, while its children are measured to the
        // bar height alone.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = statusBarHeight();
        int barHeight = getCurrentActionBarHeight();
        int width = r - l;
        int left = AndroidUtilities.dp(AndroidUtilities.isTablet() ? 26 : 18);
        if (backButtonImageView != null) {
            backButtonImageView.layout(0, top, backButtonImageView.getMeasuredWidth(), top + backButtonImageView.getMeasuredHeight());
            left = AndroidUtilities.dp(AndroidUtilities.isTablet() ? 80 : 72);
        }
        if (menu != null) {
            // Flush with the right edge, at the measured width.
            menu.layout(width - menu.getMeasuredWidth(), top, width, top + menu.getMeasuredHeight());
        }
        if (titleTextView != null) {
            // Centred in the bar: a 24 dp title in a 56 dp bar starts 16 dp below top.
            int titleTop = top + (barHeight - titleTextView.getMeasuredHeight()) / 2;
            titleTextView.layout(left, titleTop, left + titleTextView.getMeasuredWidth(), titleTop + titleTextView.getMeasuredHeight());
        }
    }
}

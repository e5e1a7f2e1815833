/*
 * Lays items out left to right and passes their clicks to the owning ActionBar, which hands them
 * to its listener. Items take the bar's current colors when they are added, and the update methods
 * reapply the bar's colors to every ActionBarMenuItem child after they change.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.ui.Components.LayoutHelper;

/** The row of items on the right of an action bar. */
public class ActionBarMenu extends LinearLayout {

    protected ActionBar parentActionBar;

    public ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        parentActionBar = actionBar;
    }

    /** Adds an item with an icon; a click on it (or on one of its sub-items) reports its id. */
    public ActionBarMenuItem addItem(int id, int icon) {
        // The colors are read from the bar at this point, so an item added after a color change
        // already has the new one.
        ActionBarMenuItem menuItem = new ActionBarMenuItem(getContext(), this, parentActionBar.getItemsBackgroundColor(), parentActionBar.getItemsColor());
        // The id is stored as the tag, which getItem searches for and the click handler reads
        // back.
        menuItem.setTag(id);
        menuItem.setIcon(icon);
        // Each item is 48 dp wide and spans the full bar height.
        addView(menuItem, LayoutHelper.createLinear(48, LayoutHelper.MATCH_PARENT));
        menuItem.setOnClickListener(view -> {
            ActionBarMenuItem item = (ActionBarMenuItem) view;
            // An item with a sub-menu opens or closes it instead of reporting its id.
            if (item.hasSubMenu()) {
                item.toggleSubMenu();
            } else {
                onItemClick((Integer) view.getTag());
            }
        });
        return menuItem;
    }

    public ActionBarMenuItem getItem(int id) {
        // The boxed id is matched with equals, and the result is null when no view has that tag.
        return findViewWithTag(id);
    }

    void onItemClick(int id) {
        parentActionBar.onMenuItemClick(id);
    }

    void closeSubMenus() {
        for (int a = 0; a < getChildCount(); a++) {
            if (getChildAt(a) instanceof ActionBarMenuItem) {
                ((ActionBarMenuItem) getChildAt(a)).closeSubMenu();
            }
        }
    }

    void updateItemsColor() {
        for (int a = 0; a < getChildCount(); a++) {
            if (getChildAt(a) instanceof ActionBarMenuItem) {
                ((ActionBarMenuItem) getChildAt(a)).setIconColor(parentActionBar.getItemsColor());
            }
        }
    }

    void updateItemsBackgroundColor() {
        for (int a = 0; a < getChildCount(); a++) {
            if (getChildAt(a) instanceof ActionBarMenuItem) {
                getChildAt(a).setBackground(Theme.createSelectorDrawable(parentActionBar.getItemsBackgroundColor()));
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int a = 0; a < getChildCount(); a++) {
            // Every child is enabled or disabled, not only the menu items.
            getChildAt(a).setEnabled(enabled);
        }
    }
}

package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.LayoutHelper;

/**
 * The activity's root view: it holds the ActionBarLayout, and screens may lay views over the whole
 * window in it (there is no side drawer in this app).
 */
public class DrawerLayoutContainer extends FrameLayout {

    public DrawerLayoutContainer(Context context) {
        super(context);
    }

    /**
     * Call this once per layout, because addView throws when the layout already has a parent.
     */
    public void setParentActionBarLayout(ActionBarLayout layout) {
        addView(layout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        layout.setDrawerLayoutContainer(this);
    }
}

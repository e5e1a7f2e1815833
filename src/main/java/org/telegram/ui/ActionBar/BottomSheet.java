/*
 * Wraps an optional custom view in a padded FrameLayout inside a ScrollView, and onCreate pins the
 * window to the bottom edge at full width. The Builder writes the padding flags and the view
 * straight into its single sheet. onCreate reads them when the sheet is first shown, so they must
 * be set before that.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

/** A sheet that rises from the bottom of the window and shows a custom view. */
public class BottomSheet extends Dialog {

    private View customView;
    private boolean applyTopPadding = true;
    private boolean applyBottomPadding = true;

    public BottomSheet(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must come before setContentView, because a window feature can be requested only before
        // content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A radius of 0 gives the sheet square corners.
        window.setBackgroundDrawable(Theme.createRoundRectDrawable(0, Theme.getColor(Theme.key_dialogBackground)));

        ScrollView scrollView = new ScrollView(getContext());
        FrameLayout container = new FrameLayout(getContext());
        // Each flag adds or drops 8 dp; with both false, the custom view meets the top and bottom
        // edges of the container.
        container.setPadding(0, applyTopPadding ? AndroidUtilities.dp(8) : 0, 0, applyBottomPadding ? AndroidUtilities.dp(8) : 0);
        scrollView.addView(container, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (customView != null) {
            // A view keeps only one parent, so a view reused from an earlier sheet is detached
            // first.
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            container.addView(customView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        setContentView(scrollView);

        // Bottom gravity, full width and wrapped height together make the window sit against the
        // bottom edge and grow upward with its content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.horizontalMargin = 0;
        // Clearing the decor view's padding removes the dialog window's default insets, so the
        // sheet reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }

    public View getCustomView() {
        return customView;
    }

    public static class Builder {

        private final BottomSheet bottomSheet;

        public Builder(Context context) {
            bottomSheet = new BottomSheet(context);
        }

        public Builder setCustomView(View view) {
            bottomSheet.customView = view;
            return this;
        }

        public Builder setApplyTopPadding(boolean value) {
            bottomSheet.applyTopPadding = value;
            return this;
        }

        public Builder setApplyBottomPadding(boolean value) {
            bottomSheet.applyBottomPadding = value;
            return this;
        }

        /** A task that closes the sheet, for a choice made in the custom view. */
        public Runnable getDismissRunnable() {
            // The method reference is bound to this builder's sheet, so the task still closes it
            // after create().
            return bottomSheet::dismiss;
        }

        public BottomSheet create() {
            return bottomSheet;
        }
    }
}

/*
 * Builds a horizontally scrolling row of text tabs and draws a rounded bar under the selected one.
 * It slides that bar toward another tab by linear interpolation. Three paths share
 * currentPosition, targetPosition and indicatorProgress: tap handling, the outside swipe driver
 * (selectTabWithId) and onDraw, which reads them each frame. Tabs are added with addTextTab and
 * then coloured by finishAddingTabs.
 */
package org.telegram.ui.Components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * A row of text tabs, each with an id, and an indicator under the selected one; the tabs share
 * the width, and the row scrolls sideways when they do not fit. A tap on a tab
 * selects it: the delegate hears onPageSelected, then onPageScrolled with the progress of the
 * indicator moving over (ending with 1). A swipe drives the indicator from outside through
 * selectTabWithId(id, progress), where progress 1 makes that tab the selected one.
 */
public class ScrollSlidingTextTabStrip extends HorizontalScrollView {

    public interface ScrollSlidingTabStripDelegate {
        void onPageSelected(int id, boolean forward);

        void onPageScrolled(float progress);

        void onSamePageSelected();
    }

    /**
     * Holds the tab TextViews in the same order as tabs and tabIds, so a child's index is its
     * position.
     */
    private final LinearLayout tabsContainer;
    /**
     * tabIds and tabs are parallel lists: index i in both is the same tab. Ids are found with
     * indexOf, so a duplicate id always resolves to its first tab.
     */
    private final ArrayList<Integer> tabIds = new ArrayList<>();
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private ScrollSlidingTabStripDelegate delegate;

    /**
     * -1 means nothing has been chosen yet, and addTextTab then selects the first tab added.
     */
    private int selectedTabId = -1;
    /**
     * Index into tabs of the selected tab; onDraw starts the indicator from here.
     */
    private int currentPosition;
    // While the indicator moves (tap animation or swipe) it goes from currentPosition toward
    // targetPosition; indicatorProgress is how far it has come.
    private int targetPosition = -1;
    private float indicatorProgress;
    /**
     * Non-null only while a tap animation runs; tab clicks are ignored then.
     */
    private ValueAnimator indicatorAnimator;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    public ScrollSlidingTextTabStrip(Context context) {
        super(context);
        // Stretches the container to the full width, so weighted tabs share it when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw unless this is cleared, and the indicator would not be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(ScrollSlidingTabStripDelegate scrollSlidingTabStripDelegate) {
        delegate = scrollSlidingTabStripDelegate;
    }

    /**
     * Takes effect only when called before the tab with this id is added, because addTextTab is
     * what sets currentPosition from it.
     */
    public void setInitialTabId(int id) {
        selectedTabId = id;
    }

    public void addTextTab(final int id, CharSequence text) {
        int position = tabs.size();
        // && binds before ||: this is the first tab when nothing was chosen, or the tab whose id
        // matches. With setInitialTabId(5) and tabs 3 then 5, tab 3 is skipped and tab 5 becomes
        // position 1.
        if (selectedTabId == -1 && position == 0 || selectedTabId == id) {
            selectedTabId = id;
            currentPosition = position;
        }
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(text);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tab.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        tab.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
        // The position is looked up at click time; indexOf gives -1 for an unknown id, and
        // onTabClick then returns.
        tab.setOnClickListener(v -> onTabClick(tabIds.indexOf(id)));
        tabIds.add(id);
        tabs.add(tab);
        // With weight 1 and WRAP_CONTENT, any spare width is split equally among the tabs.
        tabsContainer.addView(tab, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, 1.0f, Gravity.CENTER));
    }

    public void finishAddingTabs() {
        updateTabColors();
        invalidate();
    }

    public int getCurrentTabId() {
        return selectedTabId;
    }

    public int getFirstTabId() {
        return tabIds.isEmpty() ? -1 : tabIds.get(0);
    }

    /**
     * The id of the tab after (forward) or before the selected one, or -1 when there is none.
     */
    public int getNextPageId(boolean forward) {
        // Counts from the committed tab, not from a target that a swipe is still moving toward.
        int position = currentPosition + (forward ? 1 : -1);
        if (position < 0 || position >= tabIds.size()) {
            return -1;
        }
        return tabIds.get(position);
    }

    public boolean isAnimatingIndicator() {
        return indicatorAnimator != null;
    }

    /**
     * Moves the indicator toward the tab with this id by progress (0 stays on the selected tab);
     * at 1 that tab becomes the selected one.
     */
    public void selectTabWithId(int id, float progress) {
        int position = tabIds.indexOf(id);
        if (position < 0) {
            return;
        }
        // Commits the selection and centres the tab. For a tab at left 300, width 100, in a
        // 400-wide strip, the strip scrolls to 300 - 150 = 150.
        if (progress >= 1.0f || position == currentPosition) {
            selectedTabId = id;
            currentPosition = position;
            targetPosition = -1;
            indicatorProgress = 0;
            updateTabColors();
            View tab = tabs.get(position);
            scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        } else {
            // During a swipe only the target and progress change; the selected id and the colours
            // stay until progress reaches 1.
            targetPosition = position;
            indicatorProgress = progress;
        }
        invalidate();
    }

    private void onTabClick(int position) {
        if (position < 0 || !isEnabled() || indicatorAnimator != null) {
            return;
        }
        if (position == currentPosition) {
            if (delegate != null) {
                delegate.onSamePageSelected();
            }
            return;
        }
        final int id = tabIds.get(position);
        if (delegate != null) {
            // forward is true when the tapped tab lies to the right of the current one.
            delegate.onPageSelected(id, position > currentPosition);
        }
        targetPosition = position;
        indicatorProgress = 0;
        indicatorAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        indicatorAnimator.setDuration(200);
        indicatorAnimator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            // Values below 1 are handled here. The end is handled by onAnimationEnd, so the
            // delegate hears 1 only once.
            if (progress < 1.0f) {
                indicatorProgress = progress;
                invalidate();
                if (delegate != null) {
                    delegate.onPageScrolled(progress);
                }
            }
        });
        indicatorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before committing, so isAnimatingIndicator is already false when the
                // delegate hears progress 1.
                indicatorAnimator = null;
                selectTabWithId(id, 1.0f);
                if (delegate != null) {
                    delegate.onPageScrolled(1.0f);
                }
            }
        });
        indicatorAnimator.start();
    }

    private void updateTabColors() {
        int color = Theme.getColor("actionBarDefaultTitle");
        for (int a = 0; a < tabs.size(); a++) {
            // Unselected tabs keep the title's RGB with alpha 0x99 (153 of 255).
            tabs.get(a).setTextColor(a == currentPosition ? color : (color & 0x00ffffff) | 0x99000000);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tabs.isEmpty()) {
            return;
        }
        View from = tabs.get(currentPosition);
        float left = from.getLeft();
        float right = from.getRight();
        if (targetPosition >= 0) {
            View to = tabs.get(targetPosition);
            // Linear interpolation: from left 0 to a tab at left 200, progress 0.25 gives 50.
            left += (to.getLeft() - left) * indicatorProgress;
            right += (to.getRight() - right) * indicatorProgress;
        }
        int inset = AndroidUtilities.dp(10);
        // The rect is centred on the bottom edge, so only its upper 3dp shows, inset 10dp on each
        // side.
        indicatorRect.set(left + inset, getMeasuredHeight() - AndroidUtilities.dp(3), right - inset, getMeasuredHeight() + AndroidUtilities.dp(3));
        indicatorPaint.setColor(Theme.getColor("actionBarDefaultTitle"));
        canvas.drawRoundRect(indicatorRect, AndroidUtilities.dp(3), AndroidUtilities.dp(3), indicatorPaint);
    }
}

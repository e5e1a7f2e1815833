/*
 * Shows one fragment at a time from fragmentsStack, whose last element is the visible one.
 * presentFragment and closeLastFragment keep the lifecycle in order: the outgoing fragment is
 * paused, the stack changes, showLastFragment rebuilds the container's children, and then the new
 * top is resumed. Fragments taken off the stack are destroyed and detached from this layout. init
 * must supply the list before the other methods run, since they all read it. The inner container
 * measures the action bar first so that the fragment's view can be sized and placed below it.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.ui.Components.LayoutHelper;

/**
 * Holds the stack of fragments and shows the last one: its action bar on top and its view below.
 * Screens change at once, without animation.
 */
public class ActionBarLayout extends FrameLayout {

    /** Lays the action bar out at the top and every other child below it. */
    private static class LayoutContainer extends FrameLayout {

        LayoutContainer(Context context) {
            super(context);
        }

        /**
         * Height of the first visible action bar child, or 0 when there is none, in which case the
         * content fills the whole container.
         */
        private int barHeight() {
            for (int a = 0; a < getChildCount(); a++) {
                View child = getChildAt(a);
                if (child instanceof ActionBar && child.getVisibility() == VISIBLE) {
                    return child.getMeasuredHeight();
                }
            }
            return 0;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            for (int a = 0; a < getChildCount(); a++) {
                View child = getChildAt(a);
                if (child instanceof ActionBar) {
                    // Action bars are measured first because barHeight reads their measured
                    // height.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                }
            }
            int top = barHeight();
            for (int a = 0; a < getChildCount(); a++) {
                View child = getChildAt(a);
                if (!(child instanceof ActionBar)) {
                    // The bar height is passed as space already used: an 800 px container with a
                    // 200 px bar leaves the content 600 px.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, top);
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int barHeight = barHeight();
            for (int a = 0; a < getChildCount(); a++) {
                View child = getChildAt(a);
                if (child instanceof ActionBar) {
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                } else {
                    LayoutParams params = (LayoutParams) child.getLayoutParams();
                    // Content starts right under the bar, offset by its own top margin.
                    child.layout(params.leftMargin, barHeight + params.topMargin, params.leftMargin + child.getMeasuredWidth(), barHeight + params.topMargin + child.getMeasuredHeight());
                }
            }
        }
    }

    /**
     * The list given to init, shared with the caller; the last element is the fragment on screen.
     */
    public ArrayList<BaseFragment> fragmentsStack;
    protected Activity parentActivity;
    private final LayoutContainer containerView;
    private DrawerLayoutContainer drawerLayoutContainer;

    public ActionBarLayout(Context context) {
        super(context);
        // The context must be an Activity, or this cast fails.
        parentActivity = (Activity) context;
        containerView = new LayoutContainer(context);
        addView(containerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
    }

    public void init(ArrayList<BaseFragment> stack) {
        fragmentsStack = stack;
    }

    public void setDrawerLayoutContainer(DrawerLayoutContainer layout) {
        drawerLayoutContainer = layout;
    }

    public DrawerLayoutContainer getDrawerLayoutContainer() {
        return drawerLayoutContainer;
    }

    public BaseFragment getLastFragment() {
        // Null on an empty stack, which callers check for.
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    /** There are no transition animations, so none is ever in progress. */
    public boolean checkTransitionAnimation() {
        return false;
    }

    public boolean presentFragment(BaseFragment fragment) {
        return presentFragment(fragment, false);
    }

    /** Puts the fragment on top and shows it; removeLast drops the one it replaces. */
    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        if (fragment == null || parentActivity == null) {
            return false;
        }
        fragment.setParentLayout(this);
        // A fragment that refuses creation is detached again, and the stack is left as it was.
        if (!fragment.onFragmentCreate()) {
            fragment.setParentLayout(null);
            return false;
        }
        BaseFragment previous = getLastFragment();
        if (previous != null) {
            // The previous fragment is paused before the new one is added, so only one fragment is
            // resumed at a time.
            previous.onPause();
        }
        fragmentsStack.add(fragment);
        showLastFragment();
        // The replaced fragment is dropped only after the new one is shown, when its views are
        // already out of the container.
        if (removeLast && previous != null) {
            fragmentsStack.remove(previous);
            previous.onFragmentDestroy();
            previous.setParentLayout(null);
        }
        fragment.onResume();
        return true;
    }

    /** Closes the top fragment (given or not); closing the only one finishes the activity. */
    public void closeLastFragment(BaseFragment fragment) {
        BaseFragment last = getLastFragment();
        // A given fragment that is not on top is only taken off the stack, leaving the screen
        // unchanged; with an empty stack nothing happens.
        if (last == null || (fragment != null && fragment != last)) {
            if (fragment != null) {
                removeFragmentFromStack(fragment);
            }
            return;
        }
        // Closing the only fragment finishes the activity, and that fragment is not detached from
        // this layout.
        if (fragmentsStack.size() == 1) {
            last.onPause();
            last.onFragmentDestroy();
            fragmentsStack.clear();
            containerView.removeAllViews();
            parentActivity.finish();
            return;
        }
        last.onPause();
        fragmentsStack.remove(last);
        last.onFragmentDestroy();
        last.setParentLayout(null);
        showLastFragment();
        getLastFragment().onResume();
    }

    public void removeFragmentFromStack(BaseFragment fragment) {
        // The top fragment goes through closeLastFragment so that the fragment below is shown and
        // resumed.
        if (fragment == getLastFragment()) {
            closeLastFragment(fragment);
            return;
        }
        // A fragment that is not on the stack is ignored.
        if (fragmentsStack.remove(fragment)) {
            fragment.onFragmentDestroy();
            fragment.setParentLayout(null);
        }
    }

    /** The back key: the top fragment may keep it, else the top fragment is closed. */
    public boolean onBackPressed() {
        BaseFragment last = getLastFragment();
        if (last == null) {
            return false;
        }
        if (last.onBackPressed()) {
            closeLastFragment(last);
        }
        // The key counts as handled whenever a fragment is shown, whether or not it closed.
        return true;
    }

    /** Makes the fragments' views afresh (e.g. after the layout direction changed). */
    public void rebuildAllFragmentViews(boolean last, boolean showLastAfter) {
        // With last false the top fragment keeps its views: with 3 fragments, only fragments 0 and
        // 1 are cleared.
        int count = fragmentsStack.size() - (last ? 0 : 1);
        for (int a = 0; a < count; a++) {
            fragmentsStack.get(a).clearViews();
        }
        if (showLastAfter && !fragmentsStack.isEmpty()) {
            showLastFragment();
            getLastFragment().onResume();
        }
    }

    /** Shows the top fragment, making its action bar and view first when it has none. */
    public void showLastFragment() {
        BaseFragment fragment = getLastFragment();
        // Every child is removed first, so only the top fragment's views stay in the container.
        containerView.removeAllViews();
        if (fragment == null) {
            return;
        }
        if (fragment.actionBar == null) {
            fragment.actionBar = fragment.createActionBar(parentActivity);
        }
        if (fragment.fragmentView == null) {
            fragment.fragmentView = fragment.createView(parentActivity);
        }
        if (fragment.fragmentView != null) {
            // A view can have only one parent, so a view still held elsewhere is taken out first.
            ViewGroup parent = (ViewGroup) fragment.fragmentView.getParent();
            if (parent != null) {
                parent.removeView(fragment.fragmentView);
            }
            // The content is added before the action bar, so the bar is drawn above it.
            containerView.addView(fragment.fragmentView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }
        ViewGroup parent = (ViewGroup) fragment.actionBar.getParent();
        if (parent != null) {
            parent.removeView(fragment.actionBar);
        }
        containerView.addView(fragment.actionBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    public void onResume() {
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onResume();
        }
    }

    public void onPause() {
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onPause();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Every fragment on the stack is told, not only the one shown.
        for (BaseFragment fragment : fragmentsStack) {
            fragment.onConfigurationChanged(newConfig);
        }
    }
}

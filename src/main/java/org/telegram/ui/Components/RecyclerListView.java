/*
 * An item touch listener watches every touch without taking it over. On each press it records the
 * row under the finger in currentChildView and currentChildPosition. This happens only if the
 * adapter is a SelectionAdapter that enables that row and the press is not on a clickable view
 * inside it. The gesture callbacks then read that row to mark it pressed and to report a tap or a
 * long press. Scrolling, a request to stop intercepting, or the end of the touch clears it.
 * Separately, an adapter observer swaps the empty view and the list as the item count reaches or
 * leaves zero, and setAdapter moves that observer to the new adapter.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports taps and long presses on its rows by adapter position. Only rows
 * that the SelectionAdapter calls enabled react. It can show an empty view while it has no rows.
 */
public class RecyclerListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Returning true also plays the long-press haptic feedback on the row.
         */
        boolean onItemClick(View view, int position);
    }

    /** An adapter that says which rows can be tapped. */
    public abstract static class SelectionAdapter extends RecyclerView.Adapter {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private View emptyView;
    private View currentChildView;
    /**
     * Taken when the finger goes down, so a tap reports the position the row had at that moment.
     */
    private int currentChildPosition;
    private Drawable pinnedHeaderShadowDrawable;
    private int glowColor;

    /**
     * Range changes and moves leave the item count as it is, so only full changes, inserts and
     * removals trigger a check.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    private class RecyclerListViewItemClickListener implements OnItemTouchListener {

        private final GestureDetector gestureDetector;

        RecyclerListViewItemClickListener(Context context) {
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                    // Called only once the press has been held briefly without moving, so a quick
                    // swipe does not flash the row as pressed.
                    if (currentChildView != null) {
                        currentChildView.setPressed(true);
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A row cleared by scrolling is null here, so that gesture reports no tap.
                    View view = currentChildView;
                    if (view != null && onItemClickListener != null) {
                        view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                        onItemClickListener.onItemClick(view, currentChildPosition);
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View view = currentChildView;
                    if (view != null && onItemLongClickListener != null) {
                        if (onItemLongClickListener.onItemClick(view, currentChildPosition)) {
                            view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
                        }
                    }
                }
            });
            gestureDetector.setIsLongpressEnabled(true);
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Cleared on every press, so a press outside any row, on a disabled row or on a
                // clickable inner view selects nothing.
                currentChildView = null;
                View child = findChildViewUnder(event.getX(), event.getY());
                // a touch on a clickable view inside the row (an avatar, say) is that view's own
                if (child != null && getAdapter() instanceof SelectionAdapter && !isOnClickableChild(child, event.getX() - child.getLeft(), event.getY() - child.getTop())) {
                    ViewHolder holder = getChildViewHolder(child);
                    if (holder != null && holder.getAdapterPosition() != NO_POSITION && ((SelectionAdapter) getAdapter()).isEnabled(holder)) {
                        currentChildView = child;
                        currentChildPosition = holder.getAdapterPosition();
                    }
                }
            }
            // Checked before the detector sees the event, so once the list is scrolling the row is
            // dropped and the lifting finger reports no tap, including a press that stops a fling.
            if (getScrollState() != SCROLL_STATE_IDLE) {
                cancelClickRunnables(true);
            }
            gestureDetector.onTouchEvent(event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Runs after the detector has handled the lifting finger, so the tap is reported
                // first and the pressed look is cleared after.
                cancelClickRunnables(true);
            }
            // Never intercepting lets the list scroll and lets the rows' own views get their
            // touches, so the onTouchEvent below is never called.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept) {
                // A view inside the list that claims the gesture for itself ends the pressed row.
                cancelClickRunnables(true);
            }
        }
    }

    /** Whether the point, in the view's own coordinates, is on a clickable view inside it. */
    private static boolean isOnClickableChild(View view, float x, float y) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        // Goes from the last child to the first, the topmost drawn first. Only visible children
        // count, and a non-clickable container counts when a clickable view lies under the point
        // somewhere inside it, with x and y shifted into each child's coordinates on the way down.
        for (int a = group.getChildCount() - 1; a >= 0; a--) {
            View child = group.getChildAt(a);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()
                    && (child.isClickable() || isOnClickableChild(child, x - child.getLeft(), y - child.getTop()))) {
                return true;
            }
        }
        return false;
    }

    public RecyclerListView(Context context) {
        super(context);
        addOnItemTouchListener(new RecyclerListViewItemClickListener(context));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** Lets go of the row being pressed; with uncheck its pressed look is cleared too. */
    public void cancelClickRunnables(boolean uncheck) {
        if (uncheck && currentChildView != null) {
            currentChildView.setPressed(false);
        }
        if (uncheck) {
            currentChildView = null;
        }
    }

    /** The colour of the glow shown when the list is pulled past its ends. */
    public void setGlowColor(int color) {
        glowColor = color;
        // A new factory makes the list build its edge effects again, and each new EdgeEffect reads
        // glowColor when it is created.
        setEdgeEffectFactory(new EdgeEffectFactory() {
            @NonNull
            @Override
            protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
                edgeEffect.setColor(glowColor);
                return edgeEffect;
            }
        });
    }

    /** The shadow drawn under a pinned section header; this app's lists pin no headers. */
    public void setPinnedHeaderShadowDrawable(Drawable drawable) {
        pinnedHeaderShadowDrawable = drawable;
    }

    public void setEmptyView(View view) {
        if (emptyView == view) {
            return;
        }
        emptyView = view;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        // a list that is its own empty view stays shown
        if (emptyView == null || emptyView == this || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // The list becomes INVISIBLE rather than GONE, so it keeps its place in the layout; with 0
        // items the empty view shows and the list hides, and with any other count the reverse.
        setVisibility(empty ? INVISIBLE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Without this the old adapter's changes would still toggle the empty view.
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Checked at once so the empty view matches the new adapter's count before any change is
        // reported; with a null adapter the visibilities stay as they were.
        checkIfEmpty();
    }
}

/*
 * Lists the installed sticker sets of one type. The constructor fixes the type, onFragmentCreate
 * fetches that type's sets once from the account's MediaDataController, and createView puts a
 * vertical RecyclerListView over them. The list's adapter reads the same stickerSets field for
 * both its size and each row. The title depends on the type: TYPE_IMAGE gets the stickers title,
 * any other value the masks title. Each row shows a set's title with its sticker count, and no row
 * is enabled for selection.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextDetailCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/**
 * The installed sticker sets of one type (MediaDataController.TYPE_IMAGE for stickers, any other
 * type for masks): each set's title with the number of stickers in it.
 */
public class StickersActivity extends BaseFragment {

    /**
     * Passed to getStickerSets when fetching, and compared with TYPE_IMAGE to choose the action
     * bar title.
     */
    private final int currentType;
    /**
     * Filled once in onFragmentCreate and read directly by the adapter in getItemCount and
     * onBindViewHolder, so it must be non-null before the list is shown.
     */
    private ArrayList<TLRPC.StickerSet> stickerSets;

    public StickersActivity(int type) {
        super();
        currentType = type;
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        stickerSets = MediaDataController.getInstance(currentAccount).getStickerSets(currentType);
        // Always true, so the screen opens even when there are no sets; the adapter then reports
        // zero rows and the list is empty.
        return true;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        if (currentType == MediaDataController.TYPE_IMAGE) {
            actionBar.setTitle(LocaleController.getString("StickersName", R.string.StickersName));
        } else {
            actionBar.setTitle(LocaleController.getString("Masks", R.string.Masks));
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled, and it closes the screen.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // The background is set through fragmentView, and the cast below gives FrameLayout access
        // so the list can be added as a child filling it.
        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        RecyclerListView listView = new RecyclerListView(context);
        // Vertical and not reversed, so the sets appear top to bottom in list order.
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(new ListAdapter(context));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }

    /**
     * Creates one TextDetailCell per row and fills it from stickerSets on bind; every row has the
     * same view type.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private final Context context;

        ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // false for every holder, so no row is enabled for selection and taps on rows do
            // nothing.
            return false;
        }

        @Override
        public int getItemCount() {
            // One row per set; an empty list gives no rows.
            return stickerSets.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored because all rows are the same cell.
            View view = new TextDetailCell(context);
            view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            // The cell is created without a parent, so RecyclerView layout params are set here:
            // full width, height from its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // For a set with count 12, the value is the StickersCount string formatted with 12,
            // shown under the set's title. The third argument is true for every row but the last:
            // with three sets, positions 0 and 1 get true and position 2 gets false.
            TLRPC.StickerSet set = stickerSets.get(position);
            ((TextDetailCell) holder.itemView).setTextAndValue(set.title,
                    LocaleController.formatString("StickersCount", R.string.StickersCount, set.count),
                    position != stickerSets.size() - 1);
        }
    }
}

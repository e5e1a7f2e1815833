/*
 * Shows a full-screen list of file rows under a themed action bar titled with the device-storage
 * string. The fragment owns the items list, and the inner adapter reads it both for the row count
 * and for binding each entry into a SharedDocumentCell. Each entry is bound either in icon mode or
 * in extension-and-thumbnail mode. createView must run before anything is listed, since it builds
 * the list view and attaches the adapter. Only the back action is handled, and row taps get no
 * click listener here.
 */
package org.telegram.Others;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.SharedDocumentCell;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public class StorageSelectore extends BaseFragment {
    private LinearLayoutManager layoutManager;
    private RecyclerListView listView;
    /**
     * Backs the adapter: its size is the row count, and position i binds items.get(i). It starts
     * empty in the constructor.
     */
    private ArrayList<ListItem> items;

    public StorageSelectore() {
        items = new ArrayList<>();
        new HashMap<>();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackgroundColor(Theme.getColor(Theme.key_dialogBackground));
        actionBar.setTitleColor(Theme.getColor(Theme.key_dialogTextBlack));
        actionBar.setItemsColor(Theme.getColor(Theme.key_dialogTextBlack), false);
        actionBar.setItemsBackgroundColor(Theme.getColor(Theme.key_dialogButtonSelector), false);
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("FilesStorageDevice", R.string.FilesStorageDevice));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is acted on, and it closes the fragment; any other id is ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        // Predictive animations are turned off here, and the item and layout animators are cleared
        // below, so data changes redraw rows in place without animated moves.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        listView.setLayoutManager(layoutManager);
        listView.setGlowColor(Theme.getColor(Theme.key_avatar_backgroundActionBarBlue));
        listView.setAdapter(new ListAdapter(context));
        listView.setItemAnimator(null);
        listView.setLayoutAnimation(null);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
        return fragmentView;
    }

    /**
     * Maps each row to one of three cell types. As bound now, every position reports type 1, so
     * only file rows are built, and isEnabled lets each of them be selected.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public ListAdapter(Context context1) {
            context = context1;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Header rows (type 0) are not selectable; file rows and dividers are.
            int type = holder.getItemViewType();
            return type != 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Type 0 is a header that always shows the recent-files string, type 1 is a document
            // row, and any other type is a grey divider drawn over the window background.
            switch (viewType) {
                case 0:
                    view = new HeaderCell(context);
                    ((HeaderCell) view).setText(LocaleController.getString("RecentFiles", R.string.RecentFiles));
                    break;
                case 1:
                    view = new SharedDocumentCell(context, 1);
                    break;
                case 2:
                default:
                    view = new ShadowSectionCell(context);
                    Drawable drawable = Theme.getThemedDrawable(getParentActivity(), R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow);
                    // The solid background colour sits under the shadow drawable so the divider
                    // area is filled rather than transparent, and setFullsize makes the layers
                    // cover the whole view.
                    CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor(Theme.key_windowBackgroundGray)), drawable);
                    combinedDrawable.setFullsize(true);
                    view.setBackgroundDrawable(combinedDrawable);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            switch (holder.getItemViewType()) {
                case 0:
                    break;
                case 1:
                    // getItem returns null past the end of items; here i is below getItemCount, so
                    // an entry exists.
                    ListItem item = getItem(i);
                    SharedDocumentCell sharedDocumentCell = (SharedDocumentCell) holder.itemView;
                    // A non-zero icon selects icon mode, with no extension or thumbnail. Every row
                    // except the last gets a divider; for 3 items, rows 0 and 1 get one.
                    if (item.icon != 0) {
                        sharedDocumentCell.setTextAndValueAndTypeAndThumb(item.title, item.subtitle, null, null, item.icon, i != items.size() - 1 );
                    } else {
                        // The badge is the extension upper-cased and cut to at most four
                        // characters, so "pdf" gives "PDF" and "jpeg2" gives "JPEG".
                        String ext = item.ext.toUpperCase().substring(0, Math.min(item.ext.length(), 4));
                        sharedDocumentCell.setTextAndValueAndTypeAndThumb(item.title, item.subtitle, ext, item.thumb, 0, false);
                    }
                    break;
                case 2:
                    break;
            }
        }

        /**
         * Returns the entry at i, or null when i is at or past the end. Callers must pass a
         * non-negative i, since a negative index makes get throw.
         */
        public ListItem getItem(int i) {
            if (i < items.size()) {
                return items.get(i);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int i) {
            // Each position is an entry of items, and only the file row (type 1) binds one.
            return 1;
        }

    }

    /**
     * Holds one row. A non-zero icon selects icon mode; otherwise ext and thumb feed the badge and
     * preview. subtitle and ext start as empty strings.
     */
    private static class ListItem {
        public int icon;
        public String title;
        public String subtitle = "";
        public String ext = "";
        public String thumb;
    }
}

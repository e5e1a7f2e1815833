/*
 * Lists MyConfig's sort-data tabs as check rows, with a header and shadow dividers above and a
 * shadow divider below. updateRows computes the row indices, and the click handler and adapter
 * both map positions through them. Tapping a tab row flips its enabled flag, saves through
 * MyConfig.saveChatSortList and updates that row's check.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.Others.MyConfig;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/** The chat filter tabs of MyConfig, each shown with its enabled check; a change is saved at once. */
public class FiltersSetupActivity extends BaseFragment {

    private ListAdapter listAdapter;
    private RecyclerListView listView;
    /**
     * Set only by updateRows; every row index below is a list position.
     */
    private int rowCount;
    private int topDividerRow;
    private int tabsHeaderRow;
    private int tabsStartRow;
    private int tabsEndRow;
    private int finalDividerRow;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // updateRows runs only here, so the row count is fixed from the list size at creation;
        // onResume only rebinds.
        updateRows();
        return true;
    }

    /** One row per tab, between tabsStartRow (inclusive) and tabsEndRow (exclusive). */
    private void updateRows() {
        // With 3 tabs: top divider 0, header 1, tabs 2 to 4, tabsEndRow 5, final divider 5,
        // rowCount 6. tabsEndRow always equals finalDividerRow.
        rowCount = 0;
        topDividerRow = rowCount++;
        tabsHeaderRow = rowCount++;
        tabsStartRow = rowCount;
        rowCount += MyConfig.getSortDataArrayList().size();
        tabsEndRow = rowCount;
        finalDividerRow = rowCount++;
        // Null on the first call, since createView has not yet built the adapter.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("Folder", R.string.Folder));
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        listAdapter = new ListAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setGlowColor(Theme.getColor(Theme.key_avatar_backgroundActionBarBlue));
        listView.setAdapter(listAdapter);
        listView.setItemAnimator(null);
        listView.setLayoutAnimation(null);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        listView.setOnItemClickListener((view, position) -> {
            // Only tab rows react; taps on the dividers and header do nothing.
            if (position >= tabsStartRow && position < tabsEndRow) {
                int index = position - tabsStartRow;
                MyConfig.ChatSortData tab = MyConfig.getSortDataArrayList().get(index);
                // The flag is flipped on the item in MyConfig's list before saving.
                tab.enabled = !tab.enabled;
                // Saving reloads the list with new objects, so the check is read from the new one.
                MyConfig.saveChatSortList();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.getSortDataArrayList().get(index).enabled);
                }
            }
        });

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on return, so the checks show the current enabled values.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        private ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Only tab rows are clickable.
            return position >= tabsStartRow && position < tabsEndRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Type 1 is a shadow divider, 3 the header, and any other type a check cell.
            switch (viewType) {
                case 1:
                    view = new ShadowSectionCell(context);
                    break;
                case 3:
                    view = new HeaderCell(context, 16);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                default:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1: {
                    if (position == finalDividerRow) {
                        // The last divider uses the bottom-edge shadow drawable, the others the
                        // plain one.
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, Theme.key_windowBackgroundGrayShadow));
                    } else {
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    }
                    break;
                }
                case 3: {
                    ((HeaderCell) holder.itemView).setText(LocaleController.getString("Categories", R.string.Categories));
                    break;
                }
                case 4: {
                    MyConfig.ChatSortData tab = MyConfig.getSortDataArrayList().get(position - tabsStartRow);
                    ((TextCheckCell) holder.itemView).setTextAndCheck(tab.text, tab.enabled, position != tabsEndRow - 1);
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Rows that are neither divider nor header are tab rows, type 4.
            if (position == topDividerRow || position == finalDividerRow) {
                return 1;
            } else if (position == tabsHeaderRow) {
                return 3;
            }
            return 4;
        }
    }
}

/*
 * Shows a settings screen with five fixed rows: a top divider, a header, a check row for keeping
 * original file names, a row for the download folder, and a closing divider. updateRows numbers
 * the rows once, when the fragment is created. createView builds the list and routes taps on the
 * two active rows to MyConfig. The adapter maps each row number to a view type and binds each cell
 * from MyConfig's current values. Those values are read again on every bind, so refreshing the
 * adapter is enough to show a change.
 */
package org.telegram.Others;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/** Storage settings: keep a file's original name, and the name of the download folder. */
public class StorageMainSettings extends BaseFragment {

    private ListAdapter listAdapter;
    private RecyclerListView listView;
    /**
     * Total rows; it also serves as the counter that updateRows uses to hand out positions.
     */
    private int rowCount;
    private int topDividerRow;
    private int storageHeaderRow;
    private int keepOriginalFileNameRow;
    private int downloadFolderRow;
    private int finalDividerRow;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Rows must be numbered before createView, since the adapter and click handler compare
        // positions against these fields.
        updateRows();
        return true;
    }

    private void updateRows() {
        rowCount = 0;
        // Each row takes the next position, giving topDivider 0, header 1, keepOriginalFileName 2,
        // downloadFolder 3 and finalDivider 4, with rowCount 5.
        topDividerRow = rowCount++;
        storageHeaderRow = rowCount++;
        keepOriginalFileNameRow = rowCount++;
        downloadFolderRow = rowCount++;
        finalDividerRow = rowCount++;
        // During onFragmentCreate the adapter does not exist yet, because createView makes it
        // later.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("StorageAndMedia", R.string.StorageAndMedia));
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // No menu items are added, so id -1 is the only one handled, and it closes the
                // screen.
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
        // With no item animator, notifyItemChanged redraws a row at once, without a change
        // animation.
        listView.setItemAnimator(null);
        listView.setLayoutAnimation(null);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        listView.setOnItemClickListener((view, position) -> {
            // Positions are compared against the row fields, so reordering the rows only needs a
            // change in updateRows.
            if (position == keepOriginalFileNameRow) {
                MyConfig.toggleKeepOriginalFileName();
                // The clicked cell is updated in place from the new MyConfig value instead of
                // rebinding the row.
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.keepOriginalFileName);
                }
            } else if (position == downloadFolderRow) {
                // The dialog is only shown here; the row itself changes once Save is pressed.
                showFolderDialog(context);
            }
        });

        return fragmentView;
    }

    /** Asks for the folder name; Save stores whatever is typed. */
    private void showFolderDialog(Context context) {
        // The field starts with the current folder name and the cursor placed at its end.
        EditText editText = new EditText(context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        editText.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setText(MyConfig.boltPath);
        editText.setSelection(editText.length());
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(editText, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 24, 0, 24, 0));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(LocaleController.getString("DownloadFolder", R.string.DownloadFolder));
        builder.setView(frameLayout);
        builder.setPositiveButton(LocaleController.getString("Save", R.string.Save), (dialog, which) -> {
            MyConfig.setBoltPath(editText.getText().toString());
            // Rebinding the folder row makes it read MyConfig.boltPath again and show the saved
            // name.
            listAdapter.notifyItemChanged(downloadFolderRow);
        });
        // Cancel has no listener, so it only dismisses the dialog and leaves MyConfig unchanged.
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        showDialog(builder.create());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on return to the screen, so MyConfig values changed elsewhere
        // meanwhile are shown; the adapter is null if createView has not run.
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
            // Only the check row and the folder row react to taps; the dividers and the header do
            // not.
            return position == keepOriginalFileNameRow || position == downloadFolderRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View types 1 to 4 match getItemViewType: a shadow divider, a text-and-value row, a
            // header, and the default check row.
            switch (viewType) {
                case 1:
                    view = new ShadowSectionCell(context);
                    break;
                case 2:
                    view = new TextSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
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
                    // The closing divider uses the bottom shadow drawable and the top divider the
                    // plain one, even though both share view type 1.
                    if (position == finalDividerRow) {
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, Theme.key_windowBackgroundGrayShadow));
                    } else {
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    }
                    break;
                }
                case 2: {
                    ((TextSettingsCell) holder.itemView).setTextAndValue(LocaleController.getString("DownloadFolder", R.string.DownloadFolder), MyConfig.boltPath, false);
                    break;
                }
                case 3: {
                    ((HeaderCell) holder.itemView).setText(LocaleController.getString("StorageAndMedia", R.string.StorageAndMedia));
                    break;
                }
                case 4: {
                    ((TextCheckCell) holder.itemView).setTextAndCheck(LocaleController.getString("KeepOriginalFileName", R.string.KeepOriginalFileName), MyConfig.keepOriginalFileName, true);
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // For example, position 0 and position 4 give 1, position 3 gives 2, position 1 gives
            // 3, and position 2 falls through to 4.
            if (position == topDividerRow || position == finalDividerRow) {
                return 1;
            } else if (position == downloadFolderRow) {
                return 2;
            } else if (position == storageHeaderRow) {
                return 3;
            }
            return 4;
        }
    }
}

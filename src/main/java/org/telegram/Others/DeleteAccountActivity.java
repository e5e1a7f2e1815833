/*
 * Shows a one-action screen: a red delete-account row between a top shadow and an info text.
 * Tapping the row opens a confirmation dialog, and only its positive button acts. That button
 * calls MessengerServer's deleteAccount, clears the stored config of this fragment's account,
 * posts mainUserInfoChanged and closes the screen. Row positions come from updateRows and are
 * shared by the adapter and the click listener.
 */
package org.telegram.Others;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.stubs.MessengerServer;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/** Deletes the signed-in account on the server, after asking, and then signs it out here. */
public class DeleteAccountActivity extends BaseFragment {

    private ListAdapter listAdapter;
    private RecyclerListView listView;
    /**
     * Ends at 3: top divider 0, delete row 1, info row 2.
     */
    private int rowCount;
    private int topDividerRow;
    private int deleteAccountRow;
    private int infoRow;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        updateRows();
        return true;
    }

    /**
     * Runs from onFragmentCreate, before the adapter exists, so the notify branch does not fire at
     * that point.
     */
    private void updateRows() {
        rowCount = 0;
        topDividerRow = rowCount++;
        deleteAccountRow = rowCount++;
        infoRow = rowCount++;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("DeleteAccount", R.string.DeleteAccount));
        // On tablets the action bar does not take room for the status bar.
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id of the back button set above.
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
            // Only the delete row acts; taps anywhere else do nothing.
            if (position == deleteAccountRow) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
                // The dialog body reuses the same string that the info row shows.
                builder.setMessage(LocaleController.getString("DeleteAccountInfo", R.string.DeleteAccountInfo));
                // The steps run in this order: the server call, then clearing this account's local
                // config, then the notification so listeners for the main user's info redraw, and
                // last, closing this screen.
                builder.setPositiveButton(LocaleController.getString("DeleteAccount", R.string.DeleteAccount), (dialog, which) -> {
                    MessengerServer.getInstance().deleteAccount();
                    UserConfig.getInstance(currentAccount).clearConfig();
                    getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
                    finishFragment();
                });
                // With a null listener, the Cancel button just closes the dialog and nothing
                // changes.
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                showDialog(builder.create());
            }
        });

        return fragmentView;
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        private ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only the delete row takes taps; the divider and the info text ignore them.
            return holder.getAdapterPosition() == deleteAccountRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    view = new ShadowSectionCell(context);
                    break;
                case 2:
                    view = new TextSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                // Type 3 and any other type build the info cell, which already gets the bottom
                // shadow background here, so its bind only sets the text.
                default:
                    view = new TextInfoPrivacyCell(context);
                    view.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, Theme.key_windowBackgroundGrayShadow));
                    break;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1: {
                    // The top divider is the only type 1 row, so it always gets the plain shadow.
                    holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    break;
                }
                case 2: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    textCell.setText(LocaleController.getString("DeleteAccount", R.string.DeleteAccount), false);
                    textCell.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteRedText5));
                    break;
                }
                case 3: {
                    ((TextInfoPrivacyCell) holder.itemView).setText(LocaleController.getString("DeleteAccountInfo", R.string.DeleteAccountInfo));
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 gives 1 and position 1 gives 2; the info row and any other position give
            // 3.
            if (position == topDividerRow) {
                return 1;
            } else if (position == deleteAccountRow) {
                return 2;
            }
            return 3;
        }
    }
}

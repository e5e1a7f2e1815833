/*
 * Builds a settings list of the main page's header icons, each drawn bright or faded by a flag in
 * MyConfig, and lets the user flip a flag by tapping its row. updateRows gives every row a list
 * position, or -1 for a row that is not listed. The adapter, click listener and drag callback all
 * compare adapter positions against those same fields, so the fields must be set before any of
 * them runs. A tap calls the matching MyConfig toggle, redraws that row and asks LaunchActivity to
 * rebuild its fragments. The reset menu item sets all flags to fixed values after a confirmation,
 * and the info menu item shows or hides a text row at the top.
 */
package org.telegram.Others;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

/**
 * Both click paths cast getParentActivity() to LaunchActivity, so this fragment is expected to be
 * shown inside that activity.
 */
public class MainPageIconsActivity extends BaseFragment {


    /**
     * Created in createView. The info menu listener and the drag callback use it without a null
     * check, so they rely on createView having run. updateRows does check for null, because
     * onFragmentCreate calls it earlier.
     */
    private ListAdapter listAdapter;
    private RecyclerListView listView;

    /**
     * Number of positions the list reports: 11, or 12 while the info row is shown.
     */
    private int rowCount;
    /**
     * Each row field holds an adapter position or -1. The adapter and listeners test them in
     * chains of equality checks, so two listed rows must never share a value.
     */
    private int firstDividerRow;
    private int middleDividerRow;
    private int moreIconRow;
    private int finalDividerRow;
    private int yourProfileRow;
    private int timeLineRow;

    private int mainYourProfileRow;

    private int searchIconRow;
    private int lockAppIconRow;
    private int proxyIconRow;
    private int selectCategoryRow;
    private int archivedChatsIconRow;
    private int downloadManagerRow;
    private int fileManagerRow;
    /**
     * False by default, so the list first opens without the info row; only the info menu item
     * changes it.
     */
    private boolean showInfoRow;
    private int infoRow;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();

        // Positions are assigned here, before createView builds the adapter; listAdapter is still
        // null, so no notify is sent.
        updateRows();
        return true;
    }

    /**
     * Assigns each row its list position in display order, and -1 to rows that are not shown. No
     * adapter position is ever -1, so a hidden row's branches below never match. With showInfoRow
     * false: firstDividerRow 0, proxy 1, lock 2, search 3, mainYourProfile 4, middle divider 5,
     * more 6, yourProfile 7, archived 8, download 9, final divider 10, rowCount 11. With showInfoRow
     * true, infoRow takes 0, every other row shifts up by one, and rowCount becomes 12.
     */
    private void updateRows() {
        rowCount = 0;
        if (showInfoRow) {
            infoRow = rowCount++;
        } else {
            infoRow = -1;
        }
        firstDividerRow = rowCount++;

        proxyIconRow = rowCount++;
        lockAppIconRow = rowCount++;
        selectCategoryRow = -1;
        searchIconRow = rowCount++;
        mainYourProfileRow = rowCount++;

        middleDividerRow = rowCount++;
        moreIconRow = rowCount++;
        yourProfileRow = rowCount++;
        archivedChatsIconRow = rowCount++;
        timeLineRow = -1;
        downloadManagerRow = rowCount++;
        fileManagerRow = -1;
        finalDividerRow = rowCount++;

        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }




    /**
     * After confirmation, brings the flags to one fixed set: proxy, lock, search, your profile,
     * archived chats and download manager on, and the main your-profile icon off. Each toggle runs
     * only when its flag differs from that target, so a flag already at its target is left alone.
     */
    private void resetMe() {
        // Without an attached activity there is nothing to build the dialog on, so it returns
        // silently.
        if (getParentActivity() == null) {
            return;
        }
        Activity parentActivity = getParentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setTitle(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
        builder.setMessage(LocaleController.getString("AreYouSureToReset", R.string.AreYouSureToReset));
        // After all flags are set, this calls rebuildAllFragments once, with true; a single row
        // tap passes false instead.
        builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), (dialogInterface, i) -> {
            if (!MyConfig.mainPageIconsProxyIcon)
                MyConfig.toggleMainPageIconsProxyIcon();
            if (!MyConfig.mainPageIconsLockAppIcon)
                MyConfig.toggleMainPageIconsLockAppIcon();
            if (!MyConfig.mainPageIconsSearchIcon)
                MyConfig.toggleMainPageIconsSearchIcon();
            if (MyConfig.mainPageIconsMainYourProfile)
                MyConfig.toggleMainPageIconsMainYourProfile();
            if (!MyConfig.mainPageIconsYourProfile)
                MyConfig.toggleMainPageIconsYourProfile();
            if (!MyConfig.mainPageIconsArchivedChatsIcon)
                MyConfig.toggleMainPageIconsArchivedChatsIcon();
            if (!MyConfig.mainPageIconsDownloadManager)
                MyConfig.toggleMainPageIconsDownloadManager();
            ((LaunchActivity) getParentActivity()).rebuildAllFragments(true);

        });
        // Cancel only closes the dialog; no flag is touched.
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialogInterface, i) -> dialogInterface.dismiss());
        showDialog(builder.create());
    }


    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("MainPageIcons", R.string.MainPageIcons));
        // On tablets the action bar does not reserve space for the status bar.
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only the back button id -1 is handled here; the info and reset items get their
                // own click listeners below.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        ActionBarMenu menu = actionBar.createMenu();
        // Menu ids 2 and 1 are not handled in onItemClick, because each item has its own click
        // listener set directly.
        FrameLayout infoItem = menu.addItem(2, R.drawable.menu_info);
        menu.addItem(1, R.drawable.msg_reset).setOnClickListener(v -> resetMe());

        // Flips showInfoRow and scrolls to the top, then updateRows reassigns every position and
        // calls notifyDataSetChanged, which rebinds all rows. For example, showing the info row
        // moves proxyIconRow from 1 to 2 and rowCount from 11 to 12.
        infoItem.setOnClickListener(v -> {
            if (showInfoRow) {
                listAdapter.notifyItemRemoved(infoRow);
                showInfoRow = false;
                if (listView != null)
                    listView.smoothScrollToPosition(0);
            } else {
                listAdapter.notifyItemInserted(infoRow);
                showInfoRow = true;
                if (listView != null)
                    listView.smoothScrollToPosition(0);
            }
            updateRows();
        });

        // The adapter must exist before the list view is given it and before the menu listeners
        // above can be clicked.
        listAdapter = new ListAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                // Predictive animations are off here. Together with the cleared item animator and
                // layout animation below, row changes redraw without animation.
                return false;
            }
        });
        listView.setGlowColor(Theme.getColor("avatar_backgroundActionBarBlue"));
        listView.setAdapter(listAdapter);
        listView.setItemAnimator(null);
        listView.setLayoutAnimation(null);
        // Lets the user press and hold a row; TouchHelperCallback decides which rows can be picked
        // up.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new TouchHelperCallback());
        touchHelper.attachToRecyclerView(listView);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        View shadow = new View(context);
        shadow.setBackgroundResource(R.drawable.header_shadow_reverse);
        shadow.setTranslationY(AndroidUtilities.dp(48));
        frameLayout.addView(shadow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 3, Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 48));




        // Compares the tapped position with each row field in turn. Hidden rows hold -1, and
        // dividers, the info row and the more row match no branch, so tapping them toggles
        // nothing. The refresh is posted to the UI thread, so notifyItemChanged runs after this
        // handler and reads the row field at that time. rebuildAllFragments(false) runs after
        // every tap, whichever row was hit.
        listView.setOnItemClickListener((view, position) -> {
            if (position == proxyIconRow) {
                MyConfig.toggleMainPageIconsProxyIcon();
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(proxyIconRow));
            } else if (position == lockAppIconRow) {
                MyConfig.toggleMainPageIconsLockAppIcon();
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(lockAppIconRow));
            } else if (position == selectCategoryRow) {
                MyConfig.toggleMainPageIconsSelectCategory();
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(selectCategoryRow));
            } else if (position == searchIconRow) {
                MyConfig.toggleMainPageIconsSearchIcon();
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(searchIconRow));
            } else if (position == mainYourProfileRow) {
                MyConfig.toggleMainPageIconsMainYourProfile();
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(mainYourProfileRow));
            } else if (position == yourProfileRow) {
                MyConfig.toggleMainPageIconsYourProfile();
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(yourProfileRow));
            } else if (position == archivedChatsIconRow) {
                MyConfig.toggleMainPageIconsArchivedChatsIcon();
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(archivedChatsIconRow));
            } else if (position == timeLineRow) {
                MyConfig.toggleMainPageIconsTimeLine();
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(timeLineRow));
            } else if (position == downloadManagerRow) {
                MyConfig.toggleMainPageIconsDownloadManager();
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(downloadManagerRow));
            } else if (position == fileManagerRow) {
                MyConfig.toggleMainPageIconsFileManager();
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(fileManagerRow));
            }

            ((LaunchActivity) getParentActivity()).rebuildAllFragments(false);
        });

        return fragmentView;
    }

    /**
     * Governs press-and-hold dragging: which rows may be picked up, whether a move is accepted,
     * and the highlight while a row is held.
     */
    private class TouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setPressed(false);
            // Restores the white background of an icon row when the hold ends, undoing the gray
            // set in onSelectedChanged.
            viewHolder.itemView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Position 0 is the first divider, or the info row while it is shown. Refusing any
            // move to or from it keeps that top row in place.
            if (source.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                return false;
            }
            listAdapter.swapElements(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int position = viewHolder.getAdapterPosition();
            // Dividers and the info row get no drag or swipe flags. Every other row may be dragged
            // up or down but is given no swipe direction, so the helper never swipes it.
            if (position == firstDividerRow || position == middleDividerRow || position == finalDividerRow || position == infoRow) {
                return makeMovementFlags(0, 0);
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a hold starts, pending click callbacks are cancelled, so holding a row does not
            // also toggle its flag. The row then shows pressed on a gray background until
            // clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                listView.cancelClickRunnables(false);
                viewHolder.itemView.setPressed(true);
                viewHolder.itemView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

    }

    /**
     * Maps positions to view types using the row fields: 1 for icon rows, 2 for dividers and 3 for
     * the info text. Flags are read from MyConfig at bind time, so notifying a single row is
     * enough to show its new state.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        private ListAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Only toggle rows are listed here. The more row has no toggle.
            return position == proxyIconRow || position == lockAppIconRow || position == selectCategoryRow || position == searchIconRow ||
                    position == mainYourProfileRow || position == yourProfileRow || position == archivedChatsIconRow || position == timeLineRow || position == downloadManagerRow
                    || position == fileManagerRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 1:
                    // Icon rows start white; the drag callback switches them to gray and back.
                    view = new MainPageIcon(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 2:
                    view = new ShadowSectionCell(context);
                    Drawable drawable = Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow");
                    // The grey divider drawable is layered over a full-size gray fill, so the
                    // section gap matches the window background.
                    CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor("windowBackgroundGray")), drawable);
                    combinedDrawable.setFullsize(true);
                    view.setBackgroundDrawable(combinedDrawable);
                    break;
                case 3:
                    view = new TextInfoPrivacyCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
                    break;
            }
            // Every row spans the list width and takes the height of its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Switches on view type first, then on position within type 1, because all icon rows
            // share the MainPageIcon view.
            switch (holder.getItemViewType()) {
                case 1: {
                    MainPageIcon mainPageIcon = (MainPageIcon) holder.itemView;
                    if (position == proxyIconRow) {
                        mainPageIcon.setTextAndIcon(LocaleController.getString("Proxy", R.string.Proxy), R.drawable.proxy_on, true);
                        // Full alpha marks an enabled icon and 0.3 a disabled one. For example,
                        // with mainPageIconsProxyIcon false the proxy row is drawn at 0.3.
                        if (MyConfig.mainPageIconsProxyIcon)
                            mainPageIcon.setAlpha(1);
                        else
                            mainPageIcon.setAlpha(0.3f);
                    } else if (position == lockAppIconRow) {
                        mainPageIcon.setTextAndIcon(LocaleController.getString("LockApp", R.string.LockApp), R.drawable.lock_close, true);
                        if (MyConfig.mainPageIconsLockAppIcon)
                            mainPageIcon.setAlpha(1);
                        else
                            mainPageIcon.setAlpha(0.3f);
                    } else if (position == selectCategoryRow) {
                        mainPageIcon.setTextAndIcon(LocaleController.getString("SelectACategory", R.string.SelectACategory), R.drawable.msg_media, true);
                        if (MyConfig.mainPageIconsSelectCategory)
                            mainPageIcon.setAlpha(1);
                        else
                            mainPageIcon.setAlpha(0.3f);
                    } else if (position == searchIconRow) {
                        mainPageIcon.setTextAndIcon(LocaleController.getString("Search", R.string.Search), R.drawable.ic_ab_search, true);
                        if (MyConfig.mainPageIconsSearchIcon)
                            mainPageIcon.setAlpha(1);
                        else
                            mainPageIcon.setAlpha(0.3f);
                    } else if (position == mainYourProfileRow) {
                        // Shares its label and icon with yourProfileRow. The two differ only in
                        // the flag they read and the false passed as the third argument.
                        mainPageIcon.setTextAndIcon(LocaleController.getString("YourProfile", R.string.YourProfile), R.drawable.menu_saved, false);
                        if (MyConfig.mainPageIconsMainYourProfile)
                            mainPageIcon.setAlpha(1);
                        else
                            mainPageIcon.setAlpha(0.3f);
                    } else if (position == moreIconRow) {
                        // The more row has no flag behind it and is always drawn at full alpha.
                        mainPageIcon.setTextAndIcon(LocaleController.getString("MoreButton", R.string.MoreButton), R.drawable.ic_ab_other, true);
                        mainPageIcon.setAlpha(1);
                    } else if (position == yourProfileRow) {
                        mainPageIcon.setTextAndIcon(LocaleController.getString("YourProfile", R.string.YourProfile), R.drawable.menu_saved, true);
                        if (MyConfig.mainPageIconsYourProfile)
                            mainPageIcon.setAlpha(1);
                        else
                            mainPageIcon.setAlpha(0.3f);
                    } else if (position == archivedChatsIconRow) {
                        mainPageIcon.setTextAndIcon(LocaleController.getString("ArchivedChats", R.string.ArchivedChats), R.drawable.msg_archive, true);
                        if (MyConfig.mainPageIconsArchivedChatsIcon)
                            mainPageIcon.setAlpha(1);
                        else
                            mainPageIcon.setAlpha(0.3f);
                    } else if (position == timeLineRow) {
                        mainPageIcon.setTextAndIcon(LocaleController.getString("TimeLine", R.string.TimeLine), R.drawable.menu_data, true);
                        if (MyConfig.mainPageIconsTimeLine)
                            mainPageIcon.setAlpha(1);
                        else
                            mainPageIcon.setAlpha(0.3f);
                    } else if (position == downloadManagerRow) {
                        mainPageIcon.setTextAndIcon(LocaleController.getString("DownloadManager", R.string.DownloadManager), R.drawable.msg_download, true);
                        if (MyConfig.mainPageIconsDownloadManager)
                            mainPageIcon.setAlpha(1);
                        else
                            mainPageIcon.setAlpha(0.3f);
                    } else if (position == fileManagerRow) {
                        mainPageIcon.setTextAndIcon(LocaleController.getString("FileManager", R.string.FileManager), R.drawable.input_attach, false);
                        if (MyConfig.mainPageIconsFileManager)
                            mainPageIcon.setAlpha(1);
                        else
                            mainPageIcon.setAlpha(0.3f);
                    }
                    break;
                }
                case 3: {
                    TextInfoPrivacyCell privacyCell = (TextInfoPrivacyCell) holder.itemView;
                    // Type 3 is only produced for infoRow, so this check holds whenever such a
                    // cell is bound.
                    if (position == infoRow) {
                        privacyCell.setText(LocaleController.getString("MainPageIconsInfo", R.string.MainPageIconsInfo));
                    }
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Hidden rows hold -1, which no adapter position equals, so they never claim a type.
            // The icon fields are checked first, then the dividers, then the info row.
            if (position == proxyIconRow || position == lockAppIconRow || position == selectCategoryRow
                    || position == searchIconRow || position == mainYourProfileRow || position == moreIconRow || position == yourProfileRow
                    || position == archivedChatsIconRow || position == timeLineRow || position == downloadManagerRow || position == fileManagerRow) {
                return 1;
            } else if (position == firstDividerRow || position == finalDividerRow || position == middleDividerRow) {
                return 2;
            } else if (position == infoRow) {
                return 3;
            } else {
                return 4;
            }
        }

        public void swapElements(int fromIndex, int toIndex) {

        }

    }

}

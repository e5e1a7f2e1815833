/*
 * Builds a settings screen of seven on/off switches, under one header and between two shadow
 * dividers, with each switch bound to a boolean in MyConfig. onFragmentCreate fixes each row's
 * position once. The adapter's getItemViewType, onBindViewHolder and isEnabled, and the click
 * listener in createView, all compare positions against those same fields, so the fields must be
 * set before the list is shown. A tap calls the matching MyConfig toggle method, reads the field
 * back and sets the switch on the tapped cell directly, without rebinding the row.
 */
package org.telegram.Others.ContacChange;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.Others.MyConfig;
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

/** Which kinds of contact change are recorded: one toggle for each of the seven. */
public class ContactChangeSettings extends BaseFragment {

    private ListAdapter listAdapter;
    private RecyclerListView listView;
    /**
     * Total number of rows, and also the next free position while onFragmentCreate hands out
     * indices; it ends at 10.
     */
    private int rowCount;
    /**
     * Each of these fields holds a list position; the adapter and the click listener find a row's
     * role by comparing a position against them.
     */
    private int topDividerRow;
    private int changeTypeHeaderRow;
    private int photoChangeRow;
    private int photoRemoveChangeRow;
    private int phoneNumberChangeRow;
    private int nameChangeRow;
    private int usernameChangeRow;
    private int blockedChangeRow;
    private int unBlockedChangeRow;
    private int finalDividerRow;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Positions are handed out in display order from 0: topDividerRow gets 0, the header 1,
        // the seven toggles 2 through 8 and finalDividerRow 9, which leaves rowCount at 10.
        // Reordering these lines reorders the screen, and nothing else needs to change.
        rowCount = 0;
        topDividerRow = rowCount++;
        changeTypeHeaderRow = rowCount++;
        photoChangeRow = rowCount++;
        photoRemoveChangeRow = rowCount++;
        phoneNumberChangeRow = rowCount++;
        nameChangeRow = rowCount++;
        usernameChangeRow = rowCount++;
        blockedChangeRow = rowCount++;
        unBlockedChangeRow = rowCount++;
        finalDividerRow = rowCount++;
        return true;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("ContactChanges", R.string.ContactChanges));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the action bar reports for the back button whose image is set
                // above, so tapping it closes this screen.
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
        // With no item animator, a row whose data changes is redrawn in place at once rather than
        // animated.
        listView.setItemAnimator(null);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        // Each toggle flips its setting and shows the new value on the tapped cell.
        listView.setOnItemClickListener((view, position) -> {
            // Set by whichever branch matches; taps on a divider or the header fall to the final
            // else and return before any setting changes.
            boolean value;
            if (position == photoChangeRow) {
                // The toggle runs first and the field is read after it, so value holds the new
                // setting. For example, photoChange false becomes true, and the switch is then set
                // to checked.
                MyConfig.togglePhotoChange();
                value = MyConfig.photoChange;
            } else if (position == photoRemoveChangeRow) {
                MyConfig.togglePhotoRemoveChange();
                value = MyConfig.photoRemoveChange;
            } else if (position == phoneNumberChangeRow) {
                MyConfig.togglePhoneNumberChange();
                value = MyConfig.phoneNumberChange;
            } else if (position == nameChangeRow) {
                MyConfig.toggleNameChange();
                value = MyConfig.nameChange;
            } else if (position == usernameChangeRow) {
                MyConfig.toggleUsernameChange();
                value = MyConfig.usernameChange;
            } else if (position == blockedChangeRow) {
                MyConfig.toggleBlockedChange();
                value = MyConfig.blockedChange;
            } else if (position == unBlockedChangeRow) {
                MyConfig.toggleUnBlockedChange();
                value = MyConfig.unBlockedChange;
            } else {
                return;
            }
            // The cast is guarded because only the toggle rows hold a TextCheckCell; setChecked
            // updates just the tapped view, so the adapter needs no notify call.
            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(value);
            }
        });

        return fragmentView;
    }

    /**
     * Maps the row positions set in onFragmentCreate to cells: view type 1 for the two dividers, 3
     * for the header and 4 for every other row.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        private ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only the seven toggle rows have view type 4, so the dividers and the header ignore
            // taps.
            return holder.getItemViewType() == 4;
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
                case 3:
                    view = new HeaderCell(context, 16);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 4:
                // Type 4 and any other type build the same switch cell.
                default:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
            }
            // Full width, with the height decided by the cell itself.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1: {
                    // The top and bottom dividers use different shadow drawables, chosen by
                    // comparing the position with finalDividerRow.
                    int drawable = position == finalDividerRow ? R.drawable.greydivider_bottom : R.drawable.greydivider;
                    holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, drawable, Theme.key_windowBackgroundGrayShadow));
                    break;
                }
                case 3: {
                    ((HeaderCell) holder.itemView).setText(LocaleController.getString("ChangeType", R.string.ChangeType));
                    break;
                }
                case 4: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    // Each switch shows the current MyConfig value on every bind; the trailing
                    // argument is true for every toggle but the last, which sits just above the
                    // bottom divider.
                    if (position == photoChangeRow) {
                        textCell.setTextAndCheck(LocaleController.getString("PhotoChange", R.string.PhotoChange), MyConfig.photoChange, true);
                    } else if (position == photoRemoveChangeRow) {
                        textCell.setTextAndCheck(LocaleController.getString("PhotoRemoveChange", R.string.PhotoRemoveChange), MyConfig.photoRemoveChange, true);
                    } else if (position == phoneNumberChangeRow) {
                        textCell.setTextAndCheck(LocaleController.getString("PhoneNumberChange", R.string.PhoneNumberChange), MyConfig.phoneNumberChange, true);
                    } else if (position == nameChangeRow) {
                        textCell.setTextAndCheck(LocaleController.getString("NameChange", R.string.NameChange), MyConfig.nameChange, true);
                    } else if (position == usernameChangeRow) {
                        textCell.setTextAndCheck(LocaleController.getString("UsernameChange", R.string.UsernameChange), MyConfig.usernameChange, true);
                    } else if (position == blockedChangeRow) {
                        textCell.setTextAndCheck(LocaleController.getString("BlockedChange", R.string.BlockedChange), MyConfig.blockedChange, true);
                    } else if (position == unBlockedChangeRow) {
                        textCell.setTextAndCheck(LocaleController.getString("UnBlockedChange", R.string.UnBlockedChange), MyConfig.unBlockedChange, false);
                    }
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Checked in this order: the divider positions give 1, the header gives 3, and any
            // other position gives 4.
            if (position == topDividerRow || position == finalDividerRow) {
                return 1;
            } else if (position == changeTypeHeaderRow) {
                return 3;
            }
            return 4;
        }
    }
}

/*
 * Builds the contacts settings screen. It has a header, two on/off switches backed by MyConfig
 * booleans, and one row that shows and picks how a touch on a contact's avatar is handled, stored
 * as the integer MyConfig.touchOnContactAvatar. updateRows fixes the row positions that both the
 * adapter and the click listener compare against. The switches are flipped in place on the tapped
 * cell. The avatar row opens a bottom sheet of radio choices, and a pick there stores the value,
 * rebinds that one row and closes the sheet. onResume rebinds every row, so values changed
 * elsewhere appear on return.
 */
package org.telegram.Others;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.RadioColorCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/** The contacts list settings: mutual contacts apart, the online contacts row, a touch on an avatar. */
public class ContactSettings extends BaseFragment {

    private ListAdapter listAdapter;
    private RecyclerListView listView;
    /**
     * Total number of rows, and also the next free index while updateRows runs; it ends at 6.
     */
    private int rowCount;
    private int topDividerRow;
    private int contactsHeaderRow;
    private int separateMutualContactsRow;
    private int showOnlineContactRow;
    private int touchOnContactAvatarRow;
    private int finalDividerRow;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        updateRows();
        return true;
    }

    /**
     * Positions in display order from 0: top divider 0, header 1, the two switches 2 and 3, the
     * avatar row 4 and the bottom divider 5. When onFragmentCreate calls this, the adapter is
     * still null, so nothing is notified.
     */
    private void updateRows() {
        rowCount = 0;
        topDividerRow = rowCount++;
        contactsHeaderRow = rowCount++;
        separateMutualContactsRow = rowCount++;
        showOnlineContactRow = rowCount++;
        touchOnContactAvatarRow = rowCount++;
        finalDividerRow = rowCount++;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("Contacts", R.string.Contacts));
        // On tablets the action bar is told not to take room for the status bar.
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
        // Item and layout animations are both off, so rebinds from the sheet or from onResume
        // redraw rows at once.
        listView.setLayoutAnimation(null);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        listView.setOnItemClickListener((view, position) -> {
            // Each switch row toggles its MyConfig flag and reads it back into the tapped cell.
            // The avatar row instead opens the choice sheet, and it is redrawn only after a pick.
            if (position == separateMutualContactsRow) {
                MyConfig.toggleSeparateMutualContacts();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.separateMutualContacts);
                }
            } else if (position == showOnlineContactRow) {
                MyConfig.toggleShowOnlineContactRow();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.showOnlineContactRow);
                }
            } else if (position == touchOnContactAvatarRow) {
                showTouchOnContactAvatarSheet(context);
            }
        });

        return fragmentView;
    }

    /** The same three choices, with the same stored values, as the hub's avatar sheets. */
    private void showTouchOnContactAvatarSheet(Context context) {
        // Two parallel lists: arrayList holds the labels, and types holds the stored value for the
        // label at the same index. For the last two the index and the value differ: OpenProfile
        // sits at index 1 but stores 2, and OpenProfilePhoto sits at index 2 but stores 1.
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        arrayList.add(LocaleController.getString("Disable", R.string.Disable));
        types.add(0);
        arrayList.add(LocaleController.getString("OpenProfile", R.string.OpenProfile));
        types.add(2);
        arrayList.add(LocaleController.getString("OpenProfilePhoto", R.string.OpenProfilePhoto));
        types.add(1);

        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout headerLayout = new FrameLayout(context);
        linearLayout.addView(headerLayout);
        HeaderCell headerCell = new HeaderCell(context, Theme.key_dialogTextBlue2, 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("TouchOnContactAvatar", R.string.TouchOnContactAvatar));
        headerLayout.addView(headerCell);

        for (int a = 0; a < arrayList.size(); a++) {
            RadioColorCell cell = new RadioColorCell(context);
            cell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            // The tag is the list index, not the stored value; the click handler maps it back
            // through types, so tag 2 gives types.get(2), which is 1.
            cell.setTag(a);
            cell.setCheckColor(Theme.getColor(Theme.key_radioBackground), Theme.getColor(Theme.key_dialogRadioBackgroundChecked));
            // A radio shows as checked when the stored value equals this choice's value; if the
            // stored value is none of 0, 1 or 2, no radio is checked.
            cell.setTextAndValue(arrayList.get(a), MyConfig.touchOnContactAvatar == types.get(a));
            linearLayout.addView(cell);
            cell.setOnClickListener(v -> {
                Integer which = (Integer) v.getTag();
                MyConfig.setTouchOnContactAvatar(types.get(which));
                // Only the avatar row is rebound, so its value text shows the new choice; then the
                // sheet is closed.
                listAdapter.notifyItemChanged(touchOnContactAvatarRow);
                builder.getDismissRunnable().run();
            });
        }
        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Rebinds every row from MyConfig on each resume; before createView has run, the adapter is
     * null and this step is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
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
            // Decided by adapter position rather than by view type, so only the two switches and
            // the avatar row respond to taps.
            int position = holder.getAdapterPosition();
            return position == separateMutualContactsRow || position == showOnlineContactRow || position == touchOnContactAvatarRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // The cell kinds follow getItemViewType: 1 is a shadow divider, 2 a text row with a
            // value, 3 a header, and anything else a switch.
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
                    if (position == finalDividerRow) {
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, Theme.key_windowBackgroundGrayShadow));
                    } else {
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    }
                    break;
                }
                case 2: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    String value;
                    // Reads the stored int: 0 shows Disable, 2 shows OpenProfile, and every other
                    // value, 1 included, shows OpenProfilePhoto.
                    if (MyConfig.touchOnContactAvatar == 0) {
                        value = LocaleController.getString("Disable", R.string.Disable);
                    } else if (MyConfig.touchOnContactAvatar == 2) {
                        value = LocaleController.getString("OpenProfile", R.string.OpenProfile);
                    } else {
                        value = LocaleController.getString("OpenProfilePhoto", R.string.OpenProfilePhoto);
                    }
                    // The false trailing argument leaves this row without a divider, since the
                    // bottom shadow follows it.
                    textCell.setTextAndValue(LocaleController.getString("TouchOnContactAvatar", R.string.TouchOnContactAvatar), value, false);
                    break;
                }
                case 3: {
                    ((HeaderCell) holder.itemView).setText(LocaleController.getString("Contacts", R.string.Contacts));
                    break;
                }
                case 4: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    if (position == separateMutualContactsRow) {
                        textCell.setTextAndCheck(LocaleController.getString("SeparateMutualContacts", R.string.SeparateMutualContacts), MyConfig.separateMutualContacts, true);
                    } else if (position == showOnlineContactRow) {
                        textCell.setTextAndCheck(LocaleController.getString("ShowOnlineContactRow", R.string.ShowOnlineContactRow), MyConfig.showOnlineContactRow, true);
                    }
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The divider positions give 1, the avatar row 2, the header 3, and the two switches
            // fall through to 4.
            if (position == topDividerRow || position == finalDividerRow) {
                return 1;
            } else if (position == touchOnContactAvatarRow) {
                return 2;
            } else if (position == contactsHeaderRow) {
                return 3;
            }
            return 4;
        }
    }
}

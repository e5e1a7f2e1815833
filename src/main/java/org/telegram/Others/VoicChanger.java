/*
 * Lets the user pick a voice-changer effect from a list of radio rows and stores the choice in
 * MyConfig. onFragmentCreate assigns row positions and must run before the adapter is used,
 * because getItemCount, getItemViewType, binding and the click handler all compare positions
 * against those fields. A row tap writes that row's effect number to MyConfig.voiceChangerType and
 * rebinds the list so the check mark follows the stored type. The speed and modulation rows also
 * open a bottom sheet that writes a second setting. A reset action in the action bar, after
 * confirmation, sets the type back to 0 and rebuilds the app's fragments.
 */
package org.telegram.Others;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.Others.Cells.VoiceRadioButtonCell;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.RadioCell;
import org.telegram.ui.Cells.RadioColorCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.NumberPicker;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

public class VoicChanger extends BaseFragment {

    private RecyclerListView listView;
    private VAdapter listAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Row positions. A value of -1 hides that row, because no adapter position equals it. rowCount
     * is both the allocation counter and the item count.
     */
    private int rowCount;
    private int normalRow;
    private int roboticRow;
    private int alienRow;
    private int hoarseRow;
    private int modulationRow;
    private int mouseRow;
    private int childRow;
    private int fasterOrSlowerRow;
    private int infoLastRow;


    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Rows get consecutive positions in the order assigned: normal 0, robotic 1, alien 2,
        // hoarse 3, modulation 4, info 5. This leaves rowCount at 6. Speed, child and mouse stay
        // at -1, so they are not shown.
        rowCount = 0;
        normalRow = rowCount++;
        fasterOrSlowerRow = -1;
        roboticRow = rowCount++;
        alienRow = rowCount++;
        hoarseRow = rowCount++;
        modulationRow = rowCount++;
        childRow = -1;
        mouseRow = -1;
        infoLastRow = rowCount++;
        return true;
    }

    private void resetMe() {
        // The dialog needs a live activity; without one, nothing is shown.
        if (getParentActivity() == null) {
            return;
        }
        Activity activity = getParentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
        builder.setMessage(LocaleController.getString("AreYouSureToReset", R.string.AreYouSureToReset));
        // On confirm, the type is reset and every fragment is rebuilt so open screens redraw from
        // the new value. The parent activity must be a LaunchActivity for the cast to succeed.
        builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), (dialogInterface, i) -> {
            // Type 0 is the normal voice; it is written only when a different type is stored.
            if (MyConfig.voiceChangerType!= 0){
                MyConfig.setVoiceChangerType(0);
            }
            ((LaunchActivity) getParentActivity()).rebuildAllFragments(true);
        });
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }

    @Override
    public View createView(Context context) {
                actionBar.setBackButtonImage(R.drawable.ic_ab_back);
                actionBar.setTitle(LocaleController.getString("VoiceChanger", R.string.VoiceChanger));
                actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
                    @Override
                    public void onItemClick(int id) {
                        // Only id -1 closes the fragment. The reset item below has its own click
                        // listener instead of going through this callback.
                        if (id == -1) {
                            finishFragment();
                        }
                    }
                });
                ActionBarMenu menu = actionBar.createMenu();
                ActionBarMenuItem resetItem = menu.addItem(1, R.drawable.msg_reset);
                resetItem.setOnClickListener(v -> resetMe());

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listAdapter = new VAdapter(context);

        listView = new RecyclerListView(context);
        listView.setAdapter(listAdapter);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);

        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));



        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each row stores its own effect number: normal 0, speed 1, robotic 2, alien 3,
                // hoarse 4, modulation 5, child 6, mouse 7. Rows set to -1 never match a position.
                // The info row matches nothing and only triggers the refresh below.
                if (position == normalRow) {
                    MyConfig.setVoiceChangerType(0);
                }else if (position == fasterOrSlowerRow) {
                    MyConfig.setVoiceChangerType(1);
                    // The type is stored before the sheet opens, so the row stays checked even if
                    // the sheet is dismissed without a choice.
                    showRecordSpeedSheet(context);
                } else if (position == roboticRow) {
                    MyConfig.setVoiceChangerType(2);
                } else if (position == alienRow) {
                    MyConfig.setVoiceChangerType(3);
                } else if (position == hoarseRow) {
                    MyConfig.setVoiceChangerType(4);
                } else if (position == modulationRow) {
                    MyConfig.setVoiceChangerType(5);
                    showModulationSheet(context);
                } else if (position == childRow) {
                    MyConfig.setVoiceChangerType(6);
                }else if (position == mouseRow) {
                    MyConfig.setVoiceChangerType(7);
                }

                // Rebinding every row is what moves the check mark, since each radio reads
                // MyConfig.voiceChangerType when it is bound.
                listAdapter.notifyDataSetChanged();
            }
        });


        return fragmentView;
    }

    private void showRecordSpeedSheet(Context context) {
        if (getParentActivity() == null) {
            return;
        }
        // items and values are parallel lists: option a shows items.get(a) and stores
        // values.get(a), so the four options map to 1 through 4.
        ArrayList<String> items = new ArrayList<>();
        ArrayList<Integer> values = new ArrayList<>();

        items.add(LocaleController.getString("VeryLowVeryThick", R.string.VeryLowVeryThick));
        values.add(1);
        items.add(LocaleController.getString("LowThick", R.string.LowThick));
        values.add(2);
        items.add(LocaleController.getString("HighThin", R.string.HighThin));
        values.add(3);
        items.add(LocaleController.getString("VeryHighVeryThin", R.string.VeryHighVeryThin));
        values.add(4);

        BottomSheet.Builder builder = new BottomSheet.Builder(context);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(context);
        linearLayout.addView(frameLayout);

        HeaderCell cell = new HeaderCell(context, Theme.key_dialogTextBlue2, 23, 15, false);
        cell.setHeight(47);
        cell.setText(LocaleController.getString("FasterOrSlower", R.string.FasterOrSlower));
        frameLayout.addView(cell);

        for (int a = 0; a < items.size(); a++) {
            RadioColorCell cell2 = new RadioColorCell(context);
            cell2.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            // The tag carries the option index, so the shared click lambda can look up its value.
            cell2.setTag(a);
            cell2.setCheckColor(Theme.getColor(Theme.key_radioBackground), Theme.getColor(Theme.key_dialogRadioBackgroundChecked));
            // The option whose value equals the stored speed setting starts checked; if none
            // match, no option is checked.
            cell2.setTextAndValue(items.get(a), MyConfig.recordSpeedThickOrThin == values.get(a));
            linearLayout.addView(cell2);
            cell2.setOnClickListener(v -> {
                Integer which = (Integer) v.getTag();
                // Saves the chosen value and closes the sheet straight away. After 500 ms it
                // rebinds the speed row so the subtitle shows the new label.
                MyConfig.setRecordSpeedThickOrThin(values.get(which));
                AndroidUtilities.runOnUIThread(() -> {
                    listAdapter.notifyItemChanged(fasterOrSlowerRow);
                },500);
                builder.getDismissRunnable().run();
            });
        }

        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    private void showModulationSheet(Context context) {
        if (getParentActivity() == null) {
            return;
        }

        BottomSheet.Builder builder = new BottomSheet.Builder(context);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(context);
        linearLayout.addView(frameLayout);

        HeaderCell cell = new HeaderCell(context, Theme.key_dialogTextBlue2, 23, 15, false);
        cell.setHeight(47);
        cell.setText(LocaleController.getString("Modulation", R.string.Modulation));
        frameLayout.addView(cell);

        final NumberPicker numberPicker = new NumberPicker(context);
        numberPicker.setGravity(Gravity.CENTER_HORIZONTAL);
        // The picker limits transposition to 0 through 12; the stored value is cast to int to set
        // its starting position.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(12);
        numberPicker.setValue((int)MyConfig.voiceChangerTranspose);

        TextView saveButton = new TextView(context);
        saveButton.setEnabled(true);
        saveButton.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        saveButton.setAllCaps(true);
        saveButton.setGravity(Gravity.CENTER_HORIZONTAL);
        saveButton.setText(LocaleController.getString("Save", R.string.Save));

        linearLayout.addView(numberPicker, LayoutHelper.createLinear(100, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        linearLayout.addView(saveButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 0, 20, 0, 20));
        // Save writes the picker value to MyConfig.voiceChangerTranspose and, after 500 ms,
        // rebinds the modulation row so its value text updates.
        saveButton.setOnClickListener(v -> {
            MyConfig.setVoiceChangerTranspose(numberPicker.getValue());
            AndroidUtilities.runOnUIThread(() -> {
                listAdapter.notifyItemChanged(modulationRow);
            },500);
            builder.create().dismiss();

        });

        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Builds three cell kinds from the row positions: plain radios, radios with a value line for
     * rows that have extra settings, and the grey info footer.
     */
    private class VAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public VAdapter(Context c) {
            context = c;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            View view;
            // Type 3 and any other type fall back to a VoiceRadioButtonCell with no white
            // background. With the current rows, getItemViewType never returns 3.
            switch (type) {
                case 0:
                    view = new RadioCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 1:
                    view = new VoiceRadioButtonCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 2:
                    view = new TextInfoPrivacyCell(context);
                    view.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    break;
                case 3:
                    view = new VoiceRadioButtonCell(context);
                    break;

                default:
                    view = new VoiceRadioButtonCell(context);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            switch (viewHolder.getItemViewType()) {
                case 0:
                    RadioCell radioCell = (RadioCell) viewHolder.itemView;
                    // Each radio is checked when the stored type equals that row's effect number,
                    // matching the numbers written by the click handler.
                    if (i == normalRow) {
                        radioCell.setText(LocaleController.getString("Normall", R.string.Normall),MyConfig.voiceChangerType == 0, true);
                    }else if (i == roboticRow) {
                        radioCell.setText(LocaleController.getString("Robotic", R.string.Robotic), MyConfig.voiceChangerType == 2, true);
                    }else if (i == alienRow) {
                        radioCell.setText(LocaleController.getString("Alien", R.string.Alien), MyConfig.voiceChangerType == 3, true);
                    }else if (i == hoarseRow) {
                        radioCell.setText(LocaleController.getString("Hoarse", R.string.Hoarse), MyConfig.voiceChangerType == 4, true);
                    }else if (i == childRow) {
                        radioCell.setText(LocaleController.getString("Child", R.string.Child), MyConfig.voiceChangerType == 6, true);
                    }else if (i == mouseRow) {
                        radioCell.setText(LocaleController.getString("Mouse", R.string.Mouse),MyConfig.voiceChangerType == 7, false);
                    }
                    break;

                case 1:
                    VoiceRadioButtonCell textCell = (VoiceRadioButtonCell) viewHolder.itemView;
                    if (i == fasterOrSlowerRow) {
                        String sub;
                        // Values 1, 2 and 4 each pick their own label. Value 3 and anything else,
                        // such as 0 or 5, show the high-thin label, so an unset value still
                        // displays text.
                        switch ((int)MyConfig.recordSpeedThickOrThin){
                            case 1:
                                sub = LocaleController.getString("VeryLowVeryThick", R.string.VeryLowVeryThick);
                                break;
                            case 2:
                                sub = LocaleController.getString("LowThick", R.string.LowThick);
                                break;
                            case 3:
                            default:
                                sub = LocaleController.getString("HighThin", R.string.HighThin);
                                break;
                            case 4:
                                sub = LocaleController.getString("VeryHighVeryThin", R.string.VeryHighVeryThin);
                                break;
                        }
                        // The subtitle describes the speed setting, and the row is checked only
                        // while type 1 is stored.
                        textCell.setTextAndValue(LocaleController.getString("FasterOrSlower", R.string.FasterOrSlower) , sub, true, MyConfig.voiceChangerType == 1);
                    } else if (i == modulationRow) {
                      // Shows the stored transpose as text and is checked only while type 5 is
                      // stored.
                      textCell.setTextAndValue(LocaleController.getString("Modulation", R.string.Modulation),String.valueOf(MyConfig.voiceChangerTranspose), true, MyConfig.voiceChangerType == 5);
                    }
                    break;

                case 2:
                    TextInfoPrivacyCell textInfoCell = (TextInfoPrivacyCell) viewHolder.itemView;
                        if (i == infoLastRow) {
                            textInfoCell.setText(LocaleController.getString("VoiceChangerDescInfo",R.string.VoiceChangerDescInfo));
                        }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int i) {
            // The type is chosen by comparing i against each row field. With the current layout,
            // positions 0 to 3 give 0, position 4 gives 1 and position 5 gives 2. Fields holding
            // -1 never match.
            if (i == normalRow ||i == roboticRow || i == alienRow || i == hoarseRow || i == childRow || i == mouseRow) {
                return 0;
            } else if (i == fasterOrSlowerRow || i == modulationRow ) {
                return 1;
            }else if (i == infoLastRow) {
                return 2;
            }
            return 3;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder viewHolder) {

            // Every row, including the info footer, accepts clicks.
            return true;
        }
    }
}

/*
 * Shows a settings screen of general app preferences as a list and writes each change back to
 * MyConfig or SharedConfig. updateRows, run from onFragmentCreate before createView builds the
 * adapter, gives each visible row the next position number and gives hidden rows -1. The inner
 * adapter uses those numbers to pick a cell type and to bind the current stored value. The click
 * listener compares the tapped position against the same numbers, then either flips a switch
 * directly, opens a restart confirmation, or opens a picker sheet, and afterwards refreshes the
 * affected row or posts a notification. A reset action in the toolbar puts most settings back to
 * fixed values and rebuilds every fragment.
 */
package org.telegram.Others;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.RadioColorCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

/**
 * Fragment that owns the row layout numbers shared by its click listener and its adapter; both
 * must compare against the same fields, so adding a row means assigning it in updateRows and
 * handling it in getItemViewType, onBindViewHolder, isEnabled and the click listener.
 */
public class GeneralSettings extends BaseFragment {

    /**
     * Created in createView, so it is still null when updateRows first runs from onFragmentCreate.
     */
    private ListGAdapter listAdapter;
    private RecyclerListView listView;
    /**
     * Total number of positions the adapter reports. Each field below holds one adapter position,
     * or -1 when the row is not shown; -1 never equals a real position, so every comparison
     * against a hidden row fails.
     */
    private int rowCount;
    private int fontHeaderDividerRow;
    private int fontHeaderRow;
    private int useDeviceFontRow;
    private int animationTypeRow;
    private int showActionBarShadowRow;
    private int screenLayoutRow;
    private int hideFloatingButtonRow;
    private int persianCalanderRow;
    private int scrachPhoneRow;
    private int finalDividerRow;
    private int settingsHeaderRow;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Row numbers must exist before createView attaches the adapter, because getItemCount and
        // getItemViewType read them.
        updateRows();
        return true;
    }
    /**
     * Assigns positions top to bottom with rowCount++, so the order of these statements is the
     * on-screen order. On API 21 and later this gives divider 0, header 1, animation 2, layout 3,
     * shadow 4, floating button 5, calendar 6, phone 7, final divider 8 and rowCount 9; below API
     * 21 the shadow row is -1, the later rows move up by one and rowCount is 8.
     */
    private void updateRows() {
        rowCount = 0;

        // The font rows are not shown
        fontHeaderRow = -1;
        useDeviceFontRow = -1;
        fontHeaderDividerRow = rowCount++;

        settingsHeaderRow = rowCount++;
        animationTypeRow = rowCount++;
        screenLayoutRow = rowCount++;
        // The shadow row's click handler calls Window.setStatusBarColor, which exists only from
        // API 21, so on older devices the row is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showActionBarShadowRow = rowCount++;
        } else {
            showActionBarShadowRow = -1;
        }
        hideFloatingButtonRow = rowCount++;
        persianCalanderRow = rowCount++;
        scrachPhoneRow = rowCount++;
        finalDividerRow = rowCount++;
        // Skipped on the first call, when no adapter exists yet; later calls redraw the list with
        // the new numbering.
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }
    @SuppressLint("RtlHardcoded")
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("General", R.string.General));
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the action bar's back button id, so the back arrow closes this fragment.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        ActionBarMenu menu = actionBar.createMenu();
        // The reset item gets its own click listener, so its id 1 is never handled by onItemClick
        // above.
        menu.addItem(1, R.drawable.msg_reset).setOnClickListener(v -> {
            resetMe();
        });

        listAdapter = new GeneralSettings.ListGAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        // Predictive animations are turned off here and the item animator is removed at 124, so
        // notifyItemChanged and notifyDataSetChanged redraw rows in place without animation.
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        listView.setGlowColor(Theme.getColor(Theme.key_avatar_backgroundActionBarBlue));
        listView.setAdapter(listAdapter);
        listView.setItemAnimator(null);
        listView.setLayoutAnimation(null);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        View shadowView = new View(context);
        shadowView.setBackgroundResource(R.drawable.header_shadow_reverse);
        // The 48dp downward translation matches the 48 bottom margin given below, so the 3-high
        // shadow strip is drawn at the frame's bottom edge.
        shadowView.setTranslationY(AndroidUtilities.dp(48));
        frameLayout.addView(shadowView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 3, Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 48));

        // Chooses the action by comparing the tapped position against each row field; a row
        // numbered -1 can never match.
        listView.setOnItemClickListener((view, position) -> {
                if (position == useDeviceFontRow) {
                    // The dialog and the restart both need the host activity, so nothing happens
                    // once the fragment is detached.
                    if (getParentActivity() == null) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setTitle(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
                    builder.setMessage(LocaleController.getString("RestartTheApp", R.string.RestartTheApp));
                    // Only the OK button changes anything: it flips the typeface flag, updates the
                    // switch to show typefaceB == 1, then restarts the app; Cancel leaves the
                    // setting untouched.
                    builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), (dialog, which) -> {
                        MyConfig.toggleTypeface();

                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell)view).setChecked(MyConfig.typefaceB == 1);
                        }

                        Utilities.restartApp(getParentActivity());
                    });
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    showDialog(builder.create());
                } else if (position == animationTypeRow) {
                    // types and values are parallel lists: the label at index a belongs to the
                    // value at index a. Each radio cell stores its index as its tag, so a tap maps
                    // back through values; for example, tapping the second cell gives tag 1 and
                    // values.get(1) = 1.
                    ArrayList<String> types = new ArrayList<>();
                    final ArrayList<Integer> values = new ArrayList<>();
                    types.add(LocaleController.getString("Telegram", R.string.Telegram));
                    values.add(0);
                    types.add(LocaleController.getString("TelegramX", R.string.TelegramX));
                    values.add(1);
                    BottomSheet.Builder builder = new BottomSheet.Builder(context);

                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    FrameLayout frameLayout1 = new FrameLayout(context);
                    linearLayout.addView(frameLayout1);

                    HeaderCell cell = new HeaderCell(context, Theme.key_dialogTextBlue2, 23, 15, false);
                    cell.setHeight(47);
                    cell.setText(LocaleController.getString("AnimationType", R.string.AnimationType));
                    frameLayout1.addView(cell);

                    for (int a = 0; a < types.size(); a++) {
                        RadioColorCell radioCell = new RadioColorCell(context);
                        radioCell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
                        radioCell.setTag(a);
                        radioCell.setCheckColor(Theme.getColor(Theme.key_radioBackground), Theme.getColor(Theme.key_dialogRadioBackgroundChecked));
                        // A cell is shown checked when the stored animationType equals that cell's
                        // value; the Integer from values is unboxed for the comparison.
                        radioCell.setTextAndValue(types.get(a), MyConfig.animationType == values.get(a));
                        linearLayout.addView(radioCell);
                        radioCell.setOnClickListener((View v) -> {
                            Integer which = (Integer) v.getTag();
                            MyConfig.setAnimationType(values.get(which));
                            // The sheet is dismissed straight away, and the row is refreshed half
                            // a second later so that its value text shows the newly stored type.
                            AndroidUtilities.runOnUIThread(() -> {
                                listAdapter.notifyItemChanged(animationTypeRow);
                            }, 500);
                            builder.getDismissRunnable().run();
                        });
                    }
                    builder.setCustomView(linearLayout);
                    showDialog(builder.create());
                } else if (position == showActionBarShadowRow) {
                    // Flips the stored flag first, so the colour chosen below follows the new
                    // value: 0 gives a fully transparent status bar, and 0x33000000 gives black at
                    // alpha 0x33, about 20 percent.
                    SharedConfig.toggleNoStatusBar();
                    if (getParentActivity() != null) {
                        if (SharedConfig.noStatusBar) {
                            getParentActivity().getWindow().setStatusBarColor(0);
                        } else {
                            getParentActivity().getWindow().setStatusBarColor(0x33000000);
                        }
                    }
                    if (view instanceof TextCheckCell) {
                        ((TextCheckCell)view).setChecked(SharedConfig.noStatusBar);
                    }
                    // Posted on the global NotificationCenter instance, not on the current
                    // account's instance, so listeners for system bar colours are told regardless
                    // of account.
                    NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needCheckSystemBarColors);
                } else if (position == hideFloatingButtonRow) {
                    // The stored flag is flipped first and the switch then reads it back, so the
                    // switch always reflects what was saved; the account notification lets other
                    // screens show or hide the button.
                    MyConfig.toggleHideFloatingButtonRow();
                    if (view instanceof TextCheckCell) {
                        ((TextCheckCell)view).setChecked(MyConfig.hideFloatingButtonRow);
                    }
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hideFloatingButton);
                } else if (position == persianCalanderRow) {
                    if (getParentActivity() == null) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setTitle(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
                    builder.setMessage(LocaleController.getString("RestartTheApp", R.string.RestartTheApp));
                    // Same confirm-then-restart sequence as the font row: the calendar flag is
                    // flipped only on OK, and the app restarts immediately afterwards.
                    builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), (dialog, which) -> {
                        MyConfig.togglePersianCalendar();
                        if (view instanceof TextCheckCell) {
                            ((TextCheckCell)view).setChecked(MyConfig.persianCalendar);
                        }
                        Utilities.restartApp(getParentActivity());
                    });
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    showDialog(builder.create());
                } else if (position == scrachPhoneRow) {
                    // Flips the setting and then posts mainUserInfoChanged on the current account,
                    // so screens that listen for that event redraw the user's details.
                    MyConfig.toggleShowUserNameInsteadOfMobile();
                    if (view instanceof TextCheckCell) {
                        ((TextCheckCell)view).setChecked(MyConfig.showUserNameInsteadOfMobile);
                    }
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.mainUserInfoChanged);
                } else if (position == screenLayoutRow) {
                    // Same picker sheet as the animation type, with index 0 meaning left-to-right
                    // and index 1 meaning right-to-left.
                    ArrayList<String> types = new ArrayList<>();
                    final ArrayList<Integer> values = new ArrayList<>();
                    types.add(LocaleController.getString("LeftToRight", R.string.LeftToRight));
                    values.add(0);
                    types.add(LocaleController.getString("RightToLeft", R.string.RightToLeft));
                    values.add(1);
                    BottomSheet.Builder builder = new BottomSheet.Builder(context);

                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    FrameLayout frameLayout1 = new FrameLayout(context);
                    linearLayout.addView(frameLayout1);

                    HeaderCell cell = new HeaderCell(context, Theme.key_dialogTextBlue2, 23, 15, false);
                    cell.setHeight(47);
                    cell.setText(LocaleController.getString("ScreenLayout", R.string.ScreenLayout));
                    frameLayout1.addView(cell);

                    for (int a = 0; a < types.size(); a++) {
                        RadioColorCell radioCell = new RadioColorCell(context);
                        radioCell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
                        radioCell.setTag(a);
                        radioCell.setCheckColor(Theme.getColor(Theme.key_radioBackground), Theme.getColor(Theme.key_dialogRadioBackgroundChecked));
                        radioCell.setTextAndValue(types.get(a), MyConfig.screenLayout == values.get(a));
                        linearLayout.addView(radioCell);
                        radioCell.setOnClickListener((View v) -> {
                            Integer which = (Integer) v.getTag();
                            // The integer setting is stored from values; the branch below then
                            // also stores the matching boolean and sets the live
                            // LocaleController.isRTL, so views built afterwards use the new
                            // direction.
                            MyConfig.setScreenLayoutRow(values.get(which));
                            if (which == 0) {
                                MyConfig.setScreenLayoutRow(false);
                                LocaleController.isRTL = false;
                            } else if (which == 1) {
                                MyConfig.setScreenLayoutRow(true);
                                LocaleController.isRTL = true;
                            }
                            ((LaunchActivity) getParentActivity()).rebuildAllFragments(true);
                            AndroidUtilities.runOnUIThread(() -> {
                                listAdapter.notifyItemChanged(screenLayoutRow);
                            }, 500);
                            builder.getDismissRunnable().run();
                        });
                    }
                    builder.setCustomView(linearLayout);
                    showDialog(builder.create());
                }
        });

        return fragmentView;
    }
    /**
     * Asks for confirmation and, on OK, returns the settings below to their default values. Does
     * nothing when the fragment is detached.
     */
    private void resetMe() {
        if (getParentActivity() == null) {
            return;
        }

        Activity context = getParentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
        builder.setMessage(LocaleController.getString("AreYouSureToReset", R.string.AreYouSureToReset));
        builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), (dialog, which) -> {
                // The toggle methods flip the stored value, so each one is called only when the
                // current value differs from the default; an unconditional call would invert a
                // setting that is already at its default. Here the default typeface state is
                // typefaceB == 1.
                if (MyConfig.typefaceB != 1) {     //Default
                    MyConfig.toggleTypeface();
                }
                // The default animation type is 1, the value the picker labels TelegramX.
                if (MyConfig.animationType != 1) { //TG X
                    MyConfig.setAnimationType(1);
                }
                // Both setScreenLayoutRow overloads are called, so the integer code and the
                // boolean flag stay in step, and the live RTL flag follows as in the layout dialog.
                if (MyConfig.screenLayout != 0) {  //Default
                    MyConfig.setScreenLayoutRow(0);
                    MyConfig.setScreenLayoutRow(false);
                    LocaleController.isRTL = false;
                }
                // The default is false for the status-bar flag, the floating-button flag and the
                // user-name flag; each is flipped only while it is true.
                if (SharedConfig.noStatusBar == true) {  //Off
                    SharedConfig.toggleNoStatusBar();
                }
                if (MyConfig.hideFloatingButtonRow == true) {  //Off
                    MyConfig.toggleHideFloatingButtonRow();
                }
                if (MyConfig.showUserNameInsteadOfMobile == true) {  //Off
                    MyConfig.toggleShowUserNameInsteadOfMobile();
                }

                    ((LaunchActivity) getParentActivity()).rebuildAllFragments(true);

        });
        // Cancel only closes the dialog and changes nothing.
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on return, so the switches and values show settings that may have
        // changed elsewhere while this screen was hidden.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps the fragment's row numbers to cells. View types: 1 divider, 2 title-and-value row that
     * opens a picker, 3 section header, 4 switch row.
     */
    private class ListGAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        private ListGAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return position == useDeviceFontRow
                    || position == animationTypeRow
                    || position == showActionBarShadowRow
                    || position == hideFloatingButtonRow
                    || position == persianCalanderRow
                    || position == scrachPhoneRow
                    || position == screenLayoutRow;
        }

        @Override
        public int getItemCount() {
            // Grows or shrinks with updateRows, for example 9 on API 21 and later and 8 below.
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Settings cells get a white background so they stand out from the gray window; the
            // divider cell keeps its own drawable, which onBindViewHolder sets.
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
                case 4:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 5:
                    view = new TextDetailCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
            }
            // Full width, with height taken from the cell's content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1: {
                    // Only the last divider uses the bottom-edge drawable, which closes the list;
                    // every other divider gets the plain gray divider.
                    if (position == fontHeaderDividerRow) {
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    } else if (position == finalDividerRow) {
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, Theme.key_windowBackgroundGrayShadow));
                    } else {
                        holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    }
                    break;
                }
                case 3: {
                    HeaderCell headerCell = (HeaderCell) holder.itemView;
                    // The font header is -1 in updateRows, so in practice only the Settings header
                    // text is bound here.
                    if (position == fontHeaderRow) {
                        headerCell.setText(LocaleController.getString("FontsHeader", R.string.FontsHeader));
                    } else if (position == settingsHeaderRow) {
                        headerCell.setText(LocaleController.getString("Settings", R.string.Settings));
                    }
                    break;
                }
                case 4: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    // Each switch reads its checked state straight from the stored setting at bind
                    // time, which is why the click handlers update the stored value before
                    // changing the view. The phone row, the last switch before the closing
                    // divider, passes false as the final flag, where the shadow and calendar rows
                    // pass true.
                    if (position == useDeviceFontRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("UseSystemDefaultFont", R.string.UseSystemDefaultFont), LocaleController.getString("UseSystemDefaultFontDesc", R.string.UseSystemDefaultFontDesc), MyConfig.typefaceB == 1, true, false);
                    } else if (position == showActionBarShadowRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("ShowActionBarShadow", R.string.ShowActionBarShadow), LocaleController.getString("TransparentStatusBar", R.string.TransparentStatusBar), SharedConfig.noStatusBar, true, true);
                    } else if (position == hideFloatingButtonRow) {
                        textCell.setTextAndCheck(LocaleController.getString("HideFloatingButton", R.string.HideFloatingButton), MyConfig.hideFloatingButtonRow, true);
                    } else if (position == persianCalanderRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("PersianCalendar", R.string.PersianCalendar), LocaleController.getString("ShowPersianDateInAllAppSections", R.string.ShowPersianDateInAllAppSections), MyConfig.persianCalendar, true, true);
                    } else if (position == scrachPhoneRow) {
                        textCell.setTextAndValueAndCheck(LocaleController.getString("ScratchMobileNumber", R.string.ScratchMobileNumber), LocaleController.getString("ShowUserNameInsteadOfMobile", R.string.ShowUserNameInsteadOfMobile), MyConfig.showUserNameInsteadOfMobile, true, false);
                    }
                    break;
                }
                case 2: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    if (position == animationTypeRow) {
                        String value;
                        // Any non-zero animationType is shown as TelegramX and only 0 as Telegram;
                        // likewise any non-zero screenLayout below is shown as right-to-left.
                        if (MyConfig.animationType != 0) {
                            value = LocaleController.getString("TelegramX", R.string.TelegramX);
                        } else {
                            value = LocaleController.getString("Telegram", R.string.Telegram);
                        }
                        textCell.setTextAndValue(LocaleController.getString("AnimationType", R.string.AnimationType), value, true);
                    } else if (position == screenLayoutRow) {
                        String value;
                        if (MyConfig.screenLayout != 0) {
                            value = LocaleController.getString("RightToLeft", R.string.RightToLeft);
                        } else {
                            value = LocaleController.getString("LeftToRight", R.string.LeftToRight);
                        }
                        textCell.setTextAndValue(LocaleController.getString("ScreenLayout", R.string.ScreenLayout), value, true);
                    }
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Checked in this order, and hidden rows set to -1 match none of these branches for a
            // real position. Positions must keep the same type that onCreateViewHolder builds and
            // onBindViewHolder casts to: 2 for TextSettingsCell, 3 for HeaderCell and 4 for
            // TextCheckCell.
            if (position == fontHeaderDividerRow || position == finalDividerRow) {
                return 1;
            } else if (position == animationTypeRow || position == screenLayoutRow) {
                return 2;
            }  else if (position == fontHeaderRow || position == settingsHeaderRow) {
                return 3;
            } else if (position == useDeviceFontRow || position == showActionBarShadowRow || position == hideFloatingButtonRow || position == persianCalanderRow || position == scrachPhoneRow) {
                return 4;
            } else {
                return 8;
            }
        }
    }
}

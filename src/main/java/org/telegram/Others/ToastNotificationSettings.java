/*
 * Builds a settings screen for toast-style notifications: switches, color, position, size and
 * margin rows whose values are read from static fields of MyConfig and written through its setters
 * and toggles. Row positions are assigned once in updateRows, and the inner adapter maps each
 * position to a cell type and binds it from MyConfig. Tapping a row either toggles a flag in place
 * or opens a bottom sheet whose selection or Save handler writes the value, posts
 * toastNotificationChange, refreshes the row after a delay and shows a sample toast. One Toast is
 * built lazily in testToast and kept in a field, and the fragment observes toastNotificationChange
 * so that didReceivedNotification restyles that cached toast whenever a setting changes.
 */
package org.telegram.Others;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.Others.Cells.ToastCell;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.RadioColorCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.ColorPicker;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.NumberPicker;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

public class ToastNotificationSettings extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Created in createView. The delayed refresh runnables posted by the click handlers and the
     * sheets call notifyItemChanged or notifyDataSetChanged on it, so it must exist before any row
     * can be tapped.
     */
    private ListToastNotifiAdapter listAdapter;

    private RecyclerListView listView;

    /**
     * Sample toast, null until the first testToast call builds it. After that every later sample
     * reuses this instance, and didReceivedNotification restyles it in place rather than building
     * a new one.
     */
    Toast toast;

    /**
     * Number of list rows. updateRows sets it and getItemCount returns it, so it must agree with
     * the highest row index plus one.
     */
    private int rowCount;

    /**
     * Each of these fields holds the adapter position of one row. The click listener, isEnabled,
     * getItemViewType and onBindViewHolder all compare positions against them, so changing the row
     * order only needs changes in updateRows.
     */
    private int settingHeaderRow;
    private int toastNotifiSizeRow;
    private int enableToastNotifRow;
    private int dontShowTypingInGroupRow;
    private int showOnlyFavoriteRow;
    private int overrideNotifWhenPlayingRow;
    private int toastNotifBottomRow;
    private int textColorRow;
    private int backGroundColorRow;
    private int finalDividerRow;
    private int toasNotiPositionRow;
    private int enableOrDisableAllRow;
    private int changeToastNotifiTextSizeInfoRow;
    private int changeToastNotifMarginInfoRow;
    private int selectToastNotifPositionSideInfoRow;
    private int toastNotifMarginRow;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Subscribing here, before any view exists, means a change event posted for this account
        // reaches didReceivedNotification for the whole life of the fragment; onFragmentDestroy
        // removes the same subscription.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.toastNotificationChange);
        // Positions must be fixed before createView builds the adapter, because getItemCount reads
        // rowCount and every binding compares against the row fields.
        updateRows();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Unregisters with the same event id, so the destroyed fragment stops restyling its cached
        // toast.
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.toastNotificationChange);
    }

    private void updateRows() {
        // Assigns consecutive positions in display order: header 0, enable switch 1 and its info
        // text 2, the three behaviour switches 3 to 5, bottom switch 6, text and background color
        // 7 and 8, position 9 and its info 10, size 11 and its info 12, margin 13 and its info 14,
        // final divider 15, which leaves rowCount at 16.
        rowCount = 0;
        settingHeaderRow = rowCount++;
        enableToastNotifRow = rowCount++;
        enableOrDisableAllRow = rowCount++;
        dontShowTypingInGroupRow = rowCount++;
        showOnlyFavoriteRow = rowCount++;
        overrideNotifWhenPlayingRow = rowCount++;
        toastNotifBottomRow = rowCount++;
        textColorRow = rowCount++;
        backGroundColorRow = rowCount++;
        toasNotiPositionRow = rowCount++;
        selectToastNotifPositionSideInfoRow = rowCount++;
        toastNotifiSizeRow = rowCount++;
        changeToastNotifiTextSizeInfoRow = rowCount++;
        toastNotifMarginRow = rowCount++;
        changeToastNotifMarginInfoRow = rowCount++;
        finalDividerRow = rowCount++;
    }

    @Override
    public View createView(Context context) {

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("ToastNotifications", R.string.ToastNotifications));

        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 is acted on; it finishes this fragment and returns to the
                // previous screen.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        listAdapter = new ListToastNotifiAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        // Predictive animations are turned off here, and the item animator and layout animation
        // are cleared below, so notifyItemChanged redraws a row in place without any animation.
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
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

        View shadow = new View(context);
        shadow.setBackgroundResource(R.drawable.header_shadow_reverse);
        // The 3dp shadow is laid out 48dp above the bottom edge by its margin and then shifted
        // down 48dp by translation, so it is drawn at the bottom edge of the frame.
        shadow.setTranslationY(AndroidUtilities.dp(48));
        frameLayout.addView(shadow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 3, Gravity.LEFT | Gravity.BOTTOM, 0, 0, 0, 48));

        // Dispatches by comparing the tapped position with each row field in turn. Positions that
        // match no branch, such as the header, the info rows and the divider, fall through with no
        // action.
        listView.setOnItemClickListener((view, position) -> {
            if (position == enableToastNotifRow) {
                // After the toggle the cell is set from the flag read back from MyConfig, not by
                // inverting its own state, so the switch always shows the stored value.
                MyConfig.toggleEnableToastNoticationRow();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.enableToastNoticationRow);
                }
                // Turning the feature on schedules a sample toast one second later and opens the
                // sheet for choosing which status events trigger it at once; turning it off does
                // neither.
                if (MyConfig.enableToastNoticationRow) {
                    AndroidUtilities.runOnUIThread(toastRunnable, 1000);
                    showToastSheet();
                }
                // The row is rebound after 500 ms so its subtitle, which lists the chosen status
                // types or shows Disabled, matches the new flag.
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(enableToastNotifRow), 500);
            } else if (position == dontShowTypingInGroupRow) {
                // This and the next two switches only call their toggle and update the cell; they
                // post no change event and show no sample, since none of them alters how the toast
                // is drawn.
                MyConfig.toggleDontShowTypingInGroupRow();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.dontShowTypingInGroupRow);
                }
            } else if (position == showOnlyFavoriteRow) {
                MyConfig.toggleShowOnlyFavoriteRow();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.showOnlyFavoriteRow);
                }
            } else if (position == overrideNotifWhenPlayingRow) {
                MyConfig.toggleOverrideNotifWhenPlayingRow();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.overrideNotifWhenPlayingRow);
                }
            } else if (position == toastNotifBottomRow) {
                // The bottom switch changes the toast's vertical gravity, so the change event is
                // posted first to let didReceivedNotification move the cached toast before the
                // sample appears one second later.
                MyConfig.toggleToastNotifBottomRow();
                if (view instanceof TextCheckCell) {
                    ((TextCheckCell) view).setChecked(MyConfig.toastNotifBottomRow);
                }
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.toastNotificationChange);
                AndroidUtilities.runOnUIThread(toastRunnable, 1000);
            } else if (position == textColorRow) {
                // Both color rows open sheets that store a color only when their Save button is
                // pressed.
                showToastTextColorAlert();
            } else if (position == backGroundColorRow) {
                showToastBackgroundColorAlert();
            } else if (position == toasNotiPositionRow) {

                // Labels and stored values are parallel lists in display order Center, Right,
                // Left, so display index and stored value differ: index 0 stores 1, index 1 stores
                // 2 and index 2 stores 0. testToast reads the stored value as 0 left, 1 center and
                // anything else right.
                ArrayList<String> arrayList = new ArrayList<>();
                ArrayList<Integer> order = new ArrayList<>();
                arrayList.add(LocaleController.getString("Center", R.string.Center));
                order.add(1);
                arrayList.add(LocaleController.getString("Right", R.string.Right));
                order.add(2);
                arrayList.add(LocaleController.getString("Left", R.string.Left));
                order.add(0);

                BottomSheet.Builder builder = new BottomSheet.Builder(context);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                FrameLayout frameLayout1 = new FrameLayout(context);
                linearLayout.addView(frameLayout1);
                HeaderCell headerCell = new HeaderCell(context, Theme.key_dialogTextBlue2, 23, 15, false);
                headerCell.setHeight(47);
                headerCell.setText(LocaleController.getString("ToastNotificationPosition", R.string.ToastNotificationPosition));
                frameLayout1.addView(headerCell);

                for (int a = 0; a < arrayList.size(); a++) {
                    RadioColorCell cell = new RadioColorCell(context);
                    cell.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
                    // The tag carries the display index, which the click handler maps through
                    // order to the stored value, and a radio is checked when the stored position
                    // equals its mapped value. For example, tapping Right (tag 1) stores
                    // order.get(1), which is 2, and the bound row then reads Right.
                    cell.setTag(a);
                    cell.setCheckColor(Theme.getColor(Theme.key_radioBackground), Theme.getColor(Theme.key_dialogRadioBackgroundChecked));
                    cell.setTextAndValue(arrayList.get(a), MyConfig.toastNotificationPositionRow == order.get(a));
                    linearLayout.addView(cell);
                    cell.setOnClickListener(v -> {
                        Integer which = (Integer) v.getTag();
                        MyConfig.setToastNotificationPositionRow(order.get(which));
                        // Posting the event first lets the cached toast take the new gravity; the
                        // row refresh at 500 ms and the sample at 1000 ms run after the sheet has
                        // been dismissed.
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.toastNotificationChange);
                        AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(toasNotiPositionRow), 500);
                        AndroidUtilities.runOnUIThread(toastRunnable, 1000);
                        builder.getDismissRunnable().run();
                    });
                }

                builder.setCustomView(linearLayout);
                showDialog(builder.create());

            } else if (position == toastNotifiSizeRow) {
                BottomSheet.Builder builder = new BottomSheet.Builder(context);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                FrameLayout frameLayout1 = new FrameLayout(context);
                linearLayout.addView(frameLayout1);
                HeaderCell headerCell = new HeaderCell(context, Theme.key_dialogTextBlue2, 23, 15, false);
                headerCell.setHeight(47);
                headerCell.setText(LocaleController.getString("ToastNotificationSize", R.string.ToastNotificationSize));
                frameLayout1.addView(headerCell);

                // The picker limits the text size to 10 through 20 and starts at the stored size;
                // its value is only read when Save is pressed.
                NumberPicker pickerView = new NumberPicker(context);
                pickerView.setGravity(Gravity.CENTER_HORIZONTAL);
                pickerView.setMinValue(10);
                pickerView.setMaxValue(20);
                pickerView.setValue(MyConfig.toastNotificationSizeRow);

                TextView btn = new TextView(context);
                btn.setEnabled(true);
                btn.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                btn.setAllCaps(true);
                btn.setGravity(Gravity.CENTER_HORIZONTAL);
                btn.setText(LocaleController.getString("Save", R.string.Save));
                linearLayout.addView(pickerView, LayoutHelper.createLinear(100, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
                linearLayout.addView(btn, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 0, 20, 0, 20));
                btn.setOnClickListener(v -> {
                    // The size is stored and the change event posted at once, so the cached toast
                    // gets the new text size before the row refresh at 500 ms and the sample at
                    // one second.
                    MyConfig.setToastNotificationSizeRow(pickerView.getValue());
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.toastNotificationChange);
                    AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(toastNotifiSizeRow), 500);
                    AndroidUtilities.runOnUIThread(toastRunnable, 1000);
                    builder.create().dismiss();
                });
                builder.setCustomView(linearLayout);
                showDialog(builder.create());
            } else if (position == toastNotifMarginRow) {
                BottomSheet.Builder builder = new BottomSheet.Builder(context);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                FrameLayout frameLayout1 = new FrameLayout(context);
                linearLayout.addView(frameLayout1);
                HeaderCell headerCell = new HeaderCell(context, Theme.key_dialogTextBlue2, 23, 15, false);
                headerCell.setHeight(47);
                headerCell.setText(LocaleController.getString("ToastNotificationMargin", R.string.ToastNotificationMargin));
                frameLayout1.addView(headerCell);

                // The margin ranges from 0 to 200 and becomes the toast's vertical offset in dp,
                // measured from the top or bottom edge chosen by the bottom switch; a value of 40
                // gives an offset of dp(40) pixels.
                NumberPicker pickerView = new NumberPicker(context);
                pickerView.setGravity(Gravity.CENTER_HORIZONTAL);
                pickerView.setMinValue(0);
                pickerView.setMaxValue(200);
                pickerView.setValue(MyConfig.toastNotificationMarginRow);

                TextView btn = new TextView(context);
                btn.setEnabled(true);
                btn.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                btn.setAllCaps(true);
                btn.setGravity(Gravity.CENTER_HORIZONTAL);
                btn.setText(LocaleController.getString("Save", R.string.Save));
                linearLayout.addView(pickerView, LayoutHelper.createLinear(100, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
                linearLayout.addView(btn, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 0, 20, 0, 20));
                btn.setOnClickListener(v -> {
                    MyConfig.setToastNotificationMarginRow(pickerView.getValue());
                    // Here the change event is posted inside the 500 ms runnable together with the
                    // row refresh, which still runs before the one-second sample, so the sample
                    // already uses the new margin.
                    AndroidUtilities.runOnUIThread(() -> {
                        listAdapter.notifyItemChanged(toastNotifMarginRow);
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.toastNotificationChange);
                    }, 500);
                    AndroidUtilities.runOnUIThread(toastRunnable, 1000);
                    builder.create().dismiss();
                });
                builder.setCustomView(linearLayout);
                showDialog(builder.create());
            }

        });

        return fragmentView;
    }

    /**
     * One shared Runnable that every handler schedules to show the sample; it goes through a
     * method reference, so each run shows whatever toast is cached at that time.
     */
    private Runnable toastRunnable = this::testToast;


    /**
     * Builds and styles the toast on the first call, then shows it. Later calls skip the build and
     * show the cached instance, whose look is kept current by didReceivedNotification instead.
     */
    public void testToast() {
        // The work is wrapped in a runnable that runs at once on the calling thread; every caller
        // in this class reaches testToast through AndroidUtilities.runOnUIThread.
        Runnable runnable = () -> {
            if (toast == null) {
                toast = Toast.makeText(getParentActivity(), LocaleController.getString("TestToastNotification", R.string.TestToastNotification), Toast.LENGTH_LONG);
                // A text toast has no view of its own where the system draws it (Android 11 and
                // later, and Robolectric), so it is given one here to carry the styling below.
                TextView toastText = new TextView(getParentActivity());
                toastText.setText(LocaleController.getString("TestToastNotification", R.string.TestToastNotification));
                // The TextView becomes child 0 of the new LinearLayout, which is what the
                // instanceof check below needs in order to style the text.
                toast.setView(new LinearLayout(getParentActivity()));
                ((ViewGroup) toast.getView()).addView(toastText);

                boolean atBottom = MyConfig.toastNotifBottomRow;
                int horizontalPosition = MyConfig.toastNotificationPositionRow;

                // Gravity joins a vertical edge with a horizontal side: bottom flag true with
                // position 2 gives BOTTOM | RIGHT, false with 0 gives TOP | LEFT. The x offset is
                // always 0 and the y offset is the stored margin converted from dp to pixels.
                toast.setGravity((atBottom ? Gravity.BOTTOM : Gravity.TOP) | (horizontalPosition == 0 ? Gravity.LEFT : (horizontalPosition == 1 ? Gravity.CENTER : Gravity.RIGHT)), 0, AndroidUtilities.dp(MyConfig.toastNotificationMarginRow));

                ViewGroup toastLayout = (ViewGroup) toast.getView();
                // The plain background is cleared first and replaced further down by a rounded
                // drawable, so the toast shows only the chosen color with 8dp corners.
                toastLayout.setBackgroundColor(0);
                toastLayout.setPadding(AndroidUtilities.dp(1), 0, AndroidUtilities.dp(1), 0);
                if (toastLayout.getChildAt(0) instanceof TextView) {
                    TextView toastTextView = (TextView) toastLayout.getChildAt(0);
                    // Text size is applied in dip straight from the stored size, 10 to 20 when set
                    // through the picker, and the color comes from the stored text color.
                    toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MyConfig.toastNotificationSizeRow);
                    toastTextView.setTextColor(MyConfig.toastTextColorPicker);
                    toastTextView.setPadding(AndroidUtilities.dp(1), 0, AndroidUtilities.dp(1), 0);
                }

                // A new GradientDrawable is made on each styling pass, so the stored background
                // color and the corner radius always take effect together.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(AndroidUtilities.dp(8));
                gradientDrawable.setColor(MyConfig.toastBackgroundPicker);
                toastLayout.setBackgroundDrawable(gradientDrawable);
            }

            toast.show();

        };
        runnable.run();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Repeats testToast's styling on the cached toast with the current MyConfig values. Before
        // the first sample the toast is null and nothing happens, because the first build reads
        // the same values anyway.
        if (id == NotificationCenter.toastNotificationChange) {
            if (toast != null) {
                boolean atBottom = MyConfig.toastNotifBottomRow;
                int horizontalPosition = MyConfig.toastNotificationPositionRow;

                // Same mapping as in testToast: 0 is left, 1 is center and any other value is
                // right, with the margin as the y offset in dp.
                toast.setGravity((atBottom ? Gravity.BOTTOM : Gravity.TOP) | (horizontalPosition == 0 ? Gravity.LEFT : (horizontalPosition == 1 ? Gravity.CENTER : Gravity.RIGHT)), 0, AndroidUtilities.dp(MyConfig.toastNotificationMarginRow));

                // The cast relies on the view set in testToast being a ViewGroup that holds the
                // text as child 0.
                ViewGroup toastLayout = (ViewGroup) toast.getView();
                toastLayout.setBackgroundColor(0);
                toastLayout.setPadding(AndroidUtilities.dp(1), 0, AndroidUtilities.dp(1), 0);
                if (toastLayout.getChildAt(0) instanceof TextView) {
                    TextView toastTextView = (TextView) toastLayout.getChildAt(0);
                    toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MyConfig.toastNotificationSizeRow);
                    toastTextView.setTextColor(MyConfig.toastTextColorPicker);
                    toastTextView.setPadding(AndroidUtilities.dp(1), 0, AndroidUtilities.dp(1), 0);
                }

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(AndroidUtilities.dp(8));
                gradientDrawable.setColor(MyConfig.toastBackgroundPicker);
                toastLayout.setBackgroundDrawable(gradientDrawable);
            }
        }
    }

    /**
     * Opens a checkbox sheet for the three status events that can trigger a toast. It returns
     * without effect when the fragment has no parent activity.
     */
    private void showToastSheet() {
        if (getParentActivity() == null) {
            return;
        }
        Activity activity = getParentActivity();

        // Three parallel lists hold label, current flag and index: index 0 is typing, 1 online and
        // 2 offline, matching the branches of the click handler below.
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> order = new ArrayList<>();
        ArrayList<Boolean> stats = new ArrayList<>();

        arrayList.add(LocaleController.getString("TypingStatus", R.string.TypingStatus));
        stats.add(MyConfig.typingStatus);
        order.add(0);
        arrayList.add(LocaleController.getString("OnlineStatus", R.string.OnlineStatus));
        stats.add(MyConfig.onlineStatus);
        order.add(1);
        arrayList.add(LocaleController.getString("OfflineStatus", R.string.OfflineStatus));
        stats.add(MyConfig.offlineStatus);
        order.add(2);

        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(activity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(activity, Theme.key_dialogTextBlue2, 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("ChangeType", R.string.ChangeType));
        frameLayout.addView(headerCell);

        for (int a = 0; a < arrayList.size(); a++) {
            CheckBoxCell cell1 = new CheckBoxCell(activity, 1);
            cell1.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            // The tag is the list index, so the handler can pick the flag to toggle even though
            // each listener is created inside the loop.
            cell1.setTag(a);
            cell1.setText(arrayList.get(a), "", stats.get(a), true);
            linearLayout.addView(cell1);
            // Each click toggles the matching flag and sets the box from the value read back, then
            // rebinds the enable row after 500 ms so its subtitle lists the new selection. The
            // sheet stays open for further changes.
            cell1.setOnClickListener(v -> {
                Integer which = (Integer) v.getTag();
                if (which == 0) {
                    MyConfig.toggleTypingStatus();
                    cell1.setChecked(MyConfig.typingStatus, true);
                } else if (which == 1) {
                    MyConfig.toggleOnlineStatus();
                    cell1.setChecked(MyConfig.onlineStatus, true);
                } else if (which == 2) {
                    MyConfig.toggleOfflineStatus();
                    cell1.setChecked(MyConfig.offlineStatus, true);
                }
                AndroidUtilities.runOnUIThread(() -> listAdapter.notifyItemChanged(enableToastNotifRow), 500);
            });
        }

        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Shows a color picker seeded with the stored text color. Its delegate ignores live changes,
     * so the chosen color is read through getColor only when Save is pressed.
     */
    private void showToastTextColorAlert() {
        if (getParentActivity() == null) {
            return;
        }
        Activity activity = getParentActivity();
        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frameLayout = new FrameLayout(activity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(activity, Theme.key_dialogTextBlue2, 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("ToastTextColor", R.string.ToastTextColor));
        frameLayout.addView(headerCell);

        LinearLayout lineaLayout1 = new LinearLayout(activity);
        lineaLayout1.setOrientation(LinearLayout.VERTICAL);
        // The picker sits in a container with a fixed height of 300dp inside the sheet, above the
        // Save button.
        linearLayout.addView(lineaLayout1, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 300, Gravity.TOP, 0, 0, 0, 0));

        ColorPicker colorPicker = new ColorPicker(activity, false, new ColorPicker.ColorPickerDelegate() {
            @Override
            public void setColor(int color, int num, boolean applyNow) {
            }
        });

        colorPicker.setColor(MyConfig.toastTextColorPicker, 0);

        TextView btn = new TextView(activity);
        btn.setEnabled(true);
        btn.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        btn.setAllCaps(true);
        btn.setGravity(Gravity.CENTER_HORIZONTAL);
        btn.setText(LocaleController.getString("Save", R.string.Save));

        linearLayout.addView(btn, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 0, 20, 0, 30));

        btn.setOnClickListener(v -> {
            // Save stores the color, then staggers the follow-up work: at 500 ms the list is
            // rebound and the change event restyles the cached toast, at 600 ms every fragment of
            // the hosting activity is rebuilt, and at 700 ms the sample toast shows the result.
            MyConfig.setToastTextColorPicker(colorPicker.getColor());
            AndroidUtilities.runOnUIThread(() -> {
                listAdapter.notifyDataSetChanged();
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.toastNotificationChange);
            }, 500);
            // The cast requires the parent activity to be a LaunchActivity when this runnable
            // fires.
            AndroidUtilities.runOnUIThread(() -> {
                ((LaunchActivity) getParentActivity()).rebuildAllFragments(false);
            }, 600);
            AndroidUtilities.runOnUIThread(ToastNotificationSettings.this::testToast, 700);
            builder.create().dismiss();
        });

        lineaLayout1.addView(colorPicker, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Same flow as the text color sheet, but seeded from and saved to the background color, which
     * testToast and didReceivedNotification apply through the rounded GradientDrawable.
     */
    private void showToastBackgroundColorAlert() {
        if (getParentActivity() == null) {
            return;
        }
        Activity activity = getParentActivity();
        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        builder.setApplyTopPadding(false);
        builder.setApplyBottomPadding(false);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frameLayout = new FrameLayout(activity);
        linearLayout.addView(frameLayout);
        HeaderCell headerCell = new HeaderCell(activity, Theme.key_dialogTextBlue2, 23, 15, false);
        headerCell.setHeight(47);
        headerCell.setText(LocaleController.getString("ToastBackgroundColor", R.string.ToastBackgroundColor));
        frameLayout.addView(headerCell);

        LinearLayout lineaLayout1 = new LinearLayout(activity);
        lineaLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(lineaLayout1, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 300, Gravity.TOP, 0, 0, 0, 0));

        ColorPicker colorPicker = new ColorPicker(activity, false, new ColorPicker.ColorPickerDelegate() {
            @Override
            public void setColor(int color, int num, boolean applyNow) {
            }
        });

        colorPicker.setColor(MyConfig.toastBackgroundPicker, 0);

        TextView btn = new TextView(activity);
        btn.setEnabled(true);
        btn.setTextColor(Theme.getColor(Theme.key_dialogTextBlue2));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        btn.setAllCaps(true);
        btn.setGravity(Gravity.CENTER_HORIZONTAL);
        btn.setText(LocaleController.getString("Save", R.string.Save));

        linearLayout.addView(btn, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 0, 20, 0, 30));

        btn.setOnClickListener(v -> {
            // The 500, 600 and 700 ms steps keep the same order as for the text color, so the
            // sample is shown only after the cached toast has been restyled.
            MyConfig.setToastBackgroundColorPicker(colorPicker.getColor());
            AndroidUtilities.runOnUIThread(() -> {
                listAdapter.notifyDataSetChanged();
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.toastNotificationChange);
            }, 500);
            AndroidUtilities.runOnUIThread(() -> {
                ((LaunchActivity) getParentActivity()).rebuildAllFragments(false);
            }, 600);
            AndroidUtilities.runOnUIThread(ToastNotificationSettings.this::testToast, 700);
            builder.create().dismiss();
        });

        lineaLayout1.addView(colorPicker, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        builder.setCustomView(linearLayout);
        showDialog(builder.create());
    }

    /**
     * Adapter over the fixed rows. Every decision is made by comparing positions with the outer
     * fragment's row fields, so it keeps no row data of its own.
     */
    private class ListToastNotifiAdapter extends RecyclerListView.SelectionAdapter {

        /**
         * Context used to create every cell in onCreateViewHolder and to load the divider
         * drawables while binding.
         */
        private Context context;

        private ListToastNotifiAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only the ten interactive rows are selectable; the header, the four info rows and the
            // final divider are not.
            int position = holder.getAdapterPosition();
            return position == enableToastNotifRow
                    || position == dontShowTypingInGroupRow
                    || position == showOnlyFavoriteRow
                    || position == overrideNotifWhenPlayingRow
                    || position == toastNotifBottomRow
                    || position == textColorRow
                    || position == backGroundColorRow
                    || position == toasNotiPositionRow
                    || position == toastNotifiSizeRow
                    || position == toastNotifMarginRow;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View types match getItemViewType: 1 header, 2 switch, 3 info text, 4 title with
            // value, 5 color row, 6 title with detail, 7 divider. Each row set in updateRows maps
            // to one of these seven.
            switch (viewType) {
                case 1:
                    view = new HeaderCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 2:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 3:
                    view = new TextInfoPrivacyCell(context);
                    break;
                case 4:
                    view = new TextSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 5:
                    view = new ToastCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 6:
                    view = new TextDetailSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                    break;
                case 7: {
                    ShadowSectionCell shadow = new ShadowSectionCell(context);
                    Drawable drawable = Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow);
                    // The divider layers the themed grey shadow over a white color drawable
                    // stretched to the full cell size.
                    CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor(Theme.key_windowBackgroundWhite)), drawable);
                    combinedDrawable.setFullsize(true);
                    shadow.setBackgroundDrawable(combinedDrawable);
                    view = shadow;
                    break;
                }
                default:
                    view = null;
                    break;
            }
            // Every row takes the full width of the list and its own content height.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding switches on the view type first and then on the position, so a cell is only
            // filled when both agree.
            switch (holder.getItemViewType()) {
                case 1: {
                    HeaderCell headerCell = (HeaderCell) holder.itemView;
                    if (position == settingHeaderRow) {
                        headerCell.setText(LocaleController.getString("Settings", R.string.Settings));
                    }
                    break;
                }
                case 2: {
                    TextCheckCell checkCell = (TextCheckCell) holder.itemView;
                    if (position == enableToastNotifRow) {
                        // Builds the subtitle from the selected status types, adding a comma only
                        // when text is already present; with typing and offline selected it
                        // becomes the typing label, a comma and the offline label. When the
                        // feature is off, the check below shows Disabled instead.
                        String stats = "";
                        if (MyConfig.typingStatus && MyConfig.enableToastNoticationRow) {
                            stats += LocaleController.getString("TypingStatus", R.string.TypingStatus);
                        }
                        if (MyConfig.onlineStatus && MyConfig.enableToastNoticationRow) {
                            if (stats.length() != 0) {
                                stats += ", ";
                            }
                            stats += LocaleController.getString("OnlineStatus", R.string.OnlineStatus);
                        }
                        if (MyConfig.offlineStatus && MyConfig.enableToastNoticationRow) {
                            if (stats.length() != 0) {
                                stats += ", ";
                            }
                            stats += LocaleController.getString("OfflineStatus", R.string.OfflineStatus);
                        }

                        checkCell.setTextAndValueAndCheck(LocaleController.getString("EnableToastNotification", R.string.EnableToastNotification), MyConfig.enableToastNoticationRow ? stats : LocaleController.getString("Disabled", R.string.Disabled), MyConfig.enableToastNoticationRow, true, false);

                    } else if (position == dontShowTypingInGroupRow) {
                        checkCell.setTextAndValueAndCheck(LocaleController.getString("DontShowTypingInGroup", R.string.DontShowTypingInGroup), LocaleController.getString("DontShowTypingInGroup", R.string.DontShowTypingInGroup), MyConfig.dontShowTypingInGroupRow, true, true);
                    } else if (position == showOnlyFavoriteRow) {
                        checkCell.setTextAndValueAndCheck(LocaleController.getString("ShowOnlyFavorites", R.string.ShowOnlyFavorites), LocaleController.getString("ShowOnlyFavoriteChatsToastNotification", R.string.ShowOnlyFavoriteChatsToastNotification), MyConfig.showOnlyFavoriteRow, true, true);
                    } else if (position == overrideNotifWhenPlayingRow) {
                        checkCell.setTextAndValueAndCheck(LocaleController.getString("OverrideNotificationsWhenPlaying", R.string.OverrideNotificationsWhenPlaying), LocaleController.getString("DisableToastNotificationWhenPlayingGame", R.string.DisableToastNotificationWhenPlayingGame), MyConfig.overrideNotifWhenPlayingRow, true, true);
                    } else if (position == toastNotifBottomRow) {
                        checkCell.setTextAndValueAndCheck(LocaleController.getString("ToastNotificationBottom", R.string.ToastNotificationBottom), LocaleController.getString("ShowToastNotificationInBottomOfScreen", R.string.ShowToastNotificationInBottomOfScreen), MyConfig.toastNotifBottomRow, true, true);
                    }
                    break;
                }
                case 3: {
                    TextInfoPrivacyCell cell = (TextInfoPrivacyCell) holder.itemView;
                    // Each of the four info rows gets its own text over the same themed grey
                    // divider background.
                    if (position == enableOrDisableAllRow) {
                        cell.setText(LocaleController.getString("EnableToastNotifiOrDisable", R.string.EnableToastNotifiOrDisable));
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    } else if (position == selectToastNotifPositionSideInfoRow) {
                        cell.setText(LocaleController.getString("SelectToastNotificationPositionSide", R.string.SelectToastNotificationPositionSide));
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    } else if (position == changeToastNotifiTextSizeInfoRow) {
                        cell.setText(LocaleController.getString("ChangeToastNotificationTextSide", R.string.ChangeToastNotificationTextSide));
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    } else if (position == changeToastNotifMarginInfoRow) {
                        cell.setText(LocaleController.getString("ChangeToastNotificationMarginFromTopOrBottomOfScreen", R.string.ChangeToastNotificationMarginFromTopOrBottomOfScreen));
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                    }
                    break;
                }
                case 4: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    // Size and margin are shown as plain numbers taken from MyConfig, refreshed by
                    // the delayed notifyItemChanged after Save.
                    if (position == toastNotifiSizeRow) {
                        textCell.setTextAndValue(LocaleController.getString("ToastNotificationSize", R.string.ToastNotificationSize), String.valueOf(MyConfig.toastNotificationSizeRow), false);
                    } else if (position == toastNotifMarginRow) {
                        textCell.setTextAndValue(LocaleController.getString("ToastNotificationMargin", R.string.ToastNotificationMargin), String.valueOf(MyConfig.toastNotificationMarginRow), false);
                    }
                    break;
                }
                case 5: {
                    ToastCell cell = (ToastCell) holder.itemView;
                    // Both color rows show their label together with the stored color value from
                    // MyConfig.
                    if (position == textColorRow) {
                        cell.setTextAndColor(LocaleController.getString("TextColor", R.string.TextColor), MyConfig.toastTextColorPicker, true);
                    } else if (position == backGroundColorRow) {
                        cell.setTextAndColor(LocaleController.getString("BackgoundColor", R.string.BackgoundColor), MyConfig.toastBackgroundPicker, true);
                    }
                    break;
                }
                case 6: {
                    TextDetailSettingsCell detailSettingsCell = (TextDetailSettingsCell) holder.itemView;
                    if (position == toasNotiPositionRow) {
                        String value;
                        // Maps the stored position back to a label: 2 is Right, 0 is Left, and 1
                        // or any other value is Center.
                        switch (MyConfig.toastNotificationPositionRow) {
                            case 2:
                                value = LocaleController.getString("Right", R.string.Right);
                                break;
                            case 0:
                                value = LocaleController.getString("Left", R.string.Left);
                                break;
                            default:
                            case 1:
                                value = LocaleController.getString("Center", R.string.Center);
                                break;
                        }
                        detailSettingsCell.setTextAndValue(LocaleController.getString("ToastNotificationPosition", R.string.ToastNotificationPosition), value, false);
                    }
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 1 to 7 for the known rows and 9 for any other position, following the same
            // row fields that isEnabled and the click handler use.
            if (position == settingHeaderRow) {
                return 1;
            } else if (position == enableToastNotifRow
                    || position == dontShowTypingInGroupRow
                    || position == showOnlyFavoriteRow
                    || position == overrideNotifWhenPlayingRow
                    || position == toastNotifBottomRow) {
                return 2;
            } else if (position == enableOrDisableAllRow
                    || position == selectToastNotifPositionSideInfoRow
                    || position == changeToastNotifiTextSizeInfoRow
                    || position == changeToastNotifMarginInfoRow) {
                return 3;
            } else if (position == toastNotifiSizeRow
                    || position == toastNotifMarginRow) {
                return 4;
            } else if (position == textColorRow
                    || position == backGroundColorRow) {
                return 5;
            } else if (position == toasNotiPositionRow) {
                return 6;
            } else if (position == finalDividerRow) {
                return 7;
            } else {
                return 9;
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from updateRows, so the list always holds exactly the fixed rows
            // assigned there.
            return rowCount;
        }
    }

}

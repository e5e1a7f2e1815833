/*
 * Drives the toast notification settings screen through its rows and sheets and checks that each
 * choice reaches both the static MyConfig fields and the "myconfig" shared preferences. Every test
 * starts from freshly read empty settings, with the screen presented and its list captured.
 * Helpers return the open bottom sheet's custom view and step a number picker up then save. The
 * status, toggle, position, size, margin and colour rows are covered, and a last test checks that
 * the preview toast is styled from stored values and restyled after later changes.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.ColorPicker;
import org.telegram.ui.Components.NumberPicker;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ScreenTest;

@RunWith(RobolectricTestRunner.class)
public class ToastNotificationSettingsTest {

    private LaunchActivity activity;
    private RecyclerListView list;

    /** Statics outlive a test under Robolectric: read the (empty) settings as a fresh process. */
    @Before
    public void openToastSettings() throws Exception {
        // Runs before the activity starts, so the screen's first rows are built from the reset
        // settings.
        ScreenTest.freshSettings();
        activity = ScreenTest.start();
        ScreenTest.present(activity, new ToastNotificationSettings());
        list = ScreenTest.list();
    }

    /**
     * Reading this file back shows a value was persisted, not only held in a MyConfig static.
     */
    private SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Context.MODE_PRIVATE);
    }

    private View sheet() {
        // The sheet belongs to the topmost fragment; the cast throws if the visible dialog is
        // another type, and the assertion fails once the sheet has closed.
        BottomSheet sheet = (BottomSheet) ScreenTest.currentFragment(activity).getVisibleDialog();
        assertTrue(sheet.isShowing());
        return sheet.getCustomView();
    }

    /** Taps the picker's row below its value, which steps it up by one. */
    private void stepUp(String rowText) {
        ScreenTest.tapRow(list, rowText);
        NumberPicker picker = ScreenTest.find(sheet(), NumberPicker.class);
        // The x is half the width and the y is one pixel above the bottom edge, the lowest row
        // still inside the picker.
        ScreenTest.tapAt(picker, picker.getWidth() / 2f, picker.getHeight() - 1);
        // The size and margin checks read their values only after this Save.
        ScreenTest.press("Save");
    }

    @Test
    public void enablingOpensTheStatusSheetWhoseChecksStoreEachStatus() {
        // One tap both turns the flag on and opens the status sheet, which must hold three
        // checkboxes.
        ScreenTest.tapRow(list, "Enable toast notifications");
        assertTrue(MyConfig.enableToastNoticationRow);
        assertEquals(3, ScreenTest.count(sheet(), CheckBoxCell.class));
        ScreenTest.press("Typing status");
        ScreenTest.press("Online status");
        ScreenTest.press("Offline status");
        assertTrue(MyConfig.typingStatus && MyConfig.onlineStatus && MyConfig.offlineStatus);
        assertTrue(prefs().getBoolean("typingStatus", false) && prefs().getBoolean("onlineStatus", false) && prefs().getBoolean("offlineStatus", false));
        // A second press clears the status again; the default of true means the false really comes
        // from the file.
        ScreenTest.press("Offline status");
        assertFalse(prefs().getBoolean("offlineStatus", true));
        ScreenTest.back();
        // After the sheet closes, the row's value text lists the enabled statuses in sheet order,
        // joined by comma and space, so with offline cleared two names remain.
        assertEquals("Typing status, Online status", ((TextCheckCell) ScreenTest.row(list, "Enable toast notifications")).getValueTextView().getText().toString());
    }

    @Test
    public void toggleRowsStoreTheirFlags() {
        // Labels and preference keys pair by index; each starts off after the fresh settings, so
        // one tap must turn it on.
        String[] rows = {"Dont show typing in group", "Show only favorites", "Override notifications when playing", "Toast notification bottom"};
        String[] keys = {"dontShowTypingInGroupRow", "showOnlyFavoriteRow", "overrideNotifWhenPlayingRow", "toastNotifBottomRow"};
        for (int a = 0; a < rows.length; a++) {
            TextCheckCell cell = (TextCheckCell) ScreenTest.tapRow(list, rows[a]);
            assertTrue(cell.isChecked());
            // The key is the failure message, so a failing flag is named.
            assertTrue(keys[a], prefs().getBoolean(keys[a], false));
        }
        assertTrue(MyConfig.dontShowTypingInGroupRow && MyConfig.showOnlyFavoriteRow && MyConfig.overrideNotifWhenPlayingRow && MyConfig.toastNotifBottomRow);
    }

    @Test
    public void positionSheetAndSizeAndMarginPickersStoreTheirValues() {
        ScreenTest.tapRow(list, "Toast notification position");
        ScreenTest.press("Right");
        // Right is stored as 2; the default 1 given to getInt keeps the check from passing on an
        // unwritten key.
        assertEquals(2, MyConfig.toastNotificationPositionRow);
        assertEquals(2, prefs().getInt("toastNotificationPositionRow", 1));
        assertNotNull(ScreenTest.findText(ScreenTest.row(list, "Toast notification position"), "Right"));

        // One step up gives 14, one above the default 13 that the getInt call falls back to.
        stepUp("Toast notification size");
        assertEquals(14, MyConfig.toastNotificationSizeRow);
        assertEquals(14, prefs().getInt("toastNotificationSizeRow", 13));
        // The margin starts at 0, so one step gives 1, which the row also shows as its value text.
        stepUp("Toast notification margin");
        assertEquals(1, prefs().getInt("toastNotificationMarginRow", 0));
        assertEquals("1", ((TextSettingsCell) ScreenTest.row(list, "Toast notification margin")).getValueTextView().getText().toString());
        // Only one window root is left once the sheets are dismissed.
        assertEquals(1, ScreenTest.roots().size());
    }

    @Test
    public void colourSheetsStoreThePickedColourOnSave() {
        ScreenTest.tapRow(list, "Text color");
        ColorPicker picker = ScreenTest.find(sheet(), ColorPicker.class);
        // the top left corner of the hue area is full red
        ScreenTest.tapAt(picker, AndroidUtilities.dp(16), AndroidUtilities.dp(16));
        // Still white before Save: the tap alone does not change MyConfig.
        assertEquals(0xffffffff, MyConfig.toastTextColorPicker);
        ScreenTest.press("Save");
        assertEquals(0xffff0000, MyConfig.toastTextColorPicker);
        assertEquals(0xffff0000, prefs().getInt("toastTextColorPicker", 0));

        list = ScreenTest.list();
        ScreenTest.tapRow(list, "Background color");
        picker = ScreenTest.find(sheet(), ColorPicker.class);
        // the right end of the brightness bar makes the dark grey white
        ScreenTest.tapAt(picker, picker.getWidth() - 1, picker.getHeight() - AndroidUtilities.dp(28));
        ScreenTest.press("Save");
        assertEquals(0xffffffff, prefs().getInt("toastBackgroundPicker", 0));
    }

    @Test
    public void previewToastShowsTheStoredStyling() {
        // Styling is set through the MyConfig setters; choosing Left in the position sheet then
        // shows a preview toast built from it.
        MyConfig.setToastNotificationSizeRow(18);
        MyConfig.setToastTextColorPicker(0xff00ff00);
        MyConfig.setToastBackgroundColorPicker(0xff0000ff);
        MyConfig.setToastNotificationMarginRow(24);
        ScreenTest.tapRow(list, "Toast notification position");
        ScreenTest.press("Left");

        Toast toast = ShadowToast.getLatestToast();
        // Left with the bottom flag off gives top-left gravity, and the margin of 24 is applied in
        // dp as the y offset.
        assertEquals(Gravity.TOP | Gravity.LEFT, toast.getGravity());
        assertEquals(AndroidUtilities.dp(24), toast.getYOffset());
        assertEquals(0xff0000ff, ((GradientDrawable) toast.getView().getBackground()).getColor().getDefaultColor());
        TextView text = (TextView) ((ViewGroup) toast.getView()).getChildAt(0);
        assertEquals("Test toast notification", text.getText().toString());
        // Size 18 is compared in dp with a one pixel tolerance for rounding.
        assertEquals(AndroidUtilities.dp(18), text.getTextSize(), 1f);
        assertEquals(0xff00ff00, text.getCurrentTextColor());

        // a later change restyles the toast before it shows again
        stepUp("Toast notification size");
        ScreenTest.tapRow(list, "Toast notification bottom");
        // Three shows in all: the Left preview, then one after the size save and one after the
        // bottom toggle.
        assertEquals(3, ShadowToast.shownToastCount());
        // The same TextView now reports 19 dp, 18 plus the one step, so the earlier toast view was
        // restyled.
        assertEquals(AndroidUtilities.dp(19), text.getTextSize(), 1f);
        // Turning the bottom row on swaps top for bottom and keeps Left.
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ShadowToast.getLatestToast().getGravity());
    }
}

/*
 * Drives the General settings screen through Robolectric. Each test opens the hub's General row on
 * freshly read settings, then taps rows, picks options in the sheets and dialogs they open, and
 * checks that three places agree: the static fields of MyConfig or SharedConfig, the "myconfig" or
 * "sharedconfig" preferences, and the text or state the screen shows. Changes that rebuild the
 * screens are checked by fetching the list again. Restarts are checked through the activity the
 * shadow recorded as started and through the current activity finishing.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Cells.RadioColorCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ScreenTest;

@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {

    /**
     * The activity the app starts on; the fragment stack and the window are read from it.
     */
    private LaunchActivity activity;
    /**
     * The General screen's list, fetched once in setUp; tests that rebuild the screen fetch a new
     * list instead of using this one.
     */
    private RecyclerListView list;

    /** Statics outlive a test under Robolectric: read the (empty) settings as a fresh process. */
    @Before
    public void startOnGeneral() throws Exception {
        ScreenTest.freshSettings();
        activity = ScreenTest.start();
        ScreenTest.tapRow(ScreenTest.list(), "General");
        list = ScreenTest.list();
    }

    @After
    public void leftToRight() {
        // The screen-layout test turns LocaleController.isRTL on, and as a static it would
        // otherwise carry the right-to-left layout into the next test.
        LocaleController.isRTL = false;
    }

    /**
     * Reads the value text a TextSettingsCell shows beside its title; the cast fails if the named
     * row is a different cell type.
     */
    private String value(String rowText) {
        return ((TextSettingsCell) ScreenTest.row(list, rowText)).getValueTextView().getText().toString();
    }

    @Test
    public void animationTypeSheetOffersTwoChoicesAndStoresThePickedOne() {
        assertEquals("Classic", value("Animation type"));
        ScreenTest.tapRow(list, "Animation type");
        BottomSheet sheet = (BottomSheet) ScreenTest.currentFragment(activity).getVisibleDialog();
        assertTrue(sheet.isShowing());
        View content = sheet.getCustomView();
        assertNotNull(ScreenTest.findText(content, "Classic"));
        assertNotNull(ScreenTest.findText(content, "Modern"));
        assertEquals(2, ScreenTest.count(content, RadioColorCell.class));

        // Pressing an option closes the sheet and stores the choice at once, so the field, the
        // preference and the row value are all checked right after the press.
        ScreenTest.press("Modern");
        assertFalse(sheet.isShowing());
        assertEquals(1, MyConfig.animationType);
        assertEquals(1, prefs("myconfig").getInt("animationType", 0));
        assertEquals("Modern", value("Animation type"));
    }

    @Test
    public void rightToLeftLayoutIsStoredAndRebuildsTheScreens() {
        ScreenTest.tapRow(list, "Screen layout");
        ScreenTest.press("Right to left");
        assertEquals(1, MyConfig.screenLayout);
        assertTrue(MyConfig.isRtl);
        assertTrue(prefs("myconfig").getBoolean("isRtl", false));
        assertTrue(LocaleController.isRTL);

        // Picking right to left rebuilds the screens, so the list held since setUp is stale; the
        // assert that the two differ proves a new list was made.
        RecyclerListView rebuilt = ScreenTest.list();
        assertNotSame(list, rebuilt);
        TextSettingsCell row = (TextSettingsCell) ScreenTest.row(rebuilt, "Screen layout");
        assertEquals("Right to left", row.getValueTextView().getText().toString());
        // Only the horizontal bits of the gravity are compared, so whatever vertical gravity the
        // cell sets does not matter.
        assertEquals(Gravity.RIGHT, row.getTextView().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void toggleRowsFlipTheirSettings() {
        // tapRow returns the row it tapped, so the switch state can be read from that same cell.
        TextCheckCell statusBar = (TextCheckCell) ScreenTest.tapRow(list, "Show action bar shadow");
        assertTrue(SharedConfig.noStatusBar);
        assertTrue(statusBar.isChecked());
        assertTrue(prefs("sharedconfig").getBoolean("noStatusBar", false));
        // With noStatusBar on, the window's status bar color is 0, fully transparent; turning it
        // off again gives 0x33000000, which is black at alpha 0x33 (51 of 255).
        assertEquals(0, activity.getWindow().getStatusBarColor());

        TextCheckCell floating = (TextCheckCell) ScreenTest.tapRow(list, "Hide floating button");
        assertTrue(MyConfig.hideFloatingButtonRow);
        assertTrue(floating.isChecked());

        TextCheckCell username = (TextCheckCell) ScreenTest.tapRow(list, "Scratch mobile number");
        assertTrue(MyConfig.showUserNameInsteadOfMobile);
        assertTrue(username.isChecked());

        ScreenTest.tapRow(list, "Show action bar shadow");
        assertFalse(SharedConfig.noStatusBar);
        assertEquals(0x33000000, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void persianCalendarAsksAndOnlyOkStoresItAndRestarts() {
        // The first round cancels, so nothing is stored, no activity is started and this one keeps
        // running. Only the second round, with OK, stores the flag and restarts.
        ScreenTest.tapRow(list, "Persian calendar");
        assertNotNull(ScreenTest.findText(ScreenTest.top(), "Restart the app"));
        ScreenTest.press("Cancel");
        assertFalse(MyConfig.persianCalendar);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        ScreenTest.tapRow(list, "Persian calendar");
        ScreenTest.press("OK");
        assertTrue(MyConfig.persianCalendar);
        assertTrue(prefs("myconfig").getBoolean("persianCalendar", false));
        // The restart is a new LaunchActivity intent together with finishing the current activity.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetItemRestoresTheDefaultsAfterOk() {
        // These calls move each setting away from what the reset should leave: animation type 0
        // against the expected 1, the layout set to right to left, and each toggle flipped from
        // its fresh value.
        MyConfig.setAnimationType(0);
        MyConfig.setScreenLayoutRow(1);
        // setScreenLayoutRow is called with both an int and a boolean; the checks below expect
        // screenLayout 0 and isRtl false after the reset.
        MyConfig.setScreenLayoutRow(true);
        SharedConfig.toggleNoStatusBar();
        MyConfig.toggleHideFloatingButtonRow();
        MyConfig.toggleShowUserNameInsteadOfMobile();
        BaseFragment fragment = ScreenTest.currentFragment(activity);

        // Action bar item 1 is the reset item, and it asks for confirmation before changing
        // anything.
        ScreenTest.touch(fragment.getActionBar().createMenu().getItem(1), 0);
        assertNotNull(ScreenTest.findText(ScreenTest.top(), "Are you sure you want to reset these settings?"));
        ScreenTest.press("OK");
        // typefaceB is checked as well, although it was not changed before the reset.
        assertEquals(1, MyConfig.typefaceB);
        assertEquals(1, MyConfig.animationType);
        assertEquals(0, MyConfig.screenLayout);
        assertFalse(MyConfig.isRtl);
        assertFalse(SharedConfig.noStatusBar);
        assertFalse(MyConfig.hideFloatingButtonRow);
        assertFalse(MyConfig.showUserNameInsteadOfMobile);
        // The list is fetched again before reading the row values.
        list = ScreenTest.list();
        assertEquals("Modern", value("Animation type"));
        assertEquals("Left to right", value("Screen layout"));
    }

    /**
     * Opens the named preferences file in private mode; the tests pass "myconfig" or
     * "sharedconfig".
     */
    private android.content.SharedPreferences prefs(String name) {
        return ApplicationLoader.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

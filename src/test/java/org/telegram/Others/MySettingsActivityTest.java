/*
 * Drives the settings hub, the screen the app starts on, as a user would. Its four tabs (ids 1 to
 * 4: Main, Dialog, Chat and Info) are reached by pressing a tab title or by horizontal swipes, and
 * rows are tapped after being scrolled fully onto the screen. Helpers find the list of the page at
 * rest, build finger drags from MotionEvents in window coordinates, and check that each check row
 * flips a static flag of MyConfig or SharedConfig and back. The tests cover which screen each row
 * opens, the choice sheets and their stored values, the text size and bubble radius bars with
 * their live preview, and the rate row's intent.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.Others.ContacChange.ContactChangeSettings;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.ScrollSlidingTextTabStrip;
import org.telegram.ui.Components.SeekBarView;
import org.telegram.ui.FiltersSetupActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PasscodeActivity;
import org.telegram.ui.ScreenTest;

/** The settings hub as the first screen, driven by taps and swipes. Native graphics: the preview measures real text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MySettingsActivityTest {

    /**
     * The activity started in setUp; the hub is its top fragment at that point.
     */
    private LaunchActivity activity;
    /**
     * The hub fragment captured at start; open and other checks compare the top fragment to it by
     * identity.
     */
    private MySettingsActivity hub;

    @Before
    public void startOnTheHub() throws Exception {
        ScreenTest.freshSettings();
        activity = ScreenTest.start();
        hub = (MySettingsActivity) ScreenTest.currentFragment(activity);
    }

    private boolean shows(String text) {
        return ScreenTest.findText(hub.getFragmentView(), text) != null;
    }

    private int currentTab() {
        return ScreenTest.find(hub.getFragmentView(), ScrollSlidingTextTabStrip.class).getCurrentTabId();
    }

    /** The list of the page on screen (the other page is hidden or off to the side). */
    private RecyclerListView list() {
        View page = null;
        View root = hub.getFragmentView();
        for (int a = 0; a < ((android.view.ViewGroup) root).getChildCount(); a++) {
            View child = ((android.view.ViewGroup) root).getChildAt(a);
            // Pages are children of the hub's root view, and one at rest is visible with no X
            // translation. If several match, the last one wins; if none match, page stays null.
            if (child.getVisibility() == View.VISIBLE && child.getTranslationX() == 0 && ScreenTest.find(child, RecyclerListView.class) != null) {
                page = child;
            }
        }
        return ScreenTest.find(page, RecyclerListView.class);
    }

    /** A finger drag from (x0, y0) to (x1, y1) in window coordinates, in ten steps 30 ms apart. */
    private static void drag(View root, float x0, float y0, float x1, float y1) {
        // Every event carries the same down time, so they form one gesture, and the event time
        // advances by 30 ms per step.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int step = 1; step <= 10; step++) {
            // Step 5 of a drag from x 800 to x 200 moves to 800 + (200 - 800) * 5 / 10 = 500, 150
            // ms after the down. The up comes at 330 ms, 30 ms after the last move at 300 ms.
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 30, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Swipes across the middle of the page: forward is right to left. */
    private void swipe(boolean forward) {
        // The drag goes to the root view, so it passes through the whole window in window
        // coordinates, as drag expects.
        View root = hub.getFragmentView().getRootView();
        float width = root.getWidth();
        float y = root.getHeight() / 2f;
        // For a 1000 px wide window, a forward swipe drags from x 800 to 200 at half height, and a
        // backward one from 200 to 800.
        drag(root, forward ? width * 0.8f : width * 0.2f, y, forward ? width * 0.2f : width * 0.8f, y);
        ScreenTest.idle();
    }

    /** Taps the row of the shown list, first scrolling it fully onto the screen. */
    private View tap(String text) {
        RecyclerListView list = list();
        View row = ScreenTest.row(list, text);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // How far the row's bottom lies past the window's bottom. A row at y 1700 with height 120
        // in a 1776 px window gives 44, so the list scrolls 44 px; zero or less means the row is
        // already fully visible.
        int below = at[1] + row.getHeight() - row.getRootView().getHeight();
        if (below > 0) {
            list.scrollBy(0, below);
            ScreenTest.idle();
        }
        ScreenTest.touch(row, 0);
        return row;
    }

    /**
     * Taps the row and checks the exact class of the screen now on top. It then presses back until
     * the hub is on top again, at most three times, and fails if the hub still is not on top.
     */
    private void open(String row, Class<? extends BaseFragment> screen) {
        tap(row);
        assertEquals(row, screen, ScreenTest.currentFragment(activity).getClass());
        for (int a = 0; a < 3 && ScreenTest.currentFragment(activity) != hub; a++) {
            ScreenTest.back();
        }
        assertSame(hub, ScreenTest.currentFragment(activity));
    }

    private static boolean field(Class<?> owner, String name) throws Exception {
        return owner.getField(name).getBoolean(null);
    }

    /** Taps each check row: its switch and its setting flip. */
    private void flips(Class<?> owner, String... rowsAndFields) throws Exception {
        for (int a = 0; a < rowsAndFields.length; a += 2) {
            // The field is read by reflection before and after each tap.
            boolean before = field(owner, rowsAndFields[a + 1]);
            TextCheckCell cell = (TextCheckCell) tap(rowsAndFields[a]);
            assertEquals(rowsAndFields[a], !before, field(owner, rowsAndFields[a + 1]));
            // The switch is compared with its own state after the first tap, not with the flag.
            boolean shown = cell.isChecked();
            tap(rowsAndFields[a]);
            assertEquals(rowsAndFields[a], before, field(owner, rowsAndFields[a + 1]));
            assertEquals(!shown, cell.isChecked());
        }
    }

    private String value(String row) {
        // Joins all the texts in the row with "|", title first and value last, so checks on the
        // value part use endsWith or contains.
        return String.join("|", ScreenTest.texts(ScreenTest.row(list(), row)));
    }

    @Test
    public void tappingTabsAndSwipingSwitchPages() {
        // The hub opens on the Main tab, id 1.
        assertEquals(1, currentTab());
        assertTrue(shows("General"));
        // A backward swipe on the first tab, like a forward swipe on the last one below, leaves
        // the tab unchanged.
        swipe(false);
        assertEquals("no tab before the first", 1, currentTab());

        ScreenTest.press("Dialog");
        assertEquals(2, currentTab());
        assertTrue(shows("Main page icons"));
        assertFalse(shows("General"));
        ScreenTest.press("Chat");
        assertEquals(3, currentTab());
        assertTrue(shows("Chat page icons"));
        ScreenTest.press("Info");
        assertEquals(4, currentTab());
        assertTrue(shows("Rate the app"));
        swipe(true);
        assertEquals("no tab after the last", 4, currentTab());

        // Three backward swipes from Info pass Chat and Dialog back to Main, and one forward swipe
        // then reaches Dialog; pressing the Main title jumps straight back.
        swipe(false);
        assertEquals(3, currentTab());
        assertTrue(shows("Chat page icons"));
        assertFalse(shows("Rate the app"));
        swipe(false);
        swipe(false);
        assertEquals(1, currentTab());
        assertTrue(shows("General"));
        swipe(true);
        assertEquals(2, currentTab());
        assertTrue(shows("Main page icons"));
        ScreenTest.press("Main");
        assertEquals(1, currentTab());
        assertTrue(shows("General"));
    }

    /** Whether a page (the hub's children that hold a list) is out of its resting place. */
    private boolean pagesSliding() {
        android.view.ViewGroup root = (android.view.ViewGroup) hub.getFragmentView();
        for (int a = 0; a < root.getChildCount(); a++) {
            View child = root.getChildAt(a);
            float x = Math.abs(child.getTranslationX());
            // A page counts as sliding when its offset is at least 1 px and at most width - 1 px,
            // so it is neither at rest at 0 nor fully off at the width.
            if (ScreenTest.find(child, RecyclerListView.class) != null && x >= 1 && x <= root.getWidth() - 1) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTouchWhileThePagesSlideIsDropped() {
        View root = hub.getFragmentView().getRootView();
        // There is no idle after the drag, so the slide started by releasing mid-way is still
        // running when the next touch arrives.
        drag(root, root.getWidth() * 0.8f, root.getHeight() / 2f, root.getWidth() * 0.2f, root.getHeight() / 2f);
        assertTrue("released mid-way, the pages go on sliding", pagesSliding());
        long now = SystemClock.uptimeMillis();
        // A tap in the middle while the pages move must neither stop the slide nor reach a row.
        // Once idle, the slide ends on tab 2, the tab the drag went towards.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, root.getWidth() / 2f, root.getHeight() / 2f, 0));
        assertTrue("the pages slide on", pagesSliding());
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, root.getWidth() / 2f, root.getHeight() / 2f, 0));
        ScreenTest.idle();
        assertEquals(2, currentTab());
    }

    @Test
    public void mainRowsOpenTheirScreens() {
        // Each row opens its screen, and going back returns to the same hub instance.
        open("General", GeneralSettings.class);
        open("Contacts", ContactSettings.class);
        open("Drawer", DrawerMainSettings.class);
        open("Storage and media", StorageMainSettings.class);
        open("Toast notifications", ToastNotificationSettings.class);
        open("Contact changes", ContactChangeSettings.class);
        open("Emoji and stickers", EmojiMainSettings.class);
        open("Passcode", PasscodeActivity.class);
        open("Lock chats", LockChatMainSettings.class);
        open("Hidden section", HiddenFragment.class);
        open("Back up and restore", BackUpMainSettings.class);
        open("Voice changer", VoicChanger.class);
        open("Delete account", DeleteAccountActivity.class);

        // With a passcode set, the passcode row asks for it first.
        SharedConfig.passcodeHash = "1234";
        SharedConfig.passcodeType = 0;
        open("Passcode", PasscodeActivity.class);
        // A passcode of an unknown type opens nothing.
        SharedConfig.passcodeType = 3;
        tap("Passcode");
        assertSame(hub, ScreenTest.currentFragment(activity));
    }

    @Test
    public void smartProxyRowFlipsItsFlagAndClosesTheHub() throws Exception {
        boolean before = MyConfig.showSmartProxyChanger;
        tap("Smart proxy changer");
        assertEquals(!before, MyConfig.showSmartProxyChanger);
        // Reloading from storage must give the flipped value as well, so the tap persisted it; the
        // tap also finishes the activity.
        MyConfig.loadConfig();
        assertEquals(!before, MyConfig.showSmartProxyChanger);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogRowsFlipOrStoreTheChoiceOfTheirSheets() throws Exception {
        ScreenTest.press("Dialog");
        // Each pair is a row title and the MyConfig field it flips.
        flips(MyConfig.class, "Unlimited pinned dialogs", "unlimitedPinnedDialogs", "Media preview", "mediaPreview");

        // Choice sheets close when an option is pressed, and the stored value is an index.
        // "Always" gives 2 for the avatar sheet; "Open profile" gives 2 and "Open profile photo" 1
        // for the touch sheets.
        tap("Show avatar instead of menu");
        ScreenTest.press("Always");
        assertEquals(2, MyConfig.showAvatarInsteadOfMenu);
        assertTrue(value("Show avatar instead of menu").endsWith("|Always"));

        tap("Touch on user avatar");
        ScreenTest.press("Open profile");
        tap("Touch on group avatar");
        ScreenTest.press("Open profile photo");
        assertEquals(2, MyConfig.touchOnUserAvatar);
        assertEquals(1, MyConfig.touchOnGroupAvatar);
        assertTrue(value("Touch on user avatar").endsWith("|Open profile"));
        assertTrue(value("Touch on group avatar").endsWith("|Open profile photo"));

        boolean selectAll = MyConfig.selectAllRowDialog;
        // The operation items sheet stays open after a press. One press flips "Select all", back
        // closes the sheet before the row is read, and the row lists the item only while its flag
        // is on.
        tap("Dialog operation items");
        ScreenTest.press("Select all");
        assertEquals(!selectAll, MyConfig.selectAllRowDialog);
        ScreenTest.back();
        assertEquals(!selectAll, value("Dialog operation items").contains("Select all"));

        // Reloading the config shows the sheet choices were written to storage, not only to the
        // statics.
        MyConfig.loadConfig();
        assertEquals(2, MyConfig.touchOnUserAvatar);
        assertEquals(!selectAll, MyConfig.selectAllRowDialog);
        open("Main page icons", MainPageIconsActivity.class);
        open("Folder", FiltersSetupActivity.class);
    }

    @Test
    public void chatRowsFlipOrStoreTheChoiceOfTheirSheets() throws Exception {
        ScreenTest.press("Chat");
        flips(MyConfig.class, "Show user bio", "showUserBio", "Ignore blocked", "ignoreBlocked");
        // These two flags belong to SharedConfig, so the same helper reads that class's fields
        // instead.
        flips(SharedConfig.class, "Show attach camera", "inappCamera", "Stop music when recording", "pauseMusicOnRecord");
        // After two taps each, the switch must again match the stored flag.
        assertEquals(SharedConfig.inappCamera, ((TextCheckCell) ScreenTest.row(list(), "Show attach camera")).isChecked());

        boolean proxy = MyConfig.chatOptionProxySettings;
        // Like the dialog tab's sheet, this one stays open until back, and the row lists the
        // pressed item only while its flag is on.
        tap("Chat page icons");
        ScreenTest.press("Proxy settings");
        ScreenTest.back();
        assertEquals(!proxy, MyConfig.chatOptionProxySettings);
        assertEquals(!proxy, value("Chat page icons").contains("Proxy settings"));

        boolean copy = MyConfig.messageOptionCopyPartOfText;
        tap("Message operation items");
        ScreenTest.press("Copy part of text");
        ScreenTest.back();
        assertEquals(!copy, MyConfig.messageOptionCopyPartOfText);
        assertEquals(!copy, value("Message operation items").contains("Copy part of text"));
        open("Voice changer", VoicChanger.class);
    }

    /** Drags the bar of the shown size alert from its middle to one end. */
    private static void dragBar(View sheet, boolean toEnd) {
        // The bar's position is read in window coordinates, the same space drag uses.
        SeekBarView bar = ScreenTest.find(sheet, SeekBarView.class);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float y = at[1] + bar.getHeight() / 2f;
        // The drag starts at the middle of the bar and ends at its right edge for toEnd, at its
        // left edge otherwise.
        drag(sheet, at[0] + bar.getWidth() / 2f, y, toEnd ? at[0] + bar.getWidth() : at[0], y);
        ScreenTest.idle();
    }

    /** Picks Reset in the menu of the shown size alert. */
    private static void reset(View sheet) {
        // Touches the first ActionBarMenuItem in the sheet to open its menu, then presses Reset in
        // it.
        ScreenTest.touch(ScreenTest.find(sheet, ActionBarMenuItem.class), 0);
        ScreenTest.press("Reset");
    }

    private static Bitmap draw(View view) {
        // Draws the view into a fresh ARGB_8888 bitmap of its own size, so two renderings can be
        // compared pixel for pixel with sameAs.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void textSizeAndBubbleRadiusBarsChangeTheSettingsAndThePreview() {
        ScreenTest.press("Chat");
        tap("Text size");
        View sheet = ScreenTest.top();
        ChatMessageCell preview = ScreenTest.find(sheet, ChatMessageCell.class);
        int height = preview.getHeight();
        // Dragging to the end sets the largest size, 30. It is stored as "fons_size" in the
        // "mainconfig" preferences, and the preview grows taller at once.
        dragBar(sheet, true);
        assertEquals(30, SharedConfig.fontSize);
        assertEquals(30, prefs().getInt("fons_size", 0));
        assertTrue("the preview is laid out again, taller", preview.getHeight() > height);
        ScreenTest.back();
        assertTrue(value("Text size").endsWith("|30"));
        tap("Text size");
        sheet = ScreenTest.top();
        // Reset returns the size to 16, and the preview height goes back to what it was before the
        // drag.
        reset(sheet);
        assertEquals(16, SharedConfig.fontSize);
        assertEquals(16, prefs().getInt("fons_size", 0));
        assertEquals(height, ScreenTest.find(sheet, ChatMessageCell.class).getHeight());
        ScreenTest.back();
        assertTrue(value("Text size").endsWith("|16"));

        tap("Bubble radius");
        sheet = ScreenTest.top();
        preview = ScreenTest.find(sheet, ChatMessageCell.class);
        // The preview's pixels before the drag. Dragging to the start sets radius 0, whose drawing
        // must differ, and after reset the radius of 10 must draw the same pixels again.
        Bitmap rounded = draw(preview);
        dragBar(sheet, false);
        assertEquals(0, SharedConfig.bubbleRadius);
        assertEquals(0, prefs().getInt("bubbleRadius", -1));
        assertFalse("square corners are drawn", rounded.sameAs(draw(preview)));
        reset(sheet);
        assertEquals(10, SharedConfig.bubbleRadius);
        assertEquals(10, prefs().getInt("bubbleRadius", -1));
        assertTrue(rounded.sameAs(draw(preview)));
        ScreenTest.back();
        assertTrue(value("Bubble radius").endsWith("|10"));
    }

    /**
     * The "mainconfig" preferences hold SharedConfig's font size and bubble radius, as the asserts
     * above read them there.
     */
    private static android.content.SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    @Test
    public void infoTabShowsNameAndVersionAndRateRowOpensTheMarket() {
        ScreenTest.press("Chat");
        ScreenTest.press("Info");
        assertTrue(shows("Messenger"));
        // The version line must match one text view's whole text.
        assertTrue(ScreenTest.texts(hub.getFragmentView()).contains("Messenger v1.0 (0) arm-v7a"));
        tap("Rate the app");
        // The started intent is read from the application's shadow, not the activity's.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent must view this exact market address and be limited to the named package.
        assertEquals("market://details?id=messenger.mobo.filter.com", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }
}

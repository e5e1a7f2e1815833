/*
 * Tests the screen that shows or hides each main page icon. Tapping a row flips its MyConfig flag
 * and dims or undims the row, with alpha 1 for shown and 0.3 for hidden. Action bar item 2 toggles
 * an info row at the top, and item 1 resets every flag after an OK. Rows are reached by their text
 * where it is unique and by index where two rows share a title.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.ScreenTest;

@RunWith(RobolectricTestRunner.class)
public class MainPageIconsActivityTest {

    /**
     * The screen under test, presented on a freshly started activity.
     */
    private MainPageIconsActivity screen;

    @Before
    public void open() throws Exception {
        ScreenTest.freshSettings();
        screen = ScreenTest.present(ScreenTest.start(), new MainPageIconsActivity());
    }

    /** The shown row at the index; two rows say "Your profile" (4: the main page's, 7: the more menu's). */
    private View row(int index) {
        return ScreenTest.list().getChildAt(index);
    }

    /**
     * Touches the action bar item with this id; in these tests 1 is reset and 2 is the info
     * toggle.
     */
    private void menu(int id) {
        ScreenTest.touch(screen.getActionBar().createMenu().getItem(id), 0);
    }

    @Test
    public void eachIconRowFlipsItsFlagAndShowsItByAlpha() throws Exception {
        // Each pair is a row title and the suffix of its MyConfig field, so "Proxy" maps to
        // mainPageIconsProxyIcon; the download row's field has no Icon suffix.
        String[] rows = {"Proxy", "ProxyIcon", "Lock app", "LockAppIcon", "Search", "SearchIcon",
                "Archived chats", "ArchivedChatsIcon", "Download manager", "DownloadManager"};
        for (int a = 0; a < rows.length; a += 2) {
            Field flag = MyConfig.class.getField("mainPageIcons" + rows[a + 1]);
            // Every one of these starts shown, and one tap must clear its flag and dim the row.
            assertEquals(rows[a], 1f, ScreenTest.row(ScreenTest.list(), rows[a]).getAlpha(), 0);
            ScreenTest.tapRow(ScreenTest.list(), rows[a]);
            assertFalse(rows[a], flag.getBoolean(null));
            assertEquals(rows[a], 0.3f, ScreenTest.row(ScreenTest.list(), rows[a]).getAlpha(), 0);
        }
        // Index 7 starts shown and index 4 starts dimmed, so one tap turns the first off and the
        // second on.
        assertEquals("Your profile", ScreenTest.texts(row(7)).get(0));
        ScreenTest.touch(row(7), 0);
        assertFalse(MyConfig.mainPageIconsYourProfile);
        assertEquals(0.3f, row(7).getAlpha(), 0);
        assertEquals("Your profile", ScreenTest.texts(row(4)).get(0));
        assertEquals(0.3f, row(4).getAlpha(), 0);
        ScreenTest.touch(row(4), 0);
        assertTrue(MyConfig.mainPageIconsMainYourProfile);
        assertEquals(1f, row(4).getAlpha(), 0);
    }

    @Test
    public void infoItemShowsAndHidesTheInfoRow() {
        menu(2);
        // After the first toggle the info row is the first child. After the second it is gone and
        // "Proxy" is back at index 1.
        assertNotNull(ScreenTest.findText(row(0), "Tap an icon to show or hide it on the main page"));
        menu(2);
        assertNull(ScreenTest.findText(ScreenTest.list(), "Tap an icon to show or hide it on the main page"));
        assertEquals("Proxy", ScreenTest.texts(row(1)).get(0));
    }

    @Test
    public void resetAfterOkRestoresTheDefaults() {
        // Touches four rows, the search row among them, as the check after Cancel shows.
        for (int index : new int[]{1, 3, 7, 9}) {
            ScreenTest.touch(row(index), 0);
        }
        menu(1);
        // Cancel must leave the flags as the taps left them.
        ScreenTest.press("Cancel");
        assertFalse(MyConfig.mainPageIconsSearchIcon);
        menu(1);
        assertNotNull(ScreenTest.findText(ScreenTest.top(), "Are you sure you want to reset these settings?"));
        ScreenTest.press("OK");
        // The reset turns every icon flag checked here back on, except the main page's profile
        // flag, which stays off. The four touched rows are drawn at full alpha again.
        assertTrue(MyConfig.mainPageIconsProxyIcon && MyConfig.mainPageIconsSearchIcon);
        assertTrue(MyConfig.mainPageIconsYourProfile && MyConfig.mainPageIconsDownloadManager);
        assertFalse(MyConfig.mainPageIconsMainYourProfile);
        RecyclerListView list = ScreenTest.list();
        for (int index : new int[]{1, 3, 7, 9}) {
            assertEquals(1f, list.getChildAt(index).getAlpha(), 0);
        }
    }
}

/*
 * Robolectric tests for ContactChangeActivity. Before each test, settings are reset, three rows
 * are written straight into the contact_changes table, and the screen is presented on a started
 * LaunchActivity. The tests drive the screen only through ScreenTest helpers: tapping and
 * long-pressing rows, opening action bar menu items, and pressing dialog buttons. They check both
 * what the list shows and what DatabaseHandler reads back. The list is expected to show only the
 * users the account data knows, newest change first, while the unknown user's row stays stored.
 */
package org.telegram.Others.ContacChange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.Others.MyConfig;
import org.telegram.SQLite.DatabaseHandler;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.ScreenTest;

@RunWith(RobolectricTestRunner.class)
public class ContactChangeActivityTest {

    private LaunchActivity activity;
    private ContactChangeActivity screen;
    /**
     * Uses account 0 and the application context; the test writes through its writable database
     * and reads back with getLocalUsers.
     */
    private final DatabaseHandler db = new DatabaseHandler(ApplicationLoader.applicationContext, 0);

    /** Changes of Blake (2) and Casey (3), whom the server knows, and of user 99, whom it does not. */
    @Before
    public void openWithStoredChanges() throws Exception {
        ScreenTest.freshSettings();
        // The rows are written before the screen is presented, so the list's first load includes
        // them; try-with-resources closes the database afterwards.
        try (SQLiteDatabase sql = db.getWritableDatabase()) {
            change(sql, 2, 2020, Calendar.MARCH, 5, 14, 5);
            change(sql, 3, 2021, Calendar.JULY, 9, 8, 30);
            change(sql, 99, 2022, Calendar.JANUARY, 1, 10, 0);
        }
        activity = ScreenTest.start();
        screen = ScreenTest.present(activity, new ContactChangeActivity());
    }

    /**
     * Stores a local date and time as whole seconds since the epoch. Calendar months are
     * zero-based constants, and the screen shows the value back in forms such as Mar 5, 2020 at
     * 14:05.
     */
    private static void change(SQLiteDatabase sql, int userId, int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Without clear(), the seconds and milliseconds of the current moment would stay in the
        // stored time.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        sql.execSQL("INSERT INTO contact_changes (user_id, date) VALUES (?, ?)", new Object[]{userId, calendar.getTimeInMillis() / 1000});
    }

    private List<Integer> storedUserIds() {
        List<Integer> ids = new ArrayList<>();
        // Collects the user id of each stored change in the order getLocalUsers returns them;
        // after one delete the test expects 99 then 3.
        for (DatabaseHandler.LocalUser user : db.getLocalUsers()) {
            ids.add(user.id);
        }
        return ids;
    }

    private void menu(String item) {
        // Touches the action bar menu item with id 34, then presses the entry shown with the given
        // text.
        ScreenTest.touch(screen.getActionBar().createMenu().getItem(34), 0);
        ScreenTest.press(item);
    }

    @Test
    public void listsTheKnownUsersWithNameAndDateAvatarShowsThePictureRowOpensTheProfile() {
        RecyclerListView list = ScreenTest.list();
        // Each listed user appears as name then date, newest change first; user 99 is stored but
        // absent because the account data has no such user.
        assertEquals(Arrays.asList("Casey", "Jul 9, 2021 at 08:30", "Blake", "Mar 5, 2020 at 14:05"), ScreenTest.texts(list));

        // Touching the avatar keeps the same fragment and opens a new top view holding a
        // BackupImageView; back() closes it before the row test.
        ScreenTest.touch(ScreenTest.find(ScreenTest.row(list, "Blake"), BackupImageView.class), 0);
        assertSame(screen, ScreenTest.currentFragment(activity));
        assertNotSame(activity.getWindow().getDecorView(), ScreenTest.top());
        assertNotNull(ScreenTest.find(ScreenTest.top(), BackupImageView.class));
        ScreenTest.back();

        // A tap elsewhere on the row opens a ProfileActivity for that user, whose title and rows
        // come from ProfileActivity.createView.
        ScreenTest.tapRow(list, "Blake");
        BaseFragment profile = ScreenTest.currentFragment(activity);
        assertTrue(profile instanceof ProfileActivity);
        assertEquals("Blake Rivera", profile.getActionBar().getTitle().toString());
        // Phone row then username row, each as value then label, with the '+' and '@' prefixes
        // added by ProfileActivity.
        assertEquals(Arrays.asList("+15550101", "Phone", "@blaker", "Username"), ScreenTest.texts(profile.getFragmentView()));
    }

    @Test
    public void longPressOkDeletesThatUsersChangesAndDeleteAllEmptiesTheTable() {
        RecyclerListView list = ScreenTest.list();
        // A long press opens a confirmation naming the user; OK removes that user from the list
        // and every stored change of that user from the table.
        ScreenTest.longPressRow(list, "Blake");
        assertNotNull(ScreenTest.findText(ScreenTest.top(), "Delete Blake from contact change"));
        ScreenTest.press("OK");
        assertEquals(Arrays.asList("Casey", "Jul 9, 2021 at 08:30"), ScreenTest.texts(list));
        // User 99 stays because only the long-pressed user's rows are deleted, even though user 99
        // never appears in the list.
        assertEquals(Arrays.asList(99, 3), storedUserIds());

        // Delete all also removes rows the list never showed, such as user 99's, leaving the table
        // empty.
        menu("Delete all");
        ScreenTest.press("OK");
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(storedUserIds().isEmpty());
    }

    @Test
    public void settingsItemOpensTheSevenChangeTypeTogglesThatStoreTheirFlags() throws Exception {
        menu("Settings");
        assertTrue(ScreenTest.currentFragment(activity) instanceof ContactChangeSettings);
        RecyclerListView list = ScreenTest.list();
        // Each pair holds a row's text and the name shared by the MyConfig static field and its
        // key in the myconfig preferences file.
        String[][] rows = {{"Photo changed", "photoChange"}, {"Photo removed", "photoRemoveChange"},
                {"Phone number changed", "phoneNumberChange"}, {"Name changed", "nameChange"},
                {"Username changed", "usernameChange"}, {"Blocked", "blockedChange"}, {"Unblocked", "unBlockedChange"}};
        for (String[] row : rows) {
            TextCheckCell cell = (TextCheckCell) ScreenTest.tapRow(list, row[0]);
            // Every row's flag must be off after one tap; row[1] in each message names the failing
            // flag.
            assertFalse(row[1], cell.isChecked());
            assertFalse(row[1], MyConfig.class.getField(row[1]).getBoolean(null));
            // The read defaults to true, so false can only come from the tap having written the
            // key.
            assertFalse(row[1], ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Context.MODE_PRIVATE).getBoolean(row[1], true));
        }
    }
}

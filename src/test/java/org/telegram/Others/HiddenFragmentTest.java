/*
 * Tests the screen that lists hidden dialogs. Each test empties the static HideDialog and MyFilter
 * instances, hides some dialog ids for account 0, presents HiddenFragment on a freshly started
 * activity and works its list. Tapping a row must open a ChatActivity whose argument, title and
 * last message match the dialog. A long press followed by OK must unhide the dialog in memory, in
 * the database and on screen. With a passcode set, a lock view covers the list until the right
 * code is entered.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.SQLite.DatabaseHandler;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.PasscodeView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ScreenTest;

@RunWith(RobolectricTestRunner.class)
public class HiddenFragmentTest {

    private LaunchActivity activity;

    /** Statics outlive a test under Robolectric: no hidden ids, filters or passcode yet. */
    @Before
    public void freshProcess() throws Exception {
        // Both classes keep their per-account instances in a static array named Instance. Nulling
        // its slots in place keeps the array but drops every instance, and the tests rely on
        // getInstance building new ones.
        for (Class<?> type : Arrays.asList(HideDialog.class, MyFilter.class)) {
            java.lang.reflect.Field field = type.getDeclaredField("Instance");
            field.setAccessible(true);
            Arrays.fill((Object[]) field.get(null), null);
        }
        SharedConfig.loadConfig();
        // Reset to false before each test, because statics outlive a test; the passcode test runs
        // with this value.
        MyConfig.hiddenSectionEnterWithOutPassword = false;
        activity = ScreenTest.start();
    }

    /**
     * Hides each id for account 0 before the fragment is shown, so its list is built with them,
     * and returns that list.
     */
    private RecyclerListView open(long... hidden) {
        for (long id : hidden) {
            HideDialog.getInstance(0).addtoHIde(id);
        }
        ScreenTest.present(activity, new HiddenFragment());
        return ScreenTest.list();
    }

    /**
     * key names the argument the chat was opened with, which is "chat_id", "user_id" or "enc_id"
     * in these tests.
     */
    private BaseFragment assertChat(String key, int id, String title, String lastMessage) {
        BaseFragment chat = ScreenTest.currentFragment(activity);
        assertTrue(chat instanceof ChatActivity);
        assertEquals(id, chat.getArguments().getInt(key));
        assertEquals(title, chat.getActionBar().getTitle().toString());
        assertNotNull(ScreenTest.findText(chat.getFragmentView(), lastMessage));
        return chat;
    }

    @Test
    public void listsTheHiddenDialogsAndOpensEachAsItsChat() {
        // Three kinds of id are used. -100 must open a chat with chat_id 100, 5L << 32 (5 in the
        // high 32 bits) one with enc_id 5, and 6 is a plain positive id. The expected rows, each a
        // title followed by a last message, come in a different order from the one the ids are
        // hidden in.
        RecyclerListView list = open(-100L, 5L << 32, 6L);
        assertEquals(Arrays.asList("Weekend hikers", "Trail map is pinned", "Okafor", "Report attached", "Dana", "Secret plans"), ScreenTest.texts(list));

        ScreenTest.tapRow(list, "Weekend hikers");
        assertChat("chat_id", 100, "Weekend hikers", "Trail map is pinned");
        // After going back, the list is fetched again rather than reused.
        ScreenTest.back();
        ScreenTest.tapRow(ScreenTest.list(), "Dana");
        assertChat("enc_id", 5, "Dana", "Secret plans");
    }

    @Test
    public void longPressThenOkRemovesItFromTheListTheDatabaseAndTheScreen() {
        RecyclerListView list = open(2L, 3L);
        ScreenTest.longPressRow(list, "Blake Rivera");
        ScreenTest.press("Ok");
        // Only id 2 is removed. Id 3 stays both in memory and in a DatabaseHandler opened afresh
        // for account 0, which reads the stored list.
        assertEquals(Collections.singletonList(3L), HideDialog.getInstance(0).getList());
        assertEquals(Collections.singletonList(3L), new DatabaseHandler(ApplicationLoader.applicationContext, 0).getHideList());
        // The same list view now shows only the remaining dialog, without the screen being
        // reopened.
        assertEquals(Arrays.asList("Casey Lee", "Thanks!"), ScreenTest.texts(list));

        ScreenTest.tapRow(list, "Casey Lee");
        assertChat("user_id", 3, "Casey Lee", "Thanks!");
    }

    @Test
    public void hubRowWithAPasscodeShowsTheLockUntilTheRightPasscode() {
        // The passcode is set before the hub row is tapped, and the lock is expected to be in
        // place once the UI is idle.
        SharedConfig.setPasscode("1234", 0);
        HideDialog.getInstance(0).addtoHIde(2L);
        ScreenTest.tapRow(ScreenTest.list(), "Hidden section");
        ScreenTest.idle();
        BaseFragment hidden = ScreenTest.currentFragment(activity);
        assertTrue(hidden instanceof HiddenFragment);
        RecyclerListView list = ScreenTest.list();
        PasscodeView lock = ScreenTest.find(activity.getDrawerLayoutContainer(), PasscodeView.class);
        assertNotNull(ScreenTest.findText(lock, "Enter your passcode"));
        // While locked, tapping a row leaves the hidden screen on top.
        ScreenTest.tapRow(list, "Blake Rivera");
        assertSame(hidden, ScreenTest.currentFragment(activity));

        EditText field = ScreenTest.find(lock, EditText.class);
        // A wrong code keeps the lock shown and clears the field.
        field.setText("4321");
        ScreenTest.press("OK");
        assertTrue(lock.isShown());
        assertEquals("", field.getText().toString());

        field.setText("1234");
        ScreenTest.press("OK");
        // The right code removes the lock view from its parent, after which the same row opens its
        // chat.
        assertNull(lock.getParent());
        ScreenTest.tapRow(list, "Blake Rivera");
        assertChat("user_id", 2, "Blake Rivera", "See you at six");
    }
}

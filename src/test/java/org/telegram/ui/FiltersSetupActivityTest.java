/*
 * Checks that turning a chat tab off on the filters setup screen is saved and survives a reload of
 * the sort list, and that tapping it again turns it back on. Each test starts and ends with every
 * default tab enabled and the list reloaded, because the tab objects are static and outlive a
 * test.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.Others.MyConfig;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.RecyclerListView;

@RunWith(RobolectricTestRunner.class)
public class FiltersSetupActivityTest {

    /** The default tabs are shared objects that a change edits before it is saved: set them back. */
    @Before
    @After
    public void defaultTabs() {
        for (MyConfig.ChatSortData tab : MyConfig.chat_sort_data_array) {
            tab.enabled = true;
        }
        // The reload runs after the in-memory reset, so it reads whatever settings the previous
        // test left behind.
        MyConfig.loadChatSortList();
    }

    @Test
    public void aChangedTabCheckIsSavedAndComesBackAfterAReload() {
        LaunchActivity activity = ScreenTest.start();
        ScreenTest.present(activity, new FiltersSetupActivity());
        RecyclerListView list = ScreenTest.list();
        List<String> texts = ScreenTest.texts(list);
        assertTrue(texts.containsAll(List.of("Categories", "Users", "Groups", "Channels", "Bots")));
        assertTrue(((TextCheckCell) ScreenTest.row(list, "Unread")).isChecked());

        // A single tap on a checked row flips its check off.
        TextCheckCell groups = (TextCheckCell) ScreenTest.tapRow(list, "Groups");
        assertFalse(groups.isChecked());

        // This edits the array in memory just before the reload, so the assertions that follow
        // pass only on what the reload reads back.
        MyConfig.chat_sort_data_array[1].enabled = true;
        MyConfig.loadChatSortList();
        assertFalse(MyConfig.getSortDataById(102).enabled);
        assertTrue(MyConfig.getSortDataById(101).enabled);
        assertEquals(5, MyConfig.enabledTabCount);

        // A fresh screen builds its rows from the saved state, so the unchecked row shows that the
        // change was saved.
        ScreenTest.present(activity, new FiltersSetupActivity());
        list = ScreenTest.list();
        assertFalse(((TextCheckCell) ScreenTest.row(list, "Groups")).isChecked());
        ScreenTest.tapRow(list, "Groups");
        MyConfig.loadChatSortList();
        assertTrue(MyConfig.getSortDataById(102).enabled);
    }
}

/*
 * Checks MyConfig's storage directly, without any screen. Toggles and setters write the "myconfig"
 * preferences at once, and loadConfig picks up values written from outside. The chat sort tabs and
 * the filter positions must survive a save and reload, and Favorite counts duplicate adds.
 * Resetting the private loaded flags lets a test load again as after a restart.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class MyConfigTest {

    /** Statics outlive a test under Robolectric: start each one as a fresh process would. */
    @Before
    public void freshProcess() throws Exception {
        // Both load guards are private statics, so reflection clears them; the sort list is then
        // loaded so every test starts with it in memory.
        for (String flag : new String[]{"configLoaded", "filterListLoaded"}) {
            Field field = MyConfig.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
        MyConfig.loadChatSortList();
    }

    private SharedPreferences myconfig() {
        return ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Context.MODE_PRIVATE);
    }

    @Test
    public void togglesAndSettersPersistAndLoadConfigReadsThem() throws Exception {
        boolean before = MyConfig.hideFloatingButtonRow;
        MyConfig.toggleHideFloatingButtonRow();
        // The getBoolean default is the old value, so the assert holds only if the flipped value
        // was written.
        assertEquals(!before, myconfig().getBoolean("hideFloatingButtonRow", before));
        MyConfig.setAnimationType(1);
        assertEquals(1, myconfig().getInt("animationType", 0));

        // Values are put into storage from outside, with commit so they are written before
        // loadConfig runs; animationType 1 is still stored from the setter.
        myconfig().edit().putFloat("stickerSize", 20f).putBoolean("persianCalendar", true).commit();
        MyConfig.loadConfig();
        assertEquals(20f, MyConfig.stickerSize, 0f);
        assertTrue(MyConfig.persianCalendar);
        assertEquals(1, MyConfig.animationType);
    }

    @Test
    public void sortListDefaultsAndRoundTrip() {
        ArrayList<MyConfig.ChatSortData> tabs = MyConfig.getSortDataArrayList();
        // There are six tabs by default, all enabled; the first has id 101 and the last id 100.
        assertEquals(6, tabs.size());
        assertEquals(6, MyConfig.enabledTabCount);
        assertEquals(101, tabs.get(0).id);
        assertEquals(100, tabs.get(5).id);

        MyConfig.ChatSortData bots = MyConfig.getSortDataById(104);
        bots.enabled = false;
        MyConfig.saveChatSortList();
        // After saving, an entry is enabled again in memory only. The reload must still find the
        // bots tab (104) off and count 5 of 6 enabled, which shows it took the saved state.
        MyConfig.chat_sort_data_array[3].enabled = true;

        MyConfig.loadChatSortList();
        assertFalse(MyConfig.getSortDataById(104).enabled);
        assertEquals(5, MyConfig.enabledTabCount);
        assertEquals("Bots", MyConfig.getSortDataById(104).text);
    }

    @Test
    public void filterListRoundTrip() throws Exception {
        MyConfig.loadFilterList();
        // Key 7 is added twice, and the later position 4 replaces 2, leaving two entries after the
        // reload.
        MyConfig.addFilter(new MyConfig.FilterPos(7, 2));
        MyConfig.addFilter(new MyConfig.FilterPos(3, 5));
        MyConfig.addFilter(new MyConfig.FilterPos(7, 4));

        freshProcess();
        MyConfig.loadFilterList();
        assertEquals(2, MyConfig.currentFilterSparseArray.size());
        assertEquals(4, MyConfig.currentFilterSparseArray.get(7).pos);
        assertEquals(5, MyConfig.currentFilterSparseArray.get(3).pos);
    }

    @Test
    public void favoriteAddsDeletesAndCounts() {
        Favorite favorite = Favorite.getInstance();
        int start = favorite.getCount();
        favorite.addFavorite(5L);
        // Adding 5 twice counts twice, for start + 3 in all. The two deletes, one of them for an
        // id never added, lower the count by exactly one.
        favorite.addFavorite(5L);
        favorite.addFavorite(9L);
        assertEquals(start + 3, favorite.getCount());
        favorite.deleteFavorite(5L);
        favorite.deleteFavorite(42L);
        assertEquals(start + 2, favorite.getCount());
    }
}

/*
 * Checks HideDialog's per-account list of hidden ids. Adds and deletes must reach the database,
 * and a new set of instances, as after a restart, must load the same list back. Replacing the
 * static Instance array with an empty one of ten slots acts as the restart; freshProcess does this
 * before each test and again in the middle of one.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.SQLite.DatabaseHandler;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class HideDialogTest {

    /** HideDialog keeps its instances in a static array: start as a fresh process would. */
    @Before
    public void freshProcess() throws Exception {
        Field field = HideDialog.class.getDeclaredField("Instance");
        field.setAccessible(true);
        field.set(null, new HideDialog[10]);
    }

    @Test
    public void addAndDeletePersistInTheDatabase() throws Exception {
        // Ids of either sign are stored as given. 42 is added and then deleted, so only the other
        // two remain, in the order they were added.
        HideDialog hide = HideDialog.getInstance(0);
        hide.addtoHIde(42L);
        hide.addtoHIde(-1001234567890L);
        hide.addtoHIde(7L);
        hide.deleteHide(42L);
        assertTrue(hide.isHide(7L));
        assertFalse(hide.isHide(42L));

        DatabaseHandler fresh = new DatabaseHandler(ApplicationLoader.applicationContext, 0);
        assertEquals(Arrays.asList(-1001234567890L, 7L), fresh.getHideList());

        // Emptying the instance array again makes getInstance(0) build a new instance, which is
        // expected to read the two ids back.
        freshProcess();
        assertEquals(Arrays.asList(-1001234567890L, 7L), HideDialog.getInstance(0).getList());
    }

    @Test
    public void eachAccountKeepsItsOwnList() throws Exception {
        HideDialog.getInstance(1).addtoHIde(9L);
        HideDialog.getInstance(0).addtoHIde(7L);
        // Account 0 does not see account 1's id, and after the reset each account reads back only
        // its own list.
        assertFalse(HideDialog.getInstance(0).isHide(9L));

        freshProcess();
        assertEquals(Arrays.asList(9L), HideDialog.getInstance(1).getList());
        assertEquals(Arrays.asList(7L), HideDialog.getInstance(0).getList());
    }
}

/*
 * Checks that the storage device screen opens over the launch activity's current fragment with its
 * title and a list of no rows, and that touching the action bar's back button returns to the
 * fragment shown before it.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ScreenTest;

@RunWith(RobolectricTestRunner.class)
public class StorageSelectoreTest {

    @Test
    public void opensWithItsTitleAndAnEmptyListAndBackClosesIt() {
        LaunchActivity activity = ScreenTest.start();
        // Kept so the back step is checked against the same fragment instance, not only its type.
        BaseFragment first = ScreenTest.currentFragment(activity);
        StorageSelectore screen = ScreenTest.present(activity, new StorageSelectore());
        assertNotNull(ScreenTest.findText(ScreenTest.top(), "Files storage device"));
        assertEquals(0, ScreenTest.list().getAdapter().getItemCount());

        ScreenTest.touch(screen.getActionBar().getBackButton(), 0);
        assertSame(first, ScreenTest.currentFragment(activity));
    }
}

/*
 * Checks the voice changer screen: each voice row stores its type in MyConfig and the "myconfig"
 * preferences and is the only row shown selected, the modulation row's picker saves a transpose
 * value, and the reset menu item restores the normal type only after OK. Rows are looked up by
 * label, and their checked states are folded into a digit string so one comparison covers every
 * row.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.Others.Cells.VoiceRadioButtonCell;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Cells.RadioCell;
import org.telegram.ui.Components.NumberPicker;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ScreenTest;

@RunWith(RobolectricTestRunner.class)
public class VoicChangerTest {

    /**
     * Paired by index with TYPES, so tapping Alien, for example, must store 3.
     */
    private static final String[] ROWS = {"Normal", "Robotic", "Alien", "Hoarse", "Modulation"};
    private static final int[] TYPES = {0, 2, 3, 4, 5};

    private LaunchActivity activity;
    private VoicChanger screen;
    private RecyclerListView list;

    @Before
    public void openScreen() throws Exception {
        ScreenTest.freshSettings();
        activity = ScreenTest.start();
        screen = ScreenTest.present(activity, new VoicChanger());
        list = ScreenTest.list();
    }

    /** The rows shown selected, as a string of 0 and 1 in row order. */
    private String selected() {
        StringBuilder result = new StringBuilder();
        for (String text : ROWS) {
            View row = ScreenTest.row(list, text);
            // Each row is either a RadioCell or a VoiceRadioButtonCell; any other view type makes
            // the cast throw.
            boolean checked = row instanceof RadioCell ? ((RadioCell) row).isChecked() : ((VoiceRadioButtonCell) row).isChecked();
            result.append(checked ? '1' : '0');
        }
        return result.toString();
    }

    @Test
    public void eachVoiceRowSelectsItsTypeAndOnlyItShowsSelected() {
        // Fresh settings leave Normal, the first row, selected.
        assertEquals("10000", selected());
        // Walking from the last row back means every tap changes the selection, ending on Normal
        // after Robotic.
        for (int a = ROWS.length - 1; a >= 0; a--) {
            ScreenTest.tapRow(list, ROWS[a]);
            // Modulation opens its picker sheet on tap; closing it with back still leaves its type
            // stored, as the next checks require.
            if (screen.getVisibleDialog() != null) {
                ScreenTest.back();
            }
            assertEquals(TYPES[a], MyConfig.voiceChangerType);
            // The default of -1 keeps an unwritten key from passing.
            assertEquals(TYPES[a], prefs().getInt("voiceChangerType", -1));
            // A single 1 at the tapped row: tapping Alien, index 2, expects 00100.
            StringBuilder expected = new StringBuilder("00000");
            expected.setCharAt(a, '1');
            assertEquals(expected.toString(), selected());
        }
    }

    @Test
    public void modulationPickerStoresTheValuePickedOnSave() {
        ScreenTest.tapRow(list, "Modulation");
        BottomSheet sheet = (BottomSheet) screen.getVisibleDialog();
        NumberPicker picker = ScreenTest.find(sheet.getCustomView(), NumberPicker.class);
        // From fresh settings the picker opens on 12.
        assertEquals(12, picker.getValue());

        // Taps the number shown above the value, twice: 12 -> 11 -> 10.
        for (int a = 0; a < 2; a++) {
            // A y of a tenth of the height falls on the number shown above the middle one.
            ScreenTest.tapAt(picker, picker.getWidth() * 0.5f, picker.getHeight() * 0.1f);
        }
        ScreenTest.press("Save");
        assertFalse(sheet.isShowing());
        // The picked 10 is stored as a float and shown in the row as 10.0; saving also moves the
        // type to Modulation's 5.
        assertEquals(10f, MyConfig.voiceChangerTranspose, 0);
        assertEquals(10f, prefs().getFloat("voiceChangerTranspose", 0), 0);
        assertEquals(5, MyConfig.voiceChangerType);
        assertNotNull(ScreenTest.findText(ScreenTest.row(list, "Modulation"), "10.0"));
    }

    @Test
    public void resetItemSetsTheTypeBackToNormalAfterOk() {
        ScreenTest.tapRow(list, "Alien");
        // Touching menu item 1 opens a confirmation; Cancel must leave Alien's type 3 in place.
        ScreenTest.touch(screen.getActionBar().createMenu().getItem(1), 0);
        ScreenTest.press("Cancel");
        assertEquals(3, MyConfig.voiceChangerType);

        ScreenTest.touch(screen.getActionBar().createMenu().getItem(1), 0);
        ScreenTest.press("OK");
        assertEquals(0, MyConfig.voiceChangerType);
        assertEquals(0, prefs().getInt("voiceChangerType", -1));
        // The list is fetched afresh after the reset, and the selection must be back on the first
        // row.
        list = ScreenTest.list();
        assertEquals("10000", selected());
    }

    private static android.content.SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Context.MODE_PRIVATE);
    }
}

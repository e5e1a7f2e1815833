/*
 * Robolectric tests for DrawerMainSettings. Each test resets settings, passes null to
 * MessengerServer.setDataFile, presents the screen, and then taps rows or action bar menu items.
 * The tests check the MyConfig static flags together with what the list draws. A row's alpha marks
 * whether its drawer item is on. The header preview, a DrawerProfilePreviewCell scrolled back into
 * view before each look, shows a name, a phone or username line, and an optional avatar background
 * whose pixels are inspected.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.Others.Cells.DrawerProfilePreviewCell;
import org.telegram.stubs.MessengerServer;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.ScreenTest;

@RunWith(RobolectricTestRunner.class)
public class DrawerMainSettingsTest {

    private DrawerMainSettings screen;
    private RecyclerListView list;

    @Before
    public void open() throws Exception {
        ScreenTest.freshSettings();
        MessengerServer.setDataFile(null);
        screen = ScreenTest.present(ScreenTest.start(), new DrawerMainSettings());
        list = ScreenTest.list();
    }

    private DrawerProfilePreviewCell preview() {
        // The preview is position 0 and may have scrolled off or been recycled, so scroll back and
        // idle before searching for it.
        list.scrollToPosition(0);
        ScreenTest.idle();
        return ScreenTest.find(list, DrawerProfilePreviewCell.class);
    }

    /** The pixels of the header's background picture. */
    private int[] background() {
        // The header ImageView's drawable is cast to BitmapDrawable; the test expects the
        // background to be a bitmap.
        Bitmap bitmap = ((BitmapDrawable) ScreenTest.find(preview(), ImageView.class).getDrawable()).getBitmap();
        // Copies every pixel row by row, with the stride equal to the width, so tests can count
        // distinct colours or test channels.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private void menu(int id) {
        // The ids used below are 1, which asks to reset the settings, and 2, which shows or hides
        // the info row.
        ScreenTest.touch(screen.getActionBar().createMenu().getItem(id), 0);
    }

    @Test
    public void opensWithThePreviewOfTheSignedInUserAndHidePhoneShowsTheUsername() {
        List<String> texts = ScreenTest.texts(preview());
        // Text 0 is the user's name and text 1 the phone, until Hide phone is turned on.
        assertEquals("Alex Morgan", texts.get(0));
        assertEquals("+15550100", texts.get(1));

        ScreenTest.tapRow(list, "Hide phone");
        assertTrue(MyConfig.showUserNameInsteadOfMobile);
        // With showUserNameInsteadOfMobile set, the second text becomes the username with an '@'
        // prefix.
        assertEquals("@alexm", ScreenTest.texts(preview()).get(1));
    }

    @Test
    public void eachDrawerItemRowFlipsItsFlagAndShowsItByAlpha() throws Exception {
        // Pairs of row text and the suffix of the MyConfig field named mainMenu plus that suffix,
        // which is read by reflection below.
        String[] rows = {"Turn off account", "TurnOff", "Saved messages", "SavedMessage", "Night mode", "NightMode",
                "Proxy settings", "ProxyActivity", "Download manager", "DownloadManager", "Contacts", "Contact",
                "Contact changes", "ContactChange", "ID finder", "IdFinder", "Profile maker", "ProfileMaker",
                "Special contacts", "SpecialContact", "Call", "Call", "Divider", "ThirdDash",
                "Invite friends", "InviteFriends", "Delete account", "DeleteAccount"};
        for (int a = 0; a < rows.length; a += 2) {
            Field flag = MyConfig.class.getField("mainMenu" + rows[a + 1]);
            boolean before = flag.getBoolean(null);
            // An item that is on draws its row at alpha 1 and one that is off at 0.3; the row must
            // match the flag before the tap and show the opposite value after it.
            assertEquals(rows[a], before ? 1f : 0.3f, ScreenTest.row(list, rows[a]).getAlpha(), 0);
            ScreenTest.tapRow(list, rows[a]);
            assertEquals(rows[a], !before, flag.getBoolean(null));
            assertEquals(rows[a], before ? 0.3f : 1f, ScreenTest.row(list, rows[a]).getAlpha(), 0);
        }
        // The app version row is last in the list, so scroll to the end before finding its
        // TextInfoPrivacyCell.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ScreenTest.idle();
        ScreenTest.touch(ScreenTest.find(list, TextInfoPrivacyCell.class), 0);
        // One touch turns the app version off, so it was on before, and its row is then drawn at
        // 0.3.
        assertFalse(MyConfig.mainMenuShowAppVersion);
        assertEquals(0.3f, ScreenTest.find(list, TextInfoPrivacyCell.class).getAlpha(), 0);
    }

    @Test
    public void avatarAsBackgroundAddsBlurAndDarkenRowsThatChangeTheHeaderAndRemovingItTakesThemAway() {
        ScreenTest.tapRow(list, "Avatar as background");
        assertTrue(MyConfig.avatarAsDrawerBackground);
        // With the avatar as background, the avatar view is hidden and the unblurred header
        // picture has exactly two distinct colours.
        assertEquals(View.GONE, ScreenTest.find(preview(), BackupImageView.class).getVisibility());
        assertEquals(2L, IntStream.of(background()).distinct().count());

        ScreenTest.tapRow(list, "Blur avatar background");
        assertTrue(MyConfig.avatarBackgroundBlur);
        // Blur blends those two colours into many; more than 10 distinct values is the bound this
        // test accepts.
        assertTrue(IntStream.of(background()).distinct().count() > 10);

        ScreenTest.tapRow(list, "Darken avatar background");
        assertTrue(MyConfig.avatarBackgroundDarken);
        for (int pixel : background()) {
            // Bits 16 to 23 of an ARGB int are red and bits 0 to 7 blue; darkening must leave both
            // at 153 or below on every pixel, that is at most 60% of 255.
            assertTrue((pixel >> 16 & 0xff) <= 153 && (pixel & 0xff) <= 153);
        }

        // Turning the avatar background off removes the blur and darken rows from the list, not
        // just their checks, and shows the avatar view again.
        ScreenTest.tapRow(list, "Avatar as background");
        assertFalse(MyConfig.avatarAsDrawerBackground);
        assertNull(ScreenTest.findText(list, "Blur avatar background"));
        assertNull(ScreenTest.findText(list, "Darken avatar background"));
        assertEquals(View.VISIBLE, ScreenTest.find(preview(), BackupImageView.class).getVisibility());
    }

    @Test
    public void infoItemShowsAndHidesTheInfoRow() {
        List<Integer> removedAt = new ArrayList<>();
        // Records the start of every removed range, so the test can require that hiding the info
        // row removes position 0 through a range removal rather than through a full data change.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removedAt.add(positionStart);
            }
        });
        // The first press adds the info text at the top of the screen.
        menu(2);
        assertNotNull(ScreenTest.findText(preview().getRootView(), "Tap an item to show or hide it in the drawer"));
        menu(2);
        // The second press removes exactly one range, starting at position 0.
        assertEquals(Collections.singletonList(0), removedAt);
        assertNull(ScreenTest.findText(preview().getRootView(), "Tap an item to show or hide it in the drawer"));
        // With the info row gone, Hide phone is the fourth text in the list.
        assertEquals("Hide phone", ScreenTest.texts(list).get(3));
    }

    @Test
    public void resetAfterOkRestoresTheDefaults() {
        ScreenTest.tapRow(list, "Avatar as background");
        ScreenTest.tapRow(list, "Blur avatar background");
        ScreenTest.tapRow(list, "Hide phone");
        ScreenTest.tapRow(list, "Night mode");
        ScreenTest.tapRow(list, "Special contacts");
        ScreenTest.tapRow(list, "Delete account");

        // Cancel leaves every setting as tapped; only OK after the confirmation text resets them.
        menu(1);
        ScreenTest.press("Cancel");
        assertTrue(MyConfig.avatarAsDrawerBackground);
        menu(1);
        assertNotNull(ScreenTest.findText(ScreenTest.top(), "Are you sure you want to reset these settings?"));
        ScreenTest.press("OK");
        // Defaults: avatar background, blur and hide phone off; night mode and special contacts
        // on; delete account and app version off. The taps above had turned night mode and special
        // contacts off and delete account on, so every one of them is undone.
        assertFalse(MyConfig.avatarAsDrawerBackground || MyConfig.avatarBackgroundBlur || MyConfig.showUserNameInsteadOfMobile);
        assertTrue(MyConfig.mainMenuNightMode && MyConfig.mainMenuSpecialContact);
        assertFalse(MyConfig.mainMenuDeleteAccount || MyConfig.mainMenuShowAppVersion);
        // The blur row goes away along with the avatar background setting.
        assertNull(ScreenTest.findText(list, "Blur avatar background"));
        assertEquals("+15550100", ScreenTest.texts(preview()).get(1));
        assertEquals(1f, ScreenTest.row(list, "Night mode").getAlpha(), 0);
        assertEquals(1f, ScreenTest.row(list, "Special contacts").getAlpha(), 0);
    }

    @Test
    public void aRowCanBeDraggedButNothingIsReordered() {
        List<String> before = ScreenTest.texts(list);
        View row = ScreenTest.row(list, "Saved messages");
        // Drags the row down by 1.6 row heights; the checks inside the lambda run while the drag
        // is still held.
        ScreenTest.drag(row, row.getHeight() * 1.6f, () -> {
            // While dragged, the row has a 0xfff0f0f0 background and has moved down by more than
            // its own height.
            assertEquals(0xfff0f0f0, ((ColorDrawable) row.getBackground()).getColor());
            assertTrue(row.getTranslationY() > row.getHeight());
        });
        // On release the row is white again and no longer pressed, its flag is unchanged, and the
        // list order matches the order before the drag.
        assertEquals(0xffffffff, ((ColorDrawable) row.getBackground()).getColor());
        assertFalse(row.isPressed());
        assertTrue(MyConfig.mainMenuSavedMessage);
        list.scrollToPosition(0);
        ScreenTest.idle();
        assertEquals(before, ScreenTest.texts(list));
    }
}

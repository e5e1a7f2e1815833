/*
 * Tests five screens reached from the settings hub. Each test starts the app on freshly read
 * settings with the stub messenger server given no data file, and presents one screen through
 * open. Taps, sheets and dialogs must then land in the MyConfig statics, the "myconfig"
 * preferences and the row values. Restore must restart the app, and deleting the account must sign
 * the user out on both the client and the stub server.
 */
package org.telegram.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.UserConfig;
import org.telegram.stubs.MessengerServer;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ScreenTest;

/** The screens the hub opens: contacts, storage, lock chats, back up, delete account. */
@RunWith(RobolectricTestRunner.class)
public class HubScreensTest {

    private LaunchActivity activity;
    /**
     * The list of the screen opened last; open sets it, and value and tapRow read it.
     */
    private RecyclerListView list;

    @Before
    public void freshProcess() throws Exception {
        ScreenTest.freshSettings();
        // The data file is cleared both before and after each test, because the delete-account
        // test removes the signed-in user from the server.
        MessengerServer.setDataFile(null);
        activity = ScreenTest.start();
    }

    @After
    public void freshServer() {
        MessengerServer.setDataFile(null);
    }

    /**
     * Pushes the fragment onto the activity and keeps its list for the row lookups that follow.
     */
    private void open(BaseFragment fragment) {
        ScreenTest.present(activity, fragment);
        list = ScreenTest.list();
    }

    private String value(String rowText) {
        return ((TextSettingsCell) ScreenTest.row(list, rowText)).getValueTextView().getText().toString();
    }

    private static SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("myconfig", Context.MODE_PRIVATE);
    }

    @Test
    public void contactTogglesAndAvatarSheetStoreTheirValues() {
        open(new ContactSettings());
        // The avatar row starts on "Disable" and both toggles start on, so one tap turns each of
        // them off.
        assertEquals("Disable", value("Touch on contact avatar"));

        TextCheckCell mutual = (TextCheckCell) ScreenTest.tapRow(list, "Separate mutual contacts");
        assertFalse(MyConfig.separateMutualContacts);
        assertFalse(mutual.isChecked());
        // The default passed to getBoolean is true, so this assert fails unless false was actually
        // written.
        assertFalse(prefs().getBoolean("separateMutualContacts", true));
        TextCheckCell online = (TextCheckCell) ScreenTest.tapRow(list, "Show online contacts row");
        assertFalse(MyConfig.showOnlineContactRow);
        assertFalse(online.isChecked());

        ScreenTest.tapRow(list, "Touch on contact avatar");
        // The sheet also lists "Open profile photo"; picking "Open profile" stores 2.
        assertNotNull(ScreenTest.findText(ScreenTest.top(), "Open profile photo"));
        ScreenTest.press("Open profile");
        assertEquals(2, MyConfig.touchOnContactAvatar);
        assertEquals(2, prefs().getInt("touchOnContactAvatar", 0));
        assertEquals("Open profile", value("Touch on contact avatar"));
    }

    @Test
    public void storageKeepsFileNamesAndStoresTheFolderGiven() {
        open(new StorageMainSettings());
        TextCheckCell keep = (TextCheckCell) ScreenTest.tapRow(list, "Keep original file name");
        assertFalse(MyConfig.keepOriginalFileName);
        assertFalse(keep.isChecked());

        ScreenTest.tapRow(list, "Download folder");
        EditText name = ScreenTest.find(ScreenTest.top(), EditText.class);
        // The dialog's text field starts out holding the current folder.
        assertEquals(MyConfig.boltPath, name.getText().toString());
        name.setText("Files");
        ScreenTest.press("Save");
        assertEquals("Files", MyConfig.boltPath);
        assertEquals("Files", prefs().getString("boltPath", null));
        assertEquals("Files", value("Download folder"));
    }

    @Test
    public void lockChatToggleIsStored() {
        open(new LockChatMainSettings());
        TextCheckCell lock = (TextCheckCell) ScreenTest.tapRow(list, "Lock chat");
        assertTrue(MyConfig.lockChatenableLockChat);
        assertTrue(lock.isChecked());
        assertTrue(prefs().getBoolean("lockChatenableLockChat", false));
    }

    @Test
    public void restoreBringsTheBackedUpSettingsBackAndRestarts() throws Exception {
        open(new BackUpMainSettings());
        ScreenTest.tapRow(list, "Restore settings");
        // With no backup made yet, restoring only shows a toast.
        assertEquals("No backup found", ShadowToast.getTextOfLatestToast());

        // These values are set before the backup, so they are in it; the folder change and the
        // lock toggle come after it.
        MyConfig.setBoltPath("Backed");
        MyConfig.setStickerSize(20f);
        ScreenTest.tapRow(list, "Back up settings");
        assertEquals("The settings are backed up", ShadowToast.getTextOfLatestToast());
        MyConfig.setBoltPath("Changed");
        MyConfig.toggleLockChatenableLockChat();

        ScreenTest.tapRow(list, "Restore settings");
        // Cancel leaves the stored folder at its post-backup value and starts nothing.
        ScreenTest.press("Cancel");
        assertEquals("Changed", prefs().getString("boltPath", null));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ScreenTest.tapRow(list, "Restore settings");
        ScreenTest.press("OK");
        assertEquals(LaunchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The lock key, written only after the backup, is gone after the restore, so restore
        // replaces the preferences rather than merging the backup into them. The statics then hold
        // the backed-up values.
        assertFalse(prefs().contains("lockChatenableLockChat"));
        assertEquals("Backed", MyConfig.boltPath);
        assertEquals(20f, MyConfig.stickerSize, 0f);
        assertFalse(MyConfig.lockChatenableLockChat);
    }

    @Test
    public void deletingTheAccountAfterConfirmingSignsItOut() {
        // The fragment under the delete screen, expected back on top once the account is gone.
        BaseFragment under = ScreenTest.currentFragment(activity);
        open(new DeleteAccountActivity());
        ScreenTest.tapRow(list, "Delete account");
        ScreenTest.press("Cancel");
        assertNotNull(UserConfig.getInstance(0).getCurrentUser());
        assertNotNull(MessengerServer.getInstance().getSelf());

        ScreenTest.tapRow(list, "Delete account");
        // The confirm button carries the same label as the row.
        ScreenTest.press("Delete account");
        assertNull(UserConfig.getInstance(0).getCurrentUser());
        assertNull(MessengerServer.getInstance().getSelf());
        assertEquals(under, ScreenTest.currentFragment(activity));
    }
}

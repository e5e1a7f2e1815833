/*
 * Checks that an account's current user, known users and chats, dialogs with their last messages
 * and image sticker sets match the JSON data file served by the MessengerServer stub, and that
 * checkCanOpenChat accepts only chats present in it. Each test runs against that file, and the
 * default data is restored afterwards so later test classes see it.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.stubs.MessengerServer;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class AccountDataTest {

    /**
     * Read once when the class loads, so every lookup here goes to the same account.
     */
    private static final int ACCOUNT = UserConfig.selectedAccount;

    /** Controllers loaded from the default data first, so the test also shows they reload on a swap. */
    @Before
    public void serveTestData() {
        // Starts from the same null data file the teardown sets.
        MessengerServer.setDataFile(null);
        // Touching each instance makes it load from the default data before the file is swapped.
        UserConfig.getInstance(ACCOUNT).getCurrentUser();
        MessagesController.getInstance(ACCOUNT);
        MediaDataController.getInstance(ACCOUNT);
        MessengerServer.setDataFile("src/test/resources/org/telegram/messenger/account-data.json");
    }

    @After
    public void serveDefaultData() {
        MessengerServer.setDataFile(null);
    }

    @Test
    public void accountHoldsExactlyTheServersData() {
        TLRPC.User self = UserConfig.getInstance(ACCOUNT).getCurrentUser();
        assertEquals(10, self.id);
        // Fields are joined with spaces so one comparison covers name, phone and username.
        assertEquals("Sam Park 15551000 sampark",
                self.first_name + " " + self.last_name + " " + self.phone + " " + self.username);

        MessagesController controller = MessagesController.getInstance(ACCOUNT);
        assertEquals("Sam", controller.getUser(10).first_name);
        TLRPC.User jo = controller.getUser(11);
        assertEquals("Jo Kim 15551001 jokim", jo.first_name + " " + jo.last_name + " " + jo.phone + " " + jo.username);
        TLRPC.User max = controller.getUser(12);
        assertEquals("Max", max.first_name);
        // The third user has no last name or username in the data, and both stay null rather than
        // empty.
        assertNull(max.last_name);
        assertNull(max.username);
        // Ids absent from the file, user 13 and chat 301, come back null.
        assertNull(controller.getUser(13));
        assertEquals("Book club", controller.getChat(300).title);
        assertNull(controller.getChat(301));

        // Dialogs are keyed by peer id: users keep their positive ids, while chat 300 is keyed as
        // -300.
        assertEquals(3, controller.dialogs_dict.size());
        assertEquals(11, controller.dialogs_dict.get(11).id);
        assertEquals(12, controller.dialogs_dict.get(12).id);
        assertEquals(-300, controller.dialogs_dict.get(-300).id);
        assertNull(controller.dialogs_dict.get(13));
        assertEquals("Lunch?", controller.dialogMessage.get(11).message);
        assertEquals("Done", controller.dialogMessage.get(12).message);
        assertEquals("Chapter 4 next", controller.dialogMessage.get(-300).message);

        ArrayList<TLRPC.StickerSet> sets = MediaDataController.getInstance(ACCOUNT)
                .getStickerSets(MediaDataController.TYPE_IMAGE);
        // Exactly one image sticker set, with its id, title and count taken from the file.
        assertEquals(1, sets.size());
        assertEquals(900, sets.get(0).id);
        assertEquals("Dogs", sets.get(0).title);
        assertEquals(8, sets.get(0).count);
    }

    @Test
    public void onlyChatsTheServerSentCanBeOpened() {
        MessagesController controller = MessagesController.getInstance(ACCOUNT);
        // Called with a null fragment; known user and chat ids are allowed, while unknown ids and
        // an enc_id bundle are refused.
        assertTrue(controller.checkCanOpenChat(args("user_id", 11), null));
        assertTrue(controller.checkCanOpenChat(args("chat_id", 300), null));
        assertFalse(controller.checkCanOpenChat(args("user_id", 13), null));
        assertFalse(controller.checkCanOpenChat(args("chat_id", 301), null));
        assertFalse(controller.checkCanOpenChat(args("enc_id", 5), null));
    }

    private static Bundle args(String key, int id) {
        Bundle args = new Bundle();
        args.putInt(key, id);
        return args;
    }
}

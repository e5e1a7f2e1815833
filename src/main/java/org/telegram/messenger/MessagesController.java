package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.LongSparseArray;

import java.util.HashMap;

import org.telegram.stubs.MessengerServer;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * An account's dialogs, their last messages, and the users, chats and secret chats they name, as the
 * server's reply to the dialogs request gives them.
 */
public class MessagesController {

    /**
     * There is one slot per account, so num must be below MAX_ACCOUNT_COUNT.
     */
    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    private final MessengerServer server;

    /** Dialogs by dialog id. */
    public LongSparseArray<TLRPC.Dialog> dialogs_dict = new LongSparseArray<>();
    /** The last message of each dialog, by dialog id. */
    public LongSparseArray<TLRPC.Message> dialogMessage = new LongSparseArray<>();

    private final HashMap<Long, TLRPC.User> users = new HashMap<>();
    private final HashMap<Long, TLRPC.Chat> chats = new HashMap<>();
    private final HashMap<Long, TLRPC.EncryptedChat> encryptedChats = new HashMap<>();

    /** A new server (another data file) means a new sign-in, so the dialogs are loaded again. */
    public static synchronized MessagesController getInstance(int num) {
        MessagesController localInstance = Instance[num];
        // Servers are compared by identity. A controller built for an earlier server is dropped,
        // with everything it loaded.
        if (localInstance == null || localInstance.server != MessengerServer.getInstance()) {
            Instance[num] = localInstance = new MessagesController(MessengerServer.getInstance());
        }
        return localInstance;
    }

    private MessagesController(MessengerServer server) {
        this.server = server;
        // The dialogs are fetched once, here, while the instance is made.
        TLRPC.messages_Dialogs res = server.getDialogs();
        for (TLRPC.User user : res.users) {
            // The key must be a Long. An int id would box to Integer, which never equals the Long
            // that getUser(long) looks up.
            users.put((long) user.id, user);
        }
        for (TLRPC.Chat chat : res.chats) {
            chats.put((long) chat.id, chat);
        }
        for (TLRPC.EncryptedChat chat : res.encrypted_chats) {
            encryptedChats.put((long) chat.id, chat);
        }
        for (TLRPC.Dialog dialog : res.dialogs) {
            // A later entry with the same id replaces an earlier one.
            dialogs_dict.put(dialog.id, dialog);
        }
        for (TLRPC.Message message : res.messages) {
            // When one dialog has several messages in the reply, the last one wins.
            dialogMessage.put(message.dialog_id, message);
        }
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public TLRPC.User getUser(long id) {
        return users.get(id);
    }

    public TLRPC.Chat getChat(long id) {
        return chats.get(id);
    }

    public TLRPC.EncryptedChat getEncryptedChat(long id) {
        return encryptedChats.get(id);
    }

    /**
     * Whether the chat that args name (user_id, chat_id or enc_id) can be opened: only one that the
     * server has sent can.
     */
    public boolean checkCanOpenChat(Bundle args, BaseFragment fragment) {
        // The first key present decides, in this order. With none of them the chat cannot be
        // opened.
        if (args.containsKey("user_id")) {
            return getUser(args.getInt("user_id")) != null;
        } else if (args.containsKey("chat_id")) {
            return getChat(args.getInt("chat_id")) != null;
        } else if (args.containsKey("enc_id")) {
            return getEncryptedChat(args.getInt("enc_id")) != null;
        }
        return false;
    }
}

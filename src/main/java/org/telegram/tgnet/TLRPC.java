package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * The messenger's data as the server sends it: only the types and fields that the app reads.
 */
public class TLRPC {

    public static class User {
        public int id;
        public String first_name;
        public String last_name;
        public String phone;
        public String username;
    }

    /** A group. Its dialog id is -id. */
    public static class Chat {
        public int id;
        public String title;
    }

    /** A secret chat with user_id. Its dialog id is id in the high 32 bits, 0 in the low ones. */
    public static class EncryptedChat {
        public int id;
        public int user_id;
    }

    /** A conversation: a user's id, minus a chat's id, or a secret chat's id shifted left by 32. */
    public static class Dialog {
        /**
         * For example, user 5 has dialog id 5, chat 7 has -7, and secret chat 3 has 3L << 32 =
         * 12884901888.
         */
        public long id;
    }

    public static class Message {
        /**
         * This is the same id as Dialog.id. MessagesController matches a message to its dialog by
         * it.
         */
        public long dialog_id;
        public String message;
    }

    public static class StickerSet {
        public long id;
        public String title;
        public int count;
        public boolean masks;
    }

    /** The reply to a request for the dialogs: each with its last message, and what they name. */
    public static class messages_Dialogs {
        public ArrayList<Dialog> dialogs = new ArrayList<>();
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<EncryptedChat> encrypted_chats = new ArrayList<>();
    }
}

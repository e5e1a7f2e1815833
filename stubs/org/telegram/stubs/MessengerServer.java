// Stand-in for the messenger's server and its sign-in, which cannot be had here. It answers from one
// small JSON data file instead of the network: the signed-in user, the other users, chats, secret
// chats, dialogs with their last message, and the installed sticker sets. It also takes the account
// deletion. The default file is messenger-server.json next to this class; a run swaps in its own with
// -Dmessenger.server.data=FILE, a test with setDataFile(path).
package org.telegram.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.tgnet.TLRPC;

public class MessengerServer {

    private static String dataFile = System.getProperty("messenger.server.data");
    private static MessengerServer instance;

    private final Gson gson = new Gson();
    private final JsonObject data;

    /**
     * Names the data file the server answers from (null: the default one). The next request reaches a
     * new server, so the app's controllers load their data again.
     */
    public static synchronized void setDataFile(String path) {
        dataFile = path;
        instance = null;
    }

    public static synchronized MessengerServer getInstance() {
        if (instance == null) {
            instance = new MessengerServer();
        }
        return instance;
    }

    private MessengerServer() {
        try (InputStream in = dataFile != null ? new FileInputStream(dataFile)
                : MessengerServer.class.getResourceAsStream("messenger-server.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException("cannot read the server data " + dataFile, e);
        }
    }

    /** The signed-in user, or null when no one is signed in. */
    public synchronized TLRPC.User getSelf() {
        return gson.fromJson(data.get("self"), TLRPC.User.class);
    }

    /**
     * The dialogs with their last messages, and the users (the signed-in one among them), chats and
     * secret chats they name.
     */
    public synchronized TLRPC.messages_Dialogs getDialogs() {
        TLRPC.messages_Dialogs res = gson.fromJson(data, TLRPC.messages_Dialogs.class);
        TLRPC.User self = getSelf();
        if (self != null) {
            res.users.add(0, self);
        }
        return res;
    }

    /** The installed sticker sets, masks among them. */
    public synchronized ArrayList<TLRPC.StickerSet> getAllStickers() {
        TLRPC.StickerSet[] sets = gson.fromJson(data.get("sticker_sets"), TLRPC.StickerSet[].class);
        return sets == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(sets));
    }

    /** Deletes the signed-in account: the server holds no signed-in user afterwards. */
    public synchronized boolean deleteAccount() {
        return data.remove("self") != null;
    }
}

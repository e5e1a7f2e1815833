package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.stubs.MessengerServer;
import org.telegram.tgnet.TLRPC;

/**
 * An account's installed sticker sets, as the server's reply gives them.
 */
public class MediaDataController {

    public static final int TYPE_IMAGE = 0;

    /**
     * One controller per account. An index at or past MAX_ACCOUNT_COUNT throws.
     */
    private static final MediaDataController[] Instance = new MediaDataController[UserConfig.MAX_ACCOUNT_COUNT];

    private final MessengerServer server;
    private final ArrayList<TLRPC.StickerSet> stickerSets;

    /** A new server (another data file) means a new sign-in, so the sets are loaded again. */
    public static synchronized MediaDataController getInstance(int num) {
        MediaDataController localInstance = Instance[num];
        // Compared by identity: any other server object replaces this account's controller and
        // loads its sets again.
        if (localInstance == null || localInstance.server != MessengerServer.getInstance()) {
            Instance[num] = localInstance = new MediaDataController(MessengerServer.getInstance());
        }
        return localInstance;
    }

    private MediaDataController(MessengerServer server) {
        this.server = server;
        stickerSets = server.getAllStickers();
    }

    /** The installed sets of a type: TYPE_IMAGE gives the sticker sets, any other type the masks. */
    public ArrayList<TLRPC.StickerSet> getStickerSets(int type) {
        ArrayList<TLRPC.StickerSet> sets = new ArrayList<>();
        for (TLRPC.StickerSet set : stickerSets) {
            // masks must be false for TYPE_IMAGE and true for every other type.
            if (set.masks == (type != TYPE_IMAGE)) {
                sets.add(set);
            }
        }
        return sets;
    }
}

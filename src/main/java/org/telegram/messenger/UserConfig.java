package org.telegram.messenger;

import org.telegram.stubs.MessengerServer;
import org.telegram.tgnet.TLRPC;

/**
 * The signed-in account: the user the server names as signed in.
 */
public class UserConfig {

    /** The server signs in one account. */
    public static final int MAX_ACCOUNT_COUNT = 1;

    /**
     * This is the index of the account the screens use. With one account it can only be 0.
     */
    public static int selectedAccount;

    private static final UserConfig[] Instance = new UserConfig[MAX_ACCOUNT_COUNT];

    private final MessengerServer server;
    private TLRPC.User currentUser;

    /** A new server (another data file) means a new sign-in, so the config is loaded again. */
    public static synchronized UserConfig getInstance(int num) {
        UserConfig localInstance = Instance[num];
        // Servers are compared by identity. A new server instance replaces the config and reads
        // the signed-in user again.
        if (localInstance == null || localInstance.server != MessengerServer.getInstance()) {
            Instance[num] = localInstance = new UserConfig(MessengerServer.getInstance());
        }
        return localInstance;
    }

    private UserConfig(MessengerServer server) {
        this.server = server;
        currentUser = server.getSelf();
    }

    /** The signed-in user, or null when no one is signed in. */
    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    /** Forgets the signed-in user, as after the account is deleted. */
    public void clearConfig() {
        // Only this instance forgets the user; the server is not told.
        currentUser = null;
    }
}

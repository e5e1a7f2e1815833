/*
 * Keeps lists of observers keyed by notification id, in one centre for each account index plus one
 * global centre. Observers register with addObserver for one id at a time, and
 * postNotificationName calls each of them in the order they registered, passing the centre's
 * account, which is -1 for the global centre.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Observers and posting of notifications by id, one centre per account and one global centre.
 * Posting runs the observers registered for the id at that moment, on the calling thread.
 */
public class NotificationCenter {

    /**
     * Declared before the ids, so it is already 1 when they are assigned.
     */
    private static int totalEvents = 1;

    /**
     * Ids are numbered in declaration order: dialogsNeedReload is 1, mainUserInfoChanged 2, and so
     * on up to needCheckSystemBarColors at 6; inserting a line renumbers those after it.
     */
    public static final int dialogsNeedReload = totalEvents++;
    public static final int mainUserInfoChanged = totalEvents++;
    public static final int refreshDrawerProfileCell = totalEvents++;
    public static final int hideFloatingButton = totalEvents++;
    public static final int toastNotificationChange = totalEvents++;
    public static final int needCheckSystemBarColors = totalEvents++;

    private static final int GLOBAL_ACCOUNT = -1;

    private static final NotificationCenter[] instances = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];
    private static NotificationCenter globalInstance;

    private final int currentAccount;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    /**
     * account must be a valid index below MAX_ACCOUNT_COUNT; the global centre is reached only
     * through getGlobalInstance.
     */
    public static synchronized NotificationCenter getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new NotificationCenter(account);
        }
        return instances[account];
    }

    public static synchronized NotificationCenter getGlobalInstance() {
        if (globalInstance == null) {
            globalInstance = new NotificationCenter(GLOBAL_ACCOUNT);
        }
        return globalInstance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // Registering the same observer twice for an id has no effect, so it is called only once
        // per post.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            // Removing an observer that is not registered does nothing, and an empty list stays in
            // the map.
            list.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        // With no observers ever registered for the id, posting does nothing.
        if (list == null) {
            return;
        }
        // a copy, so an observer may remove itself while being told
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
            // Each observer receives the posting centre's account, not an account of its own.
            observer.didReceivedNotification(id, currentAccount, args);
        }
    }
}

/*
 * Builds, for one account, the list of its loaded dialogs that HideDialog marks as hidden.
 * getInstance creates the object lazily for an account index. The constructor fills dialogHidden
 * from MessagesController's dialogs_dict, then registers for dialogsNeedReload, and each such
 * notification rebuilds the list from scratch.
 */
package org.telegram.Others;

import android.util.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

/**
 * Per-account filters over the loaded dialogs. dialogHidden holds the loaded dialogs whose ids
 * HideDialog holds; it is filled when first asked for and again whenever the dialogs are reloaded.
 */
public class MyFilter implements NotificationCenter.NotificationCenterDelegate {

    /**
     * One slot per account index, so num must lie between 0 and MAX_ACCOUNT_COUNT - 1.
     */
    private static final MyFilter[] Instance = new MyFilter[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;

    public final ArrayList<TLRPC.Dialog> dialogHidden = new ArrayList<>();

    public static synchronized MyFilter getInstance(int num) {
        MyFilter localInstance = Instance[num];
        if (localInstance == null) {
            Instance[num] = localInstance = new MyFilter(num);
        }
        return localInstance;
    }

    private MyFilter(int account) {
        currentAccount = account;
        // The list is filled before the observer is registered, so it is complete even if no
        // reload is ever posted.
        loadHidden();
        NotificationCenter.getInstance(account).addObserver(this, NotificationCenter.dialogsNeedReload);
    }

    private void loadHidden() {
        // Clearing first makes a reload replace the list rather than append to it, so a dialog
        // never appears twice.
        dialogHidden.clear();
        LongSparseArray<TLRPC.Dialog> dialogs = MessagesController.getInstance(currentAccount).dialogs_dict;
        HideDialog hideDialog = HideDialog.getInstance(currentAccount);
        // LongSparseArray keeps its keys sorted, so dialogHidden follows ascending dialog id
        // rather than the order of the server's reply.
        for (int a = 0; a < dialogs.size(); a++) {
            if (hideDialog.isHide(dialogs.keyAt(a))) {
                dialogHidden.add(dialogs.valueAt(a));
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.dialogsNeedReload) {
            loadHidden();
        }
    }
}

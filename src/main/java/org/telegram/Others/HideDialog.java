package org.telegram.Others;

import java.util.ArrayList;

import org.telegram.SQLite.DatabaseHandler;
import org.telegram.messenger.ApplicationLoader;

/**
 * Per-account record of hidden dialog ids, kept in memory and mirrored to the database on every
 * change.
 */
public class HideDialog {
    private final ArrayList<Long> list;
    private final DatabaseHandler databaseHandler;

    /**
     * Fixed at ten slots, so an account number outside 0 to 9 throws an index exception.
     */
    private static volatile HideDialog[] Instance = new HideDialog[10];

    public HideDialog(int accountNum) {
        databaseHandler = new DatabaseHandler(ApplicationLoader.applicationContext, accountNum);
        list =databaseHandler.getHideList();
    }

    public static HideDialog getInstance(int num) {
        // Double-checked creation so only one instance per account is built even when threads race
        // on first use. Its fields are final, so a thread that reads it unlocked sees it whole.
        HideDialog localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (HideDialog.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new HideDialog(num);
                }
            }
        }
        return localInstance;
    }


    public ArrayList<Long> getList(){

        return list;
    }

    public void addtoHIde(Long id) {
        list.add(id);
        databaseHandler.addHide(id);
    }


    /**
     * The id is boxed as Long so remove deletes by value, not by index.
     */
    public void deleteHide(Long id) {
        list.remove(id);
        databaseHandler.deleteHIde(id);
    }


    public boolean isHide(Long id) {

        return list.contains(id);
    }

}

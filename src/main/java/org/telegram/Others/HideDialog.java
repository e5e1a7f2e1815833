package org.telegram.Others;

import java.util.ArrayList;

import org.telegram.messenger.ApplicationLoader;

/**
 * Per-account record of hidden dialog ids, kept in memory and mirrored to the database on every
 * change.
 */
public class HideDialog {
    private ArrayList<Long> list = new ArrayList();

    /**
     * Fixed at ten slots, so an account number outside 0 to 9 throws an index exception.
     */
    private static volatile HideDialog[] Instance = new HideDialog[10];

    public HideDialog(int accountNum) {
        list =ApplicationLoader.databaseHandler.getHideList();
    }

    public static HideDialog getInstance(int num) {
        // Double-checked creation so only one instance per account is built even when threads race
        // on first use.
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
        ApplicationLoader.databaseHandler.addHide(id);
    }


    /**
     * The id is boxed as Long so remove deletes by value, not by index.
     */
    public void deleteHide(Long id) {
        list.remove(id);
        ApplicationLoader.databaseHandler.deleteHIde(id);
    }


    public boolean isHide(Long id) {

        return list.contains(id);
    }

}

/*
 * Keeps an in-memory list of document ids behind one shared instance, created on first request;
 * ids can be added, removed and counted.
 */
package org.telegram.Others;

import java.util.ArrayList;

public class Favorite {

     private static Favorite Instance = null;
     private ArrayList<Long> docIds = new ArrayList<>();

    public static Favorite getInstance() {
        Favorite localInstance = Instance;
        if (localInstance == null) {
            localInstance = new Favorite();
            Instance = localInstance;
        }
        return localInstance;

    }

    public void addFavorite(Long DocID) {
        docIds.add(DocID);

    }

    /**
     * A Long argument selects remove(Object), deleting the first equal id rather than an index.
     */
    public void deleteFavorite(Long DocID) {
        docIds.remove(DocID);

    }

    public int getCount() {
        return docIds.size();

    }
}

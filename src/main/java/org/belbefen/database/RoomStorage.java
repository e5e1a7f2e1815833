package org.belbefen.database;

import unnamed.CacheDao;
import unnamed.DraftDao;
import unnamed.ef7;

/**
 * Room database for the app's local tables; subclasses supply one DAO instance per accessor.
 */
public abstract class RoomStorage extends ef7 {
    public abstract CacheDao getCacheDao();

    public abstract DraftDao getDraftDao();


}

/*
 * Declares the Room database type and exposes its cache and draft DAO accessors.
 */
package org.belbefen.database;

import androidx.room.RoomDatabase;

import unnamed.CacheDao;
import unnamed.DraftDao;

public abstract class RoomStorage extends RoomDatabase {
    public abstract CacheDao getCacheDao();

    public abstract DraftDao getDraftDao();


}

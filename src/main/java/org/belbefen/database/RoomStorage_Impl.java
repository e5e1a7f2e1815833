/*
 * Implements the abstract RoomStorage database for the Room persistence library. It lazily builds
 * the cache and draft DAO objects and supplies the open helper that creates, drops and checks nine
 * tables at schema version 1. Room calls createOpenHelper with the app's DatabaseConfiguration,
 * and the returned helper drives the RoomOpenHelper delegate. That delegate runs createAllTables
 * on a fresh file and validates the schema with onValidateSchema. In onOpen it stores the database
 * in the inherited mDatabase and starts the invalidation tracker. The table names given to the
 * tracker, the CREATE statements and the validation blocks describe the same nine tables and must
 * be changed together.
 */
package org.belbefen.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CacheDao;
import unnamed.CacheDao_Impl;
import unnamed.CarChannelDao;
import unnamed.CarChannelDao_Impl;
import unnamed.DraftDao;
import unnamed.DraftDao_Impl;
import unnamed.FeedDao;
import unnamed.FeedDao_Impl;
import unnamed.LocalFolderDao;
import unnamed.LocalFolderDao_Impl;
import unnamed.LockedDialogDao;
import unnamed.LockedDialogDao_Impl;
import unnamed.PendingTaskDao;
import unnamed.PendingTaskDao_Impl;
import unnamed.PlaylistDao;
import unnamed.PlaylistDao_Impl;

public final class RoomStorage_Impl extends RoomStorage {

    /**
     * Cached CacheDao, null until the first getCacheDao call. It is volatile so that a thread
     * reading it outside the lock sees a fully constructed object.
     */
    public volatile CacheDao cacheDao;

    /**
     * Same lazy, volatile caching as cacheDao, for the draft DAO.
     */
    public volatile DraftDao draftDao;

    /**
     * Double-checked locking: the unlocked read returns the cached DAO on the fast path. The
     * second null check inside synchronized(this) stops two threads that both saw null from each
     * building a CacheDao_Impl, so every caller gets the same instance.
     */
    @Override
    public CacheDao getCacheDao() {
        if (cacheDao != null) {
            return cacheDao;
        } else {
            synchronized (this) {
                // Checked again under the lock because another thread may have set the field after
                // the unlocked read.
                if (cacheDao == null) {
                    cacheDao = new CacheDao_Impl(this);
                }
                return cacheDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getCacheDao, locking on the same object, so the two getters
     * never run their initialisation blocks at the same time.
     */
    @Override
    public DraftDao getDraftDao() {
        if (draftDao != null) {
            return draftDao;
        } else {
            synchronized (this) {
                if (draftDao == null) {
                    draftDao = new DraftDao_Impl(this);
                }
                return draftDao;
            }
        }
    }

    /**
     * Builds the tracker that lets Room notify observers when rows in these tables change. Both
     * maps are empty because no shadow full-text tables and no views are declared. The nine names
     * must match the tables created in createAllTables, or changes to a missing table are not
     * reported.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "car_channel","cache_table","draft_table","local_folder","feed_table","locked_dialog","pending_task","playlist","channel_feed_model");
    }

    /**
     * Called by Room for this database; wraps the schema callbacks in a RoomOpenHelper and hands
     * it to the configured SQLite open-helper factory.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
        // The 1 passed to Delegate is the schema version. Raising it requires a migration path, or
        // a destructive fallback in the configuration, for files already at version 1.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // IF NOT EXISTS keeps each statement harmless if the table is already there.
                // car_channel and cache_table use a plain integer key without AUTOINCREMENT, so
                // the caller supplies the key value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `car_channel` (`id` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_table` (`cache_type` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`cache_type`))");
                // draft_table's id is AUTOINCREMENT, so SQLite assigns it and never reuses the id
                // of a deleted row; message, title and messageLink may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `draft_table` (`message` TEXT, `title` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageLink` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `local_folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `pos` INTEGER NOT NULL, `dialogs` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_table` (`user_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `locked_dialog` (`dialogId` INTEGER NOT NULL, PRIMARY KEY(`dialogId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_task` (`task_id` INTEGER NOT NULL, `data` BLOB, PRIMARY KEY(`task_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
                // `order` is quoted with backticks because ORDER is an SQL keyword; without them
                // this CREATE would fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_feed_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `title` TEXT, `dialogs` TEXT)");
                // room_master_table holds a single row with id 42, whose identity_hash Room
                // compares with the expected hash on later opens. INSERT OR REPLACE overwrites
                // that row instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd68f5f1cc54ebb585714c72254ccef95')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Drops the same nine tables as createAllTables and leaves room_master_table in
                // place. Room calls this during a destructive migration, before recreating the
                // tables.
                _db.execSQL("DROP TABLE IF EXISTS `car_channel`");
                _db.execSQL("DROP TABLE IF EXISTS `cache_table`");
                _db.execSQL("DROP TABLE IF EXISTS `draft_table`");
                _db.execSQL("DROP TABLE IF EXISTS `local_folder`");
                _db.execSQL("DROP TABLE IF EXISTS `feed_table`");
                _db.execSQL("DROP TABLE IF EXISTS `locked_dialog`");
                _db.execSQL("DROP TABLE IF EXISTS `pending_task`");
                _db.execSQL("DROP TABLE IF EXISTS `playlist`");
                _db.execSQL("DROP TABLE IF EXISTS `channel_feed_model`");
                // mCallbacks is the inherited list of registered RoomDatabase callbacks and may be
                // null, hence the check. Each callback is told about the destructive migration
                // only after the drops.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a brand-new file, letting each registered callback
            // seed or adjust it.
            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before callbacks run, so
                // queries issued from a callback's onOpen find the database in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // No work is needed after migrations.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table's expected schema with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Column arguments are the name, the declared type, a NOT NULL flag and the
                // 1-based position in the primary key, with 0 for columns outside the key. For
                // example, id is INTEGER, not null, position 1, and data is TEXT, nullable,
                // position 0, matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsCarChannel = new HashMap<String, TableInfo.Column>(2);
                _columnsCarChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCarChannel.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCarChannel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCarChannel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCarChannel = new TableInfo("car_channel", _columnsCarChannel, _foreignKeysCarChannel, _indicesCarChannel);
                // TableInfo.read loads the live table's columns, foreign keys and indices from the
                // open database, and equals compares them with the expected description.
                final TableInfo _existingCarChannel = TableInfo.read(_db, "car_channel");
                // The first mismatching table ends validation, so tables after it are not checked.
                // The message shows both descriptions, and Room reports it as a failure to open.
                if (! _infoCarChannel.equals(_existingCarChannel)) {
                    return new RoomOpenHelper.ValidationResult(false, "car_channel(org.belbefen.database.TableModels.CarChanel).\n"
                            + " Expected:\n" + _infoCarChannel + "\n"
                            + " Found:\n" + _existingCarChannel);
                }
                final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<String, TableInfo.Column>(2);
                _columnsCache.put("cache_type", new TableInfo.Column("cache_type", "INTEGER", true, 1, null, 1));
                _columnsCache.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCache = new TableInfo("cache_table", _columnsCache, _foreignKeysCache, _indicesCache);
                final TableInfo _existingCache = TableInfo.read(_db, "cache_table");
                if (! _infoCache.equals(_existingCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_table(org.belbefen.database.TableModels.Cache).\n"
                            + " Expected:\n" + _infoCache + "\n"
                            + " Found:\n" + _existingCache);
                }
                final HashMap<String, TableInfo.Column> _columnsDraft = new HashMap<String, TableInfo.Column>(4);
                _columnsDraft.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                _columnsDraft.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                // id is marked not null with key position 1 because the CREATE declares it INTEGER
                // PRIMARY KEY AUTOINCREMENT NOT NULL, even though it is listed third.
                _columnsDraft.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDraft.put("messageLink", new TableInfo.Column("messageLink", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDraft = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDraft = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDraft = new TableInfo("draft_table", _columnsDraft, _foreignKeysDraft, _indicesDraft);
                final TableInfo _existingDraft = TableInfo.read(_db, "draft_table");
                if (! _infoDraft.equals(_existingDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "draft_table(org.belbefen.database.TableModels.Draft).\n"
                            + " Expected:\n" + _infoDraft + "\n"
                            + " Found:\n" + _existingDraft);
                }
                final HashMap<String, TableInfo.Column> _columnsLocalFolder = new HashMap<String, TableInfo.Column>(4);
                _columnsLocalFolder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLocalFolder.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                // pos is NOT NULL with key position 0: it is required but not part of the key.
                _columnsLocalFolder.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0, null, 1));
                _columnsLocalFolder.put("dialogs", new TableInfo.Column("dialogs", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalFolder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalFolder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalFolder = new TableInfo("local_folder", _columnsLocalFolder, _foreignKeysLocalFolder, _indicesLocalFolder);
                final TableInfo _existingLocalFolder = TableInfo.read(_db, "local_folder");
                if (! _infoLocalFolder.equals(_existingLocalFolder)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_folder(org.belbefen.database.TableModels.LocalFolder).\n"
                            + " Expected:\n" + _infoLocalFolder + "\n"
                            + " Found:\n" + _existingLocalFolder);
                }
                final HashMap<String, TableInfo.Column> _columnsFeedTable = new HashMap<String, TableInfo.Column>(2);
                // user_id is the single key column, and date must be non-null.
                _columnsFeedTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                _columnsFeedTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeedTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeedTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFeedTable = new TableInfo("feed_table", _columnsFeedTable, _foreignKeysFeedTable, _indicesFeedTable);
                final TableInfo _existingFeedTable = TableInfo.read(_db, "feed_table");
                if (! _infoFeedTable.equals(_existingFeedTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "feed_table(org.belbefen.database.TableModels.Feed).\n"
                            + " Expected:\n" + _infoFeedTable + "\n"
                            + " Found:\n" + _existingFeedTable);
                }
                final HashMap<String, TableInfo.Column> _columnsLockedDialog = new HashMap<String, TableInfo.Column>(1);
                _columnsLockedDialog.put("dialogId", new TableInfo.Column("dialogId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLockedDialog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLockedDialog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLockedDialog = new TableInfo("locked_dialog", _columnsLockedDialog, _foreignKeysLockedDialog, _indicesLockedDialog);
                final TableInfo _existingLockedDialog = TableInfo.read(_db, "locked_dialog");
                if (! _infoLockedDialog.equals(_existingLockedDialog)) {
                    return new RoomOpenHelper.ValidationResult(false, "locked_dialog(org.belbefen.database.TableModels.LockedDialog).\n"
                            + " Expected:\n" + _infoLockedDialog + "\n"
                            + " Found:\n" + _existingLockedDialog);
                }
                final HashMap<String, TableInfo.Column> _columnsPendingTask = new HashMap<String, TableInfo.Column>(2);
                _columnsPendingTask.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 1, null, 1));
                // data is BLOB here, unlike the TEXT data columns of car_channel and cache_table,
                // and the declared type must match exactly for equals to succeed.
                _columnsPendingTask.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPendingTask = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPendingTask = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPendingTask = new TableInfo("pending_task", _columnsPendingTask, _foreignKeysPendingTask, _indicesPendingTask);
                final TableInfo _existingPendingTask = TableInfo.read(_db, "pending_task");
                if (! _infoPendingTask.equals(_existingPendingTask)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_task(org.belbefen.database.TableModels.PendingTask).\n"
                            + " Expected:\n" + _infoPendingTask + "\n"
                            + " Found:\n" + _existingPendingTask);
                }
                final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(1);
                // The playlist key is a non-null TEXT name, so two playlists cannot share a name.
                _columnsPlaylist.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
                final TableInfo _existingPlaylist = TableInfo.read(_db, "playlist");
                if (! _infoPlaylist.equals(_existingPlaylist)) {
                    return new RoomOpenHelper.ValidationResult(false, "playlist(org.belbefen.database.TableModels.MusicTables.Playlist).\n"
                            + " Expected:\n" + _infoPlaylist + "\n"
                            + " Found:\n" + _existingPlaylist);
                }
                final HashMap<String, TableInfo.Column> _columnsChannelFeedModel = new HashMap<String, TableInfo.Column>(4);
                _columnsChannelFeedModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // The expected column is named order without backticks; the quoting exists only in
                // the SQL text.
                _columnsChannelFeedModel.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsChannelFeedModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsChannelFeedModel.put("dialogs", new TableInfo.Column("dialogs", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChannelFeedModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChannelFeedModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChannelFeedModel = new TableInfo("channel_feed_model", _columnsChannelFeedModel, _foreignKeysChannelFeedModel, _indicesChannelFeedModel);
                final TableInfo _existingChannelFeedModel = TableInfo.read(_db, "channel_feed_model");
                if (! _infoChannelFeedModel.equals(_existingChannelFeedModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "channel_feed_model(org.belbefen.database.TableModels.ChannelFeedModel).\n"
                            + " Expected:\n" + _infoChannelFeedModel + "\n"
                            + " Found:\n" + _existingChannelFeedModel);
                }
                // Reached only when all nine tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d68f5f1cc54ebb585714c72254ccef95", "5e8bdab12c0f2d50c9120cd6ec32f92f");
        // The database file name comes from the configuration; a null name gives an in-memory
        // database in Android's SQLite helpers.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
                .name(_configuration.name)
                .callback(_openCallback)
                .build();
        // The factory in the configuration decides which SQLite implementation opens the file; the
        // helper is returned without opening it.
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * No automatic migrations are defined, so the spec map is not read and an empty list is
     * returned.
     */
    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration needs a spec class.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Maps each DAO to the type converters its implementation requires.
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys are the DAO interfaces, and each value is that implementation's static list of
        // converter classes. Room uses this map to confirm that every required converter was
        // supplied. The map covers eight DAOs.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CarChannelDao.class, CarChannelDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocalFolderDao.class, LocalFolderDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FeedDao.class, FeedDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LockedDialogDao.class, LockedDialogDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DraftDao.class, DraftDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PendingTaskDao.class, PendingTaskDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PlaylistDao.class, PlaylistDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}

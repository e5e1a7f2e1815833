package org.belbefen.database;

import androidx.room.InvalidationTracker;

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
import unnamed.fr1;
import unnamed.gf7;
import unnamed.lk5;
import unnamed.qt1;
import unnamed.sd8;
import unnamed.sn8;
import unnamed.td8;
import unnamed.zm;

/**
 * Room implementation of the database; DAOs are created lazily and shared per database instance.
 */
public final class RoomStorage_Impl extends RoomStorage {

    /**
     * Volatile so the unlocked first read in the getter sees a fully published instance from
     * another thread.
     */
    public volatile CacheDao cacheDao;

    public volatile DraftDao draftDao;

    @Override
    public CacheDao getCacheDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
        // is repeated inside the lock so two racing threads never build two instances.
        if (cacheDao != null) {
            return cacheDao;
        } else {
            synchronized (this) {
                if (cacheDao == null) {
                    cacheDao = new CacheDao_Impl(this);
                }
                return cacheDao;
            }
        }
    }

    @Override
    public DraftDao getDraftDao() {
        // Same double-checked locking as the cache DAO; only one DraftDao_Impl is ever created for
        // this database.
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

    @Override
    public InvalidationTracker g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Every table listed here can be observed for changes; a table added to the schema but
        // left out of this list would not notify observers. No shadow tables or views exist, so
        // both maps are empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "car_channel","cache_table","draft_table","local_folder","feed_table","locked_dialog","pending_task","playlist","channel_feed_model");
    }

    @Override
    public td8 h(final qt1 _configuration) {
        // The version passed here is 1, and the two hashes identify the schema; the first must
        // match the hash written into room_master_table or opening fails the identity check.
        final gf7 _openCallback = new gf7(_configuration, new gf7.a(1) {
            @Override
            public void a(final sd8 _db) {
                // Creates all tables for a fresh database; IF NOT EXISTS lets this run over
                // partially created files without error.
                _db.w("CREATE TABLE IF NOT EXISTS `car_channel` (`id` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`id`))");
                _db.w("CREATE TABLE IF NOT EXISTS `cache_table` (`cache_type` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`cache_type`))");
                _db.w("CREATE TABLE IF NOT EXISTS `draft_table` (`message` TEXT, `title` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageLink` TEXT)");
                _db.w("CREATE TABLE IF NOT EXISTS `local_folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `pos` INTEGER NOT NULL, `dialogs` TEXT)");
                _db.w("CREATE TABLE IF NOT EXISTS `feed_table` (`user_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                _db.w("CREATE TABLE IF NOT EXISTS `locked_dialog` (`dialogId` INTEGER NOT NULL, PRIMARY KEY(`dialogId`))");
                _db.w("CREATE TABLE IF NOT EXISTS `pending_task` (`task_id` INTEGER NOT NULL, `data` BLOB, PRIMARY KEY(`task_id`))");
                _db.w("CREATE TABLE IF NOT EXISTS `playlist` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
                _db.w("CREATE TABLE IF NOT EXISTS `channel_feed_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `title` TEXT, `dialogs` TEXT)");
                _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema identity hash; it must stay equal to the hash passed to
                // the open callback below.
                _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd68f5f1cc54ebb585714c72254ccef95')");
            }

            @Override
            public void b(final sd8 _db) {
                // Drops every table so a destructive migration can recreate the schema from
                // scratch; the table list must mirror the CREATE statements above.
                _db.w("DROP TABLE IF EXISTS `car_channel`");
                _db.w("DROP TABLE IF EXISTS `cache_table`");
                _db.w("DROP TABLE IF EXISTS `draft_table`");
                _db.w("DROP TABLE IF EXISTS `local_folder`");
                _db.w("DROP TABLE IF EXISTS `feed_table`");
                _db.w("DROP TABLE IF EXISTS `locked_dialog`");
                _db.w("DROP TABLE IF EXISTS `pending_task`");
                _db.w("DROP TABLE IF EXISTS `playlist`");
                _db.w("DROP TABLE IF EXISTS `channel_feed_model`");
                // The callback list may be null when none were registered, so every loop over it
                // is guarded.
                if (a_10 != null) {
                    for (int _i = 0, _size = a_10.size(); _i < _size; _i++) {
                        a_10.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(final sd8 _db) {
                // Runs registered callbacks after the tables have been created for a new database.
                if (a_10 != null) {
                    for (int _i = 0, _size = a_10.size(); _i < _size; _i++) {
                        a_10.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(final sd8 _db) {
                // The open database is stored before callbacks run, so callbacks and DAOs see a
                // usable handle.
                a_5 = _db;
                t(_db);
                if (a_10 != null) {
                    for (int _i = 0, _size = a_10.size(); _i < _size; _i++) {
                        a_10.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(final sd8 _db) {
            }

            @Override
            public void f(final sd8 _db) {
                // Runs before migrations with the database being opened.
                fr1.a(_db);
            }

            // Compares each table's expected schema with the one found in the database.
            @Override
            public gf7.b g(final sd8 _db) {
                final HashMap<String, sn8.a> _columnsCarChannel = new HashMap<String, sn8.a>(2);
                // In each column entry the fourth argument is the primary-key position: 1 for the
                // key column, 0 for all others.
                _columnsCarChannel.put("id", new sn8.a("id", "INTEGER", true, 1, null, 1));
                _columnsCarChannel.put("data", new sn8.a("data", "TEXT", false, 0, null, 1));
                final HashSet<sn8.b> _foreignKeysCarChannel = new HashSet<sn8.b>(0);
                final HashSet<sn8.d> _indicesCarChannel = new HashSet<sn8.d>(0);
                final sn8 _infoCarChannel = new sn8("car_channel", _columnsCarChannel, _foreignKeysCarChannel, _indicesCarChannel);
                final sn8 _existingCarChannel = sn8.a(_db, "car_channel");
                if (! _infoCarChannel.equals(_existingCarChannel)) {
                    return new gf7.b(false, "car_channel(org.belbefen.database.TableModels.CarChanel).\n"
                            + " Expected:\n" + _infoCarChannel + "\n"
                            + " Found:\n" + _existingCarChannel);
                }
                final HashMap<String, sn8.a> _columnsCache = new HashMap<String, sn8.a>(2);
                _columnsCache.put("cache_type", new sn8.a("cache_type", "INTEGER", true, 1, null, 1));
                _columnsCache.put("data", new sn8.a("data", "TEXT", false, 0, null, 1));
                final HashSet<sn8.b> _foreignKeysCache = new HashSet<sn8.b>(0);
                final HashSet<sn8.d> _indicesCache = new HashSet<sn8.d>(0);
                final sn8 _infoCache = new sn8("cache_table", _columnsCache, _foreignKeysCache, _indicesCache);
                final sn8 _existingCache = sn8.a(_db, "cache_table");
                if (! _infoCache.equals(_existingCache)) {
                    return new gf7.b(false, "cache_table(org.belbefen.database.TableModels.Cache).\n"
                            + " Expected:\n" + _infoCache + "\n"
                            + " Found:\n" + _existingCache);
                }
                final HashMap<String, sn8.a> _columnsDraft = new HashMap<String, sn8.a>(4);
                _columnsDraft.put("message", new sn8.a("message", "TEXT", false, 0, null, 1));
                _columnsDraft.put("title", new sn8.a("title", "TEXT", false, 0, null, 1));
                _columnsDraft.put("id", new sn8.a("id", "INTEGER", true, 1, null, 1));
                _columnsDraft.put("messageLink", new sn8.a("messageLink", "TEXT", false, 0, null, 1));
                final HashSet<sn8.b> _foreignKeysDraft = new HashSet<sn8.b>(0);
                final HashSet<sn8.d> _indicesDraft = new HashSet<sn8.d>(0);
                final sn8 _infoDraft = new sn8("draft_table", _columnsDraft, _foreignKeysDraft, _indicesDraft);
                final sn8 _existingDraft = sn8.a(_db, "draft_table");
                if (! _infoDraft.equals(_existingDraft)) {
                    return new gf7.b(false, "draft_table(org.belbefen.database.TableModels.Draft).\n"
                            + " Expected:\n" + _infoDraft + "\n"
                            + " Found:\n" + _existingDraft);
                }
                final HashMap<String, sn8.a> _columnsLocalFolder = new HashMap<String, sn8.a>(4);
                _columnsLocalFolder.put("id", new sn8.a("id", "INTEGER", true, 1, null, 1));
                _columnsLocalFolder.put("title", new sn8.a("title", "TEXT", false, 0, null, 1));
                // pos is NOT NULL in the CREATE statement, so it is marked non-null here; the two
                // must agree or validation fails.
                _columnsLocalFolder.put("pos", new sn8.a("pos", "INTEGER", true, 0, null, 1));
                _columnsLocalFolder.put("dialogs", new sn8.a("dialogs", "TEXT", false, 0, null, 1));
                final HashSet<sn8.b> _foreignKeysLocalFolder = new HashSet<sn8.b>(0);
                final HashSet<sn8.d> _indicesLocalFolder = new HashSet<sn8.d>(0);
                final sn8 _infoLocalFolder = new sn8("local_folder", _columnsLocalFolder, _foreignKeysLocalFolder, _indicesLocalFolder);
                final sn8 _existingLocalFolder = sn8.a(_db, "local_folder");
                if (! _infoLocalFolder.equals(_existingLocalFolder)) {
                    return new gf7.b(false, "local_folder(org.belbefen.database.TableModels.LocalFolder).\n"
                            + " Expected:\n" + _infoLocalFolder + "\n"
                            + " Found:\n" + _existingLocalFolder);
                }
                final HashMap<String, sn8.a> _columnsFeedTable = new HashMap<String, sn8.a>(2);
                _columnsFeedTable.put("user_id", new sn8.a("user_id", "INTEGER", true, 1, null, 1));
                _columnsFeedTable.put("date", new sn8.a("date", "INTEGER", true, 0, null, 1));
                final HashSet<sn8.b> _foreignKeysFeedTable = new HashSet<sn8.b>(0);
                final HashSet<sn8.d> _indicesFeedTable = new HashSet<sn8.d>(0);
                final sn8 _infoFeedTable = new sn8("feed_table", _columnsFeedTable, _foreignKeysFeedTable, _indicesFeedTable);
                final sn8 _existingFeedTable = sn8.a(_db, "feed_table");
                if (! _infoFeedTable.equals(_existingFeedTable)) {
                    return new gf7.b(false, "feed_table(org.belbefen.database.TableModels.Feed).\n"
                            + " Expected:\n" + _infoFeedTable + "\n"
                            + " Found:\n" + _existingFeedTable);
                }
                final HashMap<String, sn8.a> _columnsLockedDialog = new HashMap<String, sn8.a>(1);
                _columnsLockedDialog.put("dialogId", new sn8.a("dialogId", "INTEGER", true, 1, null, 1));
                final HashSet<sn8.b> _foreignKeysLockedDialog = new HashSet<sn8.b>(0);
                final HashSet<sn8.d> _indicesLockedDialog = new HashSet<sn8.d>(0);
                final sn8 _infoLockedDialog = new sn8("locked_dialog", _columnsLockedDialog, _foreignKeysLockedDialog, _indicesLockedDialog);
                final sn8 _existingLockedDialog = sn8.a(_db, "locked_dialog");
                if (! _infoLockedDialog.equals(_existingLockedDialog)) {
                    return new gf7.b(false, "locked_dialog(org.belbefen.database.TableModels.LockedDialog).\n"
                            + " Expected:\n" + _infoLockedDialog + "\n"
                            + " Found:\n" + _existingLockedDialog);
                }
                final HashMap<String, sn8.a> _columnsPendingTask = new HashMap<String, sn8.a>(2);
                _columnsPendingTask.put("task_id", new sn8.a("task_id", "INTEGER", true, 1, null, 1));
                // data is stored as BLOB, unlike the TEXT data columns of the other tables.
                _columnsPendingTask.put("data", new sn8.a("data", "BLOB", false, 0, null, 1));
                final HashSet<sn8.b> _foreignKeysPendingTask = new HashSet<sn8.b>(0);
                final HashSet<sn8.d> _indicesPendingTask = new HashSet<sn8.d>(0);
                final sn8 _infoPendingTask = new sn8("pending_task", _columnsPendingTask, _foreignKeysPendingTask, _indicesPendingTask);
                final sn8 _existingPendingTask = sn8.a(_db, "pending_task");
                if (! _infoPendingTask.equals(_existingPendingTask)) {
                    return new gf7.b(false, "pending_task(org.belbefen.database.TableModels.PendingTask).\n"
                            + " Expected:\n" + _infoPendingTask + "\n"
                            + " Found:\n" + _existingPendingTask);
                }
                final HashMap<String, sn8.a> _columnsPlaylist = new HashMap<String, sn8.a>(1);
                // The playlist name is both the primary key and NOT NULL, so every row needs a
                // name and duplicate names replace or conflict.
                _columnsPlaylist.put("name", new sn8.a("name", "TEXT", true, 1, null, 1));
                final HashSet<sn8.b> _foreignKeysPlaylist = new HashSet<sn8.b>(0);
                final HashSet<sn8.d> _indicesPlaylist = new HashSet<sn8.d>(0);
                final sn8 _infoPlaylist = new sn8("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
                final sn8 _existingPlaylist = sn8.a(_db, "playlist");
                if (! _infoPlaylist.equals(_existingPlaylist)) {
                    return new gf7.b(false, "playlist(org.belbefen.database.TableModels.MusicTables.Playlist).\n"
                            + " Expected:\n" + _infoPlaylist + "\n"
                            + " Found:\n" + _existingPlaylist);
                }
                final HashMap<String, sn8.a> _columnsChannelFeedModel = new HashMap<String, sn8.a>(4);
                _columnsChannelFeedModel.put("id", new sn8.a("id", "INTEGER", true, 1, null, 1));
                // order is a reserved SQL word; the CREATE statement quotes it with backticks.
                _columnsChannelFeedModel.put("order", new sn8.a("order", "INTEGER", true, 0, null, 1));
                _columnsChannelFeedModel.put("title", new sn8.a("title", "TEXT", false, 0, null, 1));
                _columnsChannelFeedModel.put("dialogs", new sn8.a("dialogs", "TEXT", false, 0, null, 1));
                final HashSet<sn8.b> _foreignKeysChannelFeedModel = new HashSet<sn8.b>(0);
                final HashSet<sn8.d> _indicesChannelFeedModel = new HashSet<sn8.d>(0);
                final sn8 _infoChannelFeedModel = new sn8("channel_feed_model", _columnsChannelFeedModel, _foreignKeysChannelFeedModel, _indicesChannelFeedModel);
                final sn8 _existingChannelFeedModel = sn8.a(_db, "channel_feed_model");
                if (! _infoChannelFeedModel.equals(_existingChannelFeedModel)) {
                    return new gf7.b(false, "channel_feed_model(org.belbefen.database.TableModels.ChannelFeedModel).\n"
                            + " Expected:\n" + _infoChannelFeedModel + "\n"
                            + " Found:\n" + _existingChannelFeedModel);
                }
                // All nine tables matched their expected schema.
                return new gf7.b(true, null);
            }
        }, "d68f5f1cc54ebb585714c72254ccef95", "5e8bdab12c0f2d50c9120cd6ec32f92f");
        // The open helper takes its context and name from the configuration and uses the callback
        // above for create, upgrade and validation.
        final td8.b _sqliteConfig = td8.b.a(_configuration.a_5)
                .c(_configuration.a_6)
                .b(_openCallback)
                .a();
        final td8 _helper = _configuration.a_4.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<lk5> j(
            final Map<Class<? extends zm>, zm> autoMigrationSpecs) {
        // No automatic migrations are defined, so the list is always empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends zm>> n() {
        // Empty because no auto-migration specs exist; it stays consistent with the empty
        // migration list above.
        final HashSet<Class<? extends zm>> _autoMigrationSpecsSet = new HashSet<Class<? extends zm>>();
        return _autoMigrationSpecsSet;
    }

    // Maps each DAO to the type converters its implementation requires.
    @Override
    public Map<Class<?>, List<Class<?>>> o() {
        // Only eight DAOs are registered; the channel_feed_model table has no DAO entry in this
        // map.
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

/*
 * Defines a Room SQLite database with three tables, each keyed by timeStamp: one for standalone
 * messages, one for messages tied to a session id, and one for sessions. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, opens and validates these tables. It then passes
 * that delegate through the configured SQLite helper factory. The invalidation tracker watches the
 * same three table names, so observers of queries on them are notified after writes. The DAO is
 * created lazily once per database instance and shared, and clearAllTables empties all three
 * tables in one transaction.
 */
package com.open.chat.gbt.ai.data.datasource.local.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import chat.session.db.SessionDao;
import chat.session.db.SessionDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageDatabase_Impl extends ChatMessageDatabase {
    /**
     * Holds the lazily built DAO; volatile so the unlocked first read in chatMessageDao() sees an
     * instance another thread fully published.
     */
    public volatile SessionDaoImpl chatMessageDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps declare no shadow tables and no views. The table list must name every
        // table that observed queries read, or writes to an unlisted table would not notify them.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "tbl_message_entity","tbl_session_message_entity","tbl_session_entity");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 3 is the schema version Room compares with the version stored in the database file
        // to decide whether to create, migrate or open as is.
        RoomOpenHelper _openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // timeStamp is the sole primary key, so two rows with the same timestamp in one
                // table collide, and what happens then depends on the DAO's insert conflict
                // strategy.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_message_entity` (`timeStamp` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `text` TEXT NOT NULL, `topic` TEXT NOT NULL, `likeness` TEXT NOT NULL, PRIMARY KEY(`timeStamp`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_session_message_entity` (`timeStamp` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `text` TEXT NOT NULL, `likeness` TEXT NOT NULL, PRIMARY KEY(`timeStamp`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_session_entity` (`timeStamp` INTEGER NOT NULL, `info` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `topic` TEXT NOT NULL, PRIMARY KEY(`timeStamp`))");
                // The hash stored in room_master_table must stay identical to the first hash
                // passed to RoomOpenHelper below, because Room compares the two on open to catch a
                // schema changed without a version bump.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71437ce55d731ef94e33aa139c573311')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this on destructive fallback and then calls createAllTables, so the
                // table list here must match the tables created there.
                _db.execSQL("DROP TABLE IF EXISTS `tbl_message_entity`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_session_message_entity`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_session_entity`");
                // No callback method is invoked in this loop; each entry is only dereferenced.
                if (ChatMessageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ChatMessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // each registered callback must be non-null
                        ChatMessageDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // As in dropAllTables, each callback is dereferenced but none of its methods is
                // called.
                if (ChatMessageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ChatMessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // each registered callback must be non-null
                        ChatMessageDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before internalInitInvalidationTracker(_db) runs and
                // before any callback gets it.
                ChatMessageDatabase_Impl.this.mDatabase = _db;
                // Sets up change tracking on this connection for the tables named in
                // createInvalidationTracker; it runs on every open, not only on first creation.
                ChatMessageDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ChatMessageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ChatMessageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks receive onOpen only after tracking is ready, in the order they
                        // were registered.
                        ChatMessageDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before any migration runs; none of the tables
                // declared here is an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Tables are checked one after another and the method returns at the first
                // mismatch, so a failure report names only one table even if several differ; the 5
                // is the map's initial capacity, matching the column count.
                final HashMap<String, TableInfo.Column> _columnsTblMessageEntity = new HashMap<String, TableInfo.Column>(5);
                // Each column entry must mirror its CREATE statement above, or validation fails on
                // an existing database. Only timeStamp gets 1 as primary-key position, matching its
                // PRIMARY KEY, and true matches NOT NULL.
                _columnsTblMessageEntity.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 1, null, 1));
                _columnsTblMessageEntity.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, 1));
                _columnsTblMessageEntity.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                _columnsTblMessageEntity.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, 1));
                _columnsTblMessageEntity.put("likeness", new TableInfo.Column("likeness", "TEXT", true, 0, null, 1));
                // The empty foreign key and index sets mean the table on disk must have none
                // either; an index added to the CREATE statement without being listed here would
                // fail validation.
                final HashSet _foreignKeysTblMessageEntity = new HashSet(0);
                final HashSet _indicesTblMessageEntity = new HashSet(0);
                final TableInfo _infoTblMessageEntity = new TableInfo("tbl_message_entity", _columnsTblMessageEntity, _foreignKeysTblMessageEntity, _indicesTblMessageEntity);
                // TableInfo.read reads the live table's columns, foreign keys and indices from
                // SQLite for comparison.
                final TableInfo _existingTblMessageEntity = TableInfo.read(_db, "tbl_message_entity");
                if (! _infoTblMessageEntity.equals(_existingTblMessageEntity)) {
                    // A false result makes Room throw with this text, which shows the expected and
                    // found table descriptions side by side.
                    return new RoomOpenHelper.ValidationResult(false, "tbl_message_entity(com.open.chat.gbt.ai.data.model.ChatMessageEntity).\n"
                            + " Expected:\n" + _infoTblMessageEntity + "\n"
                            + " Found:\n" + _existingTblMessageEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsTblSessionMessageEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsTblSessionMessageEntity.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 1, null, 1));
                // sessionId is a plain integer with no foreign key to tbl_session_entity, so
                // deleting a session removes none of its messages at the database level.
                _columnsTblSessionMessageEntity.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, 1));
                _columnsTblSessionMessageEntity.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, 1));
                _columnsTblSessionMessageEntity.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                _columnsTblSessionMessageEntity.put("likeness", new TableInfo.Column("likeness", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysTblSessionMessageEntity = new HashSet(0);
                final HashSet _indicesTblSessionMessageEntity = new HashSet(0);
                final TableInfo _infoTblSessionMessageEntity = new TableInfo("tbl_session_message_entity", _columnsTblSessionMessageEntity, _foreignKeysTblSessionMessageEntity, _indicesTblSessionMessageEntity);
                final TableInfo _existingTblSessionMessageEntity = TableInfo.read(_db, "tbl_session_message_entity");
                if (! _infoTblSessionMessageEntity.equals(_existingTblSessionMessageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_session_message_entity(com.open.chat.gbt.ai.data.model.SessionChatMessageEntity).\n"
                            + " Expected:\n" + _infoTblSessionMessageEntity + "\n"
                            + " Found:\n" + _existingTblSessionMessageEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsTblSessionEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsTblSessionEntity.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 1, null, 1));
                _columnsTblSessionEntity.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                _columnsTblSessionEntity.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
                _columnsTblSessionEntity.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysTblSessionEntity = new HashSet(0);
                final HashSet _indicesTblSessionEntity = new HashSet(0);
                final TableInfo _infoTblSessionEntity = new TableInfo("tbl_session_entity", _columnsTblSessionEntity, _foreignKeysTblSessionEntity, _indicesTblSessionEntity);
                final TableInfo _existingTblSessionEntity = TableInfo.read(_db, "tbl_session_entity");
                if (! _infoTblSessionEntity.equals(_existingTblSessionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_session_entity(com.open.chat.gbt.ai.data.model.SessionEntity).\n"
                            + " Expected:\n" + _infoTblSessionEntity + "\n"
                            + " Found:\n" + _existingTblSessionEntity);
                }
                // Reached only when all three tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "71437ce55d731ef94e33aa139c573311", "f9c428da31c9c969108140b3e6dc7249");
        final Context _context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(_context, "context");
        // The two false flags are useNoBackupDirectory and allowDataLossOnRecovery; the name comes
        // from the configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, databaseConfiguration.name, _openHelper, false, false);
        // The factory returns the helper without opening the file; the delegate's callbacks run
        // when a readable or writable database is first requested.
        final SupportSQLiteOpenHelper _helper = databaseConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final void clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together; if any throws, setTransactionSuccessful is
            // skipped and endTransaction rolls all of them back. With no foreign keys between the
            // tables, their order does not matter.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tbl_message_entity`");
            _db.execSQL("DELETE FROM `tbl_session_message_entity`");
            _db.execSQL("DELETE FROM `tbl_session_entity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so version upgrades rely on whatever migrations or
        // fallback the builder configured.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set because no auto-migration needs a spec class.
        final HashSet<Class<? extends AutoMigrationSpec>> _classSet = new HashSet<>();
        return _classSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _classMap = new HashMap<>();
        // SessionDao is listed with an empty list, so its implementation needs no type converters
        // from the builder.
        _classMap.put(SessionDao.class, Collections.emptyList());
        return _classMap;
    }

    @Override
    public final SessionDao chatMessageDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the
        // recheck inside the lock ensures that racing threads create only one SessionDaoImpl.
        if (chatMessageDao != null) {
            return chatMessageDao;
        } else {
            synchronized(this) {
                if(chatMessageDao == null) {
                    chatMessageDao = new SessionDaoImpl(this);
                }
                return chatMessageDao;
            }
        }
    }
}

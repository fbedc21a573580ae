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

import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.RoomOpenHelper;

import roommigration.Migration;
import roomschema.TableInfo;
import sqlite.SupportSQLiteOpenHelper;
import sqlitedb.SupportSQLiteDatabase;

/**
 * Three tables, each keyed by timeStamp alone, so two rows in the same table cannot share a
 * timestamp.
 */
public final class ChatMessageDatabase_Impl extends ChatMessageDatabase {
    /**
     * Volatile so the unlocked read in chatMessageDao() sees a fully built instance.
     */
    public volatile SessionDaoImpl chatMessageDao;

    @Override
    public final InvalidationTracker d() {
        // These table names must stay in step with the tables created and dropped below.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "tbl_message_entity","tbl_session_message_entity","tbl_session_entity");
    }

    @Override
    public final SupportSQLiteOpenHelper e(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper _openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public final void a(SupportSQLiteDatabase _db) {
                _db.q("CREATE TABLE IF NOT EXISTS `tbl_message_entity` (`timeStamp` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `text` TEXT NOT NULL, `topic` TEXT NOT NULL, `likeness` TEXT NOT NULL, PRIMARY KEY(`timeStamp`))");
                _db.q("CREATE TABLE IF NOT EXISTS `tbl_session_message_entity` (`timeStamp` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `text` TEXT NOT NULL, `likeness` TEXT NOT NULL, PRIMARY KEY(`timeStamp`))");
                _db.q("CREATE TABLE IF NOT EXISTS `tbl_session_entity` (`timeStamp` INTEGER NOT NULL, `info` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `topic` TEXT NOT NULL, PRIMARY KEY(`timeStamp`))");
                _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the first hash string passed to RoomOpenHelper
                // after this delegate; if they differ, the stored schema is treated as not
                // matching.
                _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71437ce55d731ef94e33aa139c573311')");
            }

            @Override
            public final void b(SupportSQLiteDatabase _db) {
                // No table declares foreign keys (their sets are empty below), so the drop order
                // does not matter.
                _db.q("DROP TABLE IF EXISTS `tbl_message_entity`");
                _db.q("DROP TABLE IF EXISTS `tbl_session_message_entity`");
                _db.q("DROP TABLE IF EXISTS `tbl_session_entity`");
                if (ChatMessageDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = ChatMessageDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        // each registered callback must be non-null
                        ChatMessageDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c(SupportSQLiteDatabase _db) {
                if (ChatMessageDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = ChatMessageDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        // each registered callback must be non-null
                        ChatMessageDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(SupportSQLiteDatabase _db) {
                // The database is stored before l(_db) runs and before any callback gets it.
                ChatMessageDatabase_Impl.this.a = _db;
                ChatMessageDatabase_Impl.this.l(_db);
                if (ChatMessageDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = ChatMessageDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        ChatMessageDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(SupportSQLiteDatabase _db) {
                lh.b_2.E(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTblMessageEntity = new HashMap<String, TableInfo.Column>(5);
                // Each column entry must mirror its CREATE statement above, or validation fails on
                // an existing database. Only timeStamp gets 1 in the first position, matching its
                // PRIMARY KEY, and true matches NOT NULL.
                _columnsTblMessageEntity.put("timeStamp", new TableInfo.Column(1, "timeStamp", "INTEGER", null, true, 1));
                _columnsTblMessageEntity.put("messageType", new TableInfo.Column(0, "messageType", "TEXT", null, true, 1));
                _columnsTblMessageEntity.put("text", new TableInfo.Column(0, "text", "TEXT", null, true, 1));
                _columnsTblMessageEntity.put("topic", new TableInfo.Column(0, "topic", "TEXT", null, true, 1));
                _columnsTblMessageEntity.put("likeness", new TableInfo.Column(0, "likeness", "TEXT", null, true, 1));
                final HashSet _foreignKeysTblMessageEntity = new HashSet(0);
                final HashSet _indicesTblMessageEntity = new HashSet(0);
                final TableInfo _infoTblMessageEntity = new TableInfo("tbl_message_entity", _columnsTblMessageEntity, _foreignKeysTblMessageEntity, _indicesTblMessageEntity);
                final TableInfo _existingTblMessageEntity = TableInfo.a(_db, "tbl_message_entity");
                // Validation stops at the first table that differs, and the message shows both the
                // expected and the found layout.
                if (! _infoTblMessageEntity.equals(_existingTblMessageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_message_entity(com.open.chat.gbt.ai.data.model.ChatMessageEntity).\n"
                            + " Expected:\n" + _infoTblMessageEntity + "\n"
                            + " Found:\n" + _existingTblMessageEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsTblSessionMessageEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsTblSessionMessageEntity.put("timeStamp", new TableInfo.Column(1, "timeStamp", "INTEGER", null, true, 1));
                _columnsTblSessionMessageEntity.put("sessionId", new TableInfo.Column(0, "sessionId", "INTEGER", null, true, 1));
                _columnsTblSessionMessageEntity.put("messageType", new TableInfo.Column(0, "messageType", "TEXT", null, true, 1));
                _columnsTblSessionMessageEntity.put("text", new TableInfo.Column(0, "text", "TEXT", null, true, 1));
                _columnsTblSessionMessageEntity.put("likeness", new TableInfo.Column(0, "likeness", "TEXT", null, true, 1));
                final HashSet _foreignKeysTblSessionMessageEntity = new HashSet(0);
                final HashSet _indicesTblSessionMessageEntity = new HashSet(0);
                final TableInfo _infoTblSessionMessageEntity = new TableInfo("tbl_session_message_entity", _columnsTblSessionMessageEntity, _foreignKeysTblSessionMessageEntity, _indicesTblSessionMessageEntity);
                final TableInfo _existingTblSessionMessageEntity = TableInfo.a(_db, "tbl_session_message_entity");
                if (! _infoTblSessionMessageEntity.equals(_existingTblSessionMessageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_session_message_entity(com.open.chat.gbt.ai.data.model.SessionChatMessageEntity).\n"
                            + " Expected:\n" + _infoTblSessionMessageEntity + "\n"
                            + " Found:\n" + _existingTblSessionMessageEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsTblSessionEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsTblSessionEntity.put("timeStamp", new TableInfo.Column(1, "timeStamp", "INTEGER", null, true, 1));
                _columnsTblSessionEntity.put("info", new TableInfo.Column(0, "info", "TEXT", null, true, 1));
                _columnsTblSessionEntity.put("lastUpdated", new TableInfo.Column(0, "lastUpdated", "INTEGER", null, true, 1));
                _columnsTblSessionEntity.put("topic", new TableInfo.Column(0, "topic", "TEXT", null, true, 1));
                final HashSet _foreignKeysTblSessionEntity = new HashSet(0);
                final HashSet _indicesTblSessionEntity = new HashSet(0);
                final TableInfo _infoTblSessionEntity = new TableInfo("tbl_session_entity", _columnsTblSessionEntity, _foreignKeysTblSessionEntity, _indicesTblSessionEntity);
                final TableInfo _existingTblSessionEntity = TableInfo.a(_db, "tbl_session_entity");
                if (! _infoTblSessionEntity.equals(_existingTblSessionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_session_entity(com.open.chat.gbt.ai.data.model.SessionEntity).\n"
                            + " Expected:\n" + _infoTblSessionEntity + "\n"
                            + " Found:\n" + _existingTblSessionEntity);
                }
                // All three tables matched, so no error message is given.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "71437ce55d731ef94e33aa139c573311", "f9c428da31c9c969108140b3e6dc7249");
        final Context _context = databaseConfiguration.a;
        lp.i.f(_context, "context");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, databaseConfiguration.b, _openHelper, false);
        final SupportSQLiteOpenHelper _helper = databaseConfiguration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecsMap) {
        // No migrations are listed, so no upgrade path between schema versions is declared here.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<Object>> h() {
        final HashSet<Class<Object>> _classSet = new HashSet<>();
        return _classSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> _classMap = new HashMap<>();
        // SessionDao is the only registered DAO type, and it maps to an empty list.
        _classMap.put(SessionDao.class, Collections.emptyList());
        return _classMap;
    }

    @Override
    public final SessionDao chatMessageDao() {
        // Double-checked locking: the fast path skips the lock once set, and the second check
        // under the lock makes sure only one SessionDaoImpl is ever made per database object.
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

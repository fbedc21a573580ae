/*
 * Runs the given Room statement against the DAO's database, reads the four session columns by
 * name, and builds a SessionEntity from the first row only. The cursor is closed and the statement
 * released whether the read succeeds or throws.
 */
package chat.session.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.open.chat.gbt.ai.data.model.SessionEntity;

import java.util.concurrent.Callable;

/**
 * Single-use lookup of one session row by its timeStamp: null when no row has it. The query is
 * released after one call.
 */
public final class MessagesBySessionQuery implements Callable {
    public final SessionDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public MessagesBySessionQuery(SessionDaoImpl sessionDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = sessionDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Columns are looked up by name, so their order in the result does not matter; a
            // missing column throws, and the finally block still cleans up.
            int timeStamp = CursorUtil.getColumnIndexOrThrow(query, "timeStamp");
            int info = CursorUtil.getColumnIndexOrThrow(query, "info");
            int lastUpdated = CursorUtil.getColumnIndexOrThrow(query, "lastUpdated");
            int topic = CursorUtil.getColumnIndexOrThrow(query, "topic");
            SessionEntity sessionEntity = null;
            // Any rows after the first are ignored; an empty cursor leaves the result null.
            if (query.moveToFirst()) {
                sessionEntity = new SessionEntity(query.getLong(timeStamp), query.getString(info), query.getLong(lastUpdated), query.getString(topic));
            }
            return sessionEntity;
        } finally {
            query.close();
            roomSQLiteQuery.release();
        }
    }
}

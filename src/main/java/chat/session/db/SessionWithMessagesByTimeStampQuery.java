/*
 * Turns the cursor from SessionDaoImpl.getSessionByTimestamp's join into a map from session to its
 * messages. call runs the bound query once and resolves each entity's column positions. For each
 * row it builds the session and, when the row has message data, the message, grouping messages
 * under equal session keys in the order they are first seen. The cursor is closed and the query
 * released whether call returns or throws, so one instance serves a single run.
 */
package chat.session.db;

import android.database.Cursor;

import com.open.chat.gbt.ai.data.model.SessionChatMessageEntity;
import com.open.chat.gbt.ai.data.model.SessionEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import androidx.room.AmbiguousColumnResolver;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class SessionWithMessagesByTimeStampQuery implements Callable {
    public final SessionDaoImpl dao;
    /**
     * Acquired and bound by SessionDaoImpl. Ownership passes to this object, and call releases it.
     */
    public final RoomSQLiteQuery statement;

    public SessionWithMessagesByTimeStampQuery(SessionDaoImpl sessionDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = sessionDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase;
        RoomSQLiteQuery roomSQLiteQuery;
        roomDatabase = this.dao.database;
        roomSQLiteQuery = this.statement;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Both tables have a timeStamp column, so lookup by name alone would be ambiguous. For
            // each of the two name lists, the resolver returns the cursor indices in that list's
            // order: [0][0] is the session's timeStamp and [1][0] the message's.
            int[][] columnIndices = AmbiguousColumnResolver.resolve(query.getColumnNames(), new String[][]{new String[]{"timeStamp", "info", "lastUpdated", "topic"}, new String[]{"timeStamp", "sessionId", "messageType", "text", "likeness"}});
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            while (query.moveToNext()) {
                SessionEntity sessionEntity = new SessionEntity(query.getLong(columnIndices[0][0]), query.isNull(columnIndices[0][1]) ? null : query.getString(columnIndices[0][1]), query.getLong(columnIndices[0][2]), query.isNull(columnIndices[0][3]) ? null : query.getString(columnIndices[0][3]));
                // Grouping depends on SessionEntity equality: rows whose session values compare
                // equal share one list. For rows (S,m1) and (S,m2) the map ends as {S: [m1, m2]}.
                List list = (List) linkedHashMap.get(sessionEntity);
                if (list == null) {
                    list = new ArrayList();
                    linkedHashMap.put(sessionEntity, list);
                }
                // A message is built only when at least one of its five columns is non-null, so a
                // row without message data leaves its session with an empty list.
                if (!query.isNull(columnIndices[1][0]) || !query.isNull(columnIndices[1][1]) || !query.isNull(columnIndices[1][2]) || !query.isNull(columnIndices[1][3]) || !query.isNull(columnIndices[1][4])) {
                    list.add(new SessionChatMessageEntity(query.getLong(columnIndices[1][0]), query.getLong(columnIndices[1][1]), query.isNull(columnIndices[1][2]) ? null : query.getString(columnIndices[1][2]), query.isNull(columnIndices[1][3]) ? null : query.getString(columnIndices[1][3]), query.isNull(columnIndices[1][4]) ? null : query.getString(columnIndices[1][4])));
                }
            }
            query.close();
            roomSQLiteQuery.release();
            return linkedHashMap;
        } catch (Throwable th) {
            query.close();
            roomSQLiteQuery.release();
            throw th;
        }
    }
}

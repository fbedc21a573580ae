/*
 * Builds the session-to-messages map that getSessionsFlow's Flow emits. Each call reruns the same
 * query and groups rows into a LinkedHashMap, so the SQL's lastUpdated ordering survives as key
 * order, then closes the cursor. The query itself is kept for later runs and released only in
 * finalize, because the flow can call this object again whenever either joined table changes.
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
import androidx.room.RoomSQLiteQuery;

public final class SessionsWithMessagesQuery implements Callable {
    public final SessionDaoImpl dao;
    /**
     * Reused by every call. It has no parameters, so nothing needs rebinding between runs.
     */
    public final RoomSQLiteQuery statement;

    public SessionsWithMessagesQuery(SessionDaoImpl sessionDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = sessionDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Both tables have a timeStamp column, so indices are resolved per entity
            int[][] columnIndices = AmbiguousColumnResolver.resolve(query.getColumnNames(), new String[][]{new String[]{"timeStamp", "info", "lastUpdated", "topic"}, new String[]{"timeStamp", "sessionId", "messageType", "text", "likeness"}});
            // Insertion order keeps the first appearance of each session. With rows (S2,m1),
            // (S2,m2), (S1,m3) sorted by lastUpdated, the map iterates S2 then S1.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            while (query.moveToNext()) {
                SessionEntity sessionEntity = new SessionEntity(query.getLong(columnIndices[0][0]), query.isNull(columnIndices[0][1]) ? null : query.getString(columnIndices[0][1]), query.getLong(columnIndices[0][2]), query.isNull(columnIndices[0][3]) ? null : query.getString(columnIndices[0][3]));
                // Lookup depends on SessionEntity equality, so all rows of one session append to
                // the same list.
                List list = (List) linkedHashMap.get(sessionEntity);
                if (list == null) {
                    list = new ArrayList();
                    linkedHashMap.put(sessionEntity, list);
                }
                // A message is created only when at least one message column is non-null.
                // Otherwise the session keeps whatever list it already has, which may be empty.
                if (!query.isNull(columnIndices[1][0]) || !query.isNull(columnIndices[1][1]) || !query.isNull(columnIndices[1][2]) || !query.isNull(columnIndices[1][3]) || !query.isNull(columnIndices[1][4])) {
                    list.add(new SessionChatMessageEntity(query.getLong(columnIndices[1][0]), query.getLong(columnIndices[1][1]), query.isNull(columnIndices[1][2]) ? null : query.getString(columnIndices[1][2]), query.isNull(columnIndices[1][3]) ? null : query.getString(columnIndices[1][3]), query.isNull(columnIndices[1][4]) ? null : query.getString(columnIndices[1][4])));
                }
            }
            // Only the cursor is closed here. The statement has to stay valid for the next rerun
            // of the flow.
            query.close();
            return linkedHashMap;
        } catch (Throwable th) {
            query.close();
            throw th;
        }
    }

    @Override
    public final void finalize() {
        // Release happens when this callable is collected rather than after each run, since the
        // flow may call it many times.
        this.statement.release();
    }
}

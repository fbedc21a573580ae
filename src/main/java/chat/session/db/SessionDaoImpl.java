/*
 * Implements SessionDao over a RoomDatabase for chat sessions and their messages. The constructor
 * builds one adapter or shared statement per write query. Each write method wraps its work in a
 * Callable, either inline or one of the task classes; the Callable opens a transaction, runs one
 * adapter or statement, marks success and ends the transaction, and CoroutinesRoom.execute with
 * true runs it while suspending the caller. Reads acquire a RoomSQLiteQuery, bind its parameters
 * and pass it to a query Callable that builds the result from the cursor; getSessionsFlow instead
 * returns a Flow that reruns its query when either table changes.
 */
package chat.session.db;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.open.chat.gbt.ai.data.model.SessionChatMessageEntity;
import com.open.chat.gbt.ai.data.model.SessionEntity;

import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SessionDaoImpl implements SessionDao {
    /**
     * Shared with every task and query class in this package, which read this field directly to
     * open transactions and cursors.
     */
    public final RoomDatabase database;
    public final SessionInserter sessionInserter;
    public final SessionMessageInserter sessionMessageInserter;
    public final SessionMessageDeleter sessionMessageDeleter;
    public final SessionDeleter sessionDeleter;
    public final SessionUpdater sessionUpdater;
    /**
     * The three shared statements are kept for the life of this object, so repeated calls reuse
     * their compiled SQL through acquire and release.
     */
    public final DeleteSessionMessagesStatement deleteSessionMessagesStatement;
    public final DeleteAllSessionsStatement deleteAllSessionsStatement;
    public final DeleteAllSessionMessagesStatement deleteAllSessionMessagesStatement;

    public SessionDaoImpl(RoomDatabase database) {
        this.database = database;
        new ChatMessageInserter(database);
        this.sessionInserter = new SessionInserter(database);
        this.sessionMessageInserter = new SessionMessageInserter(database);
        new ChatMessageDeleter(database);
        this.sessionMessageDeleter = new SessionMessageDeleter(database);
        this.sessionDeleter = new SessionDeleter(database);
        this.sessionUpdater = new SessionUpdater(database);
        this.deleteSessionMessagesStatement = new DeleteSessionMessagesStatement(database);
        this.deleteAllSessionsStatement = new DeleteAllSessionsStatement(database);
        this.deleteAllSessionMessagesStatement = new DeleteAllSessionMessagesStatement(database);
    }

    @Override // chat.session.db.SessionDao
    public final Object deleteMessage(SessionChatMessageEntity sessionChatMessageEntity, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                SessionDaoImpl dao = SessionDaoImpl.this;
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    dao.sessionMessageDeleter.handle(sessionChatMessageEntity);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        // true asks for a transactional write. The returned Object is either the result or the
        // coroutine suspension marker that the continuation later resolves.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override // chat.session.db.SessionDao
    public final Object insertMessage(SessionChatMessageEntity sessionChatMessageEntity, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                SessionDaoImpl dao = SessionDaoImpl.this;
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    // Goes through INSERT OR REPLACE, so a message that conflicts on a unique key
                    // overwrites the stored one.
                    dao.sessionMessageInserter.insert(sessionChatMessageEntity);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override // chat.session.db.SessionDao
    public final Flow<Map<SessionEntity, List<SessionChatMessageEntity>>> getSessionsFlow() {
        // The INNER JOIN pairs each message with its session through message.sessionId =
        // session.timeStamp, so a session with no messages is absent. Each row carries one session
        // and one message, ordered by lastUpdated with the newest first. The query has no
        // parameters, and the flow runs it without a transaction (false) each time it re-queries.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_session_entity AS session INNER JOIN tbl_session_message_entity AS message ON session.timeStamp = message.sessionId ORDER BY session.lastUpdated DESC", 0);
        // The flow observes both tables of the join
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"tbl_session_entity", "tbl_session_message_entity"}, new SessionsWithMessagesQuery(this, acquire));
    }

    @Override // chat.session.db.SessionDao
    public final Object deleteAllSessions(Continuation<? super Unit> continuation) {
        // Clears only tbl_session_entity. Messages stay until deleteAllMessages runs.
        return CoroutinesRoom.execute(this.database, true, new DeleteAllSessionsTask(this), continuation);
    }

    @Override // chat.session.db.SessionDao
    public final Object deleteAllMessages(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteAllSessionMessagesTask(this), continuation);
    }

    @Override // chat.session.db.SessionDao
    public final Object getMessagesBySession(long j, Continuation<? super SessionEntity> messagesBySessionContinuation) {
        // Reads tbl_session_entity alone, with no join, for the session whose timeStamp equals j.
        // The single placeholder is bound before the query is handed to MessagesBySessionQuery.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_session_entity AS session WHERE session.timeStamp = ?", 1);
        acquire.bindLong(1, j);
        // false means no transaction is opened for this read. The new CancellationSignal lets the
        // running query be cancelled along with the coroutine.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MessagesBySessionQuery(this, acquire), messagesBySessionContinuation);
    }

    @Override // chat.session.db.SessionDao
    public final Object insertMessages(ArrayList<SessionChatMessageEntity> arrayList, Continuation<? super Unit> insertContinuation) {
        // InsertSessionMessagesTask inserts the whole list in a single transaction, so a failure
        // leaves none of it stored.
        return CoroutinesRoom.execute(this.database, true, new InsertSessionMessagesTask(this, arrayList), insertContinuation);
    }

    @Override // chat.session.db.SessionDao
    public final Object insertSession(SessionEntity sessionEntity, Continuation<? super Unit> insertContinuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertSessionTask(this, sessionEntity), insertContinuation);
    }

    @Override // chat.session.db.SessionDao
    public final Object deleteSession(SessionEntity sessionEntity, Continuation<? super Unit> modifyContinuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteSessionTask(this, sessionEntity), modifyContinuation);
    }

    @Override // chat.session.db.SessionDao
    public final Object updateSession(SessionEntity sessionEntity, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                SessionDaoImpl dao = SessionDaoImpl.this;
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    dao.sessionUpdater.handle(sessionEntity);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override // chat.session.db.SessionDao
    public final Object deleteMessagesBySession(long j, Continuation<? super Unit> modifyContinuation) {
        // Removes every message whose sessionId equals j, and leaves the session row itself in
        // place.
        return CoroutinesRoom.execute(this.database, true, new DeleteSessionMessagesTask(this, j), modifyContinuation);
    }

    @Override // chat.session.db.SessionDao
    public final Object getSessionByTimestamp(long j, Continuation<? super Map<SessionEntity, ? extends List<SessionChatMessageEntity>>> sessionByTimestampContinuation) {
        // Uses the same join as getSessionsFlow, limited to the one session whose timeStamp equals
        // j and without ordering. Because the join is INNER, a session that has no messages yields
        // an empty map.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_session_entity AS session INNER JOIN tbl_session_message_entity AS message ON session.timeStamp = message.sessionId WHERE session.timeStamp = ?", 1);
        acquire.bindLong(1, j);
        // Each call acquires its own query, and SessionWithMessagesByTimeStampQuery releases it
        // after its single run.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new SessionWithMessagesByTimeStampQuery(this, acquire), sessionByTimestampContinuation);
    }

    @Override // chat.session.db.SessionDao
    public final Object getSessionByInfo(String str, Continuation<? super Map<SessionEntity, ? extends List<SessionChatMessageEntity>>> sessionByInfoContinuation) {
        // Matches on the session's topic column. Because topic = NULL is never true in SQL, a null
        // argument is bound as NULL and the call returns an empty map.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_session_entity AS session INNER JOIN tbl_session_message_entity AS message ON session.timeStamp = message.sessionId WHERE session.topic = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new SessionWithMessagesByTopicQuery(this, acquire), sessionByInfoContinuation);
    }
}

/*
 * Deletes all tbl_session_message_entity rows for one sessionId inside a transaction.
 * SessionDaoImpl.deleteMessagesBySession creates this task and runs it through CoroutinesRoom.
 */
package chat.session.db;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DeleteSessionMessagesTask implements Callable {
    public final SessionDaoImpl dao;
    /**
     * Compared against the message rows' sessionId column, which SessionMessageInserter fills from
     * each message entity.
     */
    public final long sessionId;

    public DeleteSessionMessagesTask(SessionDaoImpl sessionDaoImpl, long j) {
        this.dao = sessionDaoImpl;
        this.sessionId = j;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase;
        DeleteSessionMessagesStatement deleteSessionMessagesStatement;
        deleteSessionMessagesStatement = this.dao.deleteSessionMessagesStatement;
        SupportSQLiteStatement acquire = deleteSessionMessagesStatement.acquire();
        // The id is bound before the transaction begins and stays bound for the single execution
        // below. For sessionId 42, every message row whose sessionId is 42 is removed; if no row
        // matches, the table is unchanged.
        acquire.bindLong(1, this.sessionId);
        roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The transaction ends first and the statement is released after, so the statement is
            // held until the delete is committed or rolled back.
            roomDatabase.endTransaction();
            deleteSessionMessagesStatement.release(acquire);
        }
    }
}

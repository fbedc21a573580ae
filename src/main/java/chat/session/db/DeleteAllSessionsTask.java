/*
 * Empties tbl_session_entity in one transaction, run through CoroutinesRoom by
 * SessionDaoImpl.deleteAllSessions. Rows in tbl_session_message_entity are not touched;
 * deleteAllMessages clears those separately.
 */
package chat.session.db;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DeleteAllSessionsTask implements Callable {
    public final SessionDaoImpl dao;

    public DeleteAllSessionsTask(SessionDaoImpl sessionDaoImpl) {
        this.dao = sessionDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase;
        DeleteAllSessionsStatement deleteAllSessionsStatement;
        deleteAllSessionsStatement = this.dao.deleteAllSessionsStatement;
        SupportSQLiteStatement acquire = deleteAllSessionsStatement.acquire();
        roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            // A failure here skips setTransactionSuccessful, so endTransaction rolls back, and the
            // finally block still returns the statement to its owner.
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            deleteAllSessionsStatement.release(acquire);
        }
    }
}

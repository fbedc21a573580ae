/*
 * Runs the delete-all statement for tbl_session_message_entity inside a transaction, as the
 * Callable that SessionDaoImpl.deleteAllMessages hands to CoroutinesRoom.
 */
package chat.session.db;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DeleteAllSessionMessagesTask implements Callable {
    public final SessionDaoImpl dao;

    public DeleteAllSessionMessagesTask(SessionDaoImpl sessionDaoImpl) {
        this.dao = sessionDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase;
        DeleteAllSessionMessagesStatement deleteAllSessionMessagesStatement;
        deleteAllSessionMessagesStatement = this.dao.deleteAllSessionMessagesStatement;
        // The statement is acquired before the transaction begins and released only after
        // endTransaction, so it is returned on both success and failure.
        SupportSQLiteStatement acquire = deleteAllSessionMessagesStatement.acquire();
        roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // If executeUpdateDelete throws, this call is skipped and endTransaction rolls the
            // deletion back.
            roomDatabase.setTransactionSuccessful();
            // Unit.INSTANCE is the value the suspending Kotlin caller receives.
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            deleteAllSessionMessagesStatement.release(acquire);
        }
    }
}

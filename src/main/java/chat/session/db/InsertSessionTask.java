/*
 * Inserts or replaces one SessionEntity in tbl_session_entity inside a transaction.
 * SessionDaoImpl.insertSession hands this task to CoroutinesRoom, which suspends the caller until
 * it finishes and then resumes it with Unit.
 */
package chat.session.db;

import com.open.chat.gbt.ai.data.model.SessionEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public final class InsertSessionTask implements Callable {
    public final SessionDaoImpl dao;
    public final SessionEntity session;

    public InsertSessionTask(SessionDaoImpl sessionDaoImpl, SessionEntity sessionEntity) {
        this.dao = sessionDaoImpl;
        this.session = sessionEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase;
        roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            // insert acquires, binds and executes the adapter's statement by itself. A failure
            // there skips setTransactionSuccessful, so endTransaction rolls back.
            this.dao.sessionInserter.insert(this.session);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

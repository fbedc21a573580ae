/*
 * Inserts a batch of session messages in one transaction for SessionDaoImpl.insertMessages. It
 * reuses a single compiled insert from SessionMessageInserter for the whole list.
 */
package chat.session.db;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class InsertSessionMessagesTask implements Callable {
    public final SessionDaoImpl dao;
    public final List entities;

    public InsertSessionMessagesTask(SessionDaoImpl sessionDaoImpl, ArrayList entities) {
        this.dao = sessionDaoImpl;
        this.entities = entities;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase;
        roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            SessionMessageInserter inserter = this.dao.sessionMessageInserter;
            // An empty list runs no insert but still commits the empty transaction.
            Iterable entities = this.entities;
            // One shared statement is bound and executed per entity
            SupportSQLiteStatement statement = inserter.acquire();
            try {
                for (Object entity : entities) {
                    inserter.bind(statement, entity);
                    // If one insert fails, the exception skips setTransactionSuccessful, so every
                    // earlier insert of the batch is rolled back as well.
                    statement.executeInsert();
                }
            } finally {
                // Released in an inner finally, so the statement goes back before the transaction
                // ends, on success or on failure.
                inserter.release(statement);
            }
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

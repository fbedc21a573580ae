/*
 * Removes one session row from tbl_session_entity, matched on its timeStamp through
 * SessionDeleter, inside a transaction that SessionDaoImpl.deleteSession runs through
 * CoroutinesRoom. Message rows carrying that sessionId remain until deleteMessagesBySession
 * removes them.
 */
package chat.session.db;

import com.open.chat.gbt.ai.data.model.SessionEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public final class DeleteSessionTask implements Callable {
    public final SessionDaoImpl dao;
    public final SessionEntity session;

    public DeleteSessionTask(SessionDaoImpl sessionDaoImpl, SessionEntity sessionEntity) {
        this.dao = sessionDaoImpl;
        this.session = sessionEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase;
        roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            // The deleter binds only the entity's timeStamp. When no row matches, nothing is
            // deleted and the transaction still commits.
            this.dao.sessionDeleter.handle(this.session);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

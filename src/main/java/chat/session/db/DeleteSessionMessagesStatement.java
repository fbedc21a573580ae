/*
 * Supplies the compiled statement that removes every message of one session, matched on sessionId.
 * The caller binds the id to placeholder 1 after acquire.
 */
package chat.session.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSessionMessagesStatement extends SharedSQLiteStatement {
    public DeleteSessionMessagesStatement(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM tbl_session_message_entity WHERE sessionId = ?";
    }
}

package chat.session.db;

import q4.RoomDatabase;
import q4.SharedSQLiteStatement;

/**
 * Empties the whole message table with no filter. Session rows are untouched.
 */
public final class DeleteAllSessionMessagesStatement extends SharedSQLiteStatement {
    public DeleteAllSessionMessagesStatement(RoomDatabase database) {
        super(database);
    }

    @Override // q4.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM tbl_session_message_entity";
    }
}

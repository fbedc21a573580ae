package chat.session.db;

import q4.RoomDatabase;
import q4.SharedSQLiteStatement;

public final class DeleteSessionMessagesStatement extends SharedSQLiteStatement {
    public DeleteSessionMessagesStatement(RoomDatabase database) {
        super(database);
    }

    @Override // q4.SharedSQLiteStatement
    public final String createQuery() {
        // sessionId holds the owning session's timeStamp. The session row itself stays.
        return "DELETE FROM tbl_session_message_entity WHERE sessionId = ?";
    }
}

package chat.session.db;

import q4.RoomDatabase;
import q4.SharedSQLiteStatement;

public final class DeleteAllSessionsStatement extends SharedSQLiteStatement {
    public DeleteAllSessionsStatement(RoomDatabase database) {
        super(database);
    }

    @Override // q4.SharedSQLiteStatement
    public final String createQuery() {
        // Clears every session. Message rows remain until they are deleted separately.
        return "DELETE FROM tbl_session_entity";
    }
}

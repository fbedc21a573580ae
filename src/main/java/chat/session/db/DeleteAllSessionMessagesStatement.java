/*
 * Supplies the compiled statement that empties tbl_session_message_entity, reused across calls
 * through SharedSQLiteStatement's acquire and release.
 */
package chat.session.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSessionMessagesStatement extends SharedSQLiteStatement {
    public DeleteAllSessionMessagesStatement(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM tbl_session_message_entity";
    }
}

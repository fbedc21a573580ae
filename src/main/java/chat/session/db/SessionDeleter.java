package chat.session.db;

import com.open.chat.gbt.ai.data.model.SessionEntity;

import q4.RoomDatabase;
import u4.SupportSQLiteStatement;

public final class SessionDeleter extends q4.i {
    public SessionDeleter(RoomDatabase database) {
        super(database, 0);
    }

    @Override // q4.i
    public final String createQuery() {
        // Removes only the session row. Its messages in tbl_session_message_entity are not deleted
        // by this statement.
        return "DELETE FROM `tbl_session_entity` WHERE `timeStamp` = ?";
    }

    @Override // q4.i
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SessionEntity entity = (SessionEntity) obj;
        statement.bindLong(1, entity.getTimeStamp());
    }
}

package chat.session.db;

import com.open.chat.gbt.ai.data.model.SessionChatMessageEntity;

import q4.RoomDatabase;
import u4.SupportSQLiteStatement;

public final class SessionMessageDeleter extends q4.i {
    public SessionMessageDeleter(RoomDatabase database) {
        super(database, 0);
    }

    @Override // q4.i
    public final String createQuery() {
        // Matches on the message timeStamp alone. sessionId is not part of the condition.
        return "DELETE FROM `tbl_session_message_entity` WHERE `timeStamp` = ?";
    }

    @Override // q4.i
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SessionChatMessageEntity entity = (SessionChatMessageEntity) obj;
        statement.bindLong(1, entity.getTimeStamp());
    }
}

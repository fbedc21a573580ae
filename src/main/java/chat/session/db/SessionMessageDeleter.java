/*
 * Removes one tbl_session_message_entity row for each SessionChatMessageEntity handled, matched by
 * the message's timeStamp. SessionDaoImpl.deleteMessage calls handle inside a transaction.
 */
package chat.session.db;

import com.open.chat.gbt.ai.data.model.SessionChatMessageEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionMessageDeleter extends EntityDeletionOrUpdateAdapter {
    public SessionMessageDeleter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `tbl_session_message_entity` WHERE `timeStamp` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SessionChatMessageEntity entity = (SessionChatMessageEntity) obj;
        // Only timeStamp is bound, so the match ignores the message's sessionId and every other
        // column.
        statement.bindLong(1, entity.getTimeStamp());
    }
}

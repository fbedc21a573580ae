/*
 * Writes SessionChatMessageEntity objects into tbl_session_message_entity. bind maps the entity's
 * fields to the five placeholders in createQuery's column order. InsertSessionMessagesTask reuses
 * one statement for a whole batch, while SessionDaoImpl.insertMessage calls insert for a single
 * entity.
 */
package chat.session.db;

import com.open.chat.gbt.ai.data.model.SessionChatMessageEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionMessageInserter extends EntityInsertionAdapter {
    public SessionMessageInserter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique key is overwritten instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `tbl_session_message_entity` (`timeStamp`,`sessionId`,`messageType`,`text`,`likeness`) VALUES (?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SessionChatMessageEntity entity = (SessionChatMessageEntity) obj;
        statement.bindLong(1, entity.getTimeStamp());
        // sessionId links the message to its session: the read queries join it to the session's
        // timeStamp, and DeleteSessionMessagesTask deletes by it.
        statement.bindLong(2, entity.getSessionId());
        if (entity.getMessageType() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getMessageType());
        }
        if (entity.getText() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getText());
        }
        if (entity.getLikeness() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getLikeness());
        }
    }
}

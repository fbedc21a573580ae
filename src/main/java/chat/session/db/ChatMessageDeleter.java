package chat.session.db;

import com.open.chat.gbt.ai.data.model.ChatMessageEntity;

import q4.RoomDatabase;
import u4.SupportSQLiteStatement;

public final class ChatMessageDeleter extends q4.i {
    public ChatMessageDeleter(RoomDatabase database) {
        super(database, 0);
    }

    @Override // q4.i
    public final String createQuery() {
        // Only timeStamp is bound. The entity's other fields play no part in which row is removed.
        return "DELETE FROM `tbl_message_entity` WHERE `timeStamp` = ?";
    }

    @Override // q4.i
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ChatMessageEntity entity = (ChatMessageEntity) obj;
        statement.bindLong(1, entity.getTimeStamp());
    }
}

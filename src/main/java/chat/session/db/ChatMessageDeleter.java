/*
 * Deletes rows from tbl_message_entity by matching a ChatMessageEntity's timeStamp. Room's adapter
 * compiles the SQL from createQuery and calls bind once for each entity it handles.
 */
package chat.session.db;

import com.open.chat.gbt.ai.data.model.ChatMessageEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChatMessageDeleter extends EntityDeletionOrUpdateAdapter {
    public ChatMessageDeleter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `tbl_message_entity` WHERE `timeStamp` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ChatMessageEntity entity = (ChatMessageEntity) obj;
        // Only timeStamp is bound, so the match ignores every other column of the entity.
        statement.bindLong(1, entity.getTimeStamp());
    }
}

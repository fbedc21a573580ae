/*
 * Writes ChatMessageEntity objects into tbl_message_entity. Room compiles the insert from
 * createQuery and calls bind for each entity, which maps the entity's five fields onto the five
 * placeholders in the column order the SQL lists.
 */
package chat.session.db;

import com.open.chat.gbt.ai.data.model.ChatMessageEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChatMessageInserter extends EntityInsertionAdapter {
    public ChatMessageInserter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key is replaced instead of raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `tbl_message_entity` (`timeStamp`,`messageType`,`text`,`topic`,`likeness`) VALUES (?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ChatMessageEntity entity = (ChatMessageEntity) obj;
        statement.bindLong(1, entity.getTimeStamp());
        // A null string field needs bindNull because bindString does not take null. The same
        // pattern repeats for placeholders 3 to 5, while timeStamp is bound directly as a long.
        if (entity.getMessageType() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getMessageType());
        }
        if (entity.getText() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getText());
        }
        if (entity.getTopic() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getTopic());
        }
        if (entity.getLikeness() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getLikeness());
        }
    }
}

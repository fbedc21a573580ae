/*
 * Deletes one tbl_session_entity row for each SessionEntity handled, matching on timeStamp.
 * EntityDeletionOrUpdateAdapter compiles createQuery's SQL and calls bind once per entity;
 * DeleteSessionTask drives it.
 */
package chat.session.db;

import com.open.chat.gbt.ai.data.model.SessionEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionDeleter extends EntityDeletionOrUpdateAdapter {
    public SessionDeleter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `tbl_session_entity` WHERE `timeStamp` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SessionEntity entity = (SessionEntity) obj;
        // The entity's info, lastUpdated and topic play no part in the match.
        statement.bindLong(1, entity.getTimeStamp());
    }
}

/*
 * Updates a stored session from a SessionEntity: the row is found by the entity's timeStamp and
 * all four columns are overwritten. SessionDaoImpl.updateSession runs handle inside a transaction.
 */
package chat.session.db;

import com.open.chat.gbt.ai.data.model.SessionEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionUpdater extends EntityDeletionOrUpdateAdapter {
    public SessionUpdater(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        // OR ABORT makes a constraint violation end this statement with an error instead of
        // skipping or replacing the row.
        return "UPDATE OR ABORT `tbl_session_entity` SET `timeStamp` = ?,`info` = ?,`lastUpdated` = ?,`topic` = ? WHERE `timeStamp` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SessionEntity entity = (SessionEntity) obj;
        statement.bindLong(1, entity.getTimeStamp());
        if (entity.getInfo() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getInfo());
        }
        statement.bindLong(3, entity.getLastUpdated());
        if (entity.getTopic() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getTopic());
        }
        // Placeholder 5 is the WHERE key and gets the same timeStamp as placeholder 1. For
        // timeStamp 1000, the row with timeStamp 1000 keeps 1000 and takes the new info,
        // lastUpdated and topic.
        statement.bindLong(5, entity.getTimeStamp());
    }
}

/*
 * Maps a SessionEntity onto an insert into tbl_session_entity. bind fills the four placeholders in
 * the column order of createQuery, and InsertSessionTask calls insert inside its transaction.
 */
package chat.session.db;

import com.open.chat.gbt.ai.data.model.SessionEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionInserter extends EntityInsertionAdapter {
    public SessionInserter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // OR REPLACE turns a conflicting insert into a replacement. Saving a session whose values
        // conflict on a unique key leaves one row holding the newer values.
        return "INSERT OR REPLACE INTO `tbl_session_entity` (`timeStamp`,`info`,`lastUpdated`,`topic`) VALUES (?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SessionEntity entity = (SessionEntity) obj;
        statement.bindLong(1, entity.getTimeStamp());
        // A null string goes through bindNull because bindString does not take null. The long
        // fields timeStamp and lastUpdated are bound directly.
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
    }
}

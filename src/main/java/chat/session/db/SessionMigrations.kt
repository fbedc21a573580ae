package chat.session.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object SessionMigrations {
    /**
     * SQLite needs a default when adding a NOT NULL column, so existing messages get
     * 'undetermined'.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Create the session table and the session message table
            db.execSQL(
                "CREATE TABLE `tbl_session_entity` (`timeStamp` INTEGER NOT NULL, " +
                    "`info` TEXT NOT NULL, " +
                    "`lastUpdated` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`timeStamp`))"
            )

            db.execSQL(
                "CREATE TABLE `tbl_session_message_entity` (`timeStamp` INTEGER NOT NULL, " +
                    "`sessionId` INTEGER NOT NULL, " +
                    "`messageType` TEXT NOT NULL, " +
                    "`text` TEXT NOT NULL, " +
                    "`likeness` TEXT NOT NULL, " +
                    "PRIMARY KEY(`timeStamp`))"
            )

            // Add the likeness column to the existing message table.
            db.execSQL(
                "ALTER TABLE `tbl_message_entity` ADD COLUMN `likeness` TEXT NOT NULL DEFAULT 'undetermined'"
            )
        }
    }

    /**
     * The topic column must be added before the insert below writes to it.
     */
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add the 'topic' column to tbl_session_entity
            db.execSQL("ALTER TABLE `tbl_session_entity` ADD COLUMN `topic` TEXT NOT NULL DEFAULT 'General'")

            // Create one session per existing topic, spanning its oldest to newest message
            db.execSQL(
                "INSERT INTO tbl_session_entity (timeStamp, info, lastUpdated, topic) " +
                    "SELECT MIN(timeStamp) AS oldest_ts, '' AS new_info, MAX(timeStamp) AS newest_ts, topic " +
                    "FROM tbl_message_entity " +
                    "GROUP BY topic",
            )

            // Copy the messages into the session message table, linked to their session id
            db.execSQL(
                "INSERT INTO tbl_session_message_entity (timeStamp, sessionId, messageType, text, likeness) " +
                    "SELECT timeStamp, sessionId, messageType, text, likeness " +
                    "FROM ((SELECT * FROM tbl_message_entity) AS tbl1 " +
                    "INNER JOIN (SELECT MIN(timeStamp) AS sessionId, topic FROM tbl_message_entity GROUP BY topic) AS tbl2 " +
                    "ON tbl1.topic = tbl2.topic)"
            )
        }
    }
}

/*
 * Writes a version-1 message table by hand, holding three messages across two topics. It then
 * opens the file through Room with both migrations and checks the sessions they produce. The two
 * Math messages must fall into one session and the Art message into another, with sessions listed
 * Art before Math. Each migrated message must carry the likeness undetermined.
 */
package chat.session.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.open.chat.gbt.ai.data.datasource.local.database.ChatMessageDatabase
import com.open.chat.gbt.ai.data.model.SessionEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hand-kept Room database opened on a version-1 file: the migrations bring it to version 3. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionMigrationsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun versionOneMessagesMigrateIntoOneSessionPerTopic() = runBlocking {
        // Room opens the file under this same name, so the hand-made file is the one it migrates;
        // mkdirs makes sure the databases folder exists first.
        val file = context.getDatabasePath("chat_message_db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `tbl_message_entity` (`timeStamp` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `text` TEXT NOT NULL, `topic` TEXT NOT NULL, PRIMARY KEY(`timeStamp`))")
            for ((ts, topic) in listOf(1L to "Math", 2L to "Math", 3L to "Art")) {
                v1.execSQL("INSERT INTO tbl_message_entity VALUES (?, 'sent', ?, ?)", arrayOf<Any>(ts, "q$ts", topic))
            }
            // Setting user_version to 1 is what tells Room which migrations to run when it opens
            // the file.
            v1.version = 1
        }

        val db = Room.databaseBuilder(context, ChatMessageDatabase::class.java, "chat_message_db")
            .addMigrations(SessionMigrations.MIGRATION_1_2, SessionMigrations.MIGRATION_2_3).build()
        val sessions = db.chatMessageDao().getSessionsFlow().first()

        // The Math session holds the messages at timestamps 1 and 2, and the Art session the
        // single message at 3; sessions come back Art first.
        assertEquals(listOf(SessionEntity(3L, "", 3L, "Art"), SessionEntity(1L, "", 2L, "Math")), sessions.keys.toList())
        // Both Math messages, 1 and 2, are expected to point at session 1.
        assertEquals(listOf(1L, 1L), sessions.getValue(SessionEntity(1L, "", 2L, "Math")).map { it.sessionId })
        // values.first() is the Art session's list, whose single message must have been given the
        // undetermined likeness.
        assertEquals("undetermined", sessions.values.first().single().likeness)
        db.close()
    }
}

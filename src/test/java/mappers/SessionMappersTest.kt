/*
 * Round-trips a chat session and its messages through the entity mappers. It expects every message
 * entity to point at the session's time stamp and LIKE to be stored as "like". It also expects the
 * rebuilt session to equal the original.
 */
package mappers

import app.ai.Feedback
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage
import org.junit.Assert.assertEquals
import org.junit.Test

class SessionMappersTest {
    @Test
    fun sessionAndLikesSurviveTheEntityRoundTrip() {
        val messages = listOf(
            SavedSessionMessage(11L, "sent", "Hi", Feedback.UNDETERMINED),
            SavedSessionMessage(12L, "received", "Hello", Feedback.LIKE),
            SavedSessionMessage(13L, "received", "Bye", Feedback.DISLIKE)
        )
        val session = ChatSession(10L, "Greeting", messages, 13L, "Love")

        val entities = messages.map { it.toSessionChatMessageEntity(session.timeStamp) }
        assertEquals(listOf(10L, 10L, 10L), entities.map { it.sessionId })
        assertEquals("like", entities[1].likeness)

        // Equality holds only if the title, the message order, the feedback values and the other
        // fields all come back unchanged.
        assertEquals(session, session.toSessionEntity().toChatSession(entities))
    }
}

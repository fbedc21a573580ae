package mappers

import app.ai.Feedback
import com.open.chat.gbt.ai.data.model.SessionChatMessageEntity
import com.open.chat.gbt.ai.data.model.SessionEntity
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage

/**
 * Session mappers between the Room entities and the domain model (the same mapping as
 * CommonUtils.toSessionEntity / toSessionChatMessageEntity / toChatSession, which are kept out of
 * the build with the rest of that merged file). A message is stored under its session's
 * timeStamp; its likeness is stored as the Feedback label.
 */
fun ChatSession.toSessionEntity(): SessionEntity = SessionEntity(
    timeStamp = timeStamp,
    info = description,
    lastUpdated = lastUpdated,
    topic = topic,
)

fun SavedSessionMessage.toSessionChatMessageEntity(sessionTimeStamp: Long): SessionChatMessageEntity =
    SessionChatMessageEntity(timeStamp, sessionTimeStamp, messageType, text, likeness.label)

fun SessionEntity.toChatSession(savedMessages: List<SessionChatMessageEntity>): ChatSession = ChatSession(
    timeStamp,
    info,
    savedMessages.map { message ->
        SavedSessionMessage(
            timeStamp = message.timeStamp,
            messageType = message.messageType,
            text = message.text,
            likeness = when (message.likeness) {
                "like" -> Feedback.LIKE
                "dislike" -> Feedback.DISLIKE
                else -> Feedback.UNDETERMINED
            },
        )
    },
    lastUpdated,
    topic,
)

package app.chat.screen

import app.ai.Answer
import app.ai.ChatEngineType
import app.ai.ImageRequest
import app.ai.TurboAskedPrompt
import app.ai.TurboMessage
import app.ai.TurboRole
import app.chat2.MessageType
import app.chat2.SessionInfo
import app.chat2.ShownChatBubble
import app.mappers.toShownChatBubble
import app.prompts.SystemPrompts
import com.open.chat.gbt.ai.domain.model.ChatSession
import util.DateFormatter
import vm.TimestampShown

/**
 * Conversions between the chat screens' bubbles and sessions and the stored and requested models.
 */

/** The session row without its messages; ChatSession keeps the session id as its timeStamp. */
fun SessionInfo.toChatSession(): ChatSession = ChatSession(
    sessionId,
    description,
    emptyList(),
    lastUpdated,
    topic
)

fun ChatSession.toSessionInfo(): SessionInfo = SessionInfo(
    sessionId = timeStamp,
    convertedDateTime = DateFormatter.formatDate(timeStamp),
    description = description,
    lastUpdated = lastUpdated,
    topic = topic,
    timeStampShown = TimestampShown.Text(DateFormatter.formatTime(lastUpdated))
)

/** A history row: the session with its last exchange as the preview. */
fun ChatSession.toSessionPreview(): SessionInfo =
    toSessionInfo().copy(latestConversation = messages.takeLast(2).map { it.toShownChatBubble() })

/** A received answer, shown with the typewriter effect. */
fun Answer.toShownChatBubble(convertedDate: String, convertedTime: String): ShownChatBubble = ShownChatBubble(
    timeStamp = timestamp,
    convertedDate = convertedDate,
    convertedTime = convertedTime,
    timestampShown = TimestampShown.Text(convertedTime),
    messageType = MessageType.RECEIVED,
    text = text,
    isTypewriterActivated = true
)

/** Drops the old date rows and puts one date row before each day's messages. */
fun List<ShownChatBubble>.cleanUp(): List<ShownChatBubble> {
    val entriesByDate = filter { it.messageType != MessageType.TIMESTAMP }
        .groupBy { it.convertedDate }
    val groupedItems = mutableListOf<ShownChatBubble>()
    var itemCount = 0L
    for ((date, entries) in entriesByDate) {
        groupedItems += ShownChatBubble(
            timeStamp = itemCount,
            text = DateFormatter.format(date),
            messageType = MessageType.TIMESTAMP,
        )
        groupedItems += entries
        itemCount++
    }
    return groupedItems.toList()
}

/** The whole conversation (date rows left out) after the system message. */
fun buildChatRequest(
    promptResponses: List<ShownChatBubble>,
    prompt: String,
    model: ChatEngineType
): TurboAskedPrompt = TurboAskedPrompt(
    model,
    listOf(SystemPrompts.systemMessage) + promptResponses
        .filter { it.messageType != MessageType.TIMESTAMP }
        .map {
            TurboMessage(
                if (it.messageType == MessageType.SENT) TurboRole.USER.id else TurboRole.ASSISTANT.id,
                it.text
            )
        },
    3000,
    0.8f,
    1.0f
)

/** A chat request with the given messages only, for the engine named model. */
fun buildConversationHistoryResponse(
    promptResponses: ShownChatBubble?,
    model: String,
    messages: List<TurboMessage>
): TurboAskedPrompt = TurboAskedPrompt(
    ChatEngineType.values().find { it.modelName == model } ?: ChatEngineType.CURIE,
    messages,
    3000,
    0.8f,
    1.0f
)

/** A plain completion request for the non-chat engines. */
fun buildImageRequest(
    promptResponses: ShownChatBubble?,
    model: String,
    prompt: String
): ImageRequest = ImageRequest(model, prompt, 1000, 0.8f, 1.0f, null)

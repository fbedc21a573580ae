/*
 * Holds one session list entry: id, description, recent bubbles, topic and selection, with
 * itemType saying whether it is a session or timestamp row.
 */
package app.chat2

import vm.TimestampShown

data class SessionInfo(
    val sessionId: Long = 0L,
    val convertedDateTime: String = "",
    val description: String = "",
    val latestConversation: List<ShownChatBubble> = emptyList(),
    val lastUpdated: Long = 0,
    val topic: String = "General",
    val topicIconUrl: String = "",
    val isSelected: Boolean = false,
    val itemType: SessionItemType = SessionItemType.SESSION,
    val timeStampShown: TimestampShown = TimestampShown.Text("")
)

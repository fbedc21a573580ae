/*
 * Builds the per-index content lambda for a lazy chat list. Each call takes the bubble at that
 * index of items and renders it by messageType. SENT bubbles become a ChatMessage on the theme's
 * accent color. RECEIVED bubbles become a ReceivedMessageRow whose callbacks are bound to that
 * bubble. Any other type becomes a timestamp row. The callback wrappers are remembered and keyed
 * on their inputs, so they keep the same identity across recompositions until the handler or the
 * bubble changes.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chat.ui2.ChatMessage
import app.chat.ui2.ReceivedMessageRow
import app.chat.ui2.TimeStamp
import app.chat2.ShownChatBubble
import app.chat2.MessageType
import app.presentation.settings.SharedState
import app.theme3.AppTheme

fun MessageListItems(
    items: List<ShownChatBubble>,
    chatState: SharedState,
    onEdit: (id: Long, isVisible: Boolean) -> Unit,
    onCopy: (isShown: Boolean) -> Unit,
    onRetry: (msg: ShownChatBubble) -> Unit,
    onDelete: (Boolean, Long) -> Unit,
    onFeedback: (Boolean, Long) -> Unit,
    onShare: () -> Unit,
    onScrollEnd: () -> Unit,
    onExpand: (Boolean, ShownChatBubble) -> Unit,
    uiState: ChatScreenState
): @Composable LazyItemScope.(Int) -> Unit =
    { index ->
        val chatMessage = items[index]
        when (chatMessage.messageType) {
            MessageType.SENT -> {
                ChatMessage(
                    text = chatMessage.text,
                    isVoiceTab = chatState.isFreeUserBehaviorActivated,
                    messageTime = chatMessage.convertedTime,
                    backgroundColor = AppTheme.getAccentColor(chatState.currentTheme)
                )

            }
            MessageType.RECEIVED -> {
                // The message shown right before this answer, if any
                val questionMessage = remember {
                    // The lookup uses uiState.messageList rather than items, and the remember has
                    // no keys, so it is computed once while this item stays in composition. If the
                    // bubble sits at index 3, the question is the entry at 2. If the bubble is
                    // first or missing, indexOf gives 0 or -1, so localIndex is below 0 and the
                    // result is null.
                    val localIndex = uiState.messageList.indexOf(chatMessage) - 1
                    if (localIndex >= 0) uiState.messageList[localIndex] else null
                }
                val editAction = remember(onEdit, chatMessage) {
                    { isVisible: Boolean -> onEdit(chatMessage.timeStamp, isVisible) }
                }
                // This wrapper is keyed only on onCopy because it never reads the bubble.
                val copyAction = remember(onCopy) {
                    { isShown: Boolean -> onCopy(isShown) }
                }
                val retryAction = remember(onRetry, chatMessage) {
                    { onRetry(chatMessage) }
                }
                val deleteAction = remember(onDelete, chatMessage) {
                    // Delete forwards the row's flag together with this bubble's timeStamp.
                    MessageToggleHandler(chatMessage, onDelete)
                }
                val feedbackAction = remember(onFeedback, chatMessage) {
                    MessageTimestampHandler(chatMessage, onFeedback)
                }
                val expandAction = remember(onExpand, chatMessage) {
                    // Expanding always reports true along with this bubble.
                    SelectMessageAction(chatMessage, onExpand)
                }
                ReceivedMessageRow(
                    chatMessage.text,
                    chatMessage.likenessTriState,
                    questionMessage,
                    chatState.chatEngine,
                    chatMessage.convertedTime,
                    chatMessage.isDateTimeShown,
                    chatMessage.isTypewriterActivated,
                    chatState.isFreeUserBehaviorActivated,
                    editAction,
                    copyAction,
                    retryAction,
                    deleteAction,
                    feedbackAction,
                    onShare,
                    onScrollEnd,
                    expandAction
                )

            }
            else -> TimeStamp(chatMessage.timestampShown.asString())
        }

    }

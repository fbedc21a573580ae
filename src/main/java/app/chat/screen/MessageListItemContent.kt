package app.chat.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import app.chat.ui2.ChatMessage
import app.chat.ui2.ReceivedMessageRow
import app.chat.ui2.TimeStamp
import app.presentation.settings.SharedState
import app.theme3.AppTheme

/**
 * Draws one list row, chosen by messageType: a sent bubble, a received row, or a timestamp.
 */
class MessageListItemContent(
    private val items: List<ShownChatBubble>,
    private val uiState: SharedState,
    private val onMessageLongPress: Function2<Boolean, ShownChatBubble, Unit>,
    private val onSelectionChange: Function1<Boolean, Unit>,
    private val onRetry: Function1<ShownChatBubble, Unit>,
    private val onEditMessage: Function2<Boolean, ShownChatBubble, Unit>,
    private val onDeleteMessage: Function2<Boolean, ShownChatBubble, Unit>,
    private val onCancel: Function0<Unit>,
    private val onScrollEnd: Function0<Unit>,
    private val onToggleSelect: Function2<Boolean, ShownChatBubble, Unit>,
    private val changedBits: Int,
    private val screenState: ChatBySessionScreenState
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or the lookup throws.
        val message = items[index]
        when (message.messageType) {
            MessageType.SENT -> {
                ChatMessage(
                    text = message.text,
                    isSelectionActivated = uiState.isFreeUserBehaviorActivated,
                    time = message.convertedTime,
                    color = AppTheme.getAccentColor(uiState.currentTheme)
                )
            }

            MessageType.RECEIVED -> {
                // With no keys, this is computed once per item composition and not redone when the
                // list changes. indexOf returns the first equal entry, and index 0 or -1 gives
                // null. For example, a message at index 3 gets messageList[2].
                val previousSavedMessage = remember {
                    screenState.messageList.indexOf(message).takeIf { it > 0 }?.minus(1)
                        ?.let { screenState.messageList[it] }
                }
                ReceivedMessageRow(
                    text = message.text,
                    uiState = message.likenessTriState,
                    previousMessage = previousSavedMessage,
                    model = uiState.chatEngine,
                    convertedTime = message.convertedTime,
                    isTimeShown = message.isDateTimeShown,
                    isTypewriterSelected = message.isTypewriterActivated,
                    isSelectionEnabled = uiState.isFreeUserBehaviorActivated,
                    onLikePress = remember(onMessageLongPress, message) {
                        // Each callback is keyed on its handler and message, so a new object is
                        // created only when one of them changes.
                        MessageLikeCallbackLambda(
                            onAction = onMessageLongPress,
                            message = message
                        )
                    },
                    onDislikePress = remember(onSelectionChange) { BooleanCallback(onSelectionChange) },
                    onImageSelect = remember(onRetry, message) { MessageCallback(onRetry, message = message) },
                    onCopyPress = remember(onEditMessage, message) {
                        LikeCallback(
                            onEditMessage,
                            message
                        )
                    },
                    onImagePreview = remember(onDeleteMessage, message) { DislikeCallback(onDeleteMessage, message) },
                    onReplyPress = onCancel,
                    onTypewriterEnd = onScrollEnd,
                    onSelectPress = remember(onToggleSelect, message) { SelectMessageAction(onToggleSelect, message) }
                )
            }
            else -> {
                // Every type other than SENT and RECEIVED, TIMESTAMP included, is drawn as a
                // timestamp row.
                TimeStamp(
                    time = message.timestampShown.asString()
                )
            }
        }
    }

}

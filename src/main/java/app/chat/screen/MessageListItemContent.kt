/*
 * Renders one row of the chat list by index, choosing a layout from the message type. Sent bubbles
 * become ChatMessage tinted with the theme's accent colour, received ones become
 * ReceivedMessageRow, and every other type becomes a timestamp line. The instance carries the item
 * list, shared settings state, screen state and callbacks, and is called once per item from a lazy
 * list scope. For received rows each per-message callback is wrapped in a small object bound to
 * that message and remembered on the callback and message, so recomposition reuses the same
 * wrapper.
 */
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

class MessageListItemContent(
    private val items: List<ShownChatBubble>,
    private val uiState: SharedState,
    private val onMessageLongPress: Function2<Long, Boolean, Unit>,
    private val onSelectionChange: Function1<Boolean, Unit>,
    private val onRetry: Function1<ShownChatBubble, Unit>,
    private val onEditMessage: Function2<Boolean, Long, Unit>,
    private val onDeleteMessage: Function2<Boolean, Long, Unit>,
    private val onCancel: Function0<Unit>,
    private val onScrollEnd: Function0<Unit>,
    private val onToggleSelect: Function2<Boolean, ShownChatBubble, Unit>,
    private val screenState: ChatBySessionScreenState
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside items throws; the previous-message lookup below searches
        // screenState.messageList instead, so it only finds a neighbour if that list holds an
        // equal entry.
        val message = items[index]
        when (message.messageType) {
            // Sent rows read the free-user flag and current theme from the shared state, not from
            // the message.
            MessageType.SENT -> {
                ChatMessage(
                    text = message.text,
                    isVoiceTab = uiState.isFreeUserBehaviorActivated,
                    messageTime = message.convertedTime,
                    backgroundColor = AppTheme.getAccentColor(uiState.currentTheme)
                )
            }

            MessageType.RECEIVED -> {
                // Keyed on the list, the message and its index, this is redone when the list
                // changes. indexOf returns the first equal entry, and index 0 or -1 gives
                // null. For example, a message at index 3 gets messageList[2].
                val previousSavedMessage = remember(screenState.messageList, message, index) {
                    screenState.messageList.indexOf(message).takeIf { it > 0 }?.minus(1)
                        ?.let { screenState.messageList[it] }
                }
                // Callbacks are routed by slot: onSelectionChange to the engine-info dialog
                // toggle, onRetry to the end of typewriting, onEditMessage to like,
                // onDeleteMessage to dislike, onCancel and onScrollEnd to the liked and disliked
                // counters, and onToggleSelect to long click.
                ReceivedMessageRow(
                    text = message.text,
                    likenessTriState = message.likenessTriState,
                    previousMessage = previousSavedMessage,
                    chatEngine = uiState.chatEngine,
                    convertedTime = message.convertedTime,
                    isDateTimeShown = message.isDateTimeShown,
                    isTypewriterActivated = message.isTypewriterActivated,
                    isFreeUserBehaviorActivated = uiState.isFreeUserBehaviorActivated,
                    onClickChangeTimeVisibility = remember(onMessageLongPress, message) {
                        // Binds this message to onMessageLongPress; the wrapper is rebuilt only
                        // when either remember key changes.
                        MessageLikeCallbackLambda(
                            onLikeChanged = onMessageLongPress,
                            message = message
                        )
                    },
                    onClickChangeChatEngineInfoDialogVisibility = remember(onSelectionChange) { BooleanCallback(onSelectionChange) },
                    onFinishTypewriting = remember(onRetry, message) { MessageCallback(onRetry, message = message) },
                    onClickLike = remember(onEditMessage, message) {
                        // Binds onEditMessage to this message so the like handler receives it
                        // without the row knowing the message.
                        LikeCallback(
                            onEditMessage,
                            message
                        )
                    },
                    onClickDislike = remember(onDeleteMessage, message) { DislikeCallback(onDeleteMessage, message) },
                    incrementLikedAnswers = onCancel,
                    incrementDislikedAnswers = onScrollEnd,
                    onLongClick = remember(onToggleSelect, message) { SelectMessageAction(onToggleSelect, message) }
                )
            }
            else -> {
                // Any type other than SENT and RECEIVED, such as TIMESTAMP, shows only its shown
                // timestamp as text.
                TimeStamp(
                    time = message.timestampShown.asString()
                )
            }
        }
    }

}

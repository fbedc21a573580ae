/*
 * Renders one row of the voice assistant's message list by indexing into messages and branching on
 * the ordinal of the bubble's message type. The constructor holds everything a row needs, so one
 * instance can serve every index. Theme state supplies the chat engine and free-user flag to reply
 * rows. The callbacks go straight into the reply row, with onBack and onRetry handed to its liked
 * and disliked answer counters.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.ai.Color
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.chat2.ShownChatBubble
import app.chat.ui2.ChatMessage
import app.chat.ui2.ReceivedMessageRow
import app.chat.ui2.TimeStamp
import app.presentation.settings.SharedState
import app.theme3.AppTheme

class MessageListItemContent(
    val messages: List<ShownChatBubble>,
    val theme: SharedState,
    val onMessageClick: (ShownChatBubble) -> Unit,
    val onTimedToggle: (Boolean, Long) -> Unit,
    val onFlagToggle: (Boolean, Long) -> Unit,
    val onBack: () -> Unit,
    val onRetry: () -> Unit,
    val onMessageToggle: (Boolean, ShownChatBubble) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within messages or the lookup throws, so the caller's item count has
        // to come from this same list.
        val message = messages[index]

        // 0: user message, 1: assistant reply, 2: time stamp separator
        when (message.messageType.ordinal) {

            // The branches key on ordinal, so reordering the enum's constants changes which row a
            // message gets. A user bubble shows its text and converted time on the accent colour
            // resolved for GREEN.
            0 ->
                ChatMessage(
                    text = message.text,
                    backgroundColor = AppTheme.getAccentColor(
                        color = Color.GREEN
                    ),
                    messageTime = message.convertedTime,
                    isVoiceTab = true
                )

            // Like and dislike use the message timestamp as the message id. The time-visibility and
            // engine-info callbacks are ignored, typing's end reports this message, and a long
            // press opens the popup for this message.
            1 ->
                ReceivedMessageRow(
                    text = message.text,
                    likenessTriState = message.likenessTriState,
                    previousMessage = null,
                    chatEngine = theme.chatEngine,
                    convertedTime = message.convertedTime,
                    isTypewriterActivated = message.isTypewriterActivated,
                    isFreeUserBehaviorActivated = theme.isFreeUserBehaviorActivated,
                    onClickChangeTimeVisibility = NoOpBoolHandler,
                    onClickChangeChatEngineInfoDialogVisibility = NoOpBoolAction,
                    onFinishTypewriting = {
                        onMessageClick(message)
                    },
                    onClickLike = {
                        onTimedToggle(it, message.timeStamp)
                    },
                    onClickDislike = {
                        onFlagToggle(it, message.timeStamp)
                    },
                    incrementLikedAnswers = onBack,
                    incrementDislikedAnswers = onRetry,
                    onLongClick = {
                        onMessageToggle(true, message)
                    },
                    isDateTimeShown = true
                )

            // A separator shows only the resolved timestampShown text. Any ordinal above 2 falls
            // through to the empty else branch and draws nothing.
            2 ->
                TimeStamp(
                    time = message.timestampShown.asString()
                )

            else -> {
            }

        }
    }

}

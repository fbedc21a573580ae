/*
 * Runs when the user taps send: it builds an analytics event name and parameters from shared
 * state, fires the UI callbacks, then submits the prompt or enforces the free message limit. A tap
 * that came from a remote notification is logged as such. Premium users always submit. Other users
 * submit only while remainingMessages is positive.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import app.analytics.util.AnalyticsLogger
import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.ChatScreenState
import app.presentation.settings.SharedState

class SendClickAction(
    private val chatState: SharedState,
    private val onTextEntered: () -> Unit,
    private val onSendComplete: () -> Unit,
    private val viewModel: ChatScreenViewModel,
    private val context: Context,
    private val topicState: MutableState<ChatScreenState>,
    private val remainingMessages: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val installTime = chatState.vipTrackingPrefs.installationTimeInEpochMillis
        // Integer division by 86,400,000 ms rounds down, so 36 hours after install gives day 1.
        val daysSinceInstall = ((currentTime - installTime) / (1000 * 60 * 60 * 24)).toInt()

        val remoteNotiId = chatState.remoteNotiId

        val analyticsEvent = if (remoteNotiId.isEmpty()) {
            val isFree = chatState.isFreeUserBehaviorActivated
            if (isFree == true) {
                "user_free_chat_click_send"
            } else {
                // Bucket the send count for the analytics event name
                val clickCount = chatState.clickSendCount + 1
                // Example: a stored clickSendCount of 14 gives clickCount 15, which falls in
                // 11..20 and produces "chat_click_send_o10". A count of 10 or less keeps its exact
                // number.
                val range = when (clickCount) {
                    in Int.MIN_VALUE..10 -> clickCount.toString()
                    in 11..20 -> "o10"
                    in 21..30 -> "o20"
                    in 31..50 -> "o30"
                    else -> "o50"
                }
                "chat_click_send_$range"
            }
        } else "noti_chat_click_send"

        val analyticsParams = hashMapOf(
            "by" to topicState.value.questionEnteredBy,
            "topics_name" to topicState.value.topicType,
            "day" to daysSinceInstall.toString()
        )

        // The onTextEntered callback runs only for notification-started sends. onSendComplete runs
        // on every tap, even when the limit then blocks the send.
        if (remoteNotiId.isNotEmpty()) onTextEntered()
        onSendComplete()

        val isPremium = chatState.isPremium
        val engine = chatState.chatEngine

        // Premium users skip the remainingMessages check. In both submit paths chatEngine must be
        // non-null.
        if (isPremium == true) {
            val validEngine = engine!!
            viewModel.onAction(ChatScreenAction.ClickSubmitPrompt(validEngine))
            AnalyticsLogger.logEvent(context, analyticsEvent, analyticsParams)
            AnalyticsLogger.logEvent(context, "chat_click_send", analyticsParams)
        } else {
            // At the limit, only "chat_limited" is logged, with no parameters. The prompt and
            // conversation are cleared and an API error state is set, so nothing is submitted.
            if (remainingMessages.value <= 0) {
                AnalyticsLogger.logEvent(context, "chat_limited", null)
                viewModel.onAction(ChatScreenAction.ClearPrompt)
                viewModel.onAction(ChatScreenAction.ClearConversation)
                viewModel.onAction(ChatScreenAction.SetApiError())
            } else {
                val validEngine = engine!!
                viewModel.onAction(ChatScreenAction.ClickSubmitPrompt(validEngine))
                AnalyticsLogger.logEvent(context, analyticsEvent, analyticsParams)
                AnalyticsLogger.logEvent(context, "chat_click_send", analyticsParams)
            }
        }
    }
}

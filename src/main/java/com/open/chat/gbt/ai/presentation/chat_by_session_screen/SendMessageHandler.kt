/*
 * Handles the send button. It first builds an analytics event name and parameters, then calls
 * onSend. Next it either submits the prompt through ClickSubmitPrompt with the current chat engine
 * and logs two send events, or, for a non-premium user with no quota left, it logs chat_limited
 * and sends the reset, resume-typing and API-error actions. The name and params are read before
 * onSend runs.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import android.content.Context
import androidx.compose.runtime.State
import app.analytics.util.AnalyticsLogger
import app.chat.screen.ChatBySessionScreenState
import app.presentation.settings.SharedState

internal class SendMessageHandler(
    private val chatState: SharedState,
    private val onSend: () -> Unit,
    private val viewModel: ChatBySessionScreenViewModel,
    private val context: Context,
    private val uiState: State<ChatBySessionScreenState>,
    private val remainingQuota: State<Int>,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Elapsed milliseconds are divided by 86,400,000 and truncated, so 36 hours after install
        // gives day 1.
        val installTime = chatState.vipTrackingPrefs.installationTimeInEpochMillis
        // Whole days since install
        val days = ((now - installTime) / (1000 * 60 * 60 * 24)).toInt()
        // A null premium flag counts as not premium.
        val isPremium = chatState.isPremium ?: false
        // The notification id takes priority, then the free-user flag, and otherwise the name
        // comes from a bucketed send count.
        val eventName = if (chatState.remoteNotiId.isNotEmpty()) "noti_chat_click_send" else {
            if (chatState.isFreeUserBehaviorActivated == true) "user_free_chat_click_send"
            else {
                // The bucket uses the next send count. For example, clickSendCount 4 gives amount
                // 5 and chat_click_send_5, amount 16 gives o10, 25 gives o20, 40 gives o30, and 51
                // or more gives o50.
                val amount = chatState.clickSendCount + 1
                val bucket = when {
                    amount <= 10 -> amount.toString()
                    amount in 11..20 -> "o10"
                    amount in 21..30 -> "o20"
                    amount in 31..50 -> "o30"
                    else -> "o50"
                }
                "chat_click_send_$bucket"
            }
        }
        // The topic is always General, and by comes from the screen's questionEnteredBy.
        val params = hashMapOf(
            "by" to uiState.value.questionEnteredBy,
            "topics_name" to "General",
            "day" to days.toString()
        )

        // onSend runs before the quota check, so it fires even when the request is then blocked.
        onSend()
        val chatEngine = chatState.chatEngine
        if (isPremium) {
            viewModel.onAction(
                ChatBySessionScreenAction.ClickSubmitPrompt(engine = chatEngine!!)
            )
            // Each accepted send logs both the computed event and the generic chat_click_send with
            // the same params.
            AnalyticsLogger.logEvent(context = context, name = eventName, params = params)
            AnalyticsLogger.logEvent(context = context, name = "chat_click_send", params = params)

        } else {
            // This is the same gate as RegenerateHandler: zero or less remaining quota blocks the
            // submit, and no send events are logged.
            if (remainingQuota.value <= 0) {
                AnalyticsLogger.logEvent(context = context, name = "chat_limited")
                viewModel.onAction(
                    action = ChatBySessionScreenAction.ResetAction
                )
                viewModel.onAction(
                    action = ChatBySessionScreenAction.ResumeTypingAction
                )
                viewModel.onAction(
                    action = ChatBySessionScreenAction.SetApiError()
                )
            } else {
                viewModel.onAction(
                    ChatBySessionScreenAction.ClickSubmitPrompt(engine = chatEngine!!)
                )
                AnalyticsLogger.logEvent(
                    context = context,
                    name = eventName,
                    params = params
                )
                AnalyticsLogger.logEvent(
                    context = context,
                    name = "chat_click_send",
                    params = params,
                )
            }
        }
    }

}

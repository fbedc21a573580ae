/*
 * Settles whether the latest answer counts against the user. It passes the premium, loading,
 * free-user, error and theme-navigation flags to countAnsweredQuestion and, if told to, makes the
 * paywall view model consume its pending question.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat.ChatScreenState
import app.chat.countAnsweredQuestion
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState

fun ChatScreenEffectJob(chatState: SharedState, scrollState2: PaywallViewModel, state: State<ChatScreenState>, onSend: () -> Unit, isTypewriting: MutableState<Boolean>, viewModel: ChatScreenViewModel) {

    // A counted answer runs onSend and stops the typewriting flag. An uncounted one resets the
    // themes-preview flag. A null free-user flag is treated as false.
    val shouldConsume = countAnsweredQuestion(
        isPurchased = chatState.isPremium,
        isStopped = state.value.isLoading,
        isFreeAnswer = chatState.isFreeUserBehaviorActivated == true,
        errorInfo = state.value.errorInfo,
        isRegenerated = state.value.hasJustNavigatedFromThemesPreviewScreen,
        incrementAnsweredQuestionsCount = {
            onSend()
            isTypewriting.value = false
        },
        onAnswerNotCounted = {
            viewModel.onAction(ChatScreenAction.ChangeHasJustNavigatedFromThemesPreviewScreenState(newState = false))
        }
    )

    // The pending question is consumed only when the outcome handler asks for it
    if (shouldConsume) {
        scrollState2.consumeQuestion()
    }
}

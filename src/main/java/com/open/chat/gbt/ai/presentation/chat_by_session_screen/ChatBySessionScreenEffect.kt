/*
 * Reads the premium, loading, free-user, error and themes-navigation values once from SharedState
 * and the screen state, then hands them to countAnsweredQuestion together with two callbacks. A
 * true result charges the question through the paywall view model. Being a suspend function, it
 * has to be called from a coroutine.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat.countAnsweredQuestion
import app.chat.screen.ChatBySessionScreenState
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState

/**
 * Passes a snapshot of the shared and screen state to countAnsweredQuestion. consumeQuestion runs
 * only when that call returns true.
 */
suspend fun ChatBySessionScreenEffect(
    chatState: SharedState,
    callback: PaywallViewModel,
    uiState: State<ChatBySessionScreenState>,
    onConfirm: () -> Unit,
    showDialog: MutableState<Boolean>,
    viewModel: ChatBySessionScreenViewModel
) {
    val isPremium = chatState.isPremium
    val isLoading = uiState.value.isLoading
    // A null free-user flag is read as false, so an unset flag behaves like an inactive one.
    val isFreeUserBehaviorActivated = chatState.isFreeUserBehaviorActivated ?: false
    val errorInfo = uiState.value.errorInfo
    // The themes-preview navigation flag goes in as isRegenerated. The second callback below
    // resets it to false through the view model.
    val hasNavigatedState = uiState.value.hasJustNavigatedFromThemesPreviewScreen
    // The first callback runs onConfirm before closing the dialog by setting showDialog to false.
    if (
        countAnsweredQuestion(
            isPurchased = isPremium,
            isStopped = isLoading,
            isFreeAnswer = isFreeUserBehaviorActivated,
            errorInfo = errorInfo,
            isRegenerated = hasNavigatedState,
            incrementAnsweredQuestionsCount = {
                onConfirm()
                showDialog.value = false
            },
            onAnswerNotCounted = {
                viewModel.onAction(
                    ChatBySessionScreenAction.ChangeHasJustNavigatedFromThemesPreviewScreenState(
                        newState = false
                    )
                )
            }
        )
    ) {
        callback.consumeQuestion()
    }
}

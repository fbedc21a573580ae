/*
 * Renders an error row inside a lazy list when the state carries an error string. The string is
 * mapped to an error type, and the free-limit case is hidden from premium users. The row's
 * callbacks route a click to retry for "400" or to the other-error handler, forward edited text as
 * a submission flagged true, and clear the selected message when typewriting ends.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ai.ChatErrorType
import app.chat.ui3.ErrorReceivedMessageRow
import app.chat2.ShownChatBubble
import app.presentation.settings.SharedState

@Composable
fun LazyItemScope.VoiceAssistantErrorItem(
    state: VoiceAssistantScreenState,
    onLanguageChanged: (ShownChatBubble?) -> Unit,
    onTextSubmitted: (String, Boolean) -> Unit,
    settings: SharedState,
    onRetry: () -> Unit,
    onOtherError: () -> Unit,
){
    state.error?.let { error ->

        val errorType = remember {
            // This remember has no key, so the type is fixed from the first error seen while this
            // item stays in composition; a later, different error string keeps the old type.
            when (error) {
                "400" -> ChatErrorType.EXCEED_MODEL_TOKENS_LIMIT
                "excd_free_mess_lim" -> ChatErrorType.EXCEED_FREE_MESS_LIMIT
                else -> ChatErrorType.OTHERS
            }
        }

        // The free message limit error is not shown to premium users
        val showError = remember(errorType) {
            errorType != ChatErrorType.EXCEED_FREE_MESS_LIMIT || settings.isPremium != true
        }

        if (showError) {
            ErrorReceivedMessageRow(
                apiError = errorType,
                animate = state.isTypewritingEffectActivated,
                onFinishTypewriting = remember(onLanguageChanged) {
                    ClearSelectedMessage(
                        onMessageChanged = onLanguageChanged
                    )
                },
                onClick = {
                    when (state.error) {
                        "400" -> {
                            onRetry()
                        }

                        else -> onOtherError()
                    }
                },
                onTextChanged = { uuString ->
                    onTextSubmitted(
                        uuString,
                        true
                    )
                }
            )
        }
    }

}

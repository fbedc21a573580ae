/*
 * Renders an error row in the chat when the state holds an error code, mapping the code to a
 * ChatErrorType and wiring the row's typing-finish and click callbacks. A free-message-limit error
 * is hidden for premium users, and any other error is shown.
 */
package app.chat.screen

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ai.ChatErrorType
import app.chat.ui3.ErrorReceivedMessageRow
import app.chat2.ShownChatBubble
import app.presentation.settings.SharedState

@Composable
fun ChatErrorContent(
    state: ChatBySessionScreenState,
    onErrorAction: (ShownChatBubble?) -> Unit,
    chatState: SharedState,
    onRetry: () -> Unit,
    context: Context
) {
    state.error?.let {
        // Mapped once while this block stays in composition: "400" becomes the token limit, the
        // free-limit code becomes the free-message limit, and any other code becomes OTHERS.
        val error = remember {
            when (it) {
                "400" -> ChatErrorType.EXCEED_MODEL_TOKENS_LIMIT
                "excd_free_mess_lim" -> ChatErrorType.EXCEED_FREE_MESS_LIMIT
                else -> ChatErrorType.OTHERS
            }
        }

        // isPremium is compared with true, so a null premium flag still shows the limit row.
        val showErrorAction = remember(error) {
            error != ChatErrorType.EXCEED_FREE_MESS_LIMIT || chatState.isPremium != true
        }

        if (showErrorAction) {
            ErrorReceivedMessageRow(
                apiError = error,
                animate = state.isTypewritingEffectActivated,
                onFinishTypewriting = remember(onErrorAction) { ClearSelectionAction(onErrorAction) },
                onClick = UnlimitedChatClickAction(
                    state = state,
                    onSuccess = onRetry,
                    context = context
                )
            )
        }
    }
}

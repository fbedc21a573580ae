/*
 * Shows the error row for one chat list item. It maps the error string in the chat state to a
 * ChatErrorType, decides whether that type may be shown, and builds the row with a dismiss action
 * and an unlimited-chat action. Nothing is drawn while the error is null.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chat.ui3.ErrorReceivedMessageRow
import app.chat2.ShownChatBubble
import app.presentation.settings.SharedState
import app.ai.ChatErrorType

class ErrorItemContent(
    val state: ChatScreenState,
    val onItemAction: (ShownChatBubble?) -> Unit,
    val chatState: SharedState,
    val onDismissError: () -> Unit,
    val context: Context,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val error = state.error
        if (error != null) {
            // Recomputed only when the string changes; "400" gives EXCEED_MODEL_TOKENS_LIMIT,
            // while "500" falls to OTHERS.
            val errorType = remember(error) {
                when (error) {
                    "400" -> ChatErrorType.EXCEED_MODEL_TOKENS_LIMIT
                    "excd_free_mess_lim" -> ChatErrorType.EXCEED_FREE_MESS_LIMIT
                    else -> ChatErrorType.OTHERS
                }
            }
            // The free message limit error is hidden when isPremium is set
            val isErrorShown = remember(errorType) {
                // Comparing with true means any other value of isPremium, including null,
                // leaves the error visible.
                errorType != ChatErrorType.EXCEED_FREE_MESS_LIMIT || chatState.isPremium != true
            }
            if (isErrorShown) {
                // Passed as the loading flag, so it follows whether an answer is currently being
                // typed out.
                val isLoading = state.isTypewritingEffectActivated
                // Remembered per onItemAction, so the row gets the same wrapper across
                // recompositions.
                val onAction = remember(onItemAction) { NullDismissAction(onItemAction) }
                // UnlimitedChatAction, unlike the wrapper, is rebuilt on every recomposition from
                // the current state.
                ErrorReceivedMessageRow(
                    errorType,
                    isLoading,
                    onAction,
                    UnlimitedChatAction(state, onDismissError, context),
                )
            }
        }
    }
}

/*
 * When SharedState holds a remote question, opens the chat under topic "General" with that
 * question and then calls onDone; an empty question does nothing.
 */
package app.mainscreen

import androidx.navigation.NavController
import app.navigation.navigateToChatWithParams
import app.presentation.settings.SharedState

internal class ShowNotificationEffect(
    val uiState: SharedState,
    val navController: NavController,
    val onDone: () -> Unit
) {
    operator fun invoke() {
        if (uiState.remoteQuestion.isNotEmpty()) {
            navController.navigateToChatWithParams(
                topic = "General",
                remoteQuestion = uiState.remoteQuestion
            )
            // Reached only after navigation was requested, never for an empty question.
            onDone()
        }
    }
}

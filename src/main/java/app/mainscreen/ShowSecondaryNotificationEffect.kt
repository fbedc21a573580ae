package app.mainscreen

import androidx.navigation.NavController
import app.navigation.navigateToChatWithParams
import app.presentation.settings.SharedState

internal class ShowSecondaryNotificationEffect(
    val uiState: SharedState,
    val navController: NavController,
    val onDone: () -> Unit
) {
    operator fun invoke() {
        // An empty remoteTopic skips both navigation and onDone; unlike the question path, the
        // topic is the remote one and no question is passed.
        if (uiState.remoteTopic.isNotEmpty()) {
            val topic = uiState.remoteTopic
            navController.navigateToChatWithParams(
                topic = topic
            )
            onDone()
        }
    }
}

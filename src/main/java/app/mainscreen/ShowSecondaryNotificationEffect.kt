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
        // An empty remoteTopic skips both navigation and onDone; unlike the question path, no
        // category is passed.
        if (uiState.remoteTopic.isNotEmpty()) {
            val topic = uiState.remoteTopic
            navigateToChatWithParams(
                navController = navController,
                topic = topic
            )
            onDone()
        }
    }
}

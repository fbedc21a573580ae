package app.chat.ui4

import androidx.navigation.NavHostController

class AlternateNavigateAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Pushes the "languages" route onto the navController back stack.
     */
    override fun invoke() {
        navController.navigate("languages")
    }
}

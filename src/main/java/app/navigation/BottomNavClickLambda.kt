/*
 * Handles a bottom-bar tap: unless the bar is locked, it logs a tab event, clears that tab's "new"
 * flag through onStateChanged, then navigates to the item's route with NavigateSingleTopLambda's
 * options. The class is itself the (BottomNavItem) -> Unit handler, so it can be passed where a
 * lambda is expected.
 */
package app.navigation

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.analytics.util.AnalyticsLogger
import app.ai.WatermarkState
import app.presentation.settings.SharedState

class BottomNavClickLambda(
    val sharedState: SharedState,
    val context: Context,
    val onStateChanged: (WatermarkState) -> Unit,
    val navController: NavHostController,
) : (BottomNavItem) -> Unit {
    override fun invoke(item: BottomNavItem) {
        // While locked, the tap is ignored: no event, no flag change and no navigation.
        if (sharedState.isNavigationBarLocked) return

        AnalyticsLogger.logEvent(
            context,
            when(item.getRoute()) {
                "main" -> "main_click_tab_chat"
                "ass_cat_list" -> "main_click_tab_assistant"
                "voice_ass" -> "main_click_tab_voice"
                else -> ""
            },
            null
        )

        val currentFold = sharedState.toShowNewWatermarkState

        // A flag is cleared only while still set, so repeat taps don't call onStateChanged again.
        if (item.getRoute() == "ass_cat_list" && currentFold.isAssistantNew) {
            onStateChanged(currentFold.copy(isAssistantNew = false))
        } else if (item.getRoute() == "voice_ass" && currentFold.isVoiceAssistantNew) {
            onStateChanged(currentFold.copy(isVoiceAssistantNew = false))
        }

        navController.navigate(
            item.getRoute(),
            navOptions((NavigateSingleTopLambda(navController)))
        )
    }
}

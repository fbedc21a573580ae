/*
 * Handles a bottom-tab click. It compares the tab's route with the route currently on top of the
 * back stack, and only on a real change does it notify the ad manager and call onNavigate.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.ads4.AdManager

class TabSelectAction(
    private val currentState: State<NavBackStackEntry?>,
    private val item: BottomNavItem,
    private val context: Context,
    private val onNavigate: (BottomNavItem) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A missing back stack entry is treated as an empty route, so any tab then counts as a
        // change.
        val currentRoute = currentState.value?.destination?.route ?: ""
        // Reselecting the current tab does nothing: there is no ad notification and no navigation.
        if (currentRoute != item.getRoute()) {
            AdManager.getInstance(context).onTabSwitched()
            onNavigate(item)
        }
    }
}

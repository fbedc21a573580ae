// Stand-in for androidx.compose.material3:material3-window-size-class, which is not served here:
// the activity window's width sorted into the compact / medium / expanded classes (below 600 dp,
// below 840 dp, wider), as the suggested-questions sheet reads it.
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@RequiresOptIn
annotation class ExperimentalMaterial3WindowSizeClassApi

@JvmInline
value class WindowWidthSizeClass private constructor(private val value: Int) {
    companion object {
        val Compact = WindowWidthSizeClass(0)
        val Medium = WindowWidthSizeClass(1)
        val Expanded = WindowWidthSizeClass(2)

        internal fun fromWidthDp(widthDp: Int) = when {
            widthDp < 600 -> Compact
            widthDp < 840 -> Medium
            else -> Expanded
        }
    }
}

class WindowSizeClass internal constructor(val widthSizeClass: WindowWidthSizeClass)

@ExperimentalMaterial3WindowSizeClassApi
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    // The activity's configuration in composition, so a window resize recomposes the caller.
    return WindowSizeClass(WindowWidthSizeClass.fromWidthDp(LocalConfiguration.current.screenWidthDp))
}

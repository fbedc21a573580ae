package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the onboarding pages: the accent of the last page's icon and the page dots that are
 * not the current one.
 */
object AppColors {
    val accent = Color(0xFF10A37F)
    val indicatorInactive = Color(0xFF5C5C5C)
}

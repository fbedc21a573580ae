package util

import androidx.compose.ui.graphics.Color

/**
 * A colour written as "#RRGGBB" or "#AARRGGBB" (as topics carry it) as a Compose colour.
 */
fun hexToColor(hex: String): Color = Color(android.graphics.Color.parseColor(hex))

package util

import androidx.compose.ui.graphics.Color

/**
 * A colour written as "#RRGGBB" or "#AARRGGBB" (as topics carry it) as a Compose colour; a topic
 * with no colour (its topics file gives none) gets none.
 */
fun hexToColor(hex: String): Color = if (hex.isEmpty()) Color.Transparent else Color(android.graphics.Color.parseColor(hex))

package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Tint of the icons in the home top app bar (the account button).
 */
val IconTint = Color(0xFFFFFFFF)

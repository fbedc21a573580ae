package app.draw.shadow

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import app.theme3.ThemeColors

/**
 * The green diagonal gradient behind the primary buttons (start chat, generate, apply).
 */
public fun Modifier.buttonBackground(): Modifier = this.gradientEnd()

/**
 * The dark backdrop of the settings and assistant screens: a linear fade with a radial glow.
 */
public fun Modifier.appBackground(): Modifier = this.drawWithCache(ShadowLayersDraw)

/**
 * The dark green full-screen gradient behind the list screens.
 */
public fun Modifier.screenBackground(): Modifier = this.multiColorGradient()

/**
 * The flat dark fill of the secondary cards and buttons.
 */
public fun Modifier.cardBackground(): Modifier = this.background(ThemeColors.cardBackground)

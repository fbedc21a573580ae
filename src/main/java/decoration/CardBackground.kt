package decoration

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Background of the onboarding's main button: a left-to-right gradient over the whole card.
 */
object CardBackground {
    val draw: DrawScope.() -> Unit = {
        drawRect(
            brush = Brush.horizontalGradient(listOf(Color(0xFF10A37F), Color(0xFF1FC8A0))),
        )
    }
}

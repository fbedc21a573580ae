/*
 * Holds composable lambdas for promo cards: an empty card body, an upgrade button body with a
 * shimmer overlay and a centered label, and a preview that shows the dislike dialog. They are
 * stored as values, not functions, so callers can pass them straight into a ColumnScope content
 * slot.
 */
package app.upgrade.dialog

import app.analytics.util.AnalyticsLogger
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.shimmerEffect
import com.open.smart.ai.chatbot.R
import app.draw.shadow.gradientStart
import app.theme3.AppTypography

// =============================================================================
// == SUPPORTING COMPOSABLES
// =============================================================================

object PromoComposables {
    val emptyCardContentLambda: @Composable ColumnScope.() -> Unit = {}

    /**
     * Full-width centered box whose modifier chain applies gradientStart, then shimmerEffect with
     * a transparent, white, transparent color list and 1500 as its second argument.
     */
    val upgradeCardContentLambda: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .gradientStart()
                .shimmerEffect(
                    listOf(
                        Color.Transparent,
                        Color.White.copy(alpha = 0.9f),
                        Color.Transparent
                    ),
                    1500
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 12 dp spacers above and below the label give it equal vertical padding
                // inside the box.
                Spacer(modifier = Modifier.height(12.dp))
                // The label comes from the upgrade_now string resource, in the button text style
                // with its color overridden to black.
                Text(
                    text = stringResource(R.string.upgrade_now),
                    style = AppTypography.buttonText.copy(color = Color.Black),
                )

                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }

    /**
     * Preview host in which both callbacks are objects whose invoke does nothing, so dismiss and
     * activation requests have no effect.
     */
    val previewContentLambda: @Composable () -> Unit = {
        PromoteAfterDislikeDialog(onDismiss = NoOpActionB, onActivatePremium = NoOpActionC)
    }
}

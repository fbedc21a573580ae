/*
 * Provides two composable column-scope lambdas for a card body. One draws nothing. The other draws
 * an upgrade label over a full-width gradient with a shimmer. A preview shows
 * PromoteAfterLikeDialog with do-nothing callbacks.
 */
package app.promote

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.ui.shimmerEffect
import app.draw.shadow.gradientStart
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R

object UpgradeCardComposables {
    /**
     * Lets a caller supply a card body that renders nothing.
     */
    val emptyCardLambda: @Composable ColumnScope.() -> Unit = { }

    /**
     * The shimmer gets a transparent, near-opaque white, transparent color list and a 1500 ms
     * duration, applied after the gradient background.
     */
    val upgradeCardLambda: @Composable ColumnScope.() -> Unit = {
        val gradientColors = listOf(Color.Transparent, Color.White.copy(alpha = 0.9f), Color.Transparent)
        Box(
            modifier = Modifier.fillMaxWidth().gradientStart().shimmerEffect(gradientColors, durationMillis = 1500),
            contentAlignment = Alignment.Center
        ) {
            // Content drawn over gradient
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Equal 12 dp spacers above and below the label pad it vertically, so the column
                // is the text height plus 24 dp.
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.upgrade_now),
                    style = AppTypography.upgradeNow.copy(color = Color.Black),
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }

    @Composable
    fun cardPreview() {
        // Both arguments are no-op singletons, so the preview passes no behavior into the dialog.
        PromoteAfterLikeDialog(
            NoOpAction,
            NoOpUnitLambda
        )
    }
}

/*
 * Two top-level Compose slot lambdas for a column-shaped card body. One draws nothing. The other
 * draws a full-width strip with a gradient background, a shimmer over it and the upgrade label.
 * Because they are top-level values, every caller gets the same lambda instance rather than a new
 * one on each recomposition.
 */
package app.claim

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.open.smart.ai.chatbot.R

import androidx.compose.ui.graphics.Color

import app.ui.shimmerEffect
import app.draw.shadow.gradientStart
import app.theme3.AppTypography

/**
 * Empty card content.
 */
internal val cardLambda: @Composable ColumnScope.() -> Unit = {}

/**
 * Card content: the upgrade label on a gradient background.
 */
internal val cardContentLambda: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .gradientStart()
            .shimmerEffect(listOf(Color.Transparent, Color.White.copy(alpha = 0.9f), Color.Transparent), 1500)
            .padding(horizontal = 20.dp)
    ) {
        // The Box padding is horizontal only, so the two 12.dp spacers give the label its equal
        // top and bottom space.
        Column {
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.upgrade),
                style = AppTypography.tooltipText
            )
            Spacer(Modifier.height(12.dp))
        }
    }
}

/*
 * Holds reusable composable content lambdas for the art screen: a row body for a "view more" link
 * and a column body for the waiting card. Each is a receiver lambda, so a caller passes it as the
 * content slot of a Row or a Column. Neither takes parameters, and all text, icons and colours
 * come from resources and the theme objects.
 */
package app.art

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R
import androidx.compose.ui.res.stringResource

/**
 * A stateless singleton: the lambdas are created once and shared by every caller.
 */
internal object ArtComposables {

    // Content of the "view more" text button
    val viewMoreButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.view_more),
            style = AppTypography.labelLargeSecondary
        )

        Spacer(modifier = Modifier.width(4.dp))

        Icon(
            painter = painterResource(R.drawable.ic_green_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ThemeColors.viewMoreArrow
        )
    }

    // Content of the card shown while an image is being generated
    val loadingCard: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.loadingCardBackground),
            contentAlignment = Alignment.Center
        ) {
            Row {
                // copy keeps the rest of the bodyText style and swaps only its colour for the
                // loading-text colour.
                Text(
                    text = stringResource(R.string.please_wait),
                    style = AppTypography.bodyText.copy(color = ThemeColors.loadingText)
                )
            }
        }
    }
}

/*
 * Holds two composable values for previews. The first is a card body that centers a confirmation
 * text between equal spacers. The second is a demo lambda that shows the purchase success screen
 * with a callback that does nothing.
 */
package app.art.preview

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
import app.draw.shadow.buttonBackground
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R

object ArtPreviewContent {
    /**
     * Because this is typed as an extension on ColumnScope, it can only be invoked with a column
     * receiver.
     */
    val previewCardContent:
            @Composable
            ColumnScope.() -> Unit =
        {
            Box(
                modifier = Modifier.fillMaxWidth(
                ).buttonBackground(),
                contentAlignment = Alignment.Center,
            ) {
                Column {
                    // One shared value keeps the space above and below the text equal, at 12 dp
                    // each.
                    val spaceBy = 12.dp
                    Spacer(modifier = Modifier.height(spaceBy))
                    Text(
                        text = stringResource(id = R.string.got_it),
                        style = AppTypography.gotItStyle.copy(
                            color = Color.Black,
                        ),
                    )
                    Spacer(modifier = Modifier.height(spaceBy))
                }
            }
        }

    val artPreviewCardDemo = @Composable {
        PremiumPurchaseSuccessScreen(EmptyLambdaZero)
    }
}

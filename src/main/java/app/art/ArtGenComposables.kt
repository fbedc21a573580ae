/*
 * Two fixed composable lambdas for the art screen's top bar: a one-line title from a string
 * resource that is cut with an ellipsis, and an empty slot.
 */
package app.art

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R

object ArtGenComposables {

    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.art_gen),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.displayLarge
        )
    }

    /**
     * The empty lambda goes in the top bar's navigation icon slot, so no icon is drawn there.
     */
    val blankContent: @Composable () -> Unit = {}
}

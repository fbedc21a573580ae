/*
 * Shows one selectable style as a transparent, square-cornered clickable card holding the style's
 * icon above its centered name. Selection drives two animations. The icon size eases between 66
 * and 70 through animateSizeAsState, and Crossfade blends the plain and bordered renderings of
 * SelectedStyleContent. Clicks are only reported through onClickStyle; the caller owns the
 * selection state.
 */
package app.ui

import analytics.session.AppUtils
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateSizeAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ai.QuateVik
import app.theme3.AppTypography

@Composable
fun styleItem(
    style: QuateVik, selected: Boolean, onClickStyle: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // SelectedStyleContent reads this value as dp, so a selected icon grows from 66 dp to 70 dp
    // square.
    val dimension = if (selected) 70f else 66f

    val colorSize = animateSizeAsState(
        targetValue = Size(dimension, dimension),
        label = "SizeAnimation",
    )

    Card(
        onClick = onClickStyle,
        modifier = modifier,
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The lambda's selectedState, not the outer selected, is passed so that the outgoing
            // and incoming frames each render their own state.
            Crossfade(targetState = selected) { selectedState ->
                SelectedStyleContent(style, colorSize)(selected = selectedState)
            }

            Spacer(Modifier.height(4.dp))

            // The name spans the full width, is centered and white, and uses automatic hyphenation
            // so long names wrap.
            Text(
                stringResource(AppUtils.getStyleName(style)),
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTypography.labelSmallSecondary.copy(color = Color.White, hyphens = Hyphens.Auto)
            )
        }
    }
}

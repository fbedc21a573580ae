/*
 * Draws a style's icon at the width and height held in an animated Size state, reading both values
 * as dp. Because the state is read during composition, the image recomposes as the animation runs.
 * When selected, two borders with 3.75 dp rounded corners are stacked: 1.5 dp in
 * ThemeColors.colorSlot80, then 3 dp in white. The content description is null, so accessibility
 * services treat the icon as decorative.
 */
package app.ui

import analytics.session.AppUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ai.QuateVik
import app.theme3.ThemeColors

class SelectedStyleContent(private val style: QuateVik, private val colorState: State<Size>){
    @Composable
    operator fun invoke(selected: Boolean) {
        if (selected) {
            Image(
                painterResource(
                    AppUtils.getStyleIcon(style)), null,
                Modifier.width(colorState.value.width.dp).height(colorState.value.height.dp)
                    .border(
                        width = 1.5.dp, ThemeColors.colorSlot80,
                        shape = RoundedCornerShape(3.75.dp))
                    .border(
                        width = 3.dp, Color.White,
                        shape = RoundedCornerShape(3.75.dp)))
        } else {
            Image(
                painterResource(
                    AppUtils.getStyleIcon(style)), null,
                Modifier.width(colorState.value.width.dp).height(colorState.value.height.dp))
        }
    }
}

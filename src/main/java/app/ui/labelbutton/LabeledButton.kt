/*
 * Draws pill-shaped Material 3 input chips whose look follows a boolean. The container switches
 * from ThemeColors.surface to ThemeColors.selectedContainer, the outline border tracks the same
 * flag, and the label colour animates. LabeledButton cross-fades an icon between two drawables
 * ahead of the text. LabeledButtonSimple shows only the text. Clicks go straight to the caller's
 * onClick, and neither chip keeps its own selection state.
 */
package app.ui.labelbutton

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme3.AppTypography
import app.theme3.ThemeColors

/**
 * The enabled parameter feeds the chip's selected flag, not its enabled state, so the chip stays
 * clickable either way. The modifier is applied to the inner Row, so it affects the icon and label
 * layout rather than the chip itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabeledButton(
    enabled: Boolean,
    onClick: () -> Unit,
    labelText: String,
    @DrawableRes iconWhenTrue: Int,
    @DrawableRes iconWhenFalse: Int,
    modifier: Modifier = Modifier
) {
    // Text uses ThemeColors.surface while selected, which is the unselected container colour, and
    // Color.White otherwise. The colour is animated, so it fades rather than switching when the flag
    // changes.
    val textColor by animateColorAsState(if (enabled) ThemeColors.surface else Color.White)
    // Selection is driven entirely by the caller: onClick is forwarded unchanged, and the chip
    // only changes look when a new enabled value is passed in.
    InputChip(selected = enabled,
        onClick = onClick,
        label = {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Swaps the icon with a cross-fade when the selection changes
                Crossfade(targetState = enabled) { selected ->
                    Icon(
                        painter = painterResource(
                            if (selected) iconWhenTrue
                            else iconWhenFalse
                        ),
                        contentDescription = null,
                        tint = ThemeColors.onSurface,
                    )
                }
                // The 8 dp gap adds to the text's 5 dp start padding, so 13 dp separate the icon
                // from the label glyphs.
                Spacer(Modifier.width(8.dp))
                Text(
                    text = labelText,
                    color = textColor,
                    style = AppTypography.headlineSmall,
                    modifier = Modifier.padding(start = 5.dp, end = 5.dp, bottom = 2.dp)
                )
            }
        },
        shape = RoundedCornerShape(22),
        colors = InputChipDefaults.inputChipColors(
            containerColor = ThemeColors.surface,
            selectedContainerColor = ThemeColors.selectedContainer,
        ),
        border = InputChipDefaults.inputChipBorder(
            enabled = true,
            selected = enabled,
            borderColor = ThemeColors.outline
        )
    )
}

/**
 * Text-only variant with the same colours, border and shape as LabeledButton; it takes no modifier
 * parameter.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabeledButtonSimple(
    enabled: Boolean,
    onClick: () -> Unit,
    labelText: String,
) {
    // Uses the same animated colour rule as LabeledButton, so both chips fade their text in the
    // same way.
    val textColor by animateColorAsState(if (enabled) ThemeColors.surface else Color.White)
    // RoundedCornerShape(22) is a percentage of the shorter side, so a 40 dp tall chip gets
    // corners of about 8.8 dp. The border is built with enabled = true, so it always uses the
    // enabled colours.
    InputChip(selected = enabled,
        onClick = onClick,
        label = {
            Text(
                text = labelText,
                color = textColor,
                style = AppTypography.headlineSmall,
                modifier = Modifier.padding(start = 5.dp, end = 5.dp, bottom = 2.dp)
            )
        },
        shape = RoundedCornerShape(22),
        colors = InputChipDefaults.inputChipColors(
            containerColor = ThemeColors.surface,
            selectedContainerColor = ThemeColors.selectedContainer,
        ),
        border = InputChipDefaults.inputChipBorder(
            enabled = true,
            selected = enabled,
            borderColor = ThemeColors.outline
        )
    )
}

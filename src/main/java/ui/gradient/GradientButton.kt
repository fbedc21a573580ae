package ui.gradient

import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme3.ThemeColors
import f1.f0_2
import g0.f_2
import vn.w_2
import w.o_2

@Composable
fun GradientButtonPreview() {
    // Card uses the same shape value as the button, so the preview outline matches the button's
    // corners.
    Card(
        modifier = Modifier,
        shape = f_2.a(33),
        content = {
            GradientButton(onClick = { })
        }
    )
}

/**
 * The label is fixed; callers supply only the click action.
 */
@Composable
fun GradientButton(
    onClick: () -> Unit
) {
    // The list order sets which colour sits at each end of the border gradient.
    val colors = listOf(
        ThemeColors.colorSlot09, ThemeColors.colorSlot10
    )
    Button(
        onClick = onClick,
        modifier = Modifier,
        shape = f_2.a(33),
        colors = w_2.s(ThemeColors.buttonContainer),
        // Border gradient runs from the bottom-left to the top-right corner
        border = o_2(
            1,
            f0_2(
                colors,
                w_2.c(0.0f, Float.POSITIVE_INFINITY),
                w_2.c(Float.POSITIVE_INFINITY, 0.0f),
                0
            )
        ),
        content = {
            Text(text = "Upgrade Premium")
        }
    )
}

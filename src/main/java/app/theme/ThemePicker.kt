/*
 * Draws a titled row of four theme previews (green, black, pink and blue) that share the width
 * equally. The preview matching currentTheme gets a white 1dp rounded border, and the others use
 * ThemeColors.unselectedBorder. Tapping a preview reports its Color to onClickTheme. The
 * composable keeps no state, so the highlight moves only when the caller passes a new
 * currentTheme.
 */
package app.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ai.Color
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

@Composable
fun ThemePicker(
    currentTheme: Color,
    onClickTheme: (Color) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title comes from a string resource, so it follows the device locale.
        Text(
            text = stringResource(R.string.theme),
            style = AppTypography.sectionTitle
        )
        // Every image uses weight(1f), so a 360dp row minus three 8dp gaps leaves 336dp, giving
        // each preview 84dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ContentScale.Crop fills the weighted width and cuts off overflow instead of
            // letterboxing the drawable.
            Image(
                painterResource(R.drawable.img_green_theme_home),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .weight(1f)
                    .border(
                        1.dp,
                        if (currentTheme == Color.GREEN) androidx.compose.ui.graphics.Color.White else ThemeColors.unselectedBorder,
                        RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        // GREEN is reported even when it is already the current theme; the caller
                        // decides whether anything changes.
                        onClickTheme(Color.GREEN)
                    }
            )
            // A null contentDescription makes accessibility services treat these previews as
            // decorative.
            Image(
                painterResource(R.drawable.img_black_theme_home),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .weight(1f)
                    .border(
                        1.dp,
                        if (currentTheme == Color.BLACK) androidx.compose.ui.graphics.Color.White else ThemeColors.unselectedBorder,
                        RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        // This is the app's Color enum, not the compose graphics Color, which is
                        // why White is fully qualified.
                        onClickTheme(Color.BLACK)
                    }
            )

            Image(
                painterResource(R.drawable.img_pink_theme_home),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .weight(1f)
                    .border(
                        1.dp,
                        if (currentTheme == Color.PINK) androidx.compose.ui.graphics.Color.White else ThemeColors.unselectedBorder,
                        RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        onClickTheme(Color.PINK)
                    }
            )
            // Adding a theme means another weighted Image, which shrinks each preview's share of
            // the row.
            Image(
                painterResource(R.drawable.img_blue_theme_home),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .weight(1f)
                    .border(
                        1.dp,
                        if (currentTheme == Color.BLUE) androidx.compose.ui.graphics.Color.White else ThemeColors.unselectedBorder,
                        RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        onClickTheme(Color.BLUE)
                    }
            )
        }
    }
}

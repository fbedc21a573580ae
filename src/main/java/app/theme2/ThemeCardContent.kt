/*
 * Maps a pager page index to one of four theme preview images and draws it at full width, with
 * ContentScale.FillBounds stretching it to the card's bounds without keeping its aspect ratio.
 * Indices 0 to 3 select the green, black, pink and blue theme drawables; any other index matches
 * no branch and draws nothing.
 */
package app.theme2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.open.smart.ai.chatbot.R

@Composable
internal fun ThemeCardContent(themeIndex: Int) {
    // ThemesPreviewScreen opens the pager at currentTheme.enumToCode(), so this index order has to
    // stay in step with that coding.
    when (themeIndex) {
        0 -> {
            val greaTheme = painterResource(R.drawable.img_green_theme)
            // A null content description makes accessibility services treat the image as
            // decorative.
            Image(
                painter = greaTheme,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillBounds
            )
        }
        1 -> {
            val blackTheme = painterResource(R.drawable.img_black_theme)
            Image(
                painter = blackTheme,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillBounds
            )
        }
        2 -> {
            val pinkTheme = painterResource(R.drawable.img_pink_theme)
            Image(
                painter = pinkTheme,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillBounds
            )
        }
        3 -> {
            val blueTheme = painterResource(R.drawable.img_blue_theme)
            Image(
                painter = blueTheme,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

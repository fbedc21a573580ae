/*
 * Shows the theme preview title string in the app's displayMedium typography, as the top bar's
 * title.
 */
package app.theme2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R

@Composable
internal fun TopBarTitleContent() {
    val themeTitle = stringResource(R.string.theme_prev_top_app_bar_title)
    Text(text = themeTitle, style = AppTypography.displayMedium)
}

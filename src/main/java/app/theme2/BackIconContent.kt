/*
 * Draws the left-arrow drawable, tinted with the back-icon color and with no content description,
 * as the back button's icon.
 */
package app.theme2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

@Composable
internal fun BackIconContent() {
    val icon = painterResource(R.drawable.ic_white_arrow_left)
    Icon(icon, contentDescription = null, tint = ThemeColors.backIconTint)
}

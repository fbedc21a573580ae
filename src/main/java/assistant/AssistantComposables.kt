/*
 * Fills a full-width box with the wait card background and centres the localized please-wait text
 * in it. The lambda has a ColumnScope receiver, so it can only be invoked inside a Column-like
 * layout.
 */
package assistant

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

// Card content shown while a text is being generated
val composable: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.waitCardBackground),
        contentAlignment = Alignment.Center
    ) {
        Row {
            // The theme's wait text style is kept, and only its colour is replaced by the wait
            // card text colour.
            Text(
                text = stringResource(R.string.please_wait),
                style = AppTypography.waitText.copy(color = ThemeColors.waitCardText)
            )
        }
    }
}

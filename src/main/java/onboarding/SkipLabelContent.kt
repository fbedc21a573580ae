/*
 * Shows the localized skip text in the skip-label style, and the AnimatedVisibilityScope receiver
 * ties it to the skip button's visibility animation.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.open.smart.ai.chatbot.R
import app.theme3.AppTypography

@Composable
internal fun AnimatedVisibilityScope.SkipLabelContent() {
    Text(
        stringResource(R.string.skip),
        style = AppTypography.skipLabel
    )
}

/*
 * Renders OnboardingScreen in the IDE preview with a no-op callback, so finishing onboarding there
 * does nothing.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun OnboardingPreviewContent() {
    OnboardingScreen(
        onTurnOffOnboarding = EmptyLambda
    )
}

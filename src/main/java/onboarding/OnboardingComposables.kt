/*
 * Wraps the onboarding composables as lambda values so they can be passed straight into content
 * slots.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal val skipButtonLabel: @Composable AnimatedVisibilityScope.() -> Unit = {
    SkipLabelContent()
}

/**
 * The pager passes the page index, which PagerContent maps to that page's artwork.
 */
internal val pagerContent: @Composable PagerScope.(Int) -> Unit = { page ->
    PagerContent(page = page)
}

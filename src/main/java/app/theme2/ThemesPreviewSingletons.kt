package app.theme2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds the top bar lambdas as single instances, so each recomposition passes the same objects
 * instead of new ones.
 */
object ThemesPreviewSingletons {

    // Lambda for Title content
    internal val titleContent: @Composable () -> Unit = { TopBarTitleContent() }

    // Lambda for The Back Button Icon content
    internal val navigationIconContent: @Composable () -> Unit = { BackIconContent() }

    // Empty lambda for top bar actions
    internal val topBarContent: @Composable RowScope.() -> Unit = { TopBarContent() }

    init {
        // Static lambda expression for preview screen
        val previewScreenContent: @Composable () -> Unit = { PreviewScreenContent() }
    }
}

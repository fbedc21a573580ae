/*
 * Provides empty composable lambdas: PlaceholderLambda points at PlaceholderContent.Instance, so
 * composing it emits no UI and takes no parameters.
 */
package app.chat.ui2

import androidx.compose.runtime.Composable

object ChatPreviewHolder {

    val PlaceholderLambda: @Composable () -> Unit = PlaceholderContent.Instance

    internal object PlaceholderContent {
        val Instance: @Composable () -> Unit = {}
    }

    internal object UnusedContent {
        val Instance: @Composable () -> Unit = {}
    }

    internal object UnusedSpareContent {
        val Instance: @Composable () -> Unit = {}
    }
}

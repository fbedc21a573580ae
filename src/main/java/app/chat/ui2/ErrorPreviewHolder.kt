/*
 * Exposes PreviewLambda, which is bound to a private composable with an empty body, so invoking it
 * renders nothing.
 */
package app.chat.ui2

import androidx.compose.runtime.Composable

object ErrorPreviewHolder {

    val PreviewLambda: @Composable () -> Unit =
        PreviewContent.Instance


    private object PreviewContent {
        val Instance: @Composable () -> Unit = {}
    }


    private object UnusedErrorContent {
        val Instance: @Composable () -> Unit = {}
    }
}

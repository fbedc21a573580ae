/*
 * Accepts a TextFieldValue and ignores it, for a required change callback.
 */
package art.input

import androidx.compose.ui.text.input.TextFieldValue

internal object NoOpItemConsumer : ((TextFieldValue) -> Unit) {
    override operator fun invoke(it: TextFieldValue) {}
}

/*
 * Text-field consumer that ignores every value, used in previews.
 */
package art.input

import androidx.compose.ui.text.input.TextFieldValue

object NoOpConsumer : (TextFieldValue) -> Unit {

    override fun invoke(it: TextFieldValue) { /* No-op */
    }
}

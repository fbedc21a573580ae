/*
 * Wraps a text-field change callback as a class and forwards each value to it unchanged.
 */
package app.art

import androidx.compose.ui.text.input.TextFieldValue

internal class PromptTextFieldCallbackWrapper(
    private val callback: (TextFieldValue) -> Unit,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        callback(it)
    }
}

/*
 * Passes each TextFieldValue unchanged to the wrapped onChange callback.
 */
package art.input

import androidx.compose.ui.text.input.TextFieldValue

private class ForwardTextFieldChange(
    private val onChange: (TextFieldValue) -> Unit,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        onChange(it)
    }
}

/*
 * Events the art generator view model receives: reset, new image, regenerate, and a prompt edit
 * carrying the full TextFieldValue.
 */
package art.input

import androidx.compose.ui.text.input.TextFieldValue

sealed interface ArtGeneratorEvent {
    object ResetChange : ArtGeneratorEvent
    object NewImageChange : ArtGeneratorEvent
    object RegenerateChange : ArtGeneratorEvent
    data class ShareTextFieldChange(val newTextFieldVal: TextFieldValue) : ArtGeneratorEvent


}

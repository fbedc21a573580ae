/*
 * Immutable state of the art generator screen, changed only by copying with new field values. The
 * loading flag and the two visibility flags are separate booleans, and nothing here keeps them
 * mutually exclusive.
 */
package app.art

import androidx.compose.ui.text.input.TextFieldValue
import app.ai.QuateVik
import app.ai.ImageSize

data class ArtGeneratorScreenState(
    val promptTextFieldVal: TextFieldValue = TextFieldValue(),
    val style: QuateVik = QuateVik.PHOTOGRAPHIC,
    val size: ImageSize = ImageSize.SIZE_512_512,
    val currentBase64StringResult: String = "",
    val shareTextFieldVal: TextFieldValue = TextFieldValue(),
    val toShowResultScreen: Boolean = false,
    val isLoading: Boolean = false,
    val toShowStyleBottomSheet: Boolean = false,
    val fileNameToBeSaved: String = "",
    val error: String? = "init",
)

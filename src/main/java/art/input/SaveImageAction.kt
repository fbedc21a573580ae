/*
 * Saves the given image bytes through ImageSaver under fileNameToBeSaved, taken from the state
 * object passed at construction.
 */
package art.input

import android.content.Context
import app.art.ArtGeneratorScreenState
import media.ImageSaver

internal class SaveImageAction(
    private val context: Context,
    private val uiState: ArtGeneratorScreenState,
    private val imageBytes: ByteArray,
) : (() -> Unit) {
    override operator fun invoke() {
        ImageSaver.saveImage(
            context,
            uiState.fileNameToBeSaved,
            imageBytes,
            false,
        )
    }
}

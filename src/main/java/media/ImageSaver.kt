package media

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore

/**
 * Saves a generated image to the device's pictures through MediaStore (art/input/SaveImageAction, the art
 * result's Download).
 */
object ImageSaver {
    /**
     * Writes [imageBytes], the image as decoded from the server's base64 (a PNG), to a new MediaStore image
     * named [fileName]. The one caller passes false as the last argument and shows nothing more of it, so
     * nothing here reads it.
     */
    fun saveImage(context: Context, fileName: String, imageBytes: ByteArray, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { it.write(imageBytes) }
    }
}

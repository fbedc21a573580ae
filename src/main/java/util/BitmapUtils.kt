package util

import android.graphics.Bitmap
import kotlin.math.min

/**
 * Bitmap helpers for notifications.
 */
object BitmapUtils {
    /** Crops the picture to its centred square, for use as a notification's large icon. */
    fun prepareIcon(bitmap: Bitmap): Bitmap {
        val side = min(bitmap.width, bitmap.height)
        if (side == bitmap.width && side == bitmap.height) return bitmap
        return Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
    }
}

/*
 * Declares three drawable-load callbacks with empty default bodies, so implementers override only
 * the events they need.
 */
package app.callback

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onPlaceholderShown(placeholderDrawable: Drawable?) {}

    fun onResourceReady(resource: Drawable?) {}
}

/*
 * Turns an ImageRequest and a target Size into the RequestOptions used for decoding, and builds
 * the ErrorResult for a failed request. The cache policy is chosen once per instance from the SDK
 * level and DeviceQuirks. createOptions combines it with allowConfig to decide whether the
 * requested bitmap config is kept or replaced by ARGB_8888.
 */
package app.request

import android.graphics.Bitmap
import android.os.Build
import app.callback.ViewTarget

internal class RequestFactory(
    val loader: ImageLoader,
    val cacheStrategy: CacheStrategy,
) {

    /**
     * Below O, or when the legacy quirk is forced, the legacy policy gets noImageAAData false; API
     * 26 and 27 get an AndroidLogsSink; newer releases get the legacy policy with noImageAAData
     * true.
     */
    val policy = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || DeviceQuirks.forceLegacyPolicy -> LegacyCachePolicy(noImageAAData = false)
        Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 -> AndroidLogsSink()
        else -> LegacyCachePolicy(noImageAAData = true)
    }

    fun createOptions(request: ImageRequest, size: Size): RequestOptions {
        val useAAData = request.transformations.isEmpty() || request.config in ConfigDefaults.ALLOWED

        // Because && binds tighter than ||, the requested config is kept when useAAData holds and
        // either ConfigUtils does not report it as hardware-supported, or allowConfig and
        // policy.allowsSize both accept it. For example, a hardware config whose view is attached
        // but not accelerated becomes ARGB_8888.
        val config = if (useAAData && (!ConfigUtils.isHardwareSupported(request.config) || allowConfig(request, request.config) && policy.allowsSize(size))) {
            request.config
        } else {
            Bitmap.Config.ARGB_8888
        }

        // With the cache strategy disabled, 4 is passed instead of the request's precisionHigh.
        val precisionHigh = if (cacheStrategy.isEnabled) request.precisionHigh else 4
        // If either side of the size is Dimension.Original, the interpolation is forced to 2.
        val precisionLow = if (size.width == Dimension.Original || size.height == Dimension.Original) 2 else request.precisionLow
        // Premultiplied alpha is kept only when there are no transformations and the chosen config
        // is not ALPHA_8.
        val premultipliedAlpha = request.premultipliedAlpha && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8

        val extras = DrawableUtils.resolveExtras(request)

        return RequestOptions(
            context = request.context,
            config = config,
            colorSpace = request.colorSpace,
            size = size,
            interpolation = precisionLow,
            extras = extras,
            premultipliedAlpha = premultipliedAlpha,
            memoryCachePolicy = request.memoryCachePolicy,
            diskCachePolicy = request.diskCachePolicy,
            networkCachePolicy = request.networkCachePolicy,
            placeholder = request.placeholderRes,
            placeholderResId = request.placeholderDrawable,
            fallbackResId = request.fallbackDrawable,
            error = request.errorDrawable,
            allowInexactDominantColor = precisionHigh,
        )
    }

    companion object {
        /**
         * Any config that ConfigUtils does not report as hardware-supported passes. A hardware
         * config is refused when the request disallows hardware, or when its ViewTarget's view is
         * attached to a window without hardware acceleration; a detached view passes.
         */
        fun allowConfig(request: ImageRequest, config: Bitmap.Config): Boolean {
            if (!ConfigUtils.isHardwareSupported(config)) return true
            if (!request.allowHardware) return false

            val target = request.target
            if (target is ViewTarget<*>) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }

            return true
        }

        /**
         * For NotFoundException the fallback drawable is tried first, with the error drawable used
         * only if that resolves to null; any other throwable goes straight to the error drawable.
         */
        fun createErrorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            val drawable = if (throwable is NotFoundException) {
                request.defaults.fallback.let { fallback ->
                    DrawableUtils.resolveDrawable(request, request.fallbackRes, request.fallbackResId, fallback)
                        ?: DrawableUtils.resolveDrawable(request, request.errorRes, request.errorResId, request.defaults.error)
                }
            } else {
                DrawableUtils.resolveDrawable(request, request.errorRes, request.errorResId, request.defaults.error)
            }
            return ErrorResult(drawable, request, throwable)
        }
    }
}

/*
 * Stores a delivered native ad in the loader's cache under "native_exit" before passing it on;
 * failures pass through unchanged.
 */
package app.ads4

import app.ads5.NativeAdLoader as NativeAd

class NativeExitCallback(
    private val loader: NativeAdLoader,
    private val callback: ResultCallback<NativeAd>?
) : ResultCallback<NativeAd> {
    private val key = "native_exit"

    override fun onSuccess(data: NativeAd) {
        loader.cache[key] = data
        callback?.onSuccess(data)
    }

    override fun onFailure(error: NullPointerException) {
        callback?.onFailure(error)
    }
}

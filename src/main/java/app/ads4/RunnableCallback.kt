/*
 * Runs action after both success and failure, ignoring the delivered ad or error.
 */
package app.ads4

import app.ads5.NativeAdLoader as NativeAd

class RunnableCallback: ResultCallback<NativeAd> {
    val action: Runnable? = null
    override fun onSuccess(data: NativeAd) {
        action?.run()
    }

    override fun onFailure(error: NullPointerException) {
        action?.run()
    }
}

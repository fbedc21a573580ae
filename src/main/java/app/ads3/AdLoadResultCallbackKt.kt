/*
 * Wraps app-open ad load results for an optional Unit callback, dropping the ad and passing
 * failures through unchanged.
 */
package app.ads3

import app.ads4.ResultCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class AdLoadResultCallbackKt:ResultCallback<AppOpenAd> {
    private val callback: ResultCallback<Unit>? = null
    override fun onSuccess(data: AppOpenAd) {
        callback?.onSuccess(Unit)
    }

    override fun onFailure(e: NullPointerException) {
        callback?.onFailure(e)
    }
}

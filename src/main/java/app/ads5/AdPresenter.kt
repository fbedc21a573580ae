/*
 * Contract that shows an ad on an Activity, returning an AdPresenter.
 */
package app.ads5

import app.ads4.AdResultRequest
import android.app.Activity

interface AdPresenter {
    fun show(activity: Activity, listener: AdResultRequest): AdPresenter
}

/*
 * Prepares with an Activity and AdLoader, then shows, reporting to AdCallback2.
 */
package app.ads5

import android.app.Activity

interface InterstitialLoader {
    fun prepare(activity: Activity, callback: AdLoader): InterstitialLoader

    fun show(parentActivity: Activity, callback: AdCallback2)
}

package ui

import android.app.Activity
import app.ads2.AdsLoader

/**
 * Runs when the splash ad's load has ended (or timed out): kind 1, the one the scaffold uses, shows
 * the splash ad, and [callback] runs once it is over (at once when none was loaded).
 */
class AdLoadListener(
    private val activity: Activity,
    private val callback: Runnable,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> AdsLoader.showSplashAd(activity, callback)
        }
    }
}

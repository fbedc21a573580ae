package app.ads4

import android.util.Log

/**
 * End of a rewarded preload: [action] runs when the load ends, and errors are logged in debug.
 */
class RewardedLoadCallback(private val action: Runnable?) {
    fun onLoaded() {
        action?.run()
    }

    fun onError(message: String) {
        if (AdConfigHolder.config?.isDebug == true) {
            Log.d("RewardedAds", message)
        }
        action?.run()
    }
}

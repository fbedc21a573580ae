/*
 * Used for top banners in showPositionedBannerAd; maps onSuccess to SUCCESS, ignoring the
 * ViewFactory, and onFailure to FAILURE.
 */
package app.ads

import app.ads5.AdCallback
import app.ads5.ViewFactory
import app.chat2.LoadingState

class TopPositionedBannerStateListener(
    val callback: (LoadingState) -> Unit
) : AdCallback {

    override fun onSuccess(viewFactory: ViewFactory) {
        callback(LoadingState.SUCCESS)
    }

    override fun onFailure() {
        callback(LoadingState.FAILURE)
    }
}

/*
 * Listener receiving either a ready AdPresenter or a failure reason.
 */
package app.ads5

interface AdRequestListener {
    fun onAdReady(ad: AdPresenter)
    fun onAdFailed(reason: String)
}

/*
 * Callback contract reporting an ad load, error message, or close.
 */
package app.ads5

interface AdCallback2 {
    fun onAdLoaded()

    fun onError(message: String)

    fun onAdClosed()
}

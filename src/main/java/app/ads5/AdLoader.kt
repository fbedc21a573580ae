/*
 * Contract for something started explicitly, taking an InterstitialLoader listener.
 */
package app.ads5

interface AdLoader {
    fun start()
    fun setListener(listener: InterstitialLoader)
}

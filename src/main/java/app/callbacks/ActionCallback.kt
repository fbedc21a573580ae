package app.callbacks

import android.app.Activity

/**
 * Runs one of the app shell's start-up steps chosen by kind, with first and second cast to what
 * that kind expects (the scaffold creates it with 26 and 29):
 * - 26: first an Activity, second a Runnable run on that activity's UI thread (the step after the
 *   remote-config fetch, or its timeout).
 * - 29: second the (Boolean) -> Unit that sets the ads-loading (splash) state, called with false once
 *   the splash ad is over; first, the paywall view model, is not read.
 */
class ActionCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            26 -> (first as Activity).runOnUiThread(second as Runnable)
            29 -> {
                @Suppress("UNCHECKED_CAST")
                (second as (Boolean) -> Unit)(false)
            }
        }
    }
}

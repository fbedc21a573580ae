/*
 * Posts the callback to run 100 ms later on this thread's looper.
 */
package app.ads2

import android.os.Handler

class DelayedRunnable(private val callback: Runnable) : Runnable {
    override fun run() {
        val handler = Handler()
        handler.postDelayed(callback, 100)
    }
}

package app.ads2

import android.os.Handler

/**
 * Runs [callback] once, either when invoked or when [timeout] has elapsed.
 */
class TimeoutRunnable(private val callback: Runnable, timeout: Long) : Runnable {
    private var done = false
    private val handler = Handler()
    private val timeoutTask = Runnable { this.run() }

    init {
        handler.postDelayed(timeoutTask, timeout)
    }

    override fun run() {
        // done lets callback run at most once, whether called directly or by the timeout.
        if (!done) {
            callback.run()
            done = true
            // Drops the pending timeout so it cannot fire after the first run.
            handler.removeCallbacks(timeoutTask)
        }
    }
}

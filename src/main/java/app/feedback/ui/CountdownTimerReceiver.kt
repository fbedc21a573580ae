/*
 * Turns the integer "TIMER" extra of a broadcast into zero-padded hours, minutes and seconds, and
 * writes them into the countdown text of the discount dialog's view binding.
 */
package app.feedback.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.open.smart.ai.chatbot.R

class CountdownTimerReceiver(
    private val fragment: DiscountDialogFragment2,
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        val time = intent?.getIntExtra("TIMER", 0)
        // A null intent skips the update, while a missing extra reads as 0 and shows every field
        // as "00".
        if (time != null) {
            // The remaining seconds are shown as hours, minutes and seconds
            val timeSeconds = (time / 60).toLong()
            val hh = (timeSeconds / 60).toString().padStart(2, '0')
            val mm = (timeSeconds % 60).toString().padStart(2, '0')
            val ss = (time % 60).toString().padStart(2, '0')
            fragment.binding?.countdownText?.text = fragment.getString(R.string.countdown_timer, hh, mm, ss)
        }
    }
}

/*
 * Turns a seconds count, broadcast under the "TIMER" extra, into zero-padded hours, minutes and
 * seconds strings and writes them to the owning DiscountDialogFragment's countdown text view. Once
 * that fragment's binding is cleared, nothing is written.
 */
package app.feedback.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.open.smart.ai.chatbot.R

    class CountdownReceiver(private val fragment: DiscountDialogFragment) : BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent?) {
            val timer = intent?.getIntExtra("TIMER", DiscountDialogFragment.DEFAULT_VALUE)
            timer?.let { timer ->
                val hours = timer / 60 / 60
                val minutes = timer / 60 % 60
                val seconds = timer % 60
                val hoursString = hours.toString().padStart(2, '0')
                val minutesString = minutes.toString().padStart(2, '0')
                val secondsString = seconds.toString().padStart(2, '0')
                val countdownText = fragment.binding?.countdownText
                countdownText?.text = fragment.getString(R.string.countdown_timer, hoursString, minutesString, secondsString)

            }

        }



    }

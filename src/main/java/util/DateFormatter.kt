package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Turns epoch milliseconds into the date and time strings kept on chat bubbles, and gives the header
 * shown above a day's messages.
 */
object DateFormatter {
    private const val DATE_PATTERN = "dd/MM/yyyy"
    private const val TIME_PATTERN = "HH:mm"

    fun formatDate(timestamp: Long): String =
        SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(Date(timestamp))

    fun formatTime(timestamp: Long): String =
        SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(Date(timestamp))

    /**
     * Header shown above one day's messages: the day as formatDate wrote it.
     */
    fun format(date: String): String = date
}

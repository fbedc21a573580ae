package vm

import androidx.compose.runtime.Composable

/**
 * Text shown for a message's or a session's time, read in composition through asString().
 */
sealed class TimestampShown {
    data class Text(val value: String) : TimestampShown()

    @Composable
    fun asString(): String = when (this) {
        is Text -> value
    }
}

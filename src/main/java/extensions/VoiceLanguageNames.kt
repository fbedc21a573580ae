package extensions

import androidx.annotation.StringRes
import app.ai.Language2
import com.open.smart.ai.chatbot.R

/**
 * The name the voice-language list shows for the language; UNDETERMINED reads as the list's own
 * prompt.
 */
@StringRes
fun Language2.getStringResId(): Int = when (this) {
    Language2.ENGLISH -> R.string.en_us
    Language2.SPANISH -> R.string.es
    Language2.PORTUGUESE -> R.string.pt
    Language2.HINDI -> R.string.hi
    Language2.KOREAN -> R.string.ko
    Language2.JAPANESE -> R.string.ja
    Language2.UNDETERMINED -> R.string.select_language
}

/*
 * Holds the immutable state of the assistant screen, which callers replace through copy rather
 * than by mutating it.
 */
package assistant

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.ai.CategoryOption
import app.chat2.ReplyTone
import app.chat2.TextLength

/**
 * The error field defaults to the string "init", not null, so a fresh state already carries a
 * non-null error value.
 */
data class AssistantScreenState(
    val textFieldVal: TextFieldValue = TextFieldValue("", TextRange.Zero),
    val tone: ReplyTone = ReplyTone.PRO,
    val contentLength: TextLength = TextLength.MEDIUM,
    val categoryOption: CategoryOption = CategoryOption("", "", ""),
    val screenTitle: String = "",
    val generatedText: String = "",
    val currentCatId: String = "",
    val isLoading: Boolean = false,
    val error: String? = "init",
    val toShowResultScreen: Boolean = false
)

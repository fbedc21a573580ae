/*
 * Renders an error reply bubble whose message is chosen by the error type. The message is either
 * shown at once or, when animate is true, typed out one code point at a time in a LaunchedEffect.
 * That effect reports the full text through onTextChanged before typing starts and calls
 * onFinishTypewriting at the end. The two limit errors also get an action card wired to onClick.
 */
package app.chat.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ai.ChatErrorType
import app.theme3.AppTypography
import app.theme3.ThemeColors
import app.chat.ui2.ChatText
import app.chat.ui2.TwoPassLayout
import com.open.smart.ai.chatbot.R
import kotlinx.coroutines.delay

@Composable
fun ErrorReceivedMessageRow(
    apiError: ChatErrorType,
    animate: Boolean,
    onFinishTypewriting: () -> Unit,
    onClick: () -> Unit = {},
    onTextChanged: (String) -> Unit = {},
) {
    // Each limit error gets its own message; all other error types share the generic
    // received-error text.
    val text = when (apiError) {
        ChatErrorType.EXCEED_MODEL_TOKENS_LIMIT -> {
            stringResource(R.string.exceed_limit_mess)
        }

        ChatErrorType.EXCEED_FREE_MESS_LIMIT -> {
            stringResource(R.string.limit_free_message)
        }

        else -> {
            stringResource(R.string.error_received_message)
        }
    }

    // Holds the partial text shown while animating. It starts empty, so an animated row is blank
    // until the effect's first step.
    var typedText by remember { mutableStateOf("") }
    // Splitting by code point keeps surrogate pairs such as emoji whole. A two-char emoji becomes
    // one entry, so take(index + 1) never cuts it in half.
    val chars = remember(text) { text.codePoints().toArray().map { String(Character.toChars(it)) } }

    // The effect restarts and cancels any running loop whenever text or animate changes. With
    // animate false nothing runs, and onFinishTypewriting is not called.
    LaunchedEffect(text, animate) {
        if (!animate) {
            return@LaunchedEffect
        }
        if (text.isNotBlank()) {
            onTextChanged(text)
        }
        // Each step shows a prefix plus an underscore cursor, 45 ms apart. For "abc" the steps are
        // "a_", "ab_", "abc_", and then the plain text without the cursor.
        chars.forEachIndexed { index, _ ->
            typedText = chars.take(index + 1).joinToString("") + "_"
            delay(45)
        }
        typedText = text
        onFinishTypewriting()
    }

    val displayText = if (animate) typedText else text

    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 8.dp, top = 2.dp, end = 40.dp, bottom = 2.dp)) {

        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            TwoPassLayout(
                Modifier
                    .shadow(1.dp, RoundedCornerShape(8.dp, 8.dp, 8.dp, 0.dp))
                    .clip(RoundedCornerShape(8.dp, 8.dp, 8.dp, 0.dp))
                    .background(Color.Transparent)
                    .background(ThemeColors.colorSlot39)
                    .weight(1f)
            ) {
                val style = AppTypography.titleSmallEmphasized
                ChatText(
                    Modifier.padding(8.dp),
                    Modifier.padding(0.dp),
                    displayText,
                    style.color,
                    style.fontSize,
                    style.fontStyle,
                    style.fontWeight,
                    style.fontFamily,
                    lineHeight = style.lineHeight
                )
                // The card is shown only when animate is false. So during an animated render it
                // stays hidden even after typing completes.
                if (apiError == ChatErrorType.EXCEED_MODEL_TOKENS_LIMIT || apiError == ChatErrorType.EXCEED_FREE_MESS_LIMIT) {
                    if (!animate) {
                        Row(
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 4.dp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Card(onClick = onClick, shape = RoundedCornerShape(51)) {
                                ErrorCardContent(error = apiError)
                            }
                        }
                    }
                }
            }
        }
    }
}

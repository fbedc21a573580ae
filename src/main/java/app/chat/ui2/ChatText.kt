/*
 * Wraps StyledText in a Box and passes the style's color, size, font and line height one by one;
 * ReceivedMessageRow takes them from a typography entry.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * A chat bubble's text: the outer modifier places it in the bubble, the inner one is the text's
 * own.
 */
@Composable
fun ChatText(
    modifier: Modifier,
    textModifier: Modifier,
    text: String,
    color: Color,
    fontSize: TextUnit,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    lineHeight: TextUnit = TextUnit.Unspecified
) {
    Box(modifier) {
        // Text layout results are ignored, and lineHeight stays Unspecified unless the caller sets
        // it.
        StyledText(
            modifier = textModifier,
            text = text,
            onTextLayout = {},
            color = color,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight
        )
    }
}

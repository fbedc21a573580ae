/*
 * Wraps material3 Text with its own defaults and forwards every parameter unchanged, so call sites
 * get white 16.sp text unless they override it.
 */
package app.chat.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Unlike Text, onTextLayout has no default, so each caller must pass a callback; it receives the
 * TextLayoutResult when a layout is computed, for example to check line count or overflow.
 */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    onTextLayout: (TextLayoutResult) -> Unit,
    color: Color = Color.White,
    fontSize: TextUnit = 16.sp,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE
) {
    // With maxLines at Int.MAX_VALUE and Clip overflow, text wraps with no line limit unless a
    // caller sets one; null style arguments fall back to the current text style.
    Text(modifier = modifier, text = text,color=color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily,letterSpacing = letterSpacing, textDecoration = textDecoration,textAlign = textAlign, lineHeight = lineHeight,overflow = overflow,softWrap = softWrap, maxLines = maxLines, onTextLayout = onTextLayout)
}

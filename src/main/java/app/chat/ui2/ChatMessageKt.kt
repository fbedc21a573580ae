/*
 * Draws one chat message as a bubble pushed to the end side of a full-width row, with the message
 * text stacked above a smaller light-grey time label. TwoPassLayout stacks the two children and
 * re-measures them at the width of the wider one, so the time can align to the bubble's end edge.
 * The bubble gets a shadow, a shape with one square corner, the given background colour, and a
 * click handler that does nothing.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.AppTypography

@Composable
fun ChatMessage(
    text: String,
    isVoiceTab: Boolean?,
    messageTime: String,
    backgroundColor: Color
) {
    // The 60dp start padding against only 8dp at the end leaves less room on the start side, so
    // long text wraps before the bubble reaches that edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 60.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Arrangement.End places the bubble at the row's end; the bubble takes only the width its
        // contents need.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.End
        ) {
            // The shadow comes before the clip so it is drawn outside the clipped shape, and both
            // use the same shape with a square bottom-end corner; the background follows the clip,
            // so it fills only that shape.
            TwoPassLayout(
                modifier = Modifier
                    .shadow(1.dp, RoundedCornerShape(8.dp, 8.dp, 0.dp, 8.dp))
                    .clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 8.dp))
                    .background(backgroundColor)
                    .clickable(onClick = NoOpAction)
            ) {
                val textStyle = AppTypography.titleSmallEmphasized
                ChatText(
                    Modifier.padding(8.dp),
                    Modifier.padding(0.dp),
                    text,
                    textStyle.color,
                    textStyle.fontSize,
                    textStyle.fontStyle,
                    textStyle.fontWeight,
                    textStyle.fontFamily,
                    lineHeight = textStyle.lineHeight
                )
                // TextAlign.End only takes effect because the second pass of TwoPassLayout widens
                // this label to the text's width; for example, with text 200px wide and a time
                // 60px wide, the time is re-measured at 200px and drawn flush with the end edge.
                Text(
                    text = messageTime,
                    modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 4.dp),
                    color = Color.LightGray,
                    textAlign = TextAlign.End,
                    style = AppTypography.labelLargeEmphasized
                )
            }
        }
    }
}

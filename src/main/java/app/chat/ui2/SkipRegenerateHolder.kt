/*
 * Supplies two ready-made composable rows as lambdas with a ColumnScope receiver: one shows a
 * skip-answer label, and the other shows a refresh icon beside a regenerate label. Each public
 * value only forwards to the Instance of a private object, so the layout is defined in one place
 * and callers just reference the lambda. Because of the receiver type, callers can invoke these
 * rows only where a ColumnScope is available, such as inside a Column body.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import app.theme3.AppTypography
import app.theme3.ThemeColors

object SkipRegenerateHolder {

    val SkipAnswerPreview: @Composable ColumnScope.() -> Unit =
        SkipAnswerContent.Instance


    val RegeneratePreview: @Composable ColumnScope.() -> Unit =
        RegenerateContent.Instance


    private object SkipAnswerContent {

        /**
         * The ColumnScope receiver is not used in the body; the content is a full-width row with
         * 4.dp side padding and start-aligned children.
         */
        val Instance: @Composable ColumnScope.() -> Unit = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 3.dp bottom padding lifts the label slightly above the row's vertical
                // centre, the same offset given to the label in RegenerateContent.
                Text(
                    text = stringResource(R.string.skip_the_answer),
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 3.dp
                    ),
                    style = AppTypography.bodyLargeEmphasized
                )
            }
        }
    }


    private object RegenerateContent {

        val Instance: @Composable ColumnScope.() -> Unit = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon
                Icon(
                    painter = painterResource(R.drawable.ic_refresh_circle),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ThemeColors.refreshIconTint
                )
                // Keeps a 4.dp gap between the 16.dp icon and the label; the icon has no content
                // description, so screen readers rely on the text.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.regenerate),
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 3.dp
                    ),
                    style = AppTypography.bodyLargeEmphasized

                )
            }
        }
    }
}

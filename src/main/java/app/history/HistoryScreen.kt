/*
 * Renders the history area of a main screen: a title row, then either an empty-state illustration
 * or one row for each supplied session. The caller owns the list and both click handlers. Tapping
 * a session row forwards its SessionInfo to onClickSession, and the header link calls
 * onClickViewAllHistory. Whether the list is empty decides both whether the link appears and which
 * body is drawn.
 */
package app.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.components.SessionComposables
import app.chat2.SessionInfo
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

@Composable
fun HistoryContent(
    sessionInfoListForMainScreen: List<SessionInfo>,
    onClickSession: (SessionInfo) -> Unit,
    onClickViewAllHistory: () -> Unit,
) {
    // spacedBy puts 8dp between the header row and each following child, including every session
    // row and the empty-state block.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // weight(1f) lets the title take all the width the link does not use, which pushes the
            // link to the end. Aligning both by FirstBaseline keeps their text on one baseline
            // although their typography differs.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .alignBy(FirstBaseline),
                text = stringResource(R.string.history_area_title),
                style = AppTypography.displaySmall,
            )
            // The link is hidden when there is nothing to view, which matches the empty-state
            // branch below.
            if (sessionInfoListForMainScreen.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .alignBy(FirstBaseline)
                        .clickable { onClickViewAllHistory() },
                ) {
                    Text(
                        text = stringResource(R.string.view_all),
                        style = AppTypography.labelSmallEmphasized,
                    )
                    Spacer(Modifier.width(4.dp))

                    // A null contentDescription marks the arrow as decorative, so accessibility
                    // services read only the adjacent label.
                    Icon(
                        painter = painterResource(R.drawable.ic_green_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = ThemeColors.colorSlot32,
                    )
                }
            }
        }
        if (sessionInfoListForMainScreen.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(12.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_no_chat_history),
                    contentDescription = null,
                    modifier = Modifier
                        .width(176.dp)
                        .height(136.dp),
                    tint = ThemeColors.colorSlot32,
                )
                Spacer(Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.empty_history_text_indicator),
                    style = AppTypography.titleSmallEmphasized,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // Each entry is composed directly in this Column, one row per SessionInfo in list
            // order. The second argument is fixed to false, and the last callback ignores both of
            // its arguments.
            for (session in sessionInfoListForMainScreen) {
                SessionComposables(session, false, onClickSession, { _: Boolean, _: Long -> })
            }
        }
    }
}

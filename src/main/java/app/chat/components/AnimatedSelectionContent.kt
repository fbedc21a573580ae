/*
 * Shows a selection toggle icon for one chat session, swapping between an unselected and a
 * selected circle with an animation whenever the holder's state code changes. Tapping either icon
 * reports the opposite selection and the session id to onToggle. The holder is only read here, so
 * the caller must update it for the icon to change.
 */
package app.chat.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat2.SessionInfo
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

@Composable
internal fun AnimatedVisibilityScope.AnimatedSelectionContent(
    stateHolder: MutableState<SelectionState>,
    onToggle: (Boolean, Long) -> Unit,
    item: SessionInfo,
) {
    // The transitionSpec hands its scope to AnimatedContentTransform, which compares old and new
    // codes, so a change from 1 to 2 takes its rising branch.
    AnimatedContent(
        targetState = stateHolder.value.code,
        transitionSpec = {
            AnimatedContentTransform(this)
        }) { count ->

        if (count == 1) {
            // Code 1 shows the unselected circle; any code other than 1 or 2 draws nothing.
            Icon(
                painter = painterResource(R.drawable.ic_circle_unselected),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onToggle(true, item.sessionId)
                    },
                tint = ThemeColors.colorSlot32,
            )

        } else if (count == 2) {
            Icon(
                painter = painterResource(R.drawable.ic_tick_circle_selected),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onToggle(false, item.sessionId)
                    },
                tint = ThemeColors.colorSlot32,
            )
        }
    }
}

/*
 * Holds ready-made composable lambdas for menu arrows and two fixed menu entries. Each public
 * value is created once and forwards to a private object's `invoke`. Callers therefore pass the
 * same instance on every recomposition, for example as an `IconButton` content slot. The feedback
 * and share entries are wired to `EmptyAction`, so tapping them does nothing.
 */
package app.ui.menu

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat2.SettingsItem
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

object MenuIcons {

    /**
     * These are built when the object first loads and are then reused, not rebuilt on each
     * composition.
     */
    val arrowIcon: @Composable () -> Unit = { ArrowIcon() }
    val whiteArrowIcon: @Composable () -> Unit = { WhiteArrowIcon() }
    val feedbackItem: @Composable () -> Unit = { FeedbackItem() }
    val shareAppItem: @Composable () -> Unit = { ShareAppItem() }

    private object ArrowIcon {
        @Composable
        operator fun invoke() {
            Icon(painter = painterResource(id = R.drawable.ic_arrow_right_without_hyphen), contentDescription = null, tint = ThemeColors.colorSlot32)
        }
    }

    private object WhiteArrowIcon {
        @Composable
        operator fun invoke() {
            // Unlike `ArrowIcon`, this uses a different drawable and a fixed 24dp size. The tint
            // is the same theme slot, despite the name.
            Icon(painter = painterResource(id = R.drawable.ic_white_arrow_right_without_hyphens), contentDescription = null, modifier = Modifier.size(24.dp), tint = ThemeColors.colorSlot32)
        }
    }

    private object FeedbackItem {
        @Composable
        operator fun invoke() {
            // Because `EmptyAction` is passed, both the card body and its trailing arrow do
            // nothing when tapped.
            MenuItems.cardItem(SettingsItem.FEEDBACK, EmptyAction)
        }
    }

    private object ShareAppItem {
        @Composable
        operator fun invoke() {
            MenuItems.rowItem(SettingsItem.SHARE_APP, EmptyAction)
        }
    }
}

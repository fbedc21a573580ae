/*
 * Maps each SettingsItem to the drawable and the string its row shows. Neither when has an else
 * branch, so a new constant will not compile until both tables cover it.
 */
package app.ui.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.chat2.SettingsItem
import com.open.smart.ai.chatbot.R

/**
 * The icon a settings row shows for [SettingsItem].
 */
@DrawableRes
fun SettingsItem.iconRes(): Int = when (this) {
    // The icon and title tables pair by constant, so an item's entry here and in title() must
    // change together.
    SettingsItem.LANGUAGE -> R.drawable.ic_settings_language
    SettingsItem.MORE_APP -> R.drawable.ic_settings_more_app
    SettingsItem.MANAGE_SUBSCRIPTION -> R.drawable.ic_settings_manage_subscription
    SettingsItem.RATE_APP -> R.drawable.ic_settings_rate_app
    SettingsItem.SHARE_APP -> R.drawable.ic_settings_share_app
    SettingsItem.FEEDBACK -> R.drawable.ic_settings_feedback
    SettingsItem.PRIVACY -> R.drawable.ic_settings_privacy
    SettingsItem.HISTORY -> R.drawable.ic_settings_history
}

/**
 * The title a settings row shows for [SettingsItem].
 */
fun SettingsItem.title(): UiText = UiText(
    when (this) {
        // The title id is only wrapped in UiText, not resolved here, so title() can be called
        // outside composition.
        SettingsItem.LANGUAGE -> R.string.settings_language
        SettingsItem.MORE_APP -> R.string.settings_more_app
        SettingsItem.MANAGE_SUBSCRIPTION -> R.string.settings_manage_subscription
        SettingsItem.RATE_APP -> R.string.settings_rate_app
        SettingsItem.SHARE_APP -> R.string.settings_share_app
        SettingsItem.FEEDBACK -> R.string.settings_feedback
        SettingsItem.PRIVACY -> R.string.settings_privacy
        SettingsItem.HISTORY -> R.string.settings_history
    }
)

/**
 * A text held as a string resource, read in composition.
 */
class UiText(@StringRes val resId: Int) {
    // stringResource needs a composition, so asString can only be called from composable code. It
    // reads the string for the current configuration each time.
    @Composable
    fun asString(): String = stringResource(resId)
}

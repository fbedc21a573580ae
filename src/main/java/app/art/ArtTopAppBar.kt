/*
 * Builds the action-row content of the art screen's top bar from the shared state and the sign-in
 * flag. A user whose isSignedIn is not true (null or false) sees either a credit badge or a
 * premium gradient button. The account icon appears only when isIapShown is true, and a 16dp
 * trailing spacer always closes the row. Clicks go to action objects built from the context and
 * the given callbacks.
 */
package app.art

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.presentation.settings.SharedState
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R
import ui.gradient.CreditCardBadge
import ui.gradient.GradientButton

// Actions of the top app bar
internal fun ArtTopAppBar(
    titleRes: Int,
    context: Context,
    uiState: SharedState,
    isSignedIn: Boolean?,
    onBackClick: () -> Unit,
    onAccountClick: () -> Unit
): @Composable RowScope.() -> Unit = {
    if (!(isSignedIn == true)) {
        // A null isIapShown counts as false here, so the premium button is shown.
        if (uiState.isIapShown == true) {
            CreditCardBadge(
                count = titleRes,
                onClick = CreditsClickAction(context, onBackClick)
            )
        } else {
            GradientButton(
                onClick = PremiumClickAction(context)
            )
        }
    }
    if (uiState.isIapShown == true) {
        // 12dp separates the account icon from whatever badge or button precedes it.
        Spacer(modifier = Modifier.width(12.dp))
        Icon(
            painter = painterResource(R.drawable.ic_account),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = AccountClickAction(context, onAccountClick)),
            tint = ThemeColors.accountIcon
        )
    }
    Spacer(modifier = Modifier.width(16.dp))
}

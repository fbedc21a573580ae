/*
 * Fills the trailing part of a top app bar row with a credit badge or a premium button, plus an
 * account icon, chosen from isPremium and uiState.isIapShown. Clicks go through wrappers that log
 * analytics before acting. A 16dp spacer always ends the row.
 */
package app.mainscreen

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
import app.theme.IconTint
import ui.gradient.CreditCardBadge
import ui.gradient.GradientButton

import com.open.smart.ai.chatbot.R

@Composable
fun RowScope.TopAppBarContent(
    credits: Int,
    context: Context,
    uiState: SharedState,
    isPremium: Boolean?,
    onCreditsClick: () -> Unit,
    onAccountClick: () -> Unit,
) {
    // Null isPremium counts as not premium. For example, isPremium=null with isIapShown=false or
    // null shows only the premium button.
    if (isPremium != true) {
        if (uiState.isIapShown == true) {
            CreditCardBadge(
                credits,
                CreditsClickAction(context, onCreditsClick)
            )
        } else {
            GradientButton(
                PremiumClickAction(context)
            )
        }
    }
    // The account icon depends only on isIapShown, so premium users still see it. With
    // isPremium=true and isIapShown=true, the row holds a 12dp gap, the icon and then 16dp.
    if (uiState.isIapShown == true) {
        Spacer(Modifier.width(12.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_account),
            contentDescription = null,
            modifier = Modifier.size(24.dp).clickable(
                onClick = AccountClickAction(context, onAccountClick)
            ),
            tint = IconTint
        )
    }
    Spacer(Modifier.width(16.dp))
}

/*
 * Draws the trailing actions of the top bar, and its layout depends on two inputs: premium status
 * and whether the new main UI is on. Non-premium users see either a credits badge or a gradient
 * button that opens the purchase screen, and the new UI also adds an account icon. Every tap logs
 * an analytics event before it acts.
 */
package app.upgrade.list

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.analytics.util.AnalyticsLogger
import app.presentation.settings.SharedState
import app.theme3.ThemeColors
import ui.gradient.CreditCardBadge
import ui.gradient.GradientButton
import com.open.smart.ai.chatbot.R
import com.open.smart.ai.iap.ui.PurchaseActivity

@Composable
internal fun TopBarContent(
    isPremium: Boolean?,
    userState: SharedState,
    coins: Int,
    context: Context,
    onCreditsClick: () -> Unit,
    onAccountClick: () -> Unit
) {
    // A null isPremium counts as not premium, so the upsell shows until premium is confirmed true.
    if (isPremium != true) {
        if (userState.isNewMainUiActivated) {
            CreditCardBadge(
                count = coins,
                onClick = {
                    AnalyticsLogger.logEvent(context, "main_click_credits", null)
                    onCreditsClick()
                }
            )
        } else {
            // In the old UI this opens the purchase screen directly, with "main_card" as the
            // second argument to newIntent.
            GradientButton {
                AnalyticsLogger.logEvent(context, "main_click_premium", null)
                context.startActivity(PurchaseActivity.newIntent(context, "main_card"))
            }
        }
    }
    if (userState.isNewMainUiActivated) {
        Spacer(modifier = Modifier.width(12.dp))
        Icon(
            painter = painterResource(
                id = R.drawable.ic_account
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    AnalyticsLogger.logEvent(context, "main_click_account", null)
                    onAccountClick()
                },
            tint = ThemeColors.black
        )
    }
    // The trailing 16 dp gap is added in every case.
    Spacer(modifier = Modifier.width(16.dp))
}

/*
 * Click handler that logs a claim analytics event and then runs the claim callback, but only while
 * the shared claimable state holds Likeness.TRUE.
 */
package app.claim

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.util.AnalyticsLogger

internal class ClaimClickAction(
    private val context: Context,
    private val onClaim: () -> Unit,
    private val claimable: MutableState<Likeness>
) : () -> Unit {
    override fun invoke() {
        if (claimable.value == Likeness.TRUE) {
            AnalyticsLogger.logEvent(context, "dialog_credit_click_claim", null)
            onClaim()
        }
    }
}

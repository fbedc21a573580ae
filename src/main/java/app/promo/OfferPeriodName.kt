/*
 * Maps the current product id to a localized offer-period name on each call. Only the weekly and
 * monthly ids have their own strings. Every other value, including an empty id, falls back to the
 * yearly text.
 */
package app.promo

import android.content.Context
import androidx.compose.runtime.MutableState
import com.open.smart.ai.chatbot.R

class OfferPeriodName(
    private val context: Context,
    private val productIdState: MutableState<String>,
) : () -> String {
    override fun invoke(): String {
        return when (productIdState.value) {
            "aichat_sub_weekly" -> {
                context.resources.getString(R.string.offer_week)
            }

            "aichat_sub_monthly" -> {
                context.resources.getString(R.string.offer_month)
            }

            else -> {
                context.resources.getString(R.string.offer_year)
            }
        }
    }
}

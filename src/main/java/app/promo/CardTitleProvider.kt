/*
 * Builds a card title each time it is invoked: it reads the current title state and, only when the
 * view model reports the pack id "pack_4", appends a localized promote text.
 */
package app.promo

import android.content.Context
import androidx.compose.runtime.State
import app.paywall.di.PaywallViewModel
import com.open.smart.ai.chatbot.R

class CardTitleProvider(
    private val packProduct: PaywallViewModel,
    private val context: Context,
    private val titleState: State<String>
) : () -> String {
    override fun invoke(): String {
        return when(packProduct.getPackIapId()) {
            "pack_4" -> {
                titleState.value + context.resources.getString(R.string.new_iap_promote_text)
            }
            else -> {
                titleState.value
            }
        }
    }
}

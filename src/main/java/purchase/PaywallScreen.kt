package purchase

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.open.smart.ai.chatbot.R

/**
 * The paywall's terms line, shown in the fragments' tvTermConditionWithCompose.
 */
private val paywallTerms: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.paywall_terms),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Called from the compiled-form lambdas (AlternateComposables, PaywallComposables), which hand on
 * their composer.
 */
@Suppress("UNCHECKED_CAST")
fun PaywallScreen(composer: Composer, changed: Int) {
    (paywallTerms as (Composer, Int) -> Unit)(composer, changed)
}

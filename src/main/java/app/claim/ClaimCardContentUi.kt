// ClaimCardContent.kt holds this card body as compiler-lowered Compose (a Function3<ColumnScope,
// Composer, Int, Unit> class emitting layout nodes through the runtime's internal node calls and
// R8-outlined helpers that no served library has), so it can't be built. This is the same body
// written as a composable under the name CreditsSheetContent calls it by, with the layout, values and
// texts of that file; only this one is built.
package app.claim

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.AppTypography
import app.theme3.ThemeColors
import app.ui.loading.LoadingDots
import com.open.smart.ai.chatbot.R

/**
 * Card body driven by two state holders. The ordinal of tierState picks what is shown, and
 * showInput is read only when that ordinal is 2. Any ordinal other than 1 or 2 shows the loading
 * dots.
 */
@Composable
internal fun claimCard(tierState: MutableState<Likeness>, showInput: State<String>) {
    val ordinal = tierState.value.ordinal
    // All three branches build the same box and column shell; only the content between the
    // spacers differs.
    Box(
        modifier = Modifier.fillMaxWidth().background(Color.Transparent).padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            val spacing = 12.dp
            Spacer(Modifier.height(spacing))
            when (ordinal) {
                // The amount is appended directly to the localized prefix with no separator.
                2 -> Text(
                    text = stringResource(R.string.claim_after) + showInput.value,
                    textAlign = TextAlign.Center,
                    style = AppTypography.tooltipText.copy(color = ThemeColors.colorSlot45)
                )
                // This text uses the body typography with no extra color or alignment.
                1 -> Text(text = stringResource(R.string.claim_daily_credits), style = AppTypography.bodyText)
                else -> LoadingDots()
            }
            Spacer(Modifier.height(spacing))
        }
    }
}

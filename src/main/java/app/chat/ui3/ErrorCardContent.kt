/*
 * Composable drawing the shimmering action label that ErrorReceivedMessageRow places inside its
 * clickable card; the label's text depends on the error type.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ai.ChatErrorType
import app.ui.shimmerEffect
import app.draw.shadow.cardBackground
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R

@Composable
fun ErrorCardContent(error: ChatErrorType) {
    // The Box centers the padded column on the card background. The shimmer gradient goes from
    // transparent to near-white and back to transparent, so a single bright band passes over the
    // text.
    Box(
        modifier = Modifier
            .cardBackground()
            .shimmerEffect(listOf(Color.Transparent, Color.White.copy(alpha = 0.9f), Color.Transparent), 1500),
        contentAlignment = Alignment.Center
    ) {
        Column(modifier = Modifier.padding(horizontal = 15.5.dp)) {
            Spacer(modifier = Modifier.height(6.dp))
            // Only EXCEED_MODEL_TOKENS_LIMIT maps to the start-new-chat text. Every other value,
            // including EXCEED_FREE_MESS_LIMIT, gets the unlimited-chat text.
            val string = if (error == ChatErrorType.EXCEED_MODEL_TOKENS_LIMIT) {
                stringResource(R.string.start_new_chat)
            } else {
                stringResource(R.string.unlimited_chat)
            }
            Text(
                text = string,
                textAlign = TextAlign.Center,
                style = AppTypography.bodySmallVariant
            )
            Spacer(modifier = Modifier.height(6.dp))
        }
    }
}

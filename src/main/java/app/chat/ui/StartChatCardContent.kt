/*
 * Supplies the body of the disabled start-chat Card: the start_chat label centered inside a
 * buttonBackground box.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import app.draw.shadow.buttonBackground
import app.theme3.AppTypography

/**
 * Typed as a ColumnScope extension because Card's content slot is a ColumnScope lambda, so it can
 * be passed in directly.
 */
val StartChatCardContent: @Composable ColumnScope.() -> Unit = {
    Box(modifier = Modifier.buttonBackground(), contentAlignment = Alignment.Center) {
        // This padding matches the enabled button's label, so both states have the same space
        // around the text.
        Text(
            text = stringResource(R.string.start_chat),
            style = AppTypography.headlineLarge,
            modifier = Modifier.padding(start = 30.dp, top = 11.dp, end = 30.dp, bottom = 11.dp),
        )
    }
}

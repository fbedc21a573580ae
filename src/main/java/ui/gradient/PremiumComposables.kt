/*
 * Holds reusable composable lambdas that callers can pass as content slots. One ColumnScope block
 * shows a diamond image next to the go_premium_text_button_card string under a shimmer. The other
 * ColumnScope block shows the already_premium_button_card string on a gradientStart background
 * with its own shimmer. The remaining two only wrap GradientButton, with a no-op click, and
 * GradientButtonPreview. Because they are vals on an object, each lambda is created once and
 * shared by every caller.
 */
package ui.gradient

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import app.ui.shimmerEffect
import app.draw.shadow.gradientStart
import app.theme3.AppTypography

object PremiumComposables {

    /**
     * The ColumnScope receiver limits where this block can be passed, and the body uses none of
     * that scope's members.
     */
    val cardLambda: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(28.dp)
                .shimmerEffect(
                    listOf(
                        Color.Transparent,
                        Color.White.copy(alpha = 0.9f), // Subtle sheen
                        Color.Transparent
                    ),
                    1000
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // ContentScale.Inside keeps the diamond at its own size, or scales it down without
                // cropping if it is larger than the 24dp box.
                Image(
                    painter = painterResource(id = R.drawable.ic_diamond),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Inside
                )
                Spacer(Modifier.width(4.dp))
                // Copying labelSmall with a new color forces the label to white, so it does not
                // follow the theme's text color.
                Text(
                    text = stringResource(R.string.go_premium_text_button_card),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = AppTypography.labelSmall.copy(color = Color.White)
                )
            }
        }
    }

    /**
     * Tapping this button does nothing, because its click is wired to the shared EmptyAction.
     */
    val gradientButtonLambda: @Composable () -> Unit = {
        GradientButton(onClick = EmptyAction)
    }

    /**
     * The 3dp bottom padding comes after gradientStart and shimmerEffect, so it insets only the
     * text, while those earlier modifiers span the whole 28dp-high box.
     */
    val previewLambda: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(28.dp)
                .gradientStart()
                .shimmerEffect(
                    listOf(
                        Color.Transparent,
                        Color.White.copy(alpha = 0.9f),
                        Color.Transparent
                    ),
                    1500
                )
                .padding(bottom = 3.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.already_premium_button_card),
                modifier = Modifier.padding(horizontal = 12.dp),
                style = AppTypography.labelSmall
            )
        }
    }

    val gradientButtonPreviewLambda: @Composable () -> Unit = {
        GradientButtonPreview()
    }
}

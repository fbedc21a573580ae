/*
 * Holds two composable lambdas for home cards: a card body that fills its space with a themed
 * background and centers a localized label, and a right-arrow icon. Because cardContent is a
 * ColumnScope extension, it can only be passed where a Column content slot is expected.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

// Card body: full-width background layers with the centered "let's talk" label.
val cardContent: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(Color.Transparent)
            .background(ThemeColors.colorSlot50),
        contentAlignment = Alignment.Center
    ) {
        // The label text comes from string resources and uses the emphasized label style,
        // recolored to colorSlot51.
        Text(
            text = stringResource(
                id = R.string.let_talk
            ),
            style = AppTypography.labelMediumEmphasized
                .copy(
                    color = ThemeColors.colorSlot51
                )
        )
    }
}

/**
 * A null content description marks the arrow as decorative, so accessibility services skip it.
 */
val arrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right_circled),
        contentDescription = null
    )
}

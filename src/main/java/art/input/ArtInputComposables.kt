/*
 * Supplies reusable composable slots for the art generation screens: a single-line title, a
 * back-arrow icon, and four icon-plus-label card bodies for regenerate, new image, download and
 * share. The card bodies are ColumnScope extensions, so a caller must invoke them inside a Column.
 * Each slot reads its label and icon from resources and its colours and text styles from
 * ThemeColors and AppTypography. Two previews render ArtGenResultScreen with isLoading set to true
 * and to false, keeping isPremium false and freeGens 3 fixed.
 */
package art.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.art.ArtGeneratorScreenState
import com.open.smart.ai.chatbot.R
import app.draw.shadow.buttonBackground
import app.theme3.AppTypography
import app.theme3.ThemeColors

/**
 * Ellipsis with maxLines 1 keeps the title to one line, truncating it instead of wrapping when
 * space is short.
 */
internal val titleLambda: @Composable () -> Unit = {
    Text(
        stringResource(R.string.art_gen),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.displayMedium
    )
}

/**
 * A null content description leaves the icon unannounced by accessibility services.
 */
internal val backIconLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_white_arrow_left), null, tint = ThemeColors.iconTint)
}

/**
 * Unlike the other cards, its full-width background comes from buttonBackground rather than a
 * flat colour.
 */
internal val regenerateCardLambda: @Composable ColumnScope.() -> Unit = {
    Box(
        Modifier.fillMaxWidth(1f,
        ).buttonBackground(),
        Alignment.Center
    ) {
        // Alignment.Top lines up the icon and the label by their top edges, so they are not
        // vertically centred against each other when their heights differ.
        Row(verticalAlignment = Alignment.Top) {
            Icon(
                painter = painterResource(R.drawable.ic_refresh_new),
                null,
                tint = ThemeColors.iconTint
            )
            // Every card uses the same 8.dp gap between its icon and its label.
            Spacer(Modifier.width(8.dp))
            // The label colour is fixed to black here, while the new image card takes
            // ThemeColors.cardContent.
            Text(
                stringResource(R.string.regenerate),
                style = AppTypography.headlineMedium.copy(color = Color.Black)
            )
        }
    }
}

/**
 * The Box fills the full width with the flat ThemeColors.cardBackground colour and centres the
 * icon and label row inside it.
 */
internal val newImageCardLambda: @Composable ColumnScope.() -> Unit = {
    Box(
        Modifier
            .fillMaxWidth(1f)
            .background(ThemeColors.cardBackground),
        Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Icon(
                painter = painterResource(R.drawable.ic_new_question),
                null,
                tint = ThemeColors.iconTint
            )
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(R.string.new_image),
                style = AppTypography.headlineMedium.copy(color = ThemeColors.cardContent)
            )
        }
    }
}

/**
 * The download card draws no background of its own and is only a padded Row, so any backing comes
 * from the container the caller places it in.
 */
internal val downloadCardLambda: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_download), null, tint = ThemeColors.iconTint,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.download),
            style = AppTypography.bodyLargeSecondary.copy(color = ThemeColors.cardContent)
        )
    }
}

/**
 * The share card uses 25.dp of horizontal padding, against 12.dp for download, and tints its icon
 * with cardContent instead of iconTint.
 */
internal val shareCardLambda: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 25.dp, vertical = 6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The icon tint matches the label colour.
        Icon(
            painter = painterResource(R.drawable.ic_share_new_2), null,
            tint = ThemeColors.cardContent
        )
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.share_button_text),
            style = AppTypography.bodyLargeSecondary.copy(color = ThemeColors.cardContent)
        )
    }
}

/**
 * Preview of the result screen in its loading state.
 */
@Composable
@Preview(showSystemUi = true)
private fun previewEnabledLambda() {
    ArtGenResultScreen(
        state = ArtGeneratorScreenState(isLoading = true),
        isPremium = false,
        freeGens = 3,
        onPromptShare = NoOpConsumer,
        artMenuModel = NoOpAction1,
        onNewImage = NoOpAction2,
        onBackPress = NoOpAction3,
        onPremiumToggle = NoOpAction4
    )
}

/**
 * Preview of the same screen with loading finished.
 */
@Composable
@Preview(showSystemUi = true)
private fun previewDisabledLambda() {
    ArtGenResultScreen(
        state = ArtGeneratorScreenState(isLoading = false),
        isPremium = false,
        freeGens = 3,
        onPromptShare = NoOpItemConsumer,
        artMenuModel = NoOpAction5,
        onNewImage = NoOpAction6,
        onBackPress = NoOpAction7,
        onPremiumToggle = NoOpAction8
    )
}

/*
 * Renders one selectable language row: a bordered card with the language's flag and name, plus a
 * check or empty-circle icon that animates when the option's selection flag flips. The card and
 * the icon both call the same onClick, and nothing here changes selection, so the caller must pass
 * an updated LanguageOption for the icon to change. Languages outside the six mapped ones fall
 * back to the US flag and the English label.
 */
package app.language

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ai.Language
import app.ai.LanguageOption
import app.theme3.ThemeColors
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R

@Composable
fun LanguageItem(langItem: LanguageOption, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp,color = ThemeColors.colorSlot39)
    ) {
        // The else branch catches any other Language value, so an unmapped language shows the US
        // flag rather than failing; a new language needs entries in both this and the next when.
        val flagRes = when (langItem.language) {
            Language.ENGLISH -> R.drawable.ic_flag_us
            Language.SPANISH -> R.drawable.ic_flag_es
            Language.PORTUGUESE -> R.drawable.ic_flag_pt
            Language.HINDI -> R.drawable.ic_flag_hi
            Language.KOREAN -> R.drawable.ic_flag_kr
            Language.JAPANESE -> R.drawable.ic_flag_jp
            else -> R.drawable.ic_flag_us
        }
        // Map Lang to StringRes
        val langPicture = when (langItem.language) {
            Language.ENGLISH -> R.string.en_us
            Language.SPANISH -> R.string.es
            Language.PORTUGUESE -> R.string.pt
            Language.HINDI -> R.string.hi
            Language.KOREAN -> R.string.ko
            Language.JAPANESE -> R.string.ja
            else -> R.string.en_us
        }
        // The card's container is transparent, so this background supplies the row's fill;
        // background comes before padding, so the color also covers the 16 dp side and 6 dp
        // vertical padding.
        Box(modifier = Modifier.fillMaxWidth().background(ThemeColors.colorSlot36).padding(horizontal = 16.dp, vertical = 6.dp)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // Weight 1f gives the flag and name all width left after the trailing icon is
                // measured, keeping the icon at the right edge.
                Row(modifier = Modifier.weight(1f)) {
                    // FillWidth scales the flag to the full 48 dp width keeping its aspect ratio,
                    // so a 3:2 image draws about 48 by 32 dp.
                    Image(
                        painter = painterResource(flagRes),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(modifier = Modifier.width(24.dp))

                    // The 1 dp bottom padding shifts the centered text up slightly.
                    Text(stringResource(langPicture), style = AppTypography.bodyLargeSecondary, modifier = Modifier.align(Alignment.CenterVertically).padding(bottom = 1.dp))
                }
                // Keyed on isSelected, so the icon swap animates only when that value changes
                // between recompositions; ContentTransformFactory picks the direction from the new
                // value.
                AnimatedContent(
                    targetState = langItem.isSelected,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    transitionSpec = ContentTransformFactory
                ) { isSelected ->
                    if (isSelected) {
                        // Each icon is clickable too, so tapping it calls onClick directly; both
                        // branches differ only in drawable.
                        Icon(
                            painter = painterResource(R.drawable.ic_selected_green),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp).clickable { onClick() },
                            tint = ThemeColors.colorSlot32
                        )
                    } else {
                        Icon(
                            painter = painterResource(R.drawable.ic_circle_unselected),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp).clickable { onClick() },
                            tint = ThemeColors.colorSlot32
                        )
                    }
                }
            }
        }
    }
}

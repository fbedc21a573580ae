/*
 * Shows one CategoryOption as a non-clickable, shadowed card, with a centered image, the option's
 * name and its text stacked vertically. Unlike the clickable variant, it takes no callback and
 * uses a blurred shadow in place of a border. The caller's modifier sets its size and placement.
 */
package app.options

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.CategoryOption
import app.draw.shadow.shadow
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R
import data.remote.RemoteImage

@Composable
fun showOptionCard(
    option: CategoryOption,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.shadow(color = ThemeColors.colorSlot83, blurRadius = 32.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.colorSlot81)
    ) {

        // Filling the card's width gives the horizontal alignment the full card to center the
        // image and both texts across.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RemoteImage(
                filePath = option.imageUrl,
                Modifier.size(30.dp),
                placeholder = R.drawable.ic_cat_placeholder
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(option.name, style = AppTypography.labelLargeEmphasized)
            Spacer(modifier = Modifier.height(8.dp))

            // The option's text sits below the name, 8dp apart, in a headline style rather than
            // the label style used for the name.
            Text(option.text, style = AppTypography.headlineSmallVariant)

        }
    }
}

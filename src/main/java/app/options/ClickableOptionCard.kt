/*
 * Draws a tappable, bordered card for one CategoryOption, with its remote image above its name.
 * The click lambda hands the option itself to onClick, so one callback can serve a whole list of
 * cards. The card's width comes entirely from the caller's modifier.
 */
package app.options

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.CategoryOption
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R
import data.remote.RemoteImage

@Composable
fun showClickableOptionCard(option: CategoryOption, onClick: (CategoryOption) -> Unit, modifier: Modifier = Modifier) {

    Card(
        onClick = { onClick.invoke(option) },
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.colorSlot81),
        border = BorderStroke(1.dp, ThemeColors.colorSlot39)
    ) {

        // The Column does not fill the card's width, so the image and name sit at the start edge
        // rather than centered.
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 12.dp)
        ) {
            RemoteImage(
                filePath = option.imageUrl,
                Modifier.size(24.dp),
                placeholder = R.drawable.ic_cat_placeholder
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(option.name, style = AppTypography.labelLargeEmphasized)
        }
    }
}

/*
 * Draws a settings item's icon as a composable slot, so a `SettingsItem` can fill an icon button's
 * content.
 */
package app.ui.menu

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat2.SettingsItem

class ItemIconLambda(private val item: SettingsItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The size is fixed at 24dp and the tint at white, whatever the theme. The null
        // description means screen readers skip the icon.
        Icon(
            painter = painterResource(id = item.iconRes()),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}

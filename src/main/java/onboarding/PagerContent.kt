/*
 * Draws the artwork for one onboarding page. Pages 0 and 1 show full-size images, page 2 shows a
 * tinted icon centred in a Row, and any other index draws nothing.
 */
package onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import theme.AppColors

@Composable
internal fun PagerScope.PagerContent(page: Int) {
    when (page) {
        0 -> Image(
            painter = painterResource(R.drawable.ic_first_screen_onboarding),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        1 -> Image(
            painter = painterResource(R.drawable.ic_second_screen_onboarding),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        2 -> Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the images, Icon recolours the drawable with AppColors.accent and has a fixed
            // 285dp size instead of filling the page, with the Row centring it both ways.
            Icon(
                painter = painterResource(R.drawable.ic_open_ai_onboarding),
                contentDescription = null,
                modifier = Modifier.size(285.dp),
                tint = AppColors.accent
            )
        }
    }
}

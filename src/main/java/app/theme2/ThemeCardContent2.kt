/*
 * Builds the content lambda for the apply-theme button: a centered row inside a full-size box with
 * the shared button background, holding the apply label. The pager's current page decides whether
 * a diamond icon comes before the label. Because currentPage is read during composition, the
 * content recomposes when the page changes.
 */
package app.theme2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.draw.shadow.buttonBackground
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R

fun ThemeCardContent2(pagerState: PagerState): @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize()
            .buttonBackground(),
        contentAlignment = Alignment.Center
    ) {
        Row {
            // Premium themes show a diamond before the label
            if (pagerState.currentPage == 2 || pagerState.currentPage == 3) {
                // In ApplyThemeAction, pages 2 and 3 map to PINK and BLUE, so these two themes get
                // the icon. The icon is decorative, so it has no content description.
                Image(
                    painter = painterResource(id = R.drawable.ic_diamond_noti),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    contentScale = ContentScale.FillWidth
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = stringResource(R.string.apply_theme),
                style = AppTypography.labelLarge
            )
        }
    }
}

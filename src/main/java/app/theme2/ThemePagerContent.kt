/*
 * Shows the theme cards in a horizontal pager that fills the height left over in the enclosing
 * Column. Each page is a 300 dp wide, full-height transparent card holding that page's theme
 * image. PagerPageTransform scales each card between 85% and 100% by its distance from the current
 * page. The caller owns the PagerState and also reads it for the dots and the apply button.
 */
package app.theme2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/**
 * A composable function that displays the theme options.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ColumnScope.ThemePagerContent(
    pagerState: PagerState
) {
    // weight(1f) is why this is a ColumnScope extension: the pager takes the height the column's
    // unweighted children leave over.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize().weight(1f),
        contentPadding = PaddingValues(horizontal = 50.dp),
    ) { page: Int ->

        val themeCardModifier = Modifier
            .width(300.dp)
            .fillMaxHeight().graphicsLayer(
                remember(pagerState, page) {
                    // Remembered per pager state and page, so the layer block keeps its identity
                    // across recompositions instead of being rebuilt each time.
                    PagerPageTransform(pagerState, page)
                }
            )
        // Transparent container color, so only the theme image shows inside the card shape.
        Card(
            modifier = themeCardModifier,
            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
        ) {
            ThemeCardContent(page)
        }
    }
}

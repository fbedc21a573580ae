/*
 * Renders one category as a full-width block: its name as a heading, then its options as clickable
 * cards, two per row. Each card comes from showClickableOptionCard, and a tap passes the tapped
 * option back through onClickOption, so the caller handles selection.
 */
package app.options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.Category
import app.ai.CategoryOption
import app.theme3.AppTypography

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showCategory(
    category: Category,
    onClickOption: (CategoryOption) -> Unit,
) {

    Column(Modifier.fillMaxWidth()) {

        Text(
            category.name,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = AppTypography.titleLargeEmphasized
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Two cards per row
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            maxItemsInEachRow = 2
        ) {
            // With an empty options list only the heading and spacer appear; with an odd count the
            // last row holds a single card.
            category.options.forEach {
                // Each card takes 48% of the padded row width, so two fit side by side with the
                // remaining 4% spread around them by SpaceEvenly.
                showClickableOptionCard(
                    option = it,
                    onClick = onClickOption,
                    modifier = Modifier.fillMaxWidth(0.48f)
                )
            }
        }
    }
}

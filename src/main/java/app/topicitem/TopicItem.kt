/*
 * Draws one tappable topic row from a TopicInfo and keeps no state of its own. A bordered, rounded
 * card holds a row with two parts: a coloured circle with the topic's remote icon in it, and a
 * text column. Each recomposition reads the topic's fields again. The whole card is the click
 * target, and a click passes the same topic object back to the caller, so the caller chooses what
 * it opens.
 */
package app.topicitem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ai.TopicInfo
import app.theme3.AppTypography
import app.theme3.ThemeColors
import data.remote.RemoteImage
import util.hexToColor

/**
 * One row of the topic list: the topic's icon on a circle of its colour, its name and description.
 * A click hands the topic to [onClick].
 */
@Composable
fun TopicItem(
    topic: TopicInfo,
    onClick: (TopicInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so the card fills
    // whatever width the caller allows.
    Card(
        onClick = { onClick(topic) },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.cardBackground),
        border = BorderStroke(1.dp, ThemeColors.cardBorder),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The circle's fill comes from topic.color run through hexToColor, so each topic
            // carries its colour as a string.
            Box(
                modifier = Modifier.size(40.dp).background(hexToColor(topic.color), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // A 22dp icon centred in the 40dp circle leaves a 9dp ring of colour on each side.
                // Fit keeps the image's aspect ratio without cropping.
                RemoteImage(
                    filePath = topic.iconLink,
                    modifier = Modifier.size(22.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = topic.name, style = AppTypography.titleMediumVariant)
                // The description is composed only when it is non-empty. spacedBy adds space only
                // between children, so a name-only row gets no stray 4dp gap.
                if (topic.description.isNotEmpty()) {
                    // Longer descriptions are cut at two lines with the default clip overflow,
                    // which keeps row heights close.
                    Text(text = topic.description, style = AppTypography.bodySmallVariant, maxLines = 2)
                }
            }
        }
    }
}

/*
 * Renders a trending-topics block: a header whose button reports to onClickViewAllTopics, followed
 * by a wrapping grid of TopicCard items built from the given list. Each card gets a lambda that
 * captures its own TopicInfo, so the caller learns which topic was tapped through
 * onClickStartTopicChat. TopicCard reads only color, iconLink and name from TopicInfo, and
 * converts the color string once per use with hexToColor for both the button fill and its shadow.
 * A preview shows one card with sample data.
 */
package app.trending

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import data.remote.RemoteImage
import app.ai.TopicInfo
import app.draw.shadow.shadow
import app.theme3.AppTypography
import app.theme3.ThemeColors
import util.hexToColor

/**
 * Container of topic cards
 * Header: Trending Topics
 *         Button: View more
 * Topic card list, 3 per row
 *   Topic Card: Topic Image button
 *               Topic name
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TrendingTopicsSection(
    topicList: List<TopicInfo>,
    onClickStartTopicChat: (TopicInfo) -> Unit,
    onClickViewAllTopics: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // Header: 'Trending Topics' title and 'View more' button
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.trending_topic_area_title), style = AppTypography.headlineLargeEmphasized)
            // Because the row uses SpaceBetween, the title sits at the start edge and this button
            // at the end edge, whatever the title's length.
            TextButton(onClick = onClickViewAllTopics) {
                Text(stringResource(R.string.view_more), style = AppTypography.labelLargeSecondary)
            }
        }

        //row of topic cards, 3 at a time
        Spacer(modifier= Modifier.height(12.dp))
        // Each card asks for 31% of the row width, so three cards fill 93% and SpaceBetween
        // spreads the remaining 7% as two gaps; a fourth topic starts a new row. An empty list
        // leaves this row empty while the header still shows.
        FlowRow(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            maxItemsInEachRow = 3,
        ) {
            // Cards appear in the same order as topicList; a duplicate entry yields a second
            // identical card.
            for (topic in topicList) {
                TopicCard(
                    topic,
                    onClick = { onClickStartTopicChat(topic) }
                )
            }
        }
    }
}

@Composable
fun TopicCard(
    topicInfo: TopicInfo,
    onClick : () -> Unit,
) {
    // The card and the inner icon button are both wired to the same onClick, so a tap on either
    // starts the same topic chat.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(fraction = 0.31f),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.cardBackground),
        border = BorderStroke(1.dp, ThemeColors.cardBorder),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Topic image on a button tinted and shadowed with the topic's color
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(47.dp).shadow(
                    color = hexToColor(topicInfo.color),
                    cornerRadius = 22.dp,
                    blurRadius = 3.92.dp,
                ),
                colors = IconButtonDefaults.iconButtonColors(containerColor = hexToColor(topicInfo.color)),
            ) {
                // The icon is drawn at 24dp inside the 47dp button, and ContentScale.Fit keeps its
                // aspect ratio within that box.
                RemoteImage(
                    filePath = topicInfo.iconLink,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            Text(text = topicInfo.name, style = AppTypography.titleMediumVariant)
        }
    }
}

@Preview
@Composable
private fun TopicCardPreview() {
    // Only the name, description and an empty demo question list are passed, so every other
    // TopicInfo field, including color and iconLink, takes its declared default.
    TopicCard(
        TopicInfo(
            "Entertainment",
            description = "\u0110\u1ecba ch\u1ec9 gi\u1ea3i tr\u00ed hot nh\u1ea5t V\u1ecbnh B\u1eafc B\u1ed9",
            demoQuestionsList = emptyList()
        ),
        onClick = {}
    )
}

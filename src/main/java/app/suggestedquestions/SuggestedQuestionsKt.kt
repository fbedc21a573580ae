/*
 * Renders suggested chat questions as tappable pill-shaped cards, either as one flat column or
 * grouped by topic inside a modal bottom sheet. showDemoQuestions and showTopicSection both walk a
 * question list, build a remembered click lambda for each question and pass it to
 * showQuestionItem, which draws the card. showSuggestedQuestionsBottomSheet logs a show event,
 * chooses from the window width class and topic count whether the sheet may rest half-open, then
 * lays out one showTopicSection per topic in a lazy list. A tap hands the tapped SuggestedQuestion
 * straight to the caller's callback, and dismissing the sheet calls onDismissRequest.
 */
package app.suggestedquestions

import app.analytics.util.AnalyticsLogger
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import data.remote.RemoteImage
import app.ai.SuggestedQuestion
import app.ai.TopicInfo
import app.theme3.AppTypography
import app.theme3.ThemeColors
import util.hexToColor

@Composable
fun showDemoQuestions(
    demoQuestionsList: List<SuggestedQuestion>,
    onClickDemoQuestion: (SuggestedQuestion) -> Unit,
) {
    // The padding is on the sides and bottom only, so the first card sits flush with whatever is
    // above, and consecutive cards are 6dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty list draws nothing but the padded empty column.
        demoQuestionsList.forEach { questionItem ->
            val onClickAction = remember(onClickDemoQuestion, questionItem) {
                { onClickDemoQuestion(questionItem) }
            }

            showQuestionItem(
                question = questionItem,
                onClick = onClickAction,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showQuestionItem(question: SuggestedQuestion, onClick: () -> Unit, dotColor: Color = ThemeColors.colorSlot32) {
    ElevatedCard(
        onClick = { onClick() },
        modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Colored dot marking the question, in its topic's colour where the caller knows it
            Spacer(
                modifier = Modifier
                    .size(8.dp)
                    .background(color = dotColor, shape = CircleShape),
            )

            Spacer(
                modifier = Modifier.width(8.dp),
            )

            // The card wraps its content, so centred alignment only shows once a question breaks
            // onto several lines.
            Text(
                text = question.question,
                textAlign = TextAlign.Center,
                style = AppTypography.questionText,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun showSuggestedQuestionsBottomSheet(
    topics: List<TopicInfo>,
    isCompact: Boolean?,
    onClickDemoQuestion: (SuggestedQuestion) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The composition's context must itself be an Activity, because calculateWindowSizeClass takes
    // one; any other context makes this cast throw.
    val context = LocalContext.current as Activity
    val widthSizeClass = calculateWindowSizeClass(context).widthSizeClass

    // The key never changes, so the event is logged once each time the sheet enters composition,
    // not on every recomposition.
    LaunchedEffect(true) {
        AnalyticsLogger.logEvent(context = context, name = "chat_list_topics_show", params = null)
    }

    // Only compact windows with at most two topics skip the partially expanded state
    val skipPartiallyExpanded = remember(topics, widthSizeClass) {
        // For example, a compact window with 2 topics gives true and the sheet opens straight to
        // full height, while 3 topics give false and it can stop part way; medium and expanded
        // widths always give false.
        when (widthSizeClass) {
            WindowWidthSizeClass.Expanded -> mutableStateOf(false)
            WindowWidthSizeClass.Medium -> mutableStateOf(false)
            WindowWidthSizeClass.Compact -> mutableStateOf(topics.size <= 2)
            else -> mutableStateOf(false)
        }
    }

    // The sheet state is built from the flag chosen above, and ModalBottomSheet below is driven by
    // it.
    val rememberModalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded.value)
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = rememberModalBottomSheetState,
        containerColor = ThemeColors.bottomSheetContainer,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // Only horizontal padding is set, so the first topic starts right under the drag handle.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Topics appear in list order, 16dp apart; an empty list leaves a sheet holding only
            // the drag handle.
            items(topics) { topic ->
                showTopicSection(
                    topic = topic,
                    onClickDemoQuestion = onClickDemoQuestion,
                )
            }
        }
    }
}

@Composable
fun showTopicSection(
    topic: TopicInfo,
    onClickDemoQuestion: (SuggestedQuestion) -> Unit,
) {
    // The outer column stacks the topic's icon badge above its questions, separated by a 12dp
    // spacer.
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The button does nothing when tapped; it serves as a 48dp round badge, tinted with
            // the topic colour, behind the 28dp remote icon.
            IconButton(
                onClick = {},
                modifier = Modifier.size(48.dp),
                colors = IconButtonDefaults.iconButtonColors(containerColor = hexToColor(topic.color)),
            ) {
                RemoteImage(
                    topic.iconLink,
                    modifier = Modifier.size(28.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Same per-question pattern as showDemoQuestions, except that the dot takes the topic
            // colour, tying each question visually to its badge above.
            topic.demoQuestionsList.forEach { questionItem ->
                val onClickAction = remember(onClickDemoQuestion, questionItem) {
                    { onClickDemoQuestion(questionItem) }
                }

                showQuestionItem(
                    question = questionItem,
                    onClick = onClickAction,
                    dotColor = hexToColor(topic.color),
                )
            }
        }
    }
}

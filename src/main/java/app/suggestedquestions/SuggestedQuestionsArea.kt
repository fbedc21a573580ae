/*
 * Shows a title that types itself out above a list of demo questions, all in one vertically
 * scrolling column. The title lives in remembered state that starts empty. A coroutine launched on
 * first composition rewrites it one character at a time with a trailing underscore, then sets the
 * full text. Clicks on questions go to the caller's callback through showDemoQuestions.
 */
package app.suggestedquestions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ai.SuggestedQuestion
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R
import kotlinx.coroutines.delay
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll

@Composable
fun NewSuggestedQuestionsArea(
    demoQuestionsList: List<SuggestedQuestion>,
    onClickDemoQuestion: (SuggestedQuestion) -> Unit,
    modifier: Modifier = Modifier
) {
    // Empty at first, so the title appears only as the effect writes into it.
    val titleText = remember {
        mutableStateOf("")
    }

    val suggestedQuestionsAreaTitle = stringResource(R.string.suggested_questions_area_title)

    // Reveals the title one character at a time with a trailing "_" cursor.
    LaunchedEffect(Unit) {
        // Milliseconds between characters; a 10-character title finishes in about 240 ms.
        val stringLength = 24L
        var index = 0

        // The characters serve only as a counter, so index never exceeds the string length.
        suggestedQuestionsAreaTitle.forEach { _ ->
            index++
            titleText.value = suggestedQuestionsAreaTitle.substring(0, index) + "_"
            delay(stringLength)
        }
        // Drops the trailing cursor once every character is shown.
        titleText.value = suggestedQuestionsAreaTitle
    }

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = titleText.value,
            style = AppTypography.displayLarge,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(20.dp))

        showDemoQuestions(demoQuestionsList, onClickDemoQuestion)
    }
}

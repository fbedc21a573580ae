/*
 * Renders the assistant's answer panel. While state.isLoading is true, it shows a looping Lottie
 * animation with a loading label. Otherwise it shows scrollable answer or error text with copy and
 * share buttons. Below the panel, two equal-width buttons hand control back through
 * onClickRegenerate and onClickNewQuestion. Copy sends the text read at the last recomposition to
 * the system clipboard, and share offers it to an ACTION_SEND chooser. An analytics event is
 * logged once when the area enters composition, and again on each copy or share click.
 */
package assistant

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.open.smart.ai.chatbot.R
import app.analytics.util.AnalyticsLogger
import app.theme3.AppTypography
import app.theme3.ThemeColors
import app.ui.loading.LoadingDots

@Composable
fun AssistantResultArea(state: AssistantScreenState, onClickRegenerate: () -> Unit, onClickNewQuestion: () -> Unit)
{
    // This is read during composition, so the copy and share lambdas use whatever generatedText
    // held at the last recomposition. They use this value whether the answer or the error message
    // is on screen.
    val outputText = state.generatedText;
    val context = LocalContext.current

    // remember keeps one ClipboardManager lookup across recompositions instead of calling
    // getSystemService on every recomposition.
    val clipboardManager =
        remember { context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    // The composition is null until the raw resource has loaded, so the animation only appears
    // once loading completes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ass_loading))
    // With IterateForever, progress keeps cycling from 0 to 1 for as long as this composable stays
    // composed, whether or not the loading branch is currently shown.
    val progress = animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    // Keying on Unit runs the block once each time AssistantResultArea enters composition, not on
    // every recomposition, so the show event is logged once per appearance.
    LaunchedEffect(Unit) {
        AnalyticsLogger.logEvent(context, "assitant_result_show")
    }
    // The outer column stacks the panel, a 22dp spacer and the fixed 48dp action row, with 8dp
    // above and 24dp below the whole stack.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(top = 8.dp, bottom = 24.dp))
    {
        // weight(1f) makes the panel take all height left after the spacer and the bottom row. The
        // background comes after the horizontal padding, so the rounded panel is inset 16dp from
        // each side.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .padding(horizontal = 16.dp)
            .background(ThemeColors.colorSlot81, shape = RoundedCornerShape(4.dp))
        ) {
            // This flag alone selects the branch. While it is true, neither the answer nor error
            // text nor the copy and share buttons are composed.
            if (state.isLoading)
            {
                Box (modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center)
                {
                    // Both children are centred in the Box. The 90dp bottom padding lifts the
                    // animation above centre, and the row's 20dp top padding pushes the label
                    // below it, so they do not overlap.
                    LottieAnimation(
                        composition = composition,
                        progress = { progress.value },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(bottom = 90.dp)
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Label text and dots sit bottom-aligned in a centred row, with a 5dp gap
                        // between them.
                        Text(
                            text = stringResource(id = R.string.loading),
                            style = AppTypography.headlineSmallVariant
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        LoadingDots(
                            modifier = Modifier.padding(bottom = 4.dp)
                        )
                    }
                }
            }
            else
            {
                // The inner weight(1f) lets the scrolling text fill the panel above the copy and
                // share row, so a long answer scrolls while that row stays visible at the bottom.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp)
                    .verticalScroll(rememberScrollState()))
                {
                    // An error value of "init" is treated the same as no error, so the generated
                    // text is shown. Any other non-null error replaces it with the fixed error
                    // string.
                    if (state.error == null || state.error == "init")
                    {
                        Text(
                            text = state.generatedText,
                            style = AppTypography.titleMediumSecondary
                        )
                    }
                    else {
                        Text(
                            text = stringResource(id = R.string.assistant_error_message),
                            style = AppTypography.titleMediumSecondary
                        )
                    }
                }
                // Arrangement.End pushes the copy and share buttons to the right edge, 12dp in
                // from the panel's side.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 12.dp,
                            end = 12.dp,
                            bottom = 16.dp
                        ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                )
                {
                    // Copy places outputText on the primary clip under the label
                    // received_text_assistant, then confirms with a short toast.
                    Button(
                        onClick = {
                            // Log the Analytics Event
                            AnalyticsLogger.logEvent(context, "assitant_result_click_copy")
                            // Copy the output text to the clipboard.
                            val clipData =
                                ClipData.newPlainText("received_text_assistant", outputText)
                            clipboardManager.setPrimaryClip(clipData)
                            Toast.makeText(
                                context,
                                context.resources.getString(R.string.answer_copied),
                                Toast.LENGTH_SHORT
                            ).show()
                        },
                        shape = RoundedCornerShape(22.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.colorSlot81
                        ),
                        border = BorderStroke(1.dp, ThemeColors.colorSlot39),
                        content = { Column(content = copyButtonContent) }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Share wraps a text/plain ACTION_SEND intent carrying outputText in a chooser
                    // titled with share_answer_via, and starts it from the composition's context.
                    Button(
                        onClick = {
                            AnalyticsLogger.logEvent(context, "assitant_result_click_share")
                            val sendIntent = Intent()
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.type = "text/plain"
                            sendIntent.putExtra(Intent.EXTRA_TEXT, outputText)
                            context.startActivity(
                                Intent.createChooser(
                                    sendIntent,
                                    context.resources.getString(R.string.share_answer_via)
                                )
                            )
                        },
                        shape = RoundedCornerShape(22.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.colorSlot81
                        ),
                        border = BorderStroke(1.dp, ThemeColors.colorSlot39),
                        content = { Column(content = shareButtonContent) }
                    )
                }
            }
        }
        // Add some spacing
        Spacer(modifier = Modifier.height(22.dp))
        // Action buttons side by side
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)){
            // Regenerate Button
            Button(
                onClick = onClickRegenerate ,modifier = Modifier.weight(1f).height(48.dp),
                shape = RoundedCornerShape(8.dp),
                content = { Column(content = regenerateButtonContent) }
            )
            // Both bottom buttons carry weight(1f), so they split the row width equally after this
            // 16dp gap.
            Spacer(modifier = Modifier.width(16.dp))
            // New Question Button
            Button(
                onClick = onClickNewQuestion,
                shape = RoundedCornerShape(8.dp),
                modifier = Modifier.weight(1f).height(48.dp),
                content = { Column(content = newQuestionButtonContent) }
            )
        }
    }
}

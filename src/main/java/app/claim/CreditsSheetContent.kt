/*
 * Builds a full-screen credits sheet in Compose. A rounded panel sits behind a column holding a
 * Lottie animation, a close icon, a headline, the caller's message, two info lines and two card
 * buttons. All state comes from the caller: Lottie supplies the composition and progress,
 * tierState is read here to choose the claim button's outline and is passed on to ClaimClickAction
 * and claimCard, and inputText goes to claimCard as showInput. Clicks go to action objects built
 * from context and the callbacks, with onClose on the close icon and onPurchase on the claim
 * button. Reading tierState.value here means a tier change recomposes this sheet.
 */
package app.claim

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.open.smart.ai.chatbot.R

/**
 * Takes State objects rather than plain values so the children can read them, and ClaimClickAction
 * can also change them.
 */
@Composable
internal fun CreditsSheetContent(
    animationState: LottieAnimationState,
    compositionResult: LottieCompositionResult,
    context: Context,
    onClose: () -> Unit,
    message: AnnotatedString,
    tierState: MutableState<Likeness>,
    onPurchase: () -> Unit,
    inputText: State<String>,
) {
    // Fills the whole window with a transparent background, so whatever hosts the sheet stays
    // visible around the panel.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        // systemBarsPadding insets both the panel and the column, so neither draws under the
        // status or navigation bars.
        Box(modifier = Modifier.systemBarsPadding()) {
            // Rounded panel drawn behind the sheet content
            Button(
                onClick = ClaimEmptyAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .fillMaxHeight(0.8f)
                    .align(Alignment.BottomCenter),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.panelBackground),
            ) {
            }

            // Declared after the panel Button in the same Box, so it draws on top of it. It fills
            // the full padded height while the panel covers only the bottom 80%, so the 160dp
            // animation at the top can stand above the panel's upper edge. Both use 32dp
            // horizontal padding, so the content lines up with the panel's sides.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 32.dp)
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // compositionResult.value may be null until loading finishes. Progress is
                    // passed as a lambda, so animationState.value is read inside LottieAnimation
                    // rather than in this function's body. The clickable modifier makes taps on
                    // the animation go to NoOpCallback instead of the panel Button beneath.
                    LottieAnimation(
                        composition = compositionResult.value,
                        progress = { animationState.value },
                        modifier = Modifier
                            .size(160.dp)
                            .align(Alignment.TopCenter)
                            .clickable(onClick = NoOpCallback),
                    )
                    // The icon has no content description. A new CloseButtonClickAction is built
                    // from context and onClose on each recomposition.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_new),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.TopEnd)
                            .clickable(onClick = CloseButtonClickAction(context, onDismiss = onClose)),
                        tint = ThemeColors.colorSlot30
                    )
                }

                // Adds another 20dp of horizontal inset, so the text and cards sit 52dp in from
                // the padded edges. Being clickable, the block takes taps through NoOpListener
                // rather than letting the panel behind handle them.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .clickable(onClick = NoOpListener),
                ) {
                    // The headline is centred, while the lines below it are left-aligned.
                    Text(
                        text = stringResource(id = R.string.get_more_credits),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.headlineMediumVariant
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Gets no style, so it uses the ambient text style. Spans inside the
                    // AnnotatedString keep their own styling, and each line is 28sp tall.
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Left,
                        lineHeight = 28.sp
                    )

                    Spacer(
                        modifier = Modifier.height(4.dp)
                    )
                    // Merging navigationBadge onto TextStyle.Default means fields unset in
                    // navigationBadge fall back to library defaults, not to the ambient style.
                    Text(
                        text = stringResource(id = R.string.credit_functions),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Left,
                        style = TextStyle.Default.merge(AppTypography.navigationBadge)
                    )

                    Spacer(
                        modifier = Modifier.height(4.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.ways_to_get_credits),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Left,
                        style = TextStyle.Default.merge(AppTypography.navigationBadge)
                    )
                    Spacer(
                        modifier = Modifier.height(16.dp)
                    )
                    // The transparent container lets the upgrade card's own background show. The button
                    // adds the rounded 8dp shape and click handling.
                    Button(
                        onClick = UpgradeClickAction(context),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    ) {
                        // cardContentLambda provides the card body, and Column stacks its children
                        // inside the button's content slot.
                        Column(content = cardContentLambda)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Gradient outline while the tier state is TRUE, plain outline otherwise
                    val border = if (tierState.value == Likeness.TRUE) {
                        // Brush.linearGradient with no offsets runs diagonally across the border's
                        // bounds, from top-left to bottom-right.
                        BorderStroke(
                            1.dp,
                            Brush.linearGradient(
                                listOf(ThemeColors.gradientStart, ThemeColors.gradientEnd)
                            )
                        )
                    } else {
                        BorderStroke(1.dp, ThemeColors.buttonBorder)
                    }
                    // The click action receives the same MutableState that picks the border, so
                    // any change it makes to the tier also switches the outline on the next
                    // recomposition.
                    Button(
                        onClick = ClaimClickAction(context, onPurchase, tierState),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        border = border,
                    ) {
                        // Receives the State objects themselves, so claimCard can read the current
                        // values.
                        claimCard(
                            tierState = tierState,
                            showInput = inputText,
                        )
                    }
                    // The 24dp gap below the claim button is clickable, so taps there go to
                    // NoOpAction instead of the panel behind.
                    Spacer(
                        modifier = Modifier
                            .height(24.dp)
                            .clickable(onClick = NoOpAction)
                    )
                }
            }
        }
    }

}

/*
 * Builds a three-page onboarding screen whose single pager state drives every part of it: the
 * swiped artwork, the caption below, the indicator dots, the bottom button label and whether the
 * skip control shows. Each page change logs one analytics event for the page now showing. The skip
 * control and the bottom card both end onboarding by calling onTurnOffOnboarding. Skip works only
 * before the last page, while the card calls it on every page.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics.util.AnalyticsLogger
import com.open.smart.ai.chatbot.R
import decoration.CardBackground
import kotlinx.coroutines.launch
import theme.AppColors
import app.theme3.AppTypography

@Composable
fun OnboardingScreen(onTurnOffOnboarding: () -> Unit) {
    val context = LocalContext.current
    // Pages are indexed 0 to 2, and the count of 3 here must match repeat(3) for the dots and the
    // page cases in the when blocks.
    val pagerState = rememberPagerState(initialPage = 0) { 3 }
    // This is a plain local, not state: it is reassigned from the current page on each
    // recomposition before the Text reads it.
    var onboardingText: String = ""
    val scope = rememberCoroutineScope()

    // Keyed on currentPage, the block runs once when first composed and again each time the
    // current page changes, and recompositions on the same page do not repeat the log. For
    // example, swiping from index 0 to 1 logs onboarding2_show.
    LaunchedEffect(pagerState.currentPage) {
        when (pagerState.currentPage) {
            0 -> AnalyticsLogger.logEvent(context, "onboarding1_show", null)

            1 -> AnalyticsLogger.logEvent(context, "onboarding2_show", null)

            2 -> AnalyticsLogger.logEvent(context, "onboarding3_show", null)
        }
    }

    Box(
        modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Black)
                    .statusBarsPadding()
                    .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(
                    onClick = {
                        if (pagerState.currentPage != 2) {
                            AnalyticsLogger.logEvent(
                                context, "onboarding_click_skip",
                                hashMapOf("position" to (pagerState.currentPage + 1).toString())
                            )
                            onTurnOffOnboarding()
                        }
                    },
                    modifier = Modifier.padding(end = 16.dp)
                ) {
                    // Animates the label out as the pager reaches index 2 and back in when it
                    // leaves it.
                    AnimatedVisibility(
                        visible = pagerState.currentPage != 2,
                        content = skipButtonLabel
                    )
                }
            }

            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.10f)
            ) {
                pagerContent(it)
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The else branch catches index 2, so onboardingText is always assigned before the
            // Text uses it.
            when (pagerState.currentPage) {
                0 -> onboardingText = stringResource(R.string.onboard_1_text)
                1 -> onboardingText = stringResource(R.string.onboard_2_text)
                else -> onboardingText = stringResource(R.string.onboard_3_text)
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                text = onboardingText,
                textAlign = TextAlign.Center,
                style = AppTypography.bodyText
            )

            Spacer(modifier = Modifier.height(40.dp))

            // Page indicator dots
            Row(
                modifier = Modifier
                    .height(8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                repeat(3) { iteration ->
                    val color =
                        if (pagerState.currentPage == iteration) {
                            Color.White
                        } else {
                            AppColors.indicatorInactive
                        }
                    // Padding comes before clip and background, so the 6dp gaps stay transparent
                    // and only the 8dp circle is filled, and each dot takes 20dp of width.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 6.dp)
                            .clip(CircleShape)
                            .background(color)
                            .size(8.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(32.dp))

            Card(
                onClick = {
                    scope.launch {
                        onTurnOffOnboarding()
                    }
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 36.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                Box(
                    modifier = Modifier.drawBehind(CardBackground.draw).fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // There is no else branch, so a page outside 0 to 2 would leave the card with
                    // no label.
                    when (pagerState.currentPage) {
                        0 -> Text(
                            text = stringResource(R.string.get_started),
                            modifier = Modifier.padding(bottom = 3.dp),
                            style = AppTypography.buttonLabel
                        )

                        1 -> Text(
                            text = stringResource(R.string.cool),
                            modifier = Modifier.padding(bottom = 3.dp),
                            style = AppTypography.buttonLabel
                        )

                        2 -> Text(
                            text = stringResource(R.string.let_go),
                            modifier = Modifier.padding(bottom = 3.dp),
                            style = AppTypography.buttonLabel
                        )
                    }
                }
            }
        }
    }
}

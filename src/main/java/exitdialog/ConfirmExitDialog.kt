/*
 * Shows a modal prompt that asks the user to confirm leaving, laid out as a bottom sheet over a
 * dimmed backdrop, with the passed-in native ad view above the question and no/yes buttons below
 * it. A show event is logged once when the dialog enters composition. Taps on the backdrop, the no
 * button and the dialog's own dismiss requests all call onDismiss, and only the yes button calls
 * onExit. The button faces come from ExitDialogLambdas, and the sheet's click-swallowing handler
 * is NoOpAction.
 */
package exitdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.shape.RoundedCornerShape
import app.analytics.util.AnalyticsLogger
import app.theme3.AppTypography
import app.theme3.ThemeColors
import ads.compose.NativeAdContent
import com.veltelix.ads.NativeAdView
import com.open.smart.ai.chatbot.R

/**
 * The dialog stays on screen for as long as the caller keeps composing it, so after onExit or
 * onDismiss fires, the caller must stop calling this to remove it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmExitDialog(
    adView: NativeAdView,
    onExit: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Keyed on Unit, so the event is sent once each time the dialog enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) { AnalyticsLogger.logEvent(context, "dialog_confirm_exit_show", null) }

    // With default DialogProperties, back presses and taps outside the dialog window are both
    // enabled and arrive here as onDismissRequest.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties()
    ) {
        // Color.Transparent is black with zero alpha, so copying it with alpha 0.8 gives an 80%
        // black backdrop. Any tap on the backdrop outside the sheet dismisses the dialog.
        Surface(
            modifier = Modifier
                .width(configuration.screenWidthDp.dp)
                .fillMaxHeight()
                .clickable(onClick = onDismiss),
            color = Color.Transparent.copy(alpha = 0.8f)
        ) {
            // Fills the backdrop and aligns its child to BottomCenter, which pins the sheet to the
            // bottom of the screen.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Bottom sheet with rounded top corners
                Box(
                    modifier = Modifier
                        .background(Color.Transparent, RectangleShape)
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .wrapContentHeight()
                ) {
                    // The parent Box clips this Column, so its colored background is rounded only
                    // at the two top corners. The 16dp horizontal padding also reduces the width
                    // that the button row shares out.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ThemeColors.colorSlot42)
                            .padding(horizontal = 16.dp)
                            // Consumes clicks so that tapping the sheet does not dismiss the dialog
                            .clickable(onClick = NoOpAction)
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))

                        // Purely decorative: the null contentDescription keeps accessibility
                        // services from announcing it, and no drag behavior is attached.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_drag_handle),
                            contentDescription = null,
                            modifier = Modifier
                                .width(33.dp)
                                .height(4.dp)
                                .align(Alignment.CenterHorizontally),
                            tint = ThemeColors.colorSlot32
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // The ad view is placed as it was passed in, at full width, with its
                        // height decided by its own content.
                        NativeAdContent(
                            nativeAdView = adView,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = stringResource(id = R.string.exit_dialog_confirm_text),
                            modifier = Modifier.fillMaxWidth(),
                            style = AppTypography.titleSmallVariant,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // On a 360dp-wide screen, the row gets 328dp after padding. The two 152dp
                        // cards leave 24dp, which SpaceEvenly splits into three 8dp gaps.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            // Wired to the same onDismiss as the backdrop and back press, so to
                            // the caller, declining looks the same as cancelling.
                            Card(
                                onClick = onDismiss,
                                modifier = Modifier
                                    .height(48.dp)
                                    .width(152.dp),
                                shape = RoundedCornerShape(14.dp),
                                content = ExitDialogLambdas.noButtonLambda
                            )

                            // The only path in this dialog that reaches onExit.
                            Card(
                                onClick = onExit,
                                modifier = Modifier
                                    .height(48.dp)
                                    .width(152.dp),
                                shape = RoundedCornerShape(14.dp),
                                content = ExitDialogLambdas.yesButtonLambda
                            )
                        }

                        // Bottom margin under the buttons, larger than the 16dp gaps between the
                        // other sections.
                        Spacer(modifier = Modifier.height(28.dp))
                    }
                }
            }
        }
    }
}

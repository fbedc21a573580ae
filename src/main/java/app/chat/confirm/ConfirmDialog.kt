/*
 * Shows a bottom-anchored confirmation sheet inside a full-screen dialog, with a fixed title, the
 * caller's message and two stacked buttons. The composable holds no visibility state. The dialog
 * stays up for as long as the caller keeps calling it, so the caller must stop doing so from its
 * callbacks. Backdrop taps, the dialog's own dismiss request (such as back press) and the cancel
 * button all go to onDismiss. Only the delete button goes to onConfirm. The button bodies come
 * from the shared lambdas in DeleteDialogs.
 */
package app.chat.confirm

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

@Composable
fun showConfirmDialog(
    confirmMessage: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Turning off the platform default width lets the Surface below span the full screen width
    // instead of sitting in the narrower default dialog frame.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Color.Transparent is black with zero alpha, so copying it at alpha 0.8 gives a dark
        // translucent scrim. Any tap on it that the sheet does not consume calls onDismiss.
        Surface(
            modifier = Modifier
                .width(LocalConfiguration.current.screenWidthDp.dp)
                .fillMaxHeight()
                .clickable { onDismiss() },
            color = Color.Transparent.copy(alpha = 0.8f)
        ) {
            // Bottom-center alignment pins the sheet to the bottom of the screen, leaving the
            // scrim above it as the tap-to-dismiss area.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Modifier order matters here: padding comes first so the 16dp margin stays
                // outside the sheet, and clip comes before background so the fill gets the rounded
                // corners.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(ThemeColors.colorSlot42)
                        // swallows clicks so they don't reach the dismissing scrim
                        .clickable { },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(4.dp))
                    Icon(
                        painterResource(R.drawable.ic_drag_handle),
                        contentDescription = null,
                        tint = ThemeColors.colorSlot32
                    )
                    Spacer(Modifier.height(16.dp))
                    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                        Text(
                            stringResource(R.string.delete_message_dialog_title),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = AppTypography.headlineLargeEmphasized
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(confirmMessage,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = AppTypography.headlineMediumEmphasized)
                        Spacer(Modifier.height(20.dp))
                    }
                    Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                        // Calling onConfirm is the only effect, since the sheet does not also call
                        // onDismiss. Closing the dialog after a delete is therefore left to the
                        // caller's onConfirm.
                        Card(
                            onClick = { onConfirm() },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            content = deleteButtonContent
                        )
                        Spacer(Modifier.height(8.dp))
                        // Cancel behaves the same as a tap on the scrim. The light gray border is
                        // what outlines it, because its fill matches the sheet colour.
                        Card(
                            onClick = { onDismiss() },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(1.5.dp, Color.LightGray),
                            content = cancelButtonContent
                        )
                        Spacer(Modifier.height(20.dp))
                    }
                }
            }
        }
    }
}

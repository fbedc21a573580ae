/*
 * Composable body of the upgrade dialog. It draws a centered card holding an image, a close icon,
 * a headline, a price statement, two advantage rows and a purchase button. The close icon runs
 * LogDismissClickAndDismissAction, built with the caller's context and onDismiss. The button runs
 * UpgradePurchaseAction, which buys the product in productState and, through
 * PurchaseEntitlementCallback, writes into resultState and notifies flowListener. priceText is
 * read during composition, so the statement recomposes whenever that state changes.
 */
package app.upgrade.dialog

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.paywall.di.PaywallViewModel
import app.promote.AdvantageItem
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R
import com.qonversion.android.sdk.dto.products.QProduct

@Composable
fun UpgradeDialogContent(
    context: Context,
    onDismiss: () -> Unit,
    priceText: State<String>,
    productState: State<QProduct?>,
    activity: Activity,
    flowListener: PaywallViewModel,
    resultState: MutableState<String>
) {
    // Fills the space given to the dialog with a transparent background and centers the card
    // inside it.
    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Width is the widest child's intrinsic width and height the children's minimum intrinsic
        // height, so the background button and the content column share one set of bounds, and the
        // button's height fraction is measured against the content's height.
        Box(modifier = Modifier.width(IntrinsicSize.Max).height(IntrinsicSize.Min)) {
            // Rounded card drawn behind the lower part of the dialog content
            Button(
                onClick = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .fillMaxHeight(0.8f)
                    .align(Alignment.BottomStart),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cardBackground)
            ) {
            }
            // Placed after the button in the same Box, so it is drawn on top of the card. Its 32dp
            // horizontal padding matches the card's, which keeps the content inside the card's
            // width.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 32.dp)
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(R.drawable.ic_crying_face),
                        contentDescription = null,
                        modifier = Modifier.size(116.dp)
                            .align(Alignment.TopCenter)
                            .clickable { },
                        contentScale = ContentScale.Fit
                    )
                    // Shares the image's box but is aligned to the top-right corner, so it sits
                    // level with the top of the image rather than on the card.
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.TopEnd)
                            .clickable(
                                onClick = LogDismissClickAndDismissAction(
                                    context = context,
                                    onDismiss = onDismiss
                                )
                            ),
                        painter = painterResource(id = R.drawable.ic_close_new),
                        contentDescription = null,
                        tint = ThemeColors.closeIcon
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                        .clickable { }
                )
                // Adds a further 16dp inset, so the text here sits 48dp in from each side of the
                // box.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clickable { }
                ) {
                    Text(
                        text = stringResource(R.string.sorry_bad_exp),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.headlineLargeEmphasized
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Appends priceText.value directly to the resource string with no separator,
                    // so an empty price leaves only the resource text.
                    Text(
                        text = stringResource(R.string.promote_dislike_upgrade_statement) + priceText.value,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodySmallEmphasized
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // IntrinsicSize.Max width combined with fillMaxWidth rows makes both
                        // advantage items as wide as the wider one. The enclosing column then
                        // centers that block horizontally.
                        Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                            AdvantageItem(
                                stringResource(R.string.first_adv_dislike_dialog), Modifier.fillMaxWidth()
                            )
                            AdvantageItem(
                                stringResource(R.string.second_adv_dislike_dialog), Modifier.fillMaxWidth()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // UpgradePurchaseAction reads productState only when the button is clicked, so
                    // the purchase uses whatever product is set at that moment.
                    Button(
                        onClick = UpgradePurchaseAction(
                            context = context,
                            productState = productState,
                            activity = activity,
                            flowListener = flowListener,
                            resultState = resultState
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                    }

                    // Uses the shared NoOpAction as its click handler, so taps on this bottom gap
                    // do nothing.
                    Spacer(
                        modifier = Modifier
                            .height(12.dp)
                            .clickable(onClick = NoOpAction)
                    )
                }
            }
        }
    }
}

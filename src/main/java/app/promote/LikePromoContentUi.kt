// LikePromoContent.kt holds this content as compiler-lowered Compose (a Function2<Composer, Int, Unit>
// class emitting layout nodes through the runtime's internal node calls and R8-outlined helpers that
// no served library has), so it can't be built. This is the same content written as a composable,
// with the layout, values and actions of that file; only this one is built.
package app.promote

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.paywall.di.PaywallViewModel
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R
import com.qonversion.android.sdk.dto.products.QProduct

/**
 * Content of the like-promo dialog: a full-size backdrop and a card holding a header image, a
 * close icon, a centered title, a statement ending in the referral code, two advantage lines and
 * an upgrade button. The purchase itself runs in UpgradeClickAction, which receives all the
 * purchase state passed in here.
 */
@Composable
fun LikePromoContent(
    context: Context,
    onClose: () -> Unit,
    referralCode: State<String>,
    selectedProduct: State<QProduct?>,
    activity: Activity,
    onPurchase: PaywallViewModel,
    feedback: MutableState<String>,
) {
    // Full-size backdrop behind the dialog
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        Box {
            // Both the card and its inner column use this horizontal inset.
            val horizontalPadding = 32.dp
            // The card's own click does nothing; only the close icon calls onClose.
            Card(
                onClick = NoOpAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .fillMaxHeight(0.8f)
                    .align(Alignment.BottomStart),
                shape = RoundedCornerShape(28),
                colors = CardDefaults.cardColors(containerColor = ThemeColors.accent),
                content = UpgradeCardComposables.emptyCardLambda
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = horizontalPadding)
            ) {
                // The 116 image and the 24 close icon are aligned to different corners of the same
                // box, so the two overlap rather than stack.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(R.drawable.ic_smiling_with_heart_eyes),
                        contentDescription = null,
                        modifier = Modifier.size(116.dp).align(Alignment.TopCenter).clickable(onClick = NoOpUnitLambda),
                        contentScale = ContentScale.Fit
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_close_new),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).align(Alignment.TopEnd).clickable(onClick = CloseClickAction(context, onClose)),
                        tint = ThemeColors.iconTint
                    )
                }
                val smallSpace = 8.dp
                Spacer(modifier = Modifier.height(smallSpace).clickable(onClick = NoOpCallback()))
                // The body gets a narrower 16 inset inside the column's 32, plus its own click
                // handler.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable(onClick = NoOpLambda())
                ) {
                    Text(
                        text = stringResource(R.string.thanks_loving),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.headlineLargeEmphasized
                    )
                    // No separator is inserted before the code. Any space or punctuation has to
                    // come from the resource string.
                    Text(
                        text = stringResource(R.string.promote_like_upgrade_statement) + referralCode.value,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodySmallEmphasized
                    )
                    // 12 is the gap between the statement, the feature block, the upgrade button
                    // and the bottom edge.
                    val sectionSpace = 12.dp
                    Spacer(modifier = Modifier.height(sectionSpace))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Column {
                            AdvantageItem(stringResource(R.string.first_adv_like_dialog), Modifier.fillMaxWidth())
                            AdvantageItem(stringResource(R.string.second_adv_like_dialog), Modifier.fillMaxWidth())
                        }
                    }
                    Spacer(modifier = Modifier.height(sectionSpace))
                    // The button's click receives selectedProduct while it may still be null,
                    // together with the holder of the picked plan.
                    Card(
                        onClick = UpgradeClickAction(context, selectedProduct, activity, onPurchase, feedback),
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(smallSpace),
                        content = UpgradeCardComposables.upgradeCardLambda
                    )
                    Spacer(modifier = Modifier.height(sectionSpace).clickable(onClick = NoOpHandler()))
                }
            }
        }
    }
}

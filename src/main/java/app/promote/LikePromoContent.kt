/*
 * Builds a promotional dialog screen as a two-argument function object. The screen has a full-size
 * backdrop and an overlay holding a card, followed by a column with a header image, a close icon,
 * a title, a statement ending in the referral code, two advantage lines and an upgrade card.
 * invoke emits each layout block through the same composer in a fixed nested order. Each block
 * opened on the way down is matched by calls on the way out, innermost first. Constructor values
 * are read only during invoke: referralCode supplies text, context and onClose go to the close
 * action, and the product, activity, view model and feedback holder go to the upgrade action.
 */
package app.promote

import a0.p0_2
import android.app.Activity
import android.content.Context
import androidx.compose.material3.d0_2
import androidx.compose.material3.g4_2
import androidx.compose.material3.w0_2
import androidx.compose.material3.z_2
import app.paywall.di.PaywallViewModel
import app.theme3.AppTypography
import app.theme3.ThemeColors
import app.ui.Buttons
import com.open.smart.ai.chatbot.R
import com.qonversion.android.sdk.dto.products.QProduct
import f1.m0_2
import f1.u_2
import kotlin.jvm.internal.Lambda
import n0.b3_2
import n0.d1_2
import n0.j2_2
import s1.s_2
import w.n0_2

/**
 * Holds only what the click actions and the statement text need; no field is written here, so each
 * invoke reads the current referralCode value afresh.
 */
class LikePromoContent(
    val context: Context,
    val onClose: () -> Unit,
    val referralCode: b3_2<String>,
    val selectedProduct: b3_2<QProduct?>,
    val activity: Activity,
    val onPurchase: PaywallViewModel,
    val feedback: d1_2<String?>,
) : Lambda<Unit>(2), Function2<n0.i, Int, Unit> {
    /**
     * Produces no value; its result is the sequence of calls made on composer, so the order of
     * emits and of the closing calls below must be kept intact.
     */
    override fun invoke(composer: n0.i, changed: Int) {
        // The mask keeps bits 0, 1 and 3 of changed: with changed = 2 the test reduces to
        // composer.t(), and only composer.v() runs when that is true, while with changed = 3 the
        // masked value is 3 and the full layout is built regardless of composer.t().
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.v()
        } else {
            val modifierCompanion = androidx.compose.ui.e_2.a_2.c
            // Full-size backdrop behind the dialog
            val rootModifier = androidx.compose.foundation.layout.g_2.e(
                androidx.compose.foundation.c_2.b(modifierCompanion, u_2.g, m0_2.a)
            )
            val centerAlignment = a1.a_2.a_3.e
            // The root block's policy is built with the centre alignment, while the overlay and
            // header use topStart, so moving the card or header means changing a different
            // alignment value.
            val rootPolicy = androidx.appcompat.widget.l_2.f(composer, 733328855, centerAlignment, false, composer, -1323940314)
            val rootHash = composer.B()
            val rootLocals = composer.y()
            // One node factory is shared by every block below, so each block passed to composer.f
            // gets nodes from the same source.
            val nodeFactory = u1.g_2.a_2.b_4
            val rootContent = s_2.a(rootModifier)
            // Layout nodes may only be emitted through the UI applier
            if (composer.u() !is n0.d_2<*>) {
                ae.a_2.j0()
                throw NullPointerException()
            }
            // Every block repeats this pattern in this order: compute policy, hash, locals and
            // content, check the type of composer.u(), call composer.s(), pick composer.f or
            // composer.z, set policy and locals, test the hash, then run the content.
            composer.s()
            // composer.l() decides between composer.f with the factory and composer.z; the same
            // flag also forces the hash update below, so both branches stay in step.
            if (composer.l()) {
                composer.f(nodeFactory)
            } else {
                composer.z()
            }
            val setPolicy = u1.g_2.a_2.f_4
            k6.o_2.Y(composer, rootPolicy, setPolicy)
            val setLocals = u1.g_2.a_2.e_4
            k6.o_2.Y(composer, rootLocals, setLocals)
            val setHash = u1.g_2.a_2.i_3
            // The hash setter runs when composer.l() is true or the stored composer.g() value
            // differs from rootHash; in every other case the existing hash is left alone.
            if (composer.l() || composer.g() != rootHash) {
                androidx.activity.g_2.g(rootHash, composer, rootHash, setHash)
            }
            // The root and features blocks call content.U and then composer.e(2058660585)
            // separately, while the other blocks pass the same key through p0_2.k; both forms
            // carry the same key value.
            rootContent.U(j2_2(composer), composer, 0)
            composer.e(2058660585)
            val overlayModifier = androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.layout.b_2.g())
            composer.e(733328855)
            val topStart = a1.a_2.a_3.a
            val overlayPolicy = a0.i.c(topStart, false, composer)
            composer.e(-1323940314)
            val overlayHash = composer.B()
            val overlayLocals = composer.y()
            val overlayContent = s_2.a(overlayModifier)
            if (composer.u() !is n0.d_2<*>) {
                ae.a_2.j0()
                throw NullPointerException()
            }
            composer.s()
            if (composer.l()) {
                composer.f(nodeFactory)
            } else {
                composer.z()
            }
            // Unlike the root, which sets policy and locals through k6.o_2.Y, nested blocks hand
            // both to d0_2.g, whose boolean result is joined with the hash comparison.
            if (d0_2.g(composer, overlayPolicy, setPolicy, composer, overlayLocals, setLocals) || composer.g() != overlayHash) {
                androidx.activity.g_2.g(overlayHash, composer, overlayHash, setHash)
            }
            p0_2.k(0, overlayContent, j2_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.c_2.a
            val fullWidth = androidx.compose.foundation.layout.g_2.f(modifierCompanion, 1.0F)
            // The value 32f is used for the card's horizontal inset and again for the content
            // column, so changing it moves both together.
            val horizontalPadding = 32f
            val cardModifier = boxScope.a(
                androidx.compose.foundation.layout.g_2.b(
                    androidx.compose.foundation.layout.e_2.h(fullWidth, horizontalPadding, 0.0F, 2), 0.8F
                ),
                a1.a_2.a_3.g
            )
            val cardShape = g0.f_2.a(28)
            val cardColors = Buttons.buttonColors(ThemeColors.accent, composer, 6, 14)
            // The card gets its own singleton click object and an empty content lambda; the
            // visible content comes from the column emitted after it in the same overlay block.
            z_2.b(PromoCardClick.INSTANCE, cardModifier, false, cardShape, cardColors, null, null, null,
                UpgradeCardComposables.emptyCardLambda, composer, 100663302, 228)
            val contentModifier = androidx.compose.foundation.layout.e_2.h(
                androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0F), horizontalPadding, 0.0F, 2
            )
            composer.e(-483455358)
            val top = a0.d_2.c
            val start = a1.a_2.a_3.l
            val contentPolicy = a0.p_2.a(top, start, composer)
            composer.e(-1323940314)
            val contentHash = composer.B()
            val contentLocals = composer.y()
            val contentColumn = s_2.a(contentModifier)
            if (composer.u() !is n0.d_2<*>) {
                ae.a_2.j0()
                throw NullPointerException()
            }
            composer.s()
            if (composer.l()) {
                composer.f(nodeFactory)
            } else {
                composer.z()
            }
            if (d0_2.g(composer, contentPolicy, setPolicy, composer, contentLocals, setLocals) || composer.g() != contentHash) {
                androidx.activity.g_2.g(contentHash, composer, contentHash, setHash)
            }
            p0_2.k(0, contentColumn, j2_2(composer), composer, 2058660585)
            val headerModifier = androidx.compose.foundation.layout.g_2.f(modifierCompanion, 1.0F)
            val headerPolicy = androidx.appcompat.widget.l_2.f(composer, 733328855, topStart, false, composer, -1323940314)
            val headerHash = composer.B()
            val headerLocals = composer.y()
            val headerContent = s_2.a(headerModifier)
            if (composer.u() !is n0.d_2<*>) {
                ae.a_2.j0()
                throw NullPointerException()
            }
            composer.s()
            if (composer.l()) {
                composer.f(nodeFactory)
            } else {
                composer.z()
            }
            if (d0_2.g(composer, headerPolicy, setPolicy, composer, headerLocals, setLocals) || composer.g() != headerHash) {
                androidx.activity.g_2.g(headerHash, composer, headerHash, setHash)
            }
            p0_2.k(0, headerContent, j2_2(composer), composer, 2058660585)
            // The header image and the close icon share the header block but take different
            // alignment values (a1.a_2.a_3.b and a1.a_2.a_3.c), with sizes of 116f and 24f.
            n0_2.a(
                x1.b_2.a(R.drawable.ic_smiling_with_heart_eyes, composer), null,
                androidx.compose.foundation.e_2.c(
                    boxScope.a(androidx.compose.foundation.layout.g_2.m(modifierCompanion, 116f), a1.a_2.a_3.b),
                    HeaderImageClick.INSTANCE
                ),
                null, s1.f_2.a_2.d, 0.0F, null, composer, 24632, 104
            )
            // Pressing the close icon runs CloseClickAction, which is built with the context and
            // onClose captured at construction.
            w0_2.a(
                x1.b_2.a(R.drawable.ic_close_new, composer), null,
                androidx.compose.foundation.e_2.c(
                    boxScope.a(androidx.compose.foundation.layout.g_2.m(modifierCompanion, 24f), a1.a_2.a_3.c),
                    CloseClickAction(context, onClose)
                ),
                ThemeColors.iconTint, composer, 3128, 0
            )
            // The header block is ended here by androidx.activity.g_2.i, which is why it has no
            // group in the closing runs further down.
            androidx.activity.g_2.i(composer)
            // smallSpace (8f) sizes this gap and is reused below as the upgrade card's shape
            // argument, so changing it affects both.
            val smallSpace = 8f
            androidx.compose.foundation.layout.b_2.a(
                androidx.compose.foundation.e_2.c(
                    androidx.compose.foundation.layout.g_2.h(modifierCompanion, smallSpace), NoOpCallback.INSTANCE
                ),
                composer
            )
            // The 16f inset is applied inside a column that already receives horizontalPadding.
            val bodyModifier = androidx.compose.foundation.e_2.c(
                androidx.compose.foundation.layout.e_2.h(
                    androidx.compose.foundation.layout.g_2.f(modifierCompanion, 1.0F), 16f, 0.0F, 2
                ),
                NoOpLambda.INSTANCE
            )
            composer.e(-483455358)
            val bodyPolicy = a0.p_2.a(top, start, composer)
            composer.e(-1323940314)
            val bodyHash = composer.B()
            val bodyLocals = composer.y()
            val bodyContent = s_2.a(bodyModifier)
            if (composer.u() !is n0.d_2<*>) {
                ae.a_2.j0()
                throw NullPointerException()
            }
            composer.s()
            if (composer.l()) {
                composer.f(nodeFactory)
            } else {
                composer.z()
            }
            if (d0_2.g(composer, bodyPolicy, setPolicy, composer, bodyLocals, setLocals) || composer.g() != bodyHash) {
                androidx.activity.g_2.g(bodyHash, composer, bodyHash, setHash)
            }
            p0_2.k(0, bodyContent, j2_2(composer), composer, 2058660585)
            val title = ud.a_2.C(R.string.thanks_loving, composer)
            val titleStyle = AppTypography.headlineLargeEmphasized
            val titleModifier = androidx.compose.foundation.layout.g_2.f(modifierCompanion, 1.0F)
            // The same value 3 is passed for both the title and the statement, so both must be
            // changed to realign the text.
            val centerText = l2.h_2(3)
            g4_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, centerText, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 48, 1572864, 65020)
            androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(modifierCompanion, 4f), composer)
            // The referral code is appended with no separator. For example, if referralCode.value
            // is "XY12", the text is the statement string immediately followed by "XY12"; an empty
            // value leaves only the statement string.
            val statement = ud.a_2.C(R.string.promote_like_upgrade_statement, composer) + referralCode.value
            val statementStyle = AppTypography.bodySmallEmphasized
            g4_2.b(statement, androidx.compose.foundation.layout.g_2.f(modifierCompanion, 1.0F), 0L, 0L, null, null, null,
                0L, null, l2.h_2(3), 0L, 0, false, 0, 0, null, statementStyle, composer, 48, 1572864, 65020)
            // sectionSpace (12f) sizes three gaps: before the features, before the upgrade card
            // and after it.
            val sectionSpace = 12f
            androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(modifierCompanion, sectionSpace), composer)
            val featuresModifier = androidx.compose.foundation.layout.g_2.f(modifierCompanion, 1.0F)
            val centerHorizontally = a1.a_2.a_3.m
            composer.e(-483455358)
            val featuresPolicy = a0.p_2.a(top, centerHorizontally, composer)
            composer.e(-1323940314)
            val featuresHash = composer.B()
            val featuresLocals = composer.y()
            val featuresContent = s_2.a(featuresModifier)
            if (composer.u() !is n0.d_2<*>) {
                ae.a_2.j0()
                throw NullPointerException()
            }
            composer.s()
            if (composer.l()) {
                composer.f(nodeFactory)
            } else {
                composer.z()
            }
            if (d0_2.g(composer, featuresPolicy, setPolicy, composer, featuresLocals, setLocals) || composer.g() != featuresHash) {
                androidx.activity.g_2.g(featuresHash, composer, featuresHash, setHash)
            }
            featuresContent.U(j2_2(composer), composer, 0)
            composer.e(2058660585)
            val featureListModifier = androidx.compose.foundation.layout.b_2.g()
            composer.e(-483455358)
            val featureListPolicy = a0.p_2.a(top, start, composer)
            composer.e(-1323940314)
            val featureListHash = composer.B()
            val featureListLocals = composer.y()
            val featureListContent = s_2.a(featureListModifier)
            if (composer.u() !is n0.d_2<*>) {
                ae.a_2.j0()
                throw NullPointerException()
            }
            composer.s()
            if (composer.l()) {
                composer.f(nodeFactory)
            } else {
                composer.z()
            }
            if (d0_2.g(composer, featureListPolicy, setPolicy, composer, featureListLocals, setLocals) || composer.g() != featureListHash) {
                androidx.activity.g_2.g(featureListHash, composer, featureListHash, setHash)
            }
            p0_2.k(0, featureListContent, j2_2(composer), composer, 2058660585)
            // To add another advantage line, add a call here, inside the feature-list block and
            // before the closing calls below.
            AdvantageItem(ud.a_2.C(R.string.first_adv_like_dialog, composer),
                androidx.compose.foundation.layout.g_2.f(modifierCompanion, 1.0F), composer, 48, 0)
            AdvantageItem(ud.a_2.C(R.string.second_adv_like_dialog, composer),
                androidx.compose.foundation.layout.g_2.f(modifierCompanion, 1.0F), composer, 48, 0)
            // These two E, F, E, E groups match in count the feature-list and features blocks
            // opened above; adding or removing a nested block there needs one group more or less.
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(modifierCompanion, sectionSpace), composer)
            val upgradeModifier = androidx.compose.foundation.layout.g_2.f(modifierCompanion, 1.0F)
            val upgradeShape = g0.f_2.a(smallSpace)
            // Pressing the upgrade card runs UpgradeClickAction with the selected product,
            // activity, view model and feedback holder. The card passes null where the outer card
            // passes its colours, so it relies on whatever z_2.b uses for a null argument.
            z_2.b(UpgradeClickAction(context, selectedProduct, activity, onPurchase, feedback), upgradeModifier, false,
                upgradeShape, null, null, null, null, UpgradeCardComposables.upgradeCardLambda, composer, 100663344, 244)
            androidx.compose.foundation.layout.b_2.a(
                androidx.compose.foundation.e_2.c(
                    androidx.compose.foundation.layout.g_2.h(modifierCompanion, sectionSpace), NoOpHandler.INSTANCE
                ),
                composer
            )
            // These four groups match, innermost first, the body, content column, overlay and root
            // blocks. They must stay in this order and count for the calls made by invoke to
            // balance.
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
        }
    }
}

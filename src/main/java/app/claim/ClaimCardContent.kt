/*
 * Renders the body of a claim card as a composable lambda that picks one of three layouts from the
 * ordinal of the shared Likeness state. Each branch opens its own replaceable group and builds an
 * outer box node and an inner column node through the composer. It then places a middle element
 * between two calls that share the same 12f spacing, and closes the groups and nodes it opened.
 * Ordinal 1 shows the daily credits string, ordinal 2 shows the claim_after string with the
 * current amount appended, and every other ordinal shows a LoadingIndicator.
 */
package app.claim

import alignment.Alignment
import androidx.compose.material3.d0_2
import androidx.compose.material3.g4_2
import com.open.smart.ai.chatbot.R
import composables.AppContextHolder
import foundation.ArrangementHelper
import foundation.CardScope
import foundation.ColumnLayout
import foundation.NodeContent
import graphics.ColorValue
import kotlin.jvm.internal.Lambda
import layout.LayoutNodeRef
import app.ui.loading.LoadingIndicator
import node.UiNode
import resources.StringResources
import runtime.Applier
import runtime.Composer
import runtime.MutableState
import runtime.MutableStateHolder
import runtime.SkippableUpdater
import style.TextAlign
import app.text.layout.TextStyleRef
import app.theme3.AppTypography
import app.theme3.ThemeColors
import updater.NodeUpdater

/**
 * The Lambda arity of 3 matches the three parameters of Function3, so an instance can be passed
 * wherever a three-argument card content function is expected.
 */
class ClaimCardContent(
    @JvmField val state: MutableState<Likeness>,
    @JvmField val amount: MutableStateHolder<String>
) : Lambda<Unit>(3), Function3<CardScope, Composer, Int, Unit> {
    /**
     * cardScope is not used; num carries the flags tested just below, and composer receives every
     * group, node and update call.
     */
    override fun invoke(cardScope: CardScope, composer: Composer, num: Int) {
        // Nothing changed since the last composition: skip the card content
        if ((num and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Read once, so the branch is chosen from a single value of the state for the whole
            // call.
            val ordinal = this.state.value.ordinal
            val start = Alignment.Companion.start
            val topStart = Alignment.Companion.topStart
            // companion is the base modifier reused for the full-width box modifier, the column
            // content and every spacing call in all branches.
            val companion = androidx.compose.ui.e_2.a_2.c
            // Ordinal 1 is tested first and handled by the outer else, and ordinal 2 by the inner
            // else. Everything else, for example ordinal 0 or 3, takes the first inner block.
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Loading state
                    composer.startReplaceableGroup(1147318309)
                    // The box modifier, measure policy and node setup are identical in all three
                    // branches; only the group key and the middle content differ, so a change to
                    // the card frame must be repeated in each branch.
                    val boxModifier = androidx.compose.foundation.layout.e_2.h(
                        androidx.compose.foundation.c_2.c(
                            androidx.compose.foundation.layout.g_2.f(companion, 1.0f),
                            ColorValue.backgroundColor
                        ),
                        20f, 0.0f, 2
                    )
                    val boxPolicy = androidx.appcompat.widget.l_2.f(composer, 733328855, topStart, false, composer, -1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val nodeFactory = UiNode.Companion.nodeFactory
                    val boxContent = LayoutNodeRef.materializer(boxModifier)
                    // If the composer's applier is not an Applier, invalidApplier is called and a
                    // NullPointerException ends this call before any node is started.
                    if (composer.applier !is Applier<*>) {
                        AppContextHolder.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // On first composition a new node is built from nodeFactory; on later passes
                    // the node already in place is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNode.Companion.setMeasurePolicy
                    // The measure policy and locals are handed to NodeUpdater.set on every pass.
                    // The key hash is written only when inserting or when the remembered value
                    // differs, so an unchanged hash is not reapplied.
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = UiNode.Companion.setLocalMap
                    NodeUpdater.set(composer, boxLocals, setLocalMap)
                    val setKeyHash = UiNode.Companion.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        androidx.activity.g_2.g(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    androidx.recyclerview.widget.b_2.l(0, boxContent, SkippableUpdater(composer), composer, 2058660585, -483455358)
                    // The inner column lays out its children with ArrangementHelper.top and start
                    // alignment, under its own group with a key hash and locals read after the box
                    // was opened.
                    val columnPolicy = ColumnLayout.measurePolicy(ArrangementHelper.top, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = LayoutNodeRef.materializer(companion)
                    if (composer.applier !is Applier<*>) {
                        AppContextHolder.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // For the column, the policy and locals update and the key hash check are
                    // combined into one condition; the hash is rewritten when that call returns
                    // true or the remembered value differs from columnKeyHash.
                    if (d0_2.g(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocalMap) || composer.rememberedValue() != columnKeyHash) {
                        androidx.activity.g_2.g(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeContent.emit(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                    // The same spacing value is used by the calls just before and just after the
                    // middle element; changing it here affects only this branch, since each branch
                    // declares its own.
                    val spacing = 12f
                    androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(companion, spacing), composer)
                    // The middle element of this branch is a LoadingIndicator, called with null as
                    // its first argument.
                    LoadingIndicator.render(null, composer, 0, 1)
                    androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(companion, spacing), composer)
                    // Seven endReplaceableGroup calls and two endNode calls close, innermost
                    // first, what this branch opened, including the column and box nodes; their
                    // count and order must match the starts above or the composer's group nesting
                    // breaks.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    // Ordinal 2 branch, with its own group key so its group stays distinct from
                    // the groups of the other two branches.
                    composer.startReplaceableGroup(1147316822)
                    val boxModifier = androidx.compose.foundation.layout.e_2.h(
                        androidx.compose.foundation.c_2.c(
                            androidx.compose.foundation.layout.g_2.f(companion, 1.0f),
                            ColorValue.backgroundColor
                        ),
                        20f, 0.0f, 2
                    )
                    val boxPolicy = androidx.appcompat.widget.l_2.f(composer, 733328855, topStart, false, composer, -1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val nodeFactory = UiNode.Companion.nodeFactory
                    val boxContent = LayoutNodeRef.materializer(boxModifier)
                    if (composer.applier !is Applier<*>) {
                        AppContextHolder.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNode.Companion.setMeasurePolicy
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = UiNode.Companion.setLocalMap
                    NodeUpdater.set(composer, boxLocals, setLocalMap)
                    val setKeyHash = UiNode.Companion.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        androidx.activity.g_2.g(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    androidx.recyclerview.widget.b_2.l(0, boxContent, SkippableUpdater(composer), composer, 2058660585, -483455358)
                    val columnPolicy = ColumnLayout.measurePolicy(ArrangementHelper.top, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnContent = LayoutNodeRef.materializer(companion)
                    if (composer.applier !is Applier<*>) {
                        AppContextHolder.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    if (d0_2.g(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocalMap) || composer.rememberedValue() != columnKeyHash) {
                        androidx.activity.g_2.g(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeContent.emit(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                    val spacing = 12f
                    androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(companion, spacing), composer)
                    // The amount is joined with no separator: if claim_after resolves to a string
                    // S and amount holds "50", the shown text is S immediately followed by "50".
                    val str = StringResources.getString(R.string.claim_after, composer) + this.amount.value
                    val textStyle = AppTypography.tooltipText
                    // Unlike the ordinal 1 branch, which passes AppTypography.bodyText as it is,
                    // this branch builds a style from tooltipText with ThemeColors.colorSlot45 and
                    // also passes a TextAlign.
                    val style = TextStyleRef.create(16777214, ThemeColors.colorSlot45, 0L, 0L, 0L, null, textStyle, null, null, null, null)
                    val align = TextAlign(3)
                    g4_2.b(str, null, 0L, 0L, null, null, null, 0L, null, align, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                        65022)
                    androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(companion, spacing), composer)
                    // Same closing sequence as the loading branch; keep it in step with the starts
                    // above when adding nodes or groups.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            } else {
                // Ordinal 1 branch: the same box and column frame as the others, with the daily
                // credits string as the middle element.
                composer.startReplaceableGroup(1147315616)
                val boxModifier = androidx.compose.foundation.layout.e_2.h(
                    androidx.compose.foundation.c_2.c(
                        androidx.compose.foundation.layout.g_2.f(companion, 1.0f),
                        ColorValue.backgroundColor
                    ),
                    20f, 0.0f, 2
                )
                val boxPolicy = androidx.appcompat.widget.l_2.f(composer, 733328855, topStart, false, composer, -1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val nodeFactory = UiNode.Companion.nodeFactory
                val boxContent = LayoutNodeRef.materializer(boxModifier)
                if (composer.applier !is Applier<*>) {
                    AppContextHolder.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNode.Companion.setMeasurePolicy
                NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = UiNode.Companion.setLocalMap
                NodeUpdater.set(composer, boxLocals, setLocalMap)
                val setKeyHash = UiNode.Companion.setKeyHash
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    androidx.activity.g_2.g(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                androidx.recyclerview.widget.b_2.l(0, boxContent, SkippableUpdater(composer), composer, 2058660585, -483455358)
                val columnPolicy = ColumnLayout.measurePolicy(ArrangementHelper.top, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnContent = LayoutNodeRef.materializer(companion)
                if (composer.applier !is Applier<*>) {
                    AppContextHolder.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                if (d0_2.g(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocalMap) || composer.rememberedValue() != columnKeyHash) {
                    androidx.activity.g_2.g(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                NodeContent.emit(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                val spacing = 12f
                androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(companion, spacing), composer)
                // The string resource is used alone, with AppTypography.bodyText as its style and
                // no alignment argument.
                g4_2.b(StringResources.getString(R.string.claim_daily_credits, composer), null, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.bodyText, composer, 0, 1572864, 65534)
                androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.g_2.h(companion, spacing), composer)
                // Same closing sequence as the other branches; it must stay paired with this
                // branch's starts.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }
}

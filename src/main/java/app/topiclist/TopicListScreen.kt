/*
 * Builds the topic list screen by passing two lambdas to p2_2.a. The first is a top bar with a
 * title, a back button and, unless isPremium is true, a credits or premium button. The second is
 * content that lists every topic in state.topics through TopicItem. Two stored values come first:
 * whether the banner_main banner shows, recomputed when isPremium changes, and its position,
 * recomputed when that flag changes, which puts a BannerAd above the list, below it or nowhere.
 * Credits and premium clicks are logged before their actions run. The screen then registers a
 * lambda that calls itself again with the same arguments.
 */
package app.topiclist

import a0.d2_2
import a0.p0_2
import a0.q2_2
import a0.r1_2
import a0.t1_2
import a0.x_2

import android.app.Activity
import android.content.Context

import androidx.compose.material3.d0_2
import androidx.compose.material3.p2_2
import androidx.compose.ui.platform.w0_2

import app.ads.AdPosition
import app.ads.getBannerPosition
import app.ads.isBannerEnabled
import app.analytics.util.AnalyticsLogger.logEvent
import app.banner.BannerAd
import app.components.CreditButton
import app.components.PremiumButton
import app.model.Topic
import app.presentation.settings.SharedState
import app.topicitem.TopicItem

import com.open.smart.ai.iap.ui.PurchaseActivity

import n0.d1_2
import n0.i
import n0.i0_2
import n0.j2_2

/**
 * Only isPremium == true counts as premium; false and null both lead to banner lookups and a
 * credit or premium button. Child calls receive shifted bits of changed, for example (changed shr
 * 9) and 0xe for CreditButton, which takes bits 10 to 12, so changed = 0x400 gives 2.
 */
fun TopicListScreen(
    state: TopicListState,
    sharedState: SharedState,
    isPremium: Boolean?,
    flags: Int,
    onClickStartTopicChat: (Topic) -> Unit,
    showDailyRewardDialog: () -> Unit,
    onClickBack: () -> Unit,
    composer: i,
    changed: Int
) {
    val restartComposer = composer.p(984401951)
    // This context is cast to Activity for both banner lookups, so in the non-premium path a
    // non-Activity context throws ClassCastException; it also serves for logging and for starting
    // PurchaseActivity.
    val context = restartComposer.m(w0_2.b_4) as Context

    // Whether the main banner is shown, remembered per premium state
    restartComposer.e(1157296644)
    val premiumChanged = restartComposer.G(isPremium)
    var showBannerValue = restartComposer.c0()
    // The flag is recomputed only when G(isPremium) is true or c0() returns i.a_2.a, so an
    // unchanged isPremium reuses the stored result without calling isBannerEnabled again.
    if (premiumChanged || showBannerValue == i.a_2.a) {
        showBannerValue = if (isPremium != true) {
            isBannerEnabled(context as Activity, "banner_main")
        } else {
            false
        }
        restartComposer.A0(showBannerValue)
    }
    restartComposer.T(false)
    // Both branches above store a Boolean, so this cast holds.
    val showBannerAds = showBannerValue as Boolean

    // Banner position state; holds "null" when no banner is shown
    restartComposer.e(1157296644)
    val showBannerChanged = restartComposer.G(showBannerAds)
    var bannerPositionValue = restartComposer.c0()
    if (showBannerChanged || bannerPositionValue == i.a_2.a) {
        bannerPositionValue = if (showBannerAds) {
            of.a_2.d0(getBannerPosition(context as Activity, "banner_main"))
        } else {
            // With no banner the string "null" is stored; it equals neither AdPosition.TOP_BANNER
            // nor BOTTOM_BANNER, so both banner checks in the content fail and only the list is
            // drawn.
            of.a_2.d0("null")
        }
        restartComposer.A0(bannerPositionValue)
    }
    restartComposer.T(false)
    val bannerPosition = bannerPositionValue as d1_2<*>

    // Keyed on the constant Unit, so the key never differs between passes; the block logs
    // tab_topic_show with no parameters.
    i0_2.e(
        Unit, {
            logEvent(
                context,
                "tab_topic_show", null
            )
        }, restartComposer
    )

    val topBar = v0.b_2.b(restartComposer, -1214454813, { barComposer: i, barChanged: Int ->
        if ((barChanged and 11) == 2 && barComposer.t()) {
            barComposer.v()
        } else {
            // Column holding the centered top app bar
            barComposer.e(-483455358)
            val modifier = androidx.compose.ui.e_2.a_2.c
            val measurePolicy = a0.p_2.a(a0.d_2.c, a1.a_2.a_3.l, barComposer)
            barComposer.e(-1323940314)
            val compositeKeyHash = barComposer.B()
            val localMap = barComposer.y()
            val nodeConstructor = u1.g_2.a_2.b_4
            val skippableModifier = s1.s_2.a(modifier)
            // Building continues only when u() is an n0.d_2; otherwise ae.a_2.j0() runs and a
            // NullPointerException is thrown before any node is touched.
            if (barComposer.u() !is n0.d_2) {
                ae.a_2.j0()
                throw NullPointerException()
            }
            barComposer.s()
            if (barComposer.l()) {
                barComposer.f(nodeConstructor)
            } else {
                barComposer.z()
            }
            k6.o_2.Y(barComposer, measurePolicy, u1.g_2.a_2.f_4)
            k6.o_2.Y(barComposer, localMap, u1.g_2.a_2.e_4)
            val setCompositeKeyHash = u1.g_2.a_2.i_3
            if (barComposer.l() || barComposer.g() != compositeKeyHash) {
                androidx.activity.g_2.g(compositeKeyHash, barComposer, compositeKeyHash, setCompositeKeyHash)
            }
            p0_2.k(0, skippableModifier, j2_2(barComposer), barComposer, 2058660585)
            androidx.compose.material3.l_2.a(
                TopicListComposables.topBarTitle, null,
                v0.b_2.b(barComposer, 893615744, { iconComposer: i, iconChanged: Int ->
                    if ((iconChanged and 11) == 2 && iconComposer.t()) {
                        iconComposer.v()
                    } else {
                        // The last-but-one argument moves bits 19 to 21 of changed into bits 1 to
                        // 3 and always sets 0x30000, so changed = 0x80000 gives 2 or 0x30000 =
                        // 0x30002.
                        androidx.compose.material3.v0_2.a(
                            onClickBack,
                            null,
                            false,
                            null,
                            null,
                            TopicListComposables.backIcon,
                            iconComposer,
                            (changed shr 18) and 0xe or 0x30000,
                            30
                        )
                    }
                    Unit
                }),
                v0.b_2.b(barComposer, 1527290473, { _: d2_2, actionsComposer: i, actionsChanged: Int ->
                    if ((actionsChanged and 0x51) == 16 && actionsComposer.t()) {
                        actionsComposer.v()
                    } else {
                        actionsComposer.e(-190214014)
                        if (isPremium != true) {
                            // isCreditsEnabled picks exactly one of the two buttons, and each
                            // branch opens its own e(...) group and closes it with E() before
                            // leaving.
                            if (sharedState.isCreditsEnabled) {
                                actionsComposer.e(-190213923)
                                CreditButton(flags, {
                                    logEvent(
                                        context, "main_click_credits",
                                        null
                                    )
                                    showDailyRewardDialog.invoke()
                                }, actionsComposer, (changed shr 9) and 0xe)
                                actionsComposer.E()
                            } else {
                                actionsComposer.e(-190212861)
                                PremiumButton({
                                    logEvent(
                                        context, "main_click_premium",
                                        null
                                    )
                                    // Started from the same context with the "topics_card" tag,
                                    // right after main_click_premium is logged.
                                    context.startActivity(PurchaseActivity.newIntent(context, "topics_card"))
                                }, actionsComposer, 0)
                                actionsComposer.E()
                            }
                        }
                        actionsComposer.E()
                        androidx.compose.foundation.layout.b_2.a(
                            androidx.compose.foundation.layout.g_2.o(androidx.compose.ui.e_2.a_2.c, 16f),
                            actionsComposer
                        )
                    }
                    Unit
                }),
                null, lh.b_2.k0(f1.u_2.g, barComposer, 6, 30), barComposer, 3462, 82
            )
            androidx.activity.g_2.i(barComposer)
        }
        Unit
    })

    val content = v0.b_2.b(restartComposer, -121316882, { paddingValues: r1_2, contentComposer: i, contentChanged: Int ->
        val dirty = if ((contentChanged and 0xe) == 0) {
            contentChanged or (if (contentComposer.G(paddingValues)) 4 else 2)
        } else {
            contentChanged
        }
        // The content is skipped only when dirty and 91 equals 18 and t() is true; dirty = 4 from
        // the example above never matches, so the box and list are built.
        if ((dirty and 91) == 18 && contentComposer.t()) {
            contentComposer.v()
        } else {
            val companion = androidx.compose.ui.e_2.a_2.c
            val boxModifier = androidx.compose.foundation.layout.b_2.e(
                q2_2.a(
                    androidx.compose.foundation.layout.e_2.e(
                        ll.b_2.c(androidx.compose.foundation.layout.g_2.d(companion, 1.0f)),
                        paddingValues
                    ), paddingValues
                )
            )
            // Box filling the scaffold content
            contentComposer.e(733328855)
            val boxPolicy = a0.i.c(a1.a_2.a_3.a, false, contentComposer)
            contentComposer.e(-1323940314)
            val boxKeyHash = contentComposer.B()
            val boxLocalMap = contentComposer.y()
            val nodeConstructor = u1.g_2.a_2.b_4
            val boxSkippable = s1.s_2.a(boxModifier)

            if (contentComposer.u() !is n0.d_2) {
                ae.a_2.j0()
                throw NullPointerException()
            }
            contentComposer.s()
            if (contentComposer.l()) {
                contentComposer.f(nodeConstructor)
            } else {
                contentComposer.z()
            }

            val setMeasurePolicy = u1.g_2.a_2.f_4
            k6.o_2.Y(contentComposer, boxPolicy, setMeasurePolicy)
            val setLocalMap = u1.g_2.a_2.e_4
            k6.o_2.Y(contentComposer, boxLocalMap, setLocalMap)
            val setCompositeKeyHash = u1.g_2.a_2.i_3

            if (contentComposer.l() || contentComposer.g() != boxKeyHash) {
                androidx.activity.g_2.g(boxKeyHash, contentComposer, boxKeyHash, setCompositeKeyHash)
            }

            p0_2.k(0, boxSkippable, j2_2(contentComposer), contentComposer, 2058660585)

            // Column with the optional banners around the topic list
            val columnModifier = androidx.compose.foundation.layout.g_2.d(companion, 1.0f)
            contentComposer.e(-483455358)
            val columnPolicy = a0.p_2.a(a0.d_2.c, a1.a_2.a_3.l, contentComposer)
            contentComposer.e(-1323940314)
            val columnKeyHash = contentComposer.B()
            val columnLocalMap = contentComposer.y()
            val columnSkippable = s1.s_2.a(columnModifier)

            if (contentComposer.u() !is n0.d_2) {
                ae.a_2.j0()
                throw NullPointerException()
            }
            contentComposer.s()
            if (contentComposer.l()) {
                contentComposer.f(nodeConstructor)
            } else {
                contentComposer.z()
            }

            if (d0_2.g(contentComposer, columnPolicy, setMeasurePolicy, contentComposer, columnLocalMap, setLocalMap) ||
                contentComposer.g() != columnKeyHash
            ) {
                androidx.activity.g_2.g(columnKeyHash, contentComposer, columnKeyHash, setCompositeKeyHash)
            }
            androidx.recyclerview.widget.b_2.l(0, columnSkippable, j2_2(contentComposer), contentComposer, 2058660585, -190211330)
            if (bannerPosition.value == AdPosition.TOP_BANNER) {
                BannerAd("banner_main", bannerPosition.value as AdPosition, contentComposer, 6)
            }
            contentComposer.E()

            val listModifier = a0.r_2.a(androidx.compose.foundation.layout.g_2.f(companion, 1.0f))
            val horizontalPadding = 16f
            val verticalPadding = 8f
            // horizontalPadding fills the first and third arguments and verticalPadding the second
            // and fourth; the same 8f also spaces consecutive items.
            val contentPadding = t1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            val spacing = a0.d_2.g(verticalPadding)
            b0.b_2.a(
                listModifier, null, contentPadding, false, spacing, null, null, false, { listScope: b0.h0_2 ->
                    val topics = state.topics
                    // Each item is keyed by its topic's realName and gets null from the second
                    // lambda, so two topics with the same realName share one key; an empty topics
                    // list yields zero items while both banner checks still run.
                    listScope.b(
                        topics.size,
                        { index: Int -> topics[index].realName },
                        { _: Int -> null },
                        v0.b_2.c(-632812321, { itemScope: b0.c_2, index: Int, itemComposer: i, itemChanged: Int ->
                            var itemDirty = itemChanged
                            if ((itemChanged and 0xe) == 0) {
                                itemDirty = (if (itemComposer.G(itemScope)) 4 else 2) or itemChanged
                            }
                            if ((itemChanged and 0x70) == 0) {
                                itemDirty = itemDirty or (if (itemComposer.h(index)) 32 else 16)
                            }
                            // The item is skipped only when itemDirty masked with 0x2db equals 146
                            // and t() is true. For example, itemChanged = 128 with G and h both
                            // false gives 128 or 2 or 16 = 146.
                            if ((itemDirty and 0x2db) == 146 && itemComposer.t()) {
                                itemComposer.v()
                            } else {
                                // The last-but-one argument uses the outer changed, not itemDirty:
                                // bits 13 to 15 move to bits 4 to 6 and 8 is added, so changed =
                                // 0x2000 gives 0x10 or 8 = 0x18.
                                TopicItem(
                                    topics[index], onClickStartTopicChat, null, itemComposer,
                                    (changed shr 9) and 0x70 or 8, 4
                                )
                            }
                            Unit
                        }, true)
                    )
                    Unit
                }, contentComposer, 24960, 234
            )

            contentComposer.e(-262068507)
            // Placed after the list inside its own e(-262068507) group, which the next E() closes;
            // the position matches at most one of the two checks, so at most one banner shows.
            if (bannerPosition.value == AdPosition.BOTTOM_BANNER) {
                BannerAd("banner_main", bannerPosition.value as AdPosition, contentComposer, 6)
            }
            contentComposer.E()

            // The first four calls close the column and the last four close the box, in reverse
            // order of their openings above, so any change to either layout's openings must be
            // mirrored here.
            contentComposer.E()
            contentComposer.F()
            contentComposer.E()
            contentComposer.E()
            contentComposer.E()
            contentComposer.F()
            contentComposer.E()
            contentComposer.E()
        }
        Unit
    })

    // topBar goes in the second argument and content in the tenth; both lambdas capture this
    // pass's banner state, sharedState and callbacks.
    p2_2.a(
        null, topBar, null, null, null, 0, 0L, 0L, x_2(),
        content, restartComposer, 805306416, 253
    )
    val scope = restartComposer.W()
    if (scope != null) {
        // The stored lambda repeats every argument and passes changed or 1, which sets the lowest
        // bit, so changed = 0x400 becomes 0x401 before ge.v0_2.a0.
        scope.d = { scopeComposer: i, _: Int ->
            TopicListScreen(
                state, sharedState, isPremium, flags, onClickStartTopicChat, showDailyRewardDialog,
                onClickBack, scopeComposer, ge.v0_2.a0(changed or 1)
            )
            Unit
        }
    }
}

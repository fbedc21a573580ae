/*
 * Embeds a banner the same way as showBannerAd, plus an optional automatic refresh driven by
 * bannerInterval from the ad config. Each position chooses among four AdManager paths using two
 * tests: whether the first enabled unit for adKey is collapsible, and whether bannerInterval is 0.
 * Collapsible units with an interval go through bannerRefresher with a "top" or "bottom" label,
 * and non-collapsible ones go through showRefreshingBanner. Everything runs once in the
 * AndroidView factory and the update block does nothing, so arguments changed after the first
 * composition have no effect.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.adconfig.AdConfigManager
import app.ads2.BannerPosition
import app.ads4.AdManager
import app.chat2.LoadingState

@Composable
fun showPositionedBannerAd(
    adKey: String,
    position: BannerPosition,
    onAdsLoadingStateChanged: (LoadingState) -> Unit
) {
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        factory = { context ->
            FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Any position other than TOP_BANNER falls into the bottom branch.
                if (position == BannerPosition.TOP_BANNER) {
                    // Requires an Activity context; any other Context makes this cast throw.
                    val activity = context as Activity
                    val topPositionedBannerStateListener = TopPositionedBannerStateListener(onAdsLoadingStateChanged)
                    val adConfigManager = AdConfigManager.getInstance(activity)
                    // Whether the first enabled ad unit for this key is collapsible
                    val isCollapsible = adConfigManager.getConfig()?.units
                        ?.get(adKey)
                        ?.firstOrNull { it.enable }
                        ?.collapsible ?: false

                    // getConfig is called a second time here. A null config, null configs or null
                    // interval all become 0, which selects the non-refreshing calls.
                    val bannerInterval = adConfigManager.getConfig()?.configs?.bannerInterval ?: 0

                    // Example: a collapsible enabled unit with bannerInterval 30 calls
                    // showWithRefresh with 30 and "top". The same unit with interval 0 calls
                    // showTopBanner. A non-collapsible unit with 30 calls showRefreshingBanner.
                    AdManager.getInstance(activity).run {
                        if (isCollapsible) {
                            // Only exactly 0 selects the one-shot call; every other value is
                            // passed on unchanged as the interval.
                            if (bannerInterval == 0) {
                                showTopBanner(activity, this@apply, adKey, topPositionedBannerStateListener)
                            } else {
                                // The label "top" here and "bottom" in the other branch is the
                                // only position information this call receives, alongside the same
                                // listener.
                                bannerRefresher.value.showWithRefresh(
                                    activity,
                                    this@apply,
                                    adKey,
                                    bannerInterval,
                                    "top",
                                    topPositionedBannerStateListener
                                )
                            }
                        } else {
                            if (bannerInterval == 0) {
                                showBanner(activity, this@apply, adKey, topPositionedBannerStateListener)
                            } else {
                                // This path takes no position label, so top and bottom reach
                                // AdManager the same way here except for the listener type.
                                showRefreshingBanner(
                                    activity, this@apply, adKey,
                                    bannerInterval,
                                    topPositionedBannerStateListener
                                )
                            }
                        }
                    }
                } else {

                    val activity = context as Activity
                    // Repeats the top logic with BottomPositionedBannerStateListener, and uses
                    // showBottomBanner where the top branch uses showTopBanner.
                    val bottomPositionedBannerStateListener = BottomPositionedBannerStateListener(onAdsLoadingStateChanged)
                    val adConfigManager = AdConfigManager.getInstance(activity)
                    // Same rule as the top branch: only the first enabled unit counts, and a
                    // missing config or key gives false.
                    val isCollapsible = adConfigManager.getConfig()?.units
                        ?.get(adKey)
                        ?.firstOrNull { it.enable }
                        ?.collapsible ?: false

                    val bannerInterval = adConfigManager.getConfig()?.configs?.bannerInterval ?: 0

                    AdManager.getInstance(activity).run {
                        if (isCollapsible) {
                            if (bannerInterval == 0) {
                                showBottomBanner(activity, this@apply, adKey, bottomPositionedBannerStateListener)
                            } else {
                                bannerRefresher.value.showWithRefresh(
                                    activity,
                                    this@apply,
                                    adKey,
                                    bannerInterval,
                                    "bottom",
                                    bottomPositionedBannerStateListener
                                )
                            }
                        } else {
                            if (bannerInterval == 0) {
                                showBanner(activity, this@apply, adKey, bottomPositionedBannerStateListener)
                            } else {
                                showRefreshingBanner(
                                    activity,
                                    this@apply,
                                    adKey,
                                    bannerInterval,
                                    bottomPositionedBannerStateListener
                                )
                            }
                        }
                    }
                }

            }
        },
        update = PositionedBannerEmptyBlock
    )
}

/*
 * Embeds a banner ad in Compose by creating a FrameLayout inside AndroidView and handing it to
 * AdManager, which fills it. The position picks between the top and bottom listener types. The ad
 * config decides whether the collapsible call or the plain showBanner call is used. Load results
 * reach the caller only through onAdsLoadingStateChanged. The work runs once in the factory block
 * and the update block is a no-op, so a later recomposition with a new adKey or position does not
 * reload the ad.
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
fun showBannerAd(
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
                // MATCH_PARENT width with WRAP_CONTENT height lets the container take whatever
                // height the loaded banner needs, matching the Compose modifier above.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Any position other than TOP_BANNER, not only a bottom value, takes the else
                // branch.
                if (position == BannerPosition.TOP_BANNER) {
                    // Requires the composition's context to be an Activity itself; any other
                    // Context makes this cast throw.
                    val activity = context as Activity
                    val topBannerStateListener = TopBannerStateListener(onAdsLoadingStateChanged)
                    val adConfigManager = AdConfigManager.getInstance(activity)
                    // Whether the first enabled ad unit for this key is collapsible
                    val isCollapsible = adConfigManager.getConfig()?.units
                        ?.get(adKey)
                        ?.firstOrNull { it.enable }
                        ?.collapsible ?: false

                    // Inside run, this is the AdManager, while this@apply names the FrameLayout
                    // that receives the ad.
                    AdManager.getInstance(activity).run {
                        // Example: if the units for adKey are a disabled collapsible unit followed
                        // by an enabled non-collapsible one, this is false, since only the first
                        // enabled unit counts. A null config or an unknown key also gives false
                        // and uses showBanner.
                        if (isCollapsible) {
                            showTopBanner(activity, this@apply, adKey, topBannerStateListener)
                        } else {
                            showBanner(activity, this@apply, adKey, topBannerStateListener)
                        }
                    }
                } else {
                    val activity = context as Activity
                    // Mirrors the top branch, differing only in the listener type and in calling
                    // showBottomBanner for collapsible units.
                    val bottomBannerStateListener = BottomBannerStateListener(onAdsLoadingStateChanged)
                    val adConfigManager = AdConfigManager.getInstance(activity)
                    // Whether the first enabled ad unit for this key is collapsible
                    val isCollapsible = adConfigManager.getConfig()?.units
                        ?.get(adKey)
                        ?.firstOrNull { it.enable }
                        ?.collapsible ?: false

                    AdManager.getInstance(activity).run {
                        if (isCollapsible) {
                            showBottomBanner(activity, this@apply, adKey, bottomBannerStateListener)
                        } else {
                            showBanner(activity, this@apply, adKey, bottomBannerStateListener)
                        }
                    }
                }

            }
        },
        update = BannerAdEmptyBlock
    )

}

/*
 * Shows the "full_more" interstitial with an ArtItemAction built from the navigator and 1 as its
 * runnable; OpenMoreWithVariantAction differs only by passing 2.
 */
package app.mainscreen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import app.ads2.AdsLoader
import app.art.ArtItemAction

internal class OpenMoreAction(
    val context: Context,
    val navController: NavController
) : Function0<Unit> {
    override operator fun invoke() {
        // Throws ClassCastException if context is not an Activity.
        AdsLoader.showInterstitial(
            context as Activity,
            "full_more",
            runnable = ArtItemAction(navController, 1)
        )
    }
}

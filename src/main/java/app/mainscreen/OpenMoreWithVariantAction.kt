/*
 * Shows the "full_more" interstitial with an ArtItemAction built from the navigator and 2 as its
 * runnable; OpenMoreAction differs only by passing 1.
 */
package app.mainscreen

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import app.ads2.AdsLoader
import app.art.ArtItemAction

class OpenMoreWithVariantAction(
    val context: Context,
    val navController: NavController
) : Function0<Unit> {
    override operator fun invoke() {
        // Throws ClassCastException if context is not an Activity.
        AdsLoader.showInterstitial(
            context as Activity,
            "full_more",
            runnable = ArtItemAction(navController, 2)
        )
    }
}

package app.art

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import app.ads2.AdsLoader

internal class FullMainClickAction(
    private val context: Context,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // context must be an Activity or the cast throws. Navigation to the settings (kind 0) runs
        // through the interstitial call.
        AdsLoader.showInterstitial(
            context as Activity,
            "full_main_click",
            ArtItemAction(navController, 0)
        )
    }
}

package app.chat.screen

import app.ads2.AdsLoader
import android.app.Activity
import android.content.Context
import m4.n0_2
import screen.NavCallback

class BackToMainAction(
    private val route: String,
    private val context: Context,
    private val navController: n0_2
) : () -> Unit {
    override fun invoke() {
        if (route == "main") {
            // context is cast to Activity here, so a non-Activity context throws
            // ClassCastException.
            AdsLoader.showAd(context as Activity, "full_back_to_main", NavCallback(navController, 1))
        } else {
            navController.m()
        }
    }
}

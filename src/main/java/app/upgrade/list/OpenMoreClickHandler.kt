package app.upgrade.list

import android.app.Activity
import android.content.Context
import app.ads2.AdsLoader
import app.ai.CategoryOption
import app.core.NavigateRunnable
import m4.n0_2

class OpenMoreClickHandler (private val context: Context, private val navigator: n0_2) :
    (CategoryOption) -> Unit {
    override fun invoke(select: CategoryOption) {
        // Throws ClassCastException unless context is an Activity; the selected option travels
        // inside the runnable.
        AdsLoader.showInterstitial(
            context as Activity,
            "full_more",
            NavigateRunnable(27, navigator, select)
        )
    }

}

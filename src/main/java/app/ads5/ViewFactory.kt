package app.ads5

import app.ads4.FallbackCallback
import android.app.Activity
import android.view.View

interface ViewFactory {

    /**
     * Implementations receive the host activity, a fallback callback and a label.
     */
    fun createView(activity: Activity, fallback: FallbackCallback, label: String): View
}

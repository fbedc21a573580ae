/*
 * Builds an optional View for an Activity from a fallback and label.
 */
package app.ads5

import android.app.Activity
import android.view.View

interface ViewFactory {

    fun createView(activity: Activity, fallback: AdCallback, label: String?): View?
}

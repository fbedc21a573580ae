/*
 * showAppOpenAd lays a full-window AppOpenAdView over the activity's decor view. The presentation
 * callback removes that view before running onClosed. ActivityTracker records the activity most
 * recently started or resumed, giving the open-app managers a target to show on.
 */
package com.veltelix.ads

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback
import com.google.android.gms.ads.appopen.AppOpenAdView

/**
 * Shows an app-open ad over the activity's window and removes it when the ad closes, then runs
 * [onClosed].
 */
internal fun showAppOpenAd(activity: Activity, ad: AppOpenAd, onClosed: () -> Unit) {
    val root = activity.window.decorView as ViewGroup
    val adView = AppOpenAdView(activity)
    adView.setAppOpenAdPresentationCallback(object : AppOpenAdPresentationCallback() {
        override fun onAppOpenAdClosed() {
            // Removed before onClosed runs, so a reload started by the caller never finds the old
            // view still attached.
            root.removeView(adView)
            onClosed()
        }
    })
    adView.setAppOpenAd(ad)
    // Both MATCH_PARENT values on the decor view make the ad cover the whole window, including the
    // activity's content.
    root.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

/**
 * Keeps the activity in front, for the open-app managers to show their ad on.
 */
internal class ActivityTracker : android.app.Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Each start or resume overwrites the field, so the last activity to come forward wins.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the tracked activity itself is destroyed; stopping does not clear it,
        // so a stopped activity can still be returned.
        if (currentActivity === activity) currentActivity = null
    }
}

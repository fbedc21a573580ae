/*
 * Shows a banner at once and schedules a RefreshTask after delaySec seconds, keeping one Handler
 * and one destroy watcher per placement. Each call cancels the pending task and the watcher left
 * by the previous call for that placement, so repeated calls do not stack refreshes. When the
 * activity that started it is destroyed, its pending task is dropped and the watcher unregisters
 * itself.
 */
package app.ads4

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import app.ads5.AdCallback

class BannerRefresher(private val context: Context) {
    val handlers: Lazy<HashMap<String, Any>> = lazy { hashMapOf() }
    private val loader: Lazy<BannerLoader> = lazy { BannerLoader(context) }
    private val destroyWatchers = hashMapOf<String, Application.ActivityLifecycleCallbacks>()

    fun showWithRefresh(
        activity: Activity,
        container: ViewGroup,
        placement: String,
        delaySec: Int,
        position: String?,
        callback: AdCallback?
    ) {
        // Load the banner right away
        loader.value.loadAndShowBanner(activity, container, placement, position, callback)

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one. The delay is computed in Long milliseconds, so 30 becomes 30000.
        val handler = handlers.value.getOrPut(placement) { Handler() } as Handler
        // Clear mọi task cũ
        handler.removeCallbacksAndMessages(null)
        // Post lại task reload mỗi delaySec giây
        handler.postDelayed(
            RefreshTask(this, activity, container, placement, delaySec, position, callback),
            delaySec * 1000L
        )
        // Drop the pending refresh for this placement once its activity is destroyed
        destroyWatchers.remove(placement)?.let { activity.application.unregisterActivityLifecycleCallbacks(it) }
        val watcher = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {
                // Identity check, so the destruction of any other activity leaves this placement's
                // refresh running.
                if (a !== activity) return
                handler.removeCallbacksAndMessages(null)
                a.application.unregisterActivityLifecycleCallbacks(this)
                // The entry is removed only if it still points to this watcher, so a newer watcher
                // registered for the same placement stays.
                if (destroyWatchers[placement] === this) destroyWatchers.remove(placement)
            }
        }
        destroyWatchers[placement] = watcher
        activity.application.registerActivityLifecycleCallbacks(watcher)
    }
}

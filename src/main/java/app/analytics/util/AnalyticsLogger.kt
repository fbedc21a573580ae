package app.analytics.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the app's events to Firebase Analytics. Each parameter is sent as a string; a null map
 * logs the event without parameters.
 */
object AnalyticsLogger {

    fun logEvent(context: Context, name: String, params: Map<String, Any?>? = null) {
        val bundle = params?.let { map ->
            Bundle().apply { map.forEach { (key, value) -> putString(key, value?.toString()) } }
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }
}

/**
 * Same as [AnalyticsLogger.logEvent], called on the context.
 */
fun Context.logEvent(name: String, params: Map<String, Any?>? = null) =
    AnalyticsLogger.logEvent(this, name, params)
